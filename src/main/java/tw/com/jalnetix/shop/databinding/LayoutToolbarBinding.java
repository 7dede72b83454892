/*
 * Holds an inflated toolbar layout and typed references to its five required children: two image
 * buttons, a left text, a right text and a title. Inflation always goes through bind, which
 * searches the root for each ID in turn, stops at the first one absent and throws with its
 * resource name; otherwise it passes all five to the private constructor.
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

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton left;

  @NonNull
  public final TextView leftText;

  /**
   * A view with this ID that is not a TextView fails at the assignment in bind with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final TextView right;

  @NonNull
  public final ImageButton rightIcon;

  @NonNull
  public final TextView title;

  private LayoutToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton left,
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
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true relies on parent being non-null for the addView call below.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order left, left_text, right, right_icon, title; id holds the one being
    // tried, so when left_text and title are both absent the message names left_text.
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

      return new LayoutToolbarBinding((RelativeLayout) rootView, left, leftText, right, rightIcon,
          title);
    }
    // getResourceName resolves the integer id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
