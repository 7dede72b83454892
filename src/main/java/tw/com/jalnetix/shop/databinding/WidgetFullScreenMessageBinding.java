/*
 * Gives typed access to the widget_full_screen_message layout, a RelativeLayout root holding
 * several TextViews, an ImageView, a FrameLayout, a LinearLayout, a LoadingView, a SuccessView and
 * a nested barcode section. inflate builds the tree and calls bind; bind looks up each child by ID
 * in a fixed order, wraps the barcode section in its own StubMultipleBarcodeBinding, and reuses
 * the root as contentContainer. The first ID that cannot be found ends the process with a
 * NullPointerException naming it, so every field of a returned binding is set.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;
import tw.com.jalnetix.shop.components.SuccessView;

public final class WidgetFullScreenMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a view: callers reach the barcode section's own views through it.
   */
  @NonNull
  public final StubMultipleBarcodeBinding barcodeContainer;

  @NonNull
  public final TextView buttonLeft;

  @NonNull
  public final TextView buttonRight;

  @NonNull
  public final FrameLayout centerContainer;

  /**
   * Same object as the root; bind does not look it up by ID.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout msgContainer;

  @NonNull
  public final SuccessView successView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleRelativeLayout;

  private WidgetFullScreenMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull StubMultipleBarcodeBinding barcodeContainer, @NonNull TextView buttonLeft,
      @NonNull TextView buttonRight, @NonNull FrameLayout centerContainer,
      @NonNull RelativeLayout contentContainer, @NonNull ImageView icon,
      @NonNull LoadingView loadingView, @NonNull TextView message,
      @NonNull LinearLayout msgContainer, @NonNull SuccessView successView,
      @NonNull TextView title, @NonNull RelativeLayout titleRelativeLayout) {
    this.rootView = rootView;
    this.barcodeContainer = barcodeContainer;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.centerContainer = centerContainer;
    this.contentContainer = contentContainer;
    this.icon = icon;
    this.loadingView = loadingView;
    this.message = message;
    this.msgContainer = msgContainer;
    this.successView = successView;
    this.title = title;
    this.titleRelativeLayout = titleRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFullScreenMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFullScreenMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attaching is left to addView below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.widget_full_screen_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFullScreenMessageBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so that the thrown message names the first missing view.
    int id;
    missingId: {
      id = R.id.barcode_container;
      // Found as a plain View because only the nested binding needs its concrete type.
      View barcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything StubMultipleBarcodeBinding.bind throws
      // propagates and the later views are never checked.
      StubMultipleBarcodeBinding binding_barcodeContainer = StubMultipleBarcodeBinding.bind(barcodeContainer);

      id = R.id.button_left;
      TextView buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_right;
      TextView buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.center_container;
      FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      // Taken from the root instead of an ID lookup; a root that is not a RelativeLayout throws a
      // ClassCastException here, before icon and the rest are searched.
      RelativeLayout contentContainer = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.msg_container;
      LinearLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
        break missingId;
      }

      id = R.id.success_view;
      SuccessView successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      // Shows the reporting order: if both title and titleRelativeLayout are missing, the break
      // happens here and only title is named.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleRelativeLayout;
      RelativeLayout titleRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRelativeLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; by this point the earlier cast has
      // already succeeded.
      return new WidgetFullScreenMessageBinding((RelativeLayout) rootView, binding_barcodeContainer,
          buttonLeft, buttonRight, centerContainer, contentContainer, icon, loadingView, message,
          msgContainer, successView, title, titleRelativeLayout);
    }
    // Converts the stored numeric ID into a resource name for the message; reached only through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
