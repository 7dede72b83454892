/*
 * Binds the stub_cell_multiple_barcode layout, a RelativeLayout root holding a barcode image, its
 * number text, a logo image, a title, a settings text and an add button. The layout is inflated
 * through inflate or supplied to bind. bind finds all six children in a fixed order, and any
 * missing one aborts with a NullPointerException that names its id. The resulting object only
 * holds references, and callers fill and wire the views through its public fields.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class StubCellMultipleBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final TextView barcodeNum;

  /**
   * The only Button among these fields. Its id keeps the camelCase spelling btnMobileBarcodeAdd,
   * unlike the underscored ids of the other views.
   */
  @NonNull
  public final Button btnMobileBarcodeAdd;

  @NonNull
  public final ImageView opLogo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMobileBarcodeSettings;

  private StubCellMultipleBarcodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView barcode,
      @NonNull TextView barcodeNum, @NonNull Button btnMobileBarcodeAdd, @NonNull ImageView opLogo,
      @NonNull TextView title, @NonNull TextView tvMobileBarcodeSettings) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barcodeNum = barcodeNum;
    this.btnMobileBarcodeAdd = btnMobileBarcodeAdd;
    this.opLogo = opLogo;
    this.title = title;
    this.tvMobileBarcodeSettings = tvMobileBarcodeSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubCellMultipleBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubCellMultipleBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attachment happens through addView so that bind
    // receives the inflated root rather than the parent, and attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.stub_cell_multiple_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubCellMultipleBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error names the first absent view. For example, if
    // barcode and barcode_num exist but btnMobileBarcodeAdd does not, the exception names
    // btnMobileBarcodeAdd and the last three lookups never run.
    missingId: {
      id = R.id.barcode;
      // The search covers descendants of rootView only, so a matching id on rootView itself is not
      // found.
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcode_num;
      TextView barcodeNum = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNum == null) {
        break missingId;
      }

      id = R.id.btnMobileBarcodeAdd;
      Button btnMobileBarcodeAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileBarcodeAdd == null) {
        break missingId;
      }

      id = R.id.op_logo;
      ImageView opLogo = ViewBindings.findChildViewById(rootView, id);
      if (opLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvMobileBarcodeSettings;
      TextView tvMobileBarcodeSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileBarcodeSettings == null) {
        break missingId;
      }

      // All six children are non-null here. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new StubCellMultipleBarcodeBinding((RelativeLayout) rootView, barcode, barcodeNum,
          btnMobileBarcodeAdd, opLogo, title, tvMobileBarcodeSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
