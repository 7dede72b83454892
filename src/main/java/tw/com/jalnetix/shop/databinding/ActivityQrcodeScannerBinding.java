/*
 * Binds the activity_qrcode_scanner layout: a RelativeLayout root containing a FrameLayout center
 * frame, a MyToolBar, a DecoratedBarcodeView scanner and a title TextView. inflate builds the tree
 * and passes its root to bind. bind finds four children by ID and reuses the root itself as the
 * layoutFrame field. Any missing child stops binding with an exception that names its ID.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.MyToolBar;

public final class ActivityQrcodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutCenterFrame;

  @NonNull
  public final RelativeLayout layoutFrame;

  @NonNull
  public final MyToolBar myToolBar;

  @NonNull
  public final DecoratedBarcodeView scanner;

  @NonNull
  public final TextView textTitle;

  private ActivityQrcodeScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutCenterFrame, @NonNull RelativeLayout layoutFrame,
      @NonNull MyToolBar myToolBar, @NonNull DecoratedBarcodeView scanner,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutCenterFrame = layoutCenterFrame;
    this.layoutFrame = layoutFrame;
    this.myToolBar = myToolBar;
    this.scanner = scanner;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unparented and unattached; the caller places getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true the root is added by addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_qrcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeScannerBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup is layout_center_frame; if it fails, id still holds that ID and the error
    // path reports it.
    missingId: {
      id = R.id.layout_center_frame;
      FrameLayout layoutCenterFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterFrame == null) {
        break missingId;
      }

      // The root view itself is the layout_frame element.
      RelativeLayout layoutFrame = (RelativeLayout) rootView;

      // layoutFrame needs no lookup, so id is not updated for it and the next ID tried is
      // myToolBar.
      id = R.id.myToolBar;
      MyToolBar myToolBar = ViewBindings.findChildViewById(rootView, id);
      if (myToolBar == null) {
        break missingId;
      }

      // If the scanner is missing, the exception names R.id.scanner and text_title is never
      // searched.
      id = R.id.scanner;
      DecoratedBarcodeView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView and layoutFrame are the same object, so both fields refer to one RelativeLayout;
      // the root must be a RelativeLayout for the casts to succeed.
      return new ActivityQrcodeScannerBinding((RelativeLayout) rootView, layoutCenterFrame,
          layoutFrame, myToolBar, scanner, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
