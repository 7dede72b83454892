/*
 * Holds typed references to the views of the widget_barcode layout, whose root is a FrameLayout.
 * Callers either use an inflate overload, which builds the tree and then calls bind, or call bind
 * on a tree inflated elsewhere. bind looks up eight child views by ID in a fixed order and throws
 * at the first one it cannot find, so a returned instance never holds a null view.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class WidgetBarcodeBinding implements ViewBinding {
  /**
   * The view returned by getRoot; it is the same object as widgetLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final TextView barcodeNum;

  @NonNull
  public final RelativeLayout layoutMemberCard;

  @NonNull
  public final RelativeLayout layoutNoMemberId;

  @NonNull
  public final TextView noMemberIdMessage;

  @NonNull
  public final TextView noMemberIdTitle;

  @NonNull
  public final ImageView opLogo;

  @NonNull
  public final TextView title;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this field and getRoot refer to one
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout widgetLayout;

  private WidgetBarcodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView barcode,
      @NonNull TextView barcodeNum, @NonNull RelativeLayout layoutMemberCard,
      @NonNull RelativeLayout layoutNoMemberId, @NonNull TextView noMemberIdMessage,
      @NonNull TextView noMemberIdTitle, @NonNull ImageView opLogo, @NonNull TextView title,
      @NonNull FrameLayout widgetLayout) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barcodeNum = barcodeNum;
    this.layoutMemberCard = layoutMemberCard;
    this.layoutNoMemberId = layoutNoMemberId;
    this.noMemberIdMessage = noMemberIdMessage;
    this.noMemberIdTitle = noMemberIdTitle;
    this.opLogo = opLogo;
    this.title = title;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static WidgetBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent can supply layout params while the attach
    // step below stays optional; when attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBarcodeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the ID of the first view not found,
    // which the exception below reports.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // throw; reaching the end of the block always returns.
    missingId: {
      id = R.id.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcode_num;
      TextView barcodeNum = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNum == null) {
        break missingId;
      }

      id = R.id.layout_member_card;
      RelativeLayout layoutMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberCard == null) {
        break missingId;
      }

      id = R.id.layout_no_member_id;
      RelativeLayout layoutNoMemberId = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoMemberId == null) {
        break missingId;
      }

      id = R.id.no_member_id_message;
      TextView noMemberIdMessage = ViewBindings.findChildViewById(rootView, id);
      if (noMemberIdMessage == null) {
        break missingId;
      }

      id = R.id.no_member_id_title;
      TextView noMemberIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (noMemberIdTitle == null) {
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

      // The root is cast rather than searched, so a root that is not a FrameLayout fails here with
      // a ClassCastException instead of the missing-view error.
      FrameLayout widgetLayout = (FrameLayout) rootView;

      return new WidgetBarcodeBinding((FrameLayout) rootView, barcode, barcodeNum,
          layoutMemberCard, layoutNoMemberId, noMemberIdMessage, noMemberIdTitle, opLogo, title,
          widgetLayout);
    }
    // Turns the numeric ID into its resource name; for example, if barcode exists but barcode_num
    // is absent, id was last set to R.id.barcode_num and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
