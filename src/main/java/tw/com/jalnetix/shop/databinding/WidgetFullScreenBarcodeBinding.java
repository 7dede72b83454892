/*
 * Wraps the widget_full_screen_barcode layout, whose whole tree is a single RecyclerView exposed
 * as barcodeList. inflate builds the view and passes it to bind, which does no ID lookups and only
 * checks for null and casts.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tw.com.jalnetix.shop.R;

public final class WidgetFullScreenBarcodeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final RecyclerView barcodeList;

  private WidgetFullScreenBarcodeBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView barcodeList) {
    this.rootView = rootView;
    this.barcodeList = barcodeList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFullScreenBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFullScreenBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_full_screen_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFullScreenBarcodeBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView"; the cast below is the
    // only other failure path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RecyclerView throws a ClassCastException here.
    RecyclerView barcodeList = (RecyclerView) rootView;

    return new WidgetFullScreenBarcodeBinding((RecyclerView) rootView, barcodeList);
  }
}
