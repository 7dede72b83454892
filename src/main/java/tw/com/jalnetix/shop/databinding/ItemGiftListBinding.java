/*
 * Binds the item_gift_list layout into final fields. The layout has a LinearLayout root and twelve
 * required children: an ImageView, a RelativeLayout, a FrameLayout, two Spaces and seven
 * TextViews. inflate builds the tree from R.layout.item_gift_list and defers to bind, which looks
 * each id up in field order and only then calls the private constructor. The first missing id
 * aborts with a NullPointerException that carries its resource name, so a binding never holds a
 * null view.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class ItemGiftListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are set once by the constructor and are final, so binding a different
   * tree means calling bind again to get a new object.
   */
  @NonNull
  public final ImageView imageViewQrcode;

  @NonNull
  public final RelativeLayout layoutCard;

  @NonNull
  public final FrameLayout layoutLine;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceLast;

  @NonNull
  public final TextView textViewPoint;

  @NonNull
  public final TextView textViewPointUnit;

  @NonNull
  public final TextView textViewReturn;

  @NonNull
  public final TextView textViewState;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTimeLeft;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Does no checks of its own, because bind guarantees that all twelve arguments are non-null
   * before calling it.
   */
  private ItemGiftListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewQrcode,
      @NonNull RelativeLayout layoutCard, @NonNull FrameLayout layoutLine, @NonNull Space space,
      @NonNull Space spaceLast, @NonNull TextView textViewPoint, @NonNull TextView textViewPointUnit,
      @NonNull TextView textViewReturn, @NonNull TextView textViewState,
      @NonNull TextView textViewTime, @NonNull TextView textViewTimeLeft,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewQrcode = imageViewQrcode;
    this.layoutCard = layoutCard;
    this.layoutLine = layoutLine;
    this.space = space;
    this.spaceLast = spaceLast;
    this.textViewPoint = textViewPoint;
    this.textViewPointUnit = textViewPointUnit;
    this.textViewReturn = textViewReturn;
    this.textViewState = textViewState;
    this.textViewTime = textViewTime;
    this.textViewTimeLeft = textViewTimeLeft;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root has no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while attachToRoot is false returns the layout root rather
    // than the parent, which is what bind needs. Attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.item_gift_list, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.imageView_qrcode;
      ImageView imageViewQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrcode == null) {
        break missingId;
      }

      id = R.id.layout_card;
      RelativeLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layout_line;
      FrameLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_last;
      Space spaceLast = ViewBindings.findChildViewById(rootView, id);
      if (spaceLast == null) {
        break missingId;
      }

      id = R.id.textView_point;
      TextView textViewPoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewPoint == null) {
        break missingId;
      }

      id = R.id.textView_point_unit;
      TextView textViewPointUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewPointUnit == null) {
        break missingId;
      }

      id = R.id.textView_return;
      TextView textViewReturn = ViewBindings.findChildViewById(rootView, id);
      if (textViewReturn == null) {
        break missingId;
      }

      id = R.id.textView_state;
      TextView textViewState = ViewBindings.findChildViewById(rootView, id);
      if (textViewState == null) {
        break missingId;
      }

      id = R.id.textView_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textView_time_left;
      TextView textViewTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeLeft == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. A root that is not a LinearLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new ItemGiftListBinding((LinearLayout) rootView, imageViewQrcode, layoutCard,
          layoutLine, space, spaceLast, textViewPoint, textViewPointUnit, textViewReturn,
          textViewState, textViewTime, textViewTimeLeft, textViewTitle);
    }
    // Converts the int id into its full resource name for the message. An id unknown to these
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
