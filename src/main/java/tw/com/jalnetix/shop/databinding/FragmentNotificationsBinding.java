/*
 * Binds the fragment_notifications layout: a LinearLayout root holding a LoadingView, a
 * RecyclerView and a TextView whose id is textView_empty. The inflate overloads inflate the layout
 * and pass its root to bind. bind resolves the three ids in order and builds the binding only when
 * all three are found, and otherwise throws NullPointerException naming the first id it could not
 * find.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

public final class FragmentNotificationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textViewEmpty;

    private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
            @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
            @NonNull TextView textViewEmpty) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.textViewEmpty = textViewEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add the root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and then adds the root to parent only when
        // asked. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups skip rootView itself, so a layout whose root carried one of these ids would
     * still count that view as missing. The order is loadingView, recyclerView, then
     * textView_empty. If the last two are both absent, the error names recyclerView.
     */
    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textView_empty;
            TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textViewEmpty == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all three lookups succeed, and a root of
            // another type throws ClassCastException here.
            return new FragmentNotificationsBinding((LinearLayout) rootView, loadingView,
                    recyclerView, textViewEmpty);
        }
        // Converts the failing id into its resource name for the message, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
