/*
 * Holds typed references to the nine child views of the item_membercard layout, whose root is a
 * RelativeLayout, so callers reach them as fields instead of searching by ID. Both inflate
 * overloads end in bind, which looks up every child and only then calls the private constructor. A
 * view that is already inflated can be passed to bind directly. The fields are final and set once,
 * so a binding stays tied to the one view tree it was built from.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

@SuppressWarnings("all")
public final class ItemMembercardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCheckbox;

  @NonNull
  public final RelativeLayout layoutCard;

  /**
   * Typed as a plain View, so any view class carrying the layout_space ID is accepted by bind.
   */
  @NonNull
  public final View layoutSpace;

  @NonNull
  public final ImageView memberCardBackground;

  @NonNull
  public final TextView memberCardId;

  @NonNull
  public final TextView memberCardName;

  @NonNull
  public final TextView memberLastCost;

  @NonNull
  public final TextView memberLastStore;

  @NonNull
  public final TextView memberLastUpdate;

  /**
   * Only bind calls this, and only after every lookup returned a view, so none of the fields can
   * hold null.
   */
  private ItemMembercardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageCheckbox,
      @NonNull RelativeLayout layoutCard, @NonNull View layoutSpace,
      @NonNull ImageView memberCardBackground, @NonNull TextView memberCardId,
      @NonNull TextView memberCardName, @NonNull TextView memberLastCost,
      @NonNull TextView memberLastStore, @NonNull TextView memberLastUpdate) {
    this.rootView = rootView;
    this.imageCheckbox = imageCheckbox;
    this.layoutCard = layoutCard;
    this.layoutSpace = layoutSpace;
    this.memberCardBackground = memberCardBackground;
    this.memberCardId = memberCardId;
    this.memberCardName = memberCardName;
    this.memberLastCost = memberLastCost;
    this.memberLastStore = memberLastStore;
    this.memberLastUpdate = memberLastUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembercardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembercardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. With
    // attachToRoot false, inflate returns the new root rather than the parent, which bind needs.
    // Attaching is done by the addView call below, so the parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_membercard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembercardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup. For example,
    // if member_card_id is absent, the first four lookups succeed, id is left at
    // R.id.member_card_id, and the last four IDs are never checked.
    missingId: {
      id = R.id.image_checkbox;
      ImageView imageCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckbox == null) {
        break missingId;
      }

      id = R.id.layout_card;
      RelativeLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layout_space;
      View layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      id = R.id.member_card_background;
      ImageView memberCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (memberCardBackground == null) {
        break missingId;
      }

      id = R.id.member_card_id;
      TextView memberCardId = ViewBindings.findChildViewById(rootView, id);
      if (memberCardId == null) {
        break missingId;
      }

      id = R.id.member_card_name;
      TextView memberCardName = ViewBindings.findChildViewById(rootView, id);
      if (memberCardName == null) {
        break missingId;
      }

      id = R.id.member_last_cost;
      TextView memberLastCost = ViewBindings.findChildViewById(rootView, id);
      if (memberLastCost == null) {
        break missingId;
      }

      id = R.id.member_last_store;
      TextView memberLastStore = ViewBindings.findChildViewById(rootView, id);
      if (memberLastStore == null) {
        break missingId;
      }

      id = R.id.member_last_update;
      TextView memberLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (memberLastUpdate == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemMembercardBinding((RelativeLayout) rootView, imageCheckbox, layoutCard,
          layoutSpace, memberCardBackground, memberCardId, memberCardName, memberLastCost,
          memberLastStore, memberLastUpdate);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which ID in the
    // layout was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
