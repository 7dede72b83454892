/*
 * Binds the activity_appbarshort layout to typed fields: a LinearLayout root, a FrameLayout
 * content area and a MyToolBarShort toolbar. inflate creates the view tree and hands its root to
 * bind. bind finds both children by ID in a fixed order, then either returns the filled instance
 * or throws, naming the first ID it could not find.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.MyToolBarShort;

public final class ActivityAppbarshortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final MyToolBarShort toolbar;

  private ActivityAppbarshortBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContent, @NonNull MyToolBarShort toolbar) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppbarshortBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppbarshortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while the parent still shapes layout params;
    // the explicit addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_appbarshort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppbarshortBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run layout_content, then toolbar. A break leaves id set to the failing ID, which
    // is turned into its resource name for the exception message.
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolBarShort toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a LinearLayout.
      return new ActivityAppbarshortBinding((LinearLayout) rootView, layoutContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
