/*
 * Holds an inflated coupon cell whose ConstraintLayout root contains eight required children: mask
 * and picture image views, a nested ConstraintLayout layoutTop, and text views for description,
 * label, price, subtitle and title. Both inflate overloads pass the new root to bind, which looks
 * the eight IDs up one by one under the root. The first lookup that returns null ends the search,
 * and its ID is turned into a resource name for the thrown exception; only when all eight resolve
 * is the private constructor called.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class StubCategCellCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewMask;

  @NonNull
  public final ImageView imageViewPicture;

  /**
   * A nested ConstraintLayout inside the root, distinct from rootView even though both share a
   * type.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; bind calls it only after every one of the eight lookups succeeded.
   */
  private StubCategCellCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewMask, @NonNull ImageView imageViewPicture,
      @NonNull ConstraintLayout layoutTop, @NonNull TextView textViewDescription,
      @NonNull TextView textViewLabel, @NonNull TextView textViewPrice,
      @NonNull TextView textViewSubTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewMask = imageViewMask;
    this.imageViewPicture = imageViewPicture;
    this.layoutTop = layoutTop;
    this.textViewDescription = textViewDescription;
    this.textViewLabel = textViewLabel;
    this.textViewPrice = textViewPrice;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubCategCellCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubCategCellCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but is not attached here; addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_categ_cell_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubCategCellCouponBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the message: with textView_label and textView_title both absent, the
    // break happens at textView_label, so that is the name reported.
    missingId: {
      id = R.id.imageView_mask;
      ImageView imageViewMask = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMask == null) {
        break missingId;
      }

      id = R.id.imageView_picture;
      ImageView imageViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPicture == null) {
        break missingId;
      }

      id = R.id.layout_top;
      // findChildViewById searches beneath the root, so this finds the nested layout and not the
      // root itself.
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_label;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new StubCategCellCouponBinding((ConstraintLayout) rootView, imageViewMask,
          imageViewPicture, layoutTop, textViewDescription, textViewLabel, textViewPrice,
          textViewSubTitle, textViewTitle);
    }
    // getResourceName yields a package:id/name string, appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
