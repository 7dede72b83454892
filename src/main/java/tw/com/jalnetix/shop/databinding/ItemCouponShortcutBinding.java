/*
 * Binds the item_coupon_shortcut layout, which has a RelativeLayout root and one TextView,
 * textViewGoStore. Both inflate overloads end in bind. bind finds that child below the root or
 * throws NullPointerException with the child's resource name.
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

public final class ItemCouponShortcutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child reference, and it is non-null because bind throws before construction if it is
   * missing.
   */
  @NonNull
  public final TextView textViewGoStore;

  private ItemCouponShortcutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewGoStore) {
    this.rootView = rootView;
    this.textViewGoStore = textViewGoStore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_coupon_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponShortcutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.textView_go_store;
      // Searches views below the root, not the root itself, and yields null if the id is absent.
      TextView textViewGoStore = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoStore == null) {
        break missingId;
      }

      // Runs only after the lookup succeeds; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemCouponShortcutBinding((RelativeLayout) rootView, textViewGoStore);
    }
    // id can only be R.id.textView_go_store here, the single lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
