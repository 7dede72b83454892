/*
 * Binds the views of the item_coupon_use layout into final fields so callers can reach them
 * without repeated lookups. The layout has a RelativeLayout root and eighteen required children:
 * six image views, one linear layout, three relative layouts and eight text views. Either inflate
 * overload builds the view tree and hands it to bind, which resolves every child id before calling
 * the private constructor. bind can also be called directly on a tree that was inflated elsewhere.
 * If any id is absent, no binding is created and a NullPointerException names the missing id.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

/**
 * Implements ViewBinding so that generic code can take the root through getRoot. The constructor
 * is private, so instances come only from bind, after every lookup has succeeded.
 */
public final class ItemCouponUseBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned unchanged by getRoot. bind casts the passed view to
   * RelativeLayout, so a root of any other type fails with ClassCastException before the
   * constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once by the constructor and is final. A binding therefore
   * stays tied to the one view tree it was built from, and a new tree needs a new call to bind.
   */
  @NonNull
  public final ImageView imageViewActiveBarcode;

  @NonNull
  public final ImageView imageViewBanner;

  @NonNull
  public final ImageView imageViewCouponBarcode;

  @NonNull
  public final ImageView imageViewMask;

  @NonNull
  public final ImageView imageViewMemberBarcode;

  @NonNull
  public final ImageView imageViewPicture;

  @NonNull
  public final LinearLayout layoutBarcode;

  @NonNull
  public final RelativeLayout layoutBody;

  @NonNull
  public final RelativeLayout layoutFooter;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView textViewActiveCode;

  @NonNull
  public final TextView textViewCouponCode;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewExpireDate;

  @NonNull
  public final TextView textViewFooter;

  @NonNull
  public final TextView textViewMemberCode;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores the references and does no checks of its own, because bind passes arguments here only
   * once none of them is null.
   */
  private ItemCouponUseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewActiveBarcode, @NonNull ImageView imageViewBanner,
      @NonNull ImageView imageViewCouponBarcode, @NonNull ImageView imageViewMask,
      @NonNull ImageView imageViewMemberBarcode, @NonNull ImageView imageViewPicture,
      @NonNull LinearLayout layoutBarcode, @NonNull RelativeLayout layoutBody,
      @NonNull RelativeLayout layoutFooter, @NonNull RelativeLayout layoutTitle,
      @NonNull TextView textViewActiveCode, @NonNull TextView textViewCouponCode,
      @NonNull TextView textViewDescription, @NonNull TextView textViewExpireDate,
      @NonNull TextView textViewFooter, @NonNull TextView textViewMemberCode,
      @NonNull TextView textViewSubTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewActiveBarcode = imageViewActiveBarcode;
    this.imageViewBanner = imageViewBanner;
    this.imageViewCouponBarcode = imageViewCouponBarcode;
    this.imageViewMask = imageViewMask;
    this.imageViewMemberBarcode = imageViewMemberBarcode;
    this.imageViewPicture = imageViewPicture;
    this.layoutBarcode = layoutBarcode;
    this.layoutBody = layoutBody;
    this.layoutFooter = layoutFooter;
    this.layoutTitle = layoutTitle;
    this.textViewActiveCode = textViewActiveCode;
    this.textViewCouponCode = textViewCouponCode;
    this.textViewDescription = textViewDescription;
    this.textViewExpireDate = textViewExpireDate;
    this.textViewFooter = textViewFooter;
    this.textViewMemberCode = textViewMemberCode;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ItemCouponUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // that parent and still return the layout's own root rather than the parent. bind needs that
    // root, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_coupon_use, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponUseBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.imageView_active_barcode;
      ImageView imageViewActiveBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewActiveBarcode == null) {
        break missingId;
      }

      id = R.id.imageView_banner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      id = R.id.imageView_coupon_barcode;
      ImageView imageViewCouponBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCouponBarcode == null) {
        break missingId;
      }

      id = R.id.imageView_mask;
      ImageView imageViewMask = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMask == null) {
        break missingId;
      }

      id = R.id.imageView_member_barcode;
      ImageView imageViewMemberBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMemberBarcode == null) {
        break missingId;
      }

      id = R.id.imageView_picture;
      ImageView imageViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPicture == null) {
        break missingId;
      }

      id = R.id.layout_barcode;
      LinearLayout layoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcode == null) {
        break missingId;
      }

      id = R.id.layout_body;
      RelativeLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      RelativeLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textView_active_code;
      TextView textViewActiveCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewActiveCode == null) {
        break missingId;
      }

      id = R.id.textView_coupon_code;
      TextView textViewCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponCode == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_expire_date;
      TextView textViewExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpireDate == null) {
        break missingId;
      }

      id = R.id.textView_footer;
      TextView textViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFooter == null) {
        break missingId;
      }

      id = R.id.textView_member_code;
      TextView textViewMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemberCode == null) {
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

      // Reached only when all eighteen lookups have succeeded. If the layout's root is not a
      // RelativeLayout, this cast throws ClassCastException instead of the NullPointerException
      // below.
      return new ItemCouponUseBinding((RelativeLayout) rootView, imageViewActiveBarcode,
          imageViewBanner, imageViewCouponBarcode, imageViewMask, imageViewMemberBarcode,
          imageViewPicture, layoutBarcode, layoutBody, layoutFooter, layoutTitle,
          textViewActiveCode, textViewCouponCode, textViewDescription, textViewExpireDate,
          textViewFooter, textViewMemberCode, textViewSubTitle, textViewTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
