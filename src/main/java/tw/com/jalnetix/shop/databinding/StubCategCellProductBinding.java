/*
 * Binds the stub_categ_cell_product layout, whose root is a ConstraintLayout, to five typed child
 * views: a picture, a title, a price, an original price and a label. Both inflate methods funnel
 * into bind. bind looks up each child in a fixed order and either builds the instance or throws an
 * exception naming the first view it could not find.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.FixedRatioImageView;

public final class StubCategCellProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView originalPrice;

  /**
   * picture is declared as the app's FixedRatioImageView, so a view of another class under
   * R.id.picture makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final FixedRatioImageView picture;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView title;

  private StubCategCellProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView originalPrice, @NonNull FixedRatioImageView picture,
      @NonNull TextView price, @NonNull TextView textViewLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.originalPrice = originalPrice;
    this.picture = picture;
    this.price = price;
    this.textViewLabel = textViewLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubCategCellProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubCategCellProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs. addView then
    // attaches it, and this requires a non-null parent.
    View root = inflater.inflate(R.layout.stub_categ_cell_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubCategCellProductBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which id is reported. If original_price and picture are found but
    // price is missing, the break leaves id at R.id.price, and textView_label and title are never
    // searched.
    missingId: {
      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.picture;
      FixedRatioImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.textView_label;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new StubCategCellProductBinding((ConstraintLayout) rootView, originalPrice, picture,
          price, textViewLabel, title);
    }
    // Runs only after a break, when id is the failing lookup, and turns it into a readable
    // resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
