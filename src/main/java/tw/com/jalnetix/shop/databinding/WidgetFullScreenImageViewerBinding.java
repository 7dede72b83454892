/*
 * Binds the widget_full_screen_image_viewer layout: a LinearLayout root holding a ZoomImageView
 * and a MyToolBar. inflate creates the tree and calls bind, which finds the image view first, then
 * the toolbar, and builds the binding only when both are present.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.MyToolBar;
import tw.com.jalnetix.shop.components.ZoomImageView;

public final class WidgetFullScreenImageViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZoomImageView imageView;

  @NonNull
  public final MyToolBar toolbar;

  private WidgetFullScreenImageViewerBinding(@NonNull LinearLayout rootView,
      @NonNull ZoomImageView imageView, @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFullScreenImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFullScreenImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the later addView is the only attach; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_full_screen_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFullScreenImageViewerBinding bind(@NonNull View rootView) {
    // Records the ID under lookup; if the image view is found but the toolbar is not, id is
    // R.id.toolbar at the break and the message names toolbar.
    int id;
    missingId: {
      id = R.id.imageView;
      ZoomImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both children were found, so a wrong root type
      // surfaces as a ClassCastException rather than a missing-view error.
      return new WidgetFullScreenImageViewerBinding((LinearLayout) rootView, imageView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
