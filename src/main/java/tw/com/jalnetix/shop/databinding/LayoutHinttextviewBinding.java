/*
 * Holds an inflated hint text layout and direct references to its two required text views, left
 * and right. Either inflate overload ends in bind, which finds both under the root and builds the
 * object, or throws naming the first ID it could not find.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class LayoutHinttextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hinttextLeft;

  @NonNull
  public final TextView hinttextRight;

  /**
   * Private, so instances come only from bind, which checks both views first.
   */
  private LayoutHinttextviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hinttextLeft, @NonNull TextView hinttextRight) {
    this.rootView = rootView;
    this.hinttextLeft = hinttextLeft;
    this.hinttextRight = hinttextRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHinttextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHinttextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hinttextview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHinttextviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hinttext_left;
      TextView hinttextLeft = ViewBindings.findChildViewById(rootView, id);
      if (hinttextLeft == null) {
        break missingId;
      }

      id = R.id.hinttext_right;
      TextView hinttextRight = ViewBindings.findChildViewById(rootView, id);
      if (hinttextRight == null) {
        break missingId;
      }

      return new LayoutHinttextviewBinding((RelativeLayout) rootView, hinttextLeft, hinttextRight);
    }
    // Reached only through a break; getResourceName turns the stored id into a name of the form
    // package:id/hinttext_right, which becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
