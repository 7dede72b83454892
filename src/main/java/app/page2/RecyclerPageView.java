/*
 * Page contract for list screens: it registers permission callbacks and location observers, marks
 * observers selected, and decides which URIs it can handle. It also shares a RecyclerView view
 * pool, an int-keyed cache of View lists, the current Location and a list refresh.
 */
package app.page2;

import android.location.Location;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;

import app.util.LocationHelper;
import app.util.PermissionHelper;

public interface RecyclerPageView extends PageView {
    void addListener(PermissionHelper.BooleanCallback listener);
    void addItemListener(LocationHelper.LocationObserver observer);
    void setItemSelected(LocationHelper.LocationObserver observer, boolean selected);
    void removeListener(PermissionHelper.BooleanCallback listener);
    boolean canHandleUri(Uri uri);
    RecyclerView.RecycledViewPool getRecycledViewPool();
    SparseArray<LinkedList<View>> getViewCache();
    Location getLocation();
    void refreshList();
}
