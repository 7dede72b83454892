/*
 * Inflates a merge layout straight into a supplied parent and binds the parent, so getRoot returns
 * that parent rather than a view of its own. bind then finds the center view and four surrounding
 * image views under it, in order, and throws naming the first ID it cannot find. Only the
 * two-argument inflate exists, and it always attaches.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class MergeLoadingBinding implements ViewBinding {
  /**
   * Plain View, since bind accepts any view as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView imageViewBottom;

  @NonNull
  public final ImageView imageViewLeft;

  @NonNull
  public final ImageView imageViewRight;

  @NonNull
  public final ImageView imageViewTop;

  private MergeLoadingBinding(@NonNull View rootView, @NonNull View centerView,
      @NonNull ImageView imageViewBottom, @NonNull ImageView imageViewLeft,
      @NonNull ImageView imageViewRight, @NonNull ImageView imageViewTop) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.imageViewBottom = imageViewBottom;
    this.imageViewLeft = imageViewLeft;
    this.imageViewRight = imageViewRight;
    this.imageViewTop = imageViewTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since inflation attaches into it and bind searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so its children become the
    // parent's children and are found by bind(parent).
    inflater.inflate(R.layout.merge_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.imageView_bottom;
      ImageView imageViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBottom == null) {
        break missingId;
      }

      id = R.id.imageView_left;
      ImageView imageViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeft == null) {
        break missingId;
      }

      id = R.id.imageView_right;
      ImageView imageViewRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRight == null) {
        break missingId;
      }

      id = R.id.imageView_top;
      ImageView imageViewTop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTop == null) {
        break missingId;
      }

      // No cast: rootView is stored as given.
      return new MergeLoadingBinding(rootView, centerView, imageViewBottom, imageViewLeft,
          imageViewRight, imageViewTop);
    }
    // With center_view present but imageView_bottom absent, id still holds R.id.imageView_bottom
    // here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
