/*
 * Binds the stub multiple barcode layout, a RelativeLayout root holding two parallel sets of
 * views, each in a plain and a 2 variant: barcode image, barcode text, title row and opLogo image,
 * plus the relativeLayoutCarrierId container. inflate creates the tree and calls bind, which
 * resolves all nine children once; the binding then only hands out these fixed references.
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

public final class StubMultipleBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final ImageView barcode2;

  @NonNull
  public final TextView barcodeText;

  @NonNull
  public final TextView barcodeText2;

  @NonNull
  public final LinearLayout barcodeTitle;

  @NonNull
  public final LinearLayout barcodeTitle2;

  @NonNull
  public final ImageView opLogo;

  @NonNull
  public final ImageView opLogo2;

  @NonNull
  public final RelativeLayout relativeLayoutCarrierId;

  /**
   * Private, so a binding exists only after bind has found all nine children.
   */
  private StubMultipleBarcodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView barcode,
      @NonNull ImageView barcode2, @NonNull TextView barcodeText, @NonNull TextView barcodeText2,
      @NonNull LinearLayout barcodeTitle, @NonNull LinearLayout barcodeTitle2,
      @NonNull ImageView opLogo, @NonNull ImageView opLogo2,
      @NonNull RelativeLayout relativeLayoutCarrierId) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barcode2 = barcode2;
    this.barcodeText = barcodeText;
    this.barcodeText2 = barcodeText2;
    this.barcodeTitle = barcodeTitle;
    this.barcodeTitle2 = barcodeTitle2;
    this.opLogo = opLogo;
    this.opLogo2 = opLogo2;
    this.relativeLayoutCarrierId = relativeLayoutCarrierId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubMultipleBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubMultipleBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies its layout params without attaching; addView below does
    // the attaching, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.stub_multiple_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubMultipleBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before searching, so breaking out leaves id at the first missing child;
    // lookups run barcode, barcode2, barcode_text, barcode_text2, barcode_title, barcode_title2,
    // op_logo, op_logo2, relativeLayoutCarrierId, and only the first failure is reported.
    missingId: {
      id = R.id.barcode;
      // findChildViewById searches only the descendants of rootView, not rootView itself.
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcode2;
      ImageView barcode2 = ViewBindings.findChildViewById(rootView, id);
      if (barcode2 == null) {
        break missingId;
      }

      id = R.id.barcode_text;
      TextView barcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.barcode_text2;
      TextView barcodeText2 = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText2 == null) {
        break missingId;
      }

      id = R.id.barcode_title;
      LinearLayout barcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTitle == null) {
        break missingId;
      }

      id = R.id.barcode_title2;
      LinearLayout barcodeTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTitle2 == null) {
        break missingId;
      }

      id = R.id.op_logo;
      ImageView opLogo = ViewBindings.findChildViewById(rootView, id);
      if (opLogo == null) {
        break missingId;
      }

      id = R.id.op_logo2;
      ImageView opLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (opLogo2 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutCarrierId;
      RelativeLayout relativeLayoutCarrierId = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCarrierId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new StubMultipleBarcodeBinding((RelativeLayout) rootView, barcode, barcode2,
          barcodeText, barcodeText2, barcodeTitle, barcodeTitle2, opLogo, opLogo2,
          relativeLayoutCarrierId);
    }
    // Maps the numeric id back to its resource name in package:type/entry form, so the message
    // names the missing view, for example the op_logo2 entry if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
