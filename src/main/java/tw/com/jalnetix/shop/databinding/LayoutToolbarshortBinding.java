/*
 * Holds an inflated short toolbar layout with the same five typed children as the full toolbar
 * binding: left and rightIcon image buttons, plus leftText, right and title text views. bind looks
 * each up by ID under the root and builds the object, or throws a NullPointerException naming the
 * first ID not found; both inflate overloads finish by calling it.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class LayoutToolbarshortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton left;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView right;

  @NonNull
  public final ImageButton rightIcon;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the sole caller, so all five fields are non-null when an instance exists.
   */
  private LayoutToolbarshortBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton left,
      @NonNull TextView leftText, @NonNull TextView right, @NonNull ImageButton rightIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.left = left;
    this.leftText = leftText;
    this.right = right;
    this.rightIcon = rightIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarshortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarshortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Differs from the toolbar binding only in this layout resource; the parent gives layout
    // params, and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbarshort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarshortBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return and leaves id at the failed lookup; with every view present
    // except right_icon, the exception names right_icon.
    missingId: {
      id = R.id.left;
      ImageButton left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageButton rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout; another root type throws ClassCastException here.
      return new LayoutToolbarshortBinding((RelativeLayout) rootView, left, leftText, right,
          rightIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
