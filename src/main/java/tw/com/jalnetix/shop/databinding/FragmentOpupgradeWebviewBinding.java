/*
 * Binds the fragment_opupgrade_webview layout, a RelativeLayout root holding a LoadingView and a
 * WebView. The inflate overloads inflate the layout and pass its root to bind. bind resolves the
 * two ids in order and builds the binding when both are found, and otherwise throws
 * NullPointerException naming the first id it could not find.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

public final class FragmentOpupgradeWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final WebView webView;

    private FragmentOpupgradeWebviewBinding(@NonNull RelativeLayout rootView,
            @NonNull LoadingView loadingView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOpupgradeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOpupgradeWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, using parent only for layout parameters, and adds the
        // root afterwards when attachToParent is true. A null parent in that case throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_opupgrade_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks loadingView first and webView second, so if both are absent only loadingView is
     * reported. Lookups search only the descendants of rootView.
     */
    @NonNull
    public static FragmentOpupgradeWebviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.webView;
            // A view under the webView id that is not a WebView throws ClassCastException at this
            // assignment, not the missing-view error.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when both views were found. Here the root is cast to RelativeLayout.
            return new FragmentOpupgradeWebviewBinding((RelativeLayout) rootView, loadingView,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
