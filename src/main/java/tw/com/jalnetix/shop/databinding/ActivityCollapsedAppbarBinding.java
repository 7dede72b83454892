/*
 * Exposes typed references to the activity_collapsed_appbar layout. Its root is a
 * CoordinatorLayout containing an AppBarLayout, a CollapsingToolbarLayout, two ImageViews, a
 * FrameLayout content area and a MyToolBar. inflate builds the tree and passes its root to bind,
 * which searches for six children by ID and constructs the binding only after all are found. The
 * fields are final and set once in the private constructor, so each binding keeps pointing at the
 * views it found at bind time.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.MyToolBar;

public final class ActivityCollapsedAppbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final MyToolBar toolbar;

  private ActivityCollapsedAppbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewIcon,
      @NonNull FrameLayout layoutContent, @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.imageViewBackground = imageViewBackground;
    this.imageViewIcon = imageViewIcon;
    this.layoutContent = layoutContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollapsedAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the root is then bound and returned
    // unparented.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollapsedAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added to
    // parent explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_collapsed_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollapsedAppbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order appbar_layout, collapsingToolbar, imageView_background,
    // imageView_icon, layout_content, toolbar. id is reassigned before each one, so a break
    // carries the ID that failed. For example, if only imageView_icon is absent, the first three
    // lookups succeed and the exception names imageView_icon, never reaching layout_content.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.imageView_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.imageView_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout for this cast to succeed; the located children are
      // passed in the same order as the constructor parameters.
      return new ActivityCollapsedAppbarBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbar, imageViewBackground, imageViewIcon, layoutContent, toolbar);
    }
    // getResourceName turns the numeric ID into its resource name, so the NullPointerException
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
