/*
 * Binds the four TextViews of the item_new_point layout, rooted in a LinearLayout, to final public
 * fields. Both inflate overloads inflate the layout and pass the result to bind. bind resolves the
 * children in a fixed order and builds an instance only when all four are found; otherwise it
 * throws instead of returning a partial binding.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

@SuppressWarnings("all")
public final class ItemNewPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewAddPoint;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDelPoint;

  @NonNull
  public final TextView textViewShop;

  /**
   * Private, so bind is the only way in, and every argument has already been checked for null
   * there.
   */
  private ItemNewPointBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewAddPoint,
      @NonNull TextView textViewDate, @NonNull TextView textViewDelPoint,
      @NonNull TextView textViewShop) {
    this.rootView = rootView;
    this.textViewAddPoint = textViewAddPoint;
    this.textViewDate = textViewDate;
    this.textViewDelPoint = textViewDelPoint;
    this.textViewShop = textViewShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the new root, not the parent, which bind
    // needs. The parent is still passed so the root's layout params come from it. Calling with
    // attachToParent true and a null parent is not allowed.
    View root = inflater.inflate(R.layout.item_new_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewPointBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run add point, date, delete point, then shop. If textView_date is missing, id stays
    // at R.id.textView_date and the last two IDs are not checked.
    missingId: {
      id = R.id.textView_add_point;
      TextView textViewAddPoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddPoint == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_del_point;
      TextView textViewDelPoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelPoint == null) {
        break missingId;
      }

      id = R.id.textView_shop;
      TextView textViewShop = ViewBindings.findChildViewById(rootView, id);
      if (textViewShop == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemNewPointBinding((LinearLayout) rootView, textViewAddPoint, textViewDate,
          textViewDelPoint, textViewShop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException carrying the resource name, never as a
    // null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
