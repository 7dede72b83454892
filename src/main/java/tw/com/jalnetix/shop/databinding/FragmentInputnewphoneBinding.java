/*
 * Gives typed access to the fragment_inputnewphone layout: a LinearLayout root holding two
 * Buttons, a RelativeLayout and a TextView. Instances come only from bind, called directly or
 * through inflate. bind builds an instance only when all four ids resolve under the root.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class FragmentInputnewphoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBind;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final RelativeLayout layoutBottombutton;

  @NonNull
  public final TextView textTitle;

  /**
   * Each field is assigned once here and is final, so the references stay fixed for the life of
   * the binding.
   */
  private FragmentInputnewphoneBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBind,
      @NonNull Button buttonSkip, @NonNull RelativeLayout layoutBottombutton,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonBind = buttonBind;
    this.buttonSkip = buttonSkip;
    this.layoutBottombutton = layoutBottombutton;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputnewphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputnewphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the view is added by the explicit
    // addView below rather than by the inflater. This keeps the value passed to bind the inflated
    // root itself, not the parent.
    View root = inflater.inflate(R.layout.fragment_inputnewphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputnewphoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // button_bind is checked first and text_title last. The first absent view stops the block with
    // id set to it, and the code after the block reports that id.
    missingId: {
      id = R.id.button_bind;
      Button buttonBind = ViewBindings.findChildViewById(rootView, id);
      if (buttonBind == null) {
        break missingId;
      }

      id = R.id.button_skip;
      Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.layout_bottombutton;
      RelativeLayout layoutBottombutton = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottombutton == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentInputnewphoneBinding((LinearLayout) rootView, buttonBind, buttonSkip,
          layoutBottombutton, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
