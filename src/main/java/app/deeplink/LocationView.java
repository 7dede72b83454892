/*
 * Operations LocationPresenter needs from its screen: posting work to the UI thread, registering
 * permission and location listeners, requesting updates with a charge-store flag, and reading the
 * last known location as a fallback.
 */
package app.deeplink;

import android.location.Location;

import app.util.LocationHelper;
import app.util.PermissionHelper;

import app.page2.BaseListView;

public interface LocationView extends BaseListView {
    void runOnUiThread(Runnable runnable);
    void addPermissionListener(PermissionHelper.BooleanCallback listener);
    void removeLocationListener(LocationHelper.LocationObserver listener);
    void removePermissionListener(PermissionHelper.BooleanCallback listener);
    void requestLocationUpdates(LocationHelper.LocationObserver listener, boolean isAtChargeStore);
    Location getLastLocation();
}
