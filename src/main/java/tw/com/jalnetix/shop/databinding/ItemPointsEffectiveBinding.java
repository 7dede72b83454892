/*
 * Binds a Space and two TextViews from the item_points_effective layout, rooted in a LinearLayout,
 * to final fields. Both inflate paths end in bind, which resolves the three children by ID and
 * returns a binding only when every one is present.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

@SuppressWarnings("all")
public final class ItemPointsEffectiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewPoint;

  /**
   * Only bind calls this, so each field is non-null from construction on.
   */
  private ItemPointsEffectiveBinding(@NonNull LinearLayout rootView, @NonNull Space space,
      @NonNull TextView textViewDate, @NonNull TextView textViewPoint) {
    this.rootView = rootView;
    this.space = space;
    this.textViewDate = textViewDate;
    this.textViewPoint = textViewPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointsEffectiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointsEffectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attachToRoot is false. Attaching is left to the
    // addView call, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_points_effective, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointsEffectiveBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookup order is space, date, point. If only textView_point is absent, the first two succeed
    // and id holds R.id.textView_point when the block is left.
    missingId: {
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_point;
      TextView textViewPoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewPoint == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemPointsEffectiveBinding((LinearLayout) rootView, space, textViewDate,
          textViewPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no binding with a missing view is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
