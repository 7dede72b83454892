/*
 * Binds the item_coupon_shop layout, giving typed references to fifteen children: two ImageViews,
 * two ImageButtons, one LinearLayout, two RelativeLayouts and eight TextViews. Inflation feeds the
 * root to bind, which looks the children up in field order. It builds the binding only if all are
 * present and otherwise throws NullPointerException with the first absent id. All fields are final
 * and set once, so a binding keeps pointing at the view tree it was created from.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class ItemCouponShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewMask;

  /**
   * Declared as ImageButton despite its name, matching the type bind assigns the lookup result to;
   * the same holds for imageViewPlus.
   */
  @NonNull
  public final ImageButton imageViewMinus;

  @NonNull
  public final ImageView imageViewPicture;

  @NonNull
  public final ImageButton imageViewPlus;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final RelativeLayout layoutDescription;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewEndTime;

  /**
   * Looked up with R.id.textView_label, the same id ItemCouponLabelBinding uses for its own
   * layout.
   */
  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewNumber;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only caller, and it passes arguments only after every lookup has
   * returned non-null.
   */
  private ItemCouponShopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewMask,
      @NonNull ImageButton imageViewMinus, @NonNull ImageView imageViewPicture,
      @NonNull ImageButton imageViewPlus, @NonNull LinearLayout layoutCount,
      @NonNull RelativeLayout layoutDescription, @NonNull RelativeLayout layoutTop,
      @NonNull TextView textViewCount, @NonNull TextView textViewDescription,
      @NonNull TextView textViewEndTime, @NonNull TextView textViewLabel,
      @NonNull TextView textViewNumber, @NonNull TextView textViewPrice,
      @NonNull TextView textViewSubTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewMask = imageViewMask;
    this.imageViewMinus = imageViewMinus;
    this.imageViewPicture = imageViewPicture;
    this.imageViewPlus = imageViewPlus;
    this.layoutCount = layoutCount;
    this.layoutDescription = layoutDescription;
    this.layoutTop = layoutTop;
    this.textViewCount = textViewCount;
    this.textViewDescription = textViewDescription;
    this.textViewEndTime = textViewEndTime;
    this.textViewLabel = textViewLabel;
    this.textViewNumber = textViewNumber;
    this.textViewPrice = textViewPrice;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponShopBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Any failed lookup breaks out with id holding the id that failed, skipping the return and
    // reaching the throw.
    missingId: {
      id = R.id.imageView_mask;
      // Returns null when no view below the root has this id; the root itself is not searched.
      ImageView imageViewMask = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMask == null) {
        break missingId;
      }

      id = R.id.imageView_minus;
      // The lookup's generic result is cast to ImageButton on assignment, so a view with this id
      // of another class throws ClassCastException instead of the missing-view error.
      ImageButton imageViewMinus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMinus == null) {
        break missingId;
      }

      id = R.id.imageView_picture;
      ImageView imageViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPicture == null) {
        break missingId;
      }

      id = R.id.imageView_plus;
      ImageButton imageViewPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlus == null) {
        break missingId;
      }

      id = R.id.layout_count;
      LinearLayout layoutCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.layout_description;
      RelativeLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.textView_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_end_time;
      TextView textViewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndTime == null) {
        break missingId;
      }

      id = R.id.textView_label;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.textView_number;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = R.id.textView_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textView_subTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the RelativeLayout cast of the root is
      // checked last.
      return new ItemCouponShopBinding((RelativeLayout) rootView, imageViewMask, imageViewMinus,
          imageViewPicture, imageViewPlus, layoutCount, layoutDescription, layoutTop, textViewCount,
          textViewDescription, textViewEndTime, textViewLabel, textViewNumber, textViewPrice,
          textViewSubTitle, textViewTitle);
    }
    // For example, if textView_price is absent, the twelve lookups before it succeed, id holds
    // R.id.textView_price, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
