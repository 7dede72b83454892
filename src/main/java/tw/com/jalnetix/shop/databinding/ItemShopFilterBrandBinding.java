/*
 * Exposes the views of the item_shop_filter_brand layout, rooted in a RelativeLayout, as final
 * fields: two ImageViews, a nested RelativeLayout, a TextView, and the root itself again as
 * layoutItem. inflate builds the tree and passes its root to bind. bind looks up four children by
 * ID and returns a binding only when all four exist.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

@SuppressWarnings("all")
public final class ItemShopFilterBrandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBrand;

  @NonNull
  public final ImageView imageViewFrame;

  @NonNull
  public final RelativeLayout layoutFrame;

  /**
   * Refers to the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final TextView textViewFallback;

  /**
   * Called only from bind, after the four child lookups succeeded.
   */
  private ItemShopFilterBrandBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBrand, @NonNull ImageView imageViewFrame,
      @NonNull RelativeLayout layoutFrame, @NonNull RelativeLayout layoutItem,
      @NonNull TextView textViewFallback) {
    this.rootView = rootView;
    this.imageViewBrand = imageViewBrand;
    this.imageViewFrame = imageViewFrame;
    this.layoutFrame = layoutFrame;
    this.layoutItem = layoutItem;
    this.textViewFallback = textViewFallback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopFilterBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopFilterBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the item root rather than the parent. The addView below
    // attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shop_filter_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopFilterBrandBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Order is brand, frame, frame layout, then fallback text. If layout_frame is missing, id
    // stays R.id.layout_frame and textView_fallback is not checked.
    missingId: {
      id = R.id.imageView_brand;
      ImageView imageViewBrand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBrand == null) {
        break missingId;
      }

      id = R.id.imageView_frame;
      ImageView imageViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFrame == null) {
        break missingId;
      }

      id = R.id.layout_frame;
      RelativeLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      // Taken from the root itself, with no lookup, so this step cannot break out of the block and
      // leaves id unchanged.
      RelativeLayout layoutItem = (RelativeLayout) rootView;

      id = R.id.textView_fallback;
      TextView textViewFallback = ViewBindings.findChildViewById(rootView, id);
      if (textViewFallback == null) {
        break missingId;
      }

      // The root is cast twice to RelativeLayout, once for rootView and once for layoutItem above;
      // a different root type fails at the first cast.
      return new ItemShopFilterBrandBinding((RelativeLayout) rootView, imageViewBrand,
          imageViewFrame, layoutFrame, layoutItem, textViewFallback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of whichever of the four looked-up IDs was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
