/*
 * Binds the fragment_mobile_barcode layout, whose RelativeLayout root holds a ConstraintLayout, an
 * EditText, a Button, two TextViews, two Guidelines and a LoadingView. As in the other bindings,
 * the inflate overloads funnel into bind, which checks all eight ids in turn and builds the
 * instance only if each one is found. Its ids use camelCase names such as edtMb and loadingView
 * instead of the snake_case used elsewhere, so R.id.loadingView here is a different id from
 * R.id.loading_view.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

public final class FragmentMobileBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout cnstraintLayout;

  @NonNull
  public final EditText edtMb;

  /**
   * Guideline is a ConstraintLayout helper that is not drawn, but it is still a required view
   * here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvMbTitle;

  @NonNull
  public final TextView tvMbWarring;

  private FragmentMobileBarcodeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull ConstraintLayout cnstraintLayout, @NonNull EditText edtMb,
      @NonNull Guideline guideline10, @NonNull Guideline guideline90,
      @NonNull LoadingView loadingView, @NonNull TextView tvMbTitle,
      @NonNull TextView tvMbWarring) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cnstraintLayout = cnstraintLayout;
    this.edtMb = edtMb;
    this.guideline10 = guideline10;
    this.guideline90 = guideline90;
    this.loadingView = loadingView;
    this.tvMbTitle = tvMbTitle;
    this.tvMbWarring = tvMbWarring;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; it must be non-null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_mobile_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order from btnConfirm to tvMbWarring, and the first null result
    // ends the block with id left at that view's id.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cnstraintLayout;
      ConstraintLayout cnstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (cnstraintLayout == null) {
        break missingId;
      }

      id = R.id.edtMb;
      EditText edtMb = ViewBindings.findChildViewById(rootView, id);
      if (edtMb == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline90;
      Guideline guideline90 = ViewBindings.findChildViewById(rootView, id);
      if (guideline90 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvMbTitle;
      TextView tvMbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMbTitle == null) {
        break missingId;
      }

      id = R.id.tvMbWarring;
      TextView tvMbWarring = ViewBindings.findChildViewById(rootView, id);
      if (tvMbWarring == null) {
        break missingId;
      }

      // All eight views have been found by this point; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentMobileBarcodeBinding((RelativeLayout) rootView, btnConfirm,
          cnstraintLayout, edtMb, guideline10, guideline90, loadingView, tvMbTitle, tvMbWarring);
    }
    // Same error path as the other bindings: the name of the first missing id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
