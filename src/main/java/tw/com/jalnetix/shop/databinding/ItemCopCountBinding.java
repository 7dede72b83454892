/*
 * Binds the item_cop_count layout, whose root serves as its cop layout, together with one number
 * TextView. Inflation goes through bind, which casts the root and looks up the single child,
 * throwing NullPointerException when that child is absent.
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

public final class ItemCopCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final RelativeLayout layoutCop;

  @NonNull
  public final TextView textViewCopNumber;

  private ItemCopCountBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutCop,
      @NonNull TextView textViewCopNumber) {
    this.rootView = rootView;
    this.layoutCop = layoutCop;
    this.textViewCopNumber = textViewCopNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_cop_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopCountBinding bind(@NonNull View rootView) {
    // The root view itself is the cop layout.
    RelativeLayout layoutCop = (RelativeLayout) rootView;

    int id;
    // Only one child is looked up; the layout is not searched for by id, since a child search
    // would never return the root itself.
    missingId: {
      id = R.id.textView_cop_number;
      TextView textViewCopNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopNumber == null) {
        break missingId;
      }

      // The cast above runs before the lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if textView_cop_number exists.
      return new ItemCopCountBinding(layoutCop, layoutCop, textViewCopNumber);
    }
    // id can only be R.id.textView_cop_number here, the sole lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
