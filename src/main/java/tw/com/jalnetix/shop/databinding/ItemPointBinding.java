/*
 * Gives typed access to a Space and three TextViews inside the item_point layout, whose root is a
 * RelativeLayout. inflate builds the view tree and hands its root to bind. bind checks each
 * required child in turn and either returns a complete binding or throws naming the first child it
 * could not find.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

@SuppressWarnings("all")
public final class ItemPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewItem;

  /**
   * Private; bind supplies only non-null views, so callers can use every field without null
   * checks.
   */
  private ItemPointBinding(@NonNull RelativeLayout rootView, @NonNull Space space,
      @NonNull TextView textViewAmount, @NonNull TextView textViewDate,
      @NonNull TextView textViewItem) {
    this.rootView = rootView;
    this.space = space;
    this.textViewAmount = textViewAmount;
    this.textViewDate = textViewDate;
    this.textViewItem = textViewItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is created without layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind expects. The parent
    // only supplies layout params here; addView below attaches it when asked, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Checks space, amount, date and item in that order. With textView_amount missing, the break
    // leaves id at R.id.textView_amount and the date and item lookups never run.
    missingId: {
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView_amount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_item;
      TextView textViewItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewItem == null) {
        break missingId;
      }

      // ClassCastException results if the root of item_point is not a RelativeLayout.
      return new ItemPointBinding((RelativeLayout) rootView, space, textViewAmount, textViewDate,
          textViewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name makes the error point at the exact ID the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
