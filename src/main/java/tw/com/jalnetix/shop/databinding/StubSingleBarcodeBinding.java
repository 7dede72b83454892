/*
 * Binds the stub single barcode layout, a RelativeLayout root with one barcode image, its text, a
 * title row with its title text, and an opLogo image. inflate builds the tree and calls bind,
 * which finds each child once; the result holds these fixed references for as long as the binding
 * lives.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class StubSingleBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final TextView barcodeText;

  @NonNull
  public final LinearLayout barcodeTitle;

  @NonNull
  public final TextView barcodeTitleText;

  @NonNull
  public final ImageView opLogo;

  /**
   * Private, so a binding exists only after bind has found all five children.
   */
  private StubSingleBarcodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView barcode,
      @NonNull TextView barcodeText, @NonNull LinearLayout barcodeTitle,
      @NonNull TextView barcodeTitleText, @NonNull ImageView opLogo) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barcodeText = barcodeText;
    this.barcodeTitle = barcodeTitle;
    this.barcodeTitleText = barcodeTitleText;
    this.opLogo = opLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubSingleBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubSingleBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; addView below attaches, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stub_single_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubSingleBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search of the descendants of rootView, so breaking out leaves it at
    // the first missing child, in the order barcode, barcode_text, barcode_title,
    // barcode_title_text, op_logo.
    missingId: {
      id = R.id.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcode_text;
      TextView barcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.barcode_title;
      LinearLayout barcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTitle == null) {
        break missingId;
      }

      id = R.id.barcode_title_text;
      TextView barcodeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTitleText == null) {
        break missingId;
      }

      id = R.id.op_logo;
      ImageView opLogo = ViewBindings.findChildViewById(rootView, id);
      if (opLogo == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a RelativeLayout.
      return new StubSingleBarcodeBinding((RelativeLayout) rootView, barcode, barcodeText,
          barcodeTitle, barcodeTitleText, opLogo);
    }
    // Maps the id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
