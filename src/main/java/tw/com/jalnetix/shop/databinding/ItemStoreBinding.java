/*
 * Holds typed references to the six children of the item_store layout, rooted in a RelativeLayout:
 * a nested RelativeLayout, four TextViews and one AutoResizeTextView. Both inflate overloads end
 * in bind. bind finds each child by ID in a fixed order and calls the private constructor only
 * when all six are present. Otherwise it throws, so a caller never receives a partly filled
 * binding.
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
import tw.com.jalnetix.shop.components.AutoResizeTextView;

@SuppressWarnings("all")
public final class ItemStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutAddress;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewDistance;

  /**
   * Declared as AutoResizeTextView, so the view with R.id.textView_name must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoResizeTextView textViewName;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewStates;

  /**
   * Private; every argument reaching here has passed a null check in bind.
   */
  private ItemStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutAddress, @NonNull TextView textViewAddress,
      @NonNull TextView textViewDistance, @NonNull AutoResizeTextView textViewName,
      @NonNull TextView textViewPhone, @NonNull TextView textViewStates) {
    this.rootView = rootView;
    this.layoutAddress = layoutAddress;
    this.textViewAddress = textViewAddress;
    this.textViewDistance = textViewDistance;
    this.textViewName = textViewName;
    this.textViewPhone = textViewPhone;
    this.textViewStates = textViewStates;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root proper layout params. With attachToRoot false, the call
    // returns the item root that bind needs. When attachToParent is true, addView does the
    // attaching and the parent must be non-null.
    View root = inflater.inflate(R.layout.item_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Checks address layout, address, distance, name, phone, states. If textView_phone is absent,
    // the first four lookups succeed, id is left at R.id.textView_phone, and textView_states is
    // not looked up.
    missingId: {
      id = R.id.layout_address;
      RelativeLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.textView_address;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textView_distance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textView_name;
      AutoResizeTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_phone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textView_states;
      TextView textViewStates = ViewBindings.findChildViewById(rootView, id);
      if (textViewStates == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemStoreBinding((RelativeLayout) rootView, layoutAddress, textViewAddress,
          textViewDistance, textViewName, textViewPhone, textViewStates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing ID by full resource name through a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
