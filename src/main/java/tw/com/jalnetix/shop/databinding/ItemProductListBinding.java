/*
 * Binds the item_product_list layout, rooted in a RelativeLayout, to four TextViews and one
 * FixedRatioImageView held as final fields. inflate creates the view tree and bind resolves each
 * child by ID, in a fixed order. A binding is returned only when all five children exist;
 * otherwise bind throws with the resource name of the first one missing.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.FixedRatioImageView;

@SuppressWarnings("all")
public final class ItemProductListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView originalPrice;

  /**
   * Declared with the FixedRatioImageView type, so the view with R.id.picture must be of that
   * class or a subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FixedRatioImageView picture;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView title;

  /**
   * Private; instances come only from bind, which has already rejected null children.
   */
  private ItemProductListBinding(@NonNull RelativeLayout rootView, @NonNull TextView originalPrice,
      @NonNull FixedRatioImageView picture, @NonNull TextView price,
      @NonNull TextView textViewLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.originalPrice = originalPrice;
    this.picture = picture;
    this.price = price;
    this.textViewLabel = textViewLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but attachToRoot false, so it returns the
    // item root. Attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Order is original price, picture, price, label, title. If picture is missing, id is left at
    // R.id.picture and the remaining three are not looked up.
    missingId: {
      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.picture;
      FixedRatioImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.textView_label;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a different root type throws ClassCastException.
      return new ItemProductListBinding((RelativeLayout) rootView, originalPrice, picture, price,
          textViewLabel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the ID that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
