/*
 * Binds the item_store_detial_product layout, rooted in a LinearLayout, to an ImageView, a plain
 * View and an AutoResizeTextView held as final fields. inflate creates the view tree and hands its
 * root to bind. bind looks up the three children in order and builds the binding only if all are
 * found.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.AutoResizeTextView;

@SuppressWarnings("all")
public final class ItemStoreDetialProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * Held as a plain View, so any view type carrying R.id.layout_line satisfies the lookup.
   */
  @NonNull
  public final View layoutLine;

  @NonNull
  public final AutoResizeTextView textViewTitle;

  /**
   * Reached only through bind, so no field is null.
   */
  private ItemStoreDetialProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull View layoutLine,
      @NonNull AutoResizeTextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.layoutLine = layoutLine;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetialProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetialProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root because attachToRoot is false; the parent is used only for layout
    // params. Attaching happens via addView, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_store_detial_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetialProductBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookup order is icon, line, title. If layout_line is missing, id holds R.id.layout_line when
    // the block is left and the title lookup never runs.
    missingId: {
      id = R.id.imageView_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.layout_line;
      View layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.textView_title;
      AutoResizeTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemStoreDetialProductBinding((LinearLayout) rootView, imageViewIcon, layoutLine,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, with the resource name of the missing ID in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
