/*
 * Binds the item_coupon_label layout, which is a RelativeLayout root holding one TextView,
 * textViewLabel. The inflate overloads funnel into bind, which either finds the label below the
 * root or throws NullPointerException naming its id.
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

public final class ItemCouponLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewLabel;

  private ItemCouponLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewLabel) {
    this.rootView = rootView;
    this.textViewLabel = textViewLabel;
  }

  /**
   * Returns the root cast in bind, typed as RelativeLayout for callers.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponLabelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.textView_label;
      // The search covers views below the root only and returns null when the id is absent.
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      // Runs only after the label is found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemCouponLabelBinding((RelativeLayout) rootView, textViewLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
