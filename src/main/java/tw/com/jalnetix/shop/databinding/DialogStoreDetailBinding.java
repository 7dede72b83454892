/*
 * Holds typed references to the views of the store detail dialog layout so that callers need no
 * repeated view lookups. Callers either inflate the layout through one of the inflate overloads,
 * which hand the new tree to bind, or pass an existing tree straight to bind. bind resolves each
 * required child by ID in a fixed order. It fails fast with the resource name of the first child
 * it cannot find; otherwise it builds one immutable instance whose public fields callers read
 * directly.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import tw.com.jalnetix.shop.R;

public final class DialogStoreDetailBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; it is the same object as layoutDetailFrame.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutCondition;

  /**
   * Not looked up by ID: bind casts the root itself to LinearLayout, so this field and getRoot
   * refer to one view.
   */
  @NonNull
  public final LinearLayout layoutDetailFrame;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerViewBrand;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewFreeWifi;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewOpeningHour;

  @NonNull
  public final TextView textViewPrescription;

  @NonNull
  public final TextView textViewSectionTitle;

  @NonNull
  public final TextView textViewState;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private DialogStoreDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutCondition, @NonNull LinearLayout layoutDetailFrame,
      @NonNull MapView mapView, @NonNull RecyclerView recyclerViewBrand,
      @NonNull TextView textViewAddress, @NonNull TextView textViewFreeWifi,
      @NonNull TextView textViewName, @NonNull TextView textViewOpeningHour,
      @NonNull TextView textViewPrescription, @NonNull TextView textViewSectionTitle,
      @NonNull TextView textViewState) {
    this.rootView = rootView;
    this.layoutCondition = layoutCondition;
    this.layoutDetailFrame = layoutDetailFrame;
    this.mapView = mapView;
    this.recyclerViewBrand = recyclerViewBrand;
    this.textViewAddress = textViewAddress;
    this.textViewFreeWifi = textViewFreeWifi;
    this.textViewName = textViewName;
    this.textViewOpeningHour = textViewOpeningHour;
    this.textViewPrescription = textViewPrescription;
    this.textViewSectionTitle = textViewSectionTitle;
    this.textViewState = textViewState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the add happens only on the next line, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // set to the first view that was not found.
    missingId: {
      id = R.id.layout_condition;
      RelativeLayout layoutCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutCondition == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with a ClassCastException
      // rather than the missing-view exception.
      LinearLayout layoutDetailFrame = (LinearLayout) rootView;

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView_brand;
      RecyclerView recyclerViewBrand = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBrand == null) {
        break missingId;
      }

      id = R.id.textView_address;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textView_free_wifi;
      TextView textViewFreeWifi = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeWifi == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_opening_hour;
      TextView textViewOpeningHour = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpeningHour == null) {
        break missingId;
      }

      id = R.id.textView_prescription;
      TextView textViewPrescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrescription == null) {
        break missingId;
      }

      id = R.id.textView_section_title;
      TextView textViewSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSectionTitle == null) {
        break missingId;
      }

      id = R.id.textView_state;
      TextView textViewState = ViewBindings.findChildViewById(rootView, id);
      if (textViewState == null) {
        break missingId;
      }

      return new DialogStoreDetailBinding((LinearLayout) rootView, layoutCondition,
          layoutDetailFrame, mapView, recyclerViewBrand, textViewAddress, textViewFreeWifi,
          textViewName, textViewOpeningHour, textViewPrescription, textViewSectionTitle,
          textViewState);
    }
    // Reached only by a break. Example: if every lookup up to textView_address succeeds but
    // textView_free_wifi is absent, id still holds R.id.textView_free_wifi, and getResourceName
    // returns that entry in its package:id/textView_free_wifi form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
