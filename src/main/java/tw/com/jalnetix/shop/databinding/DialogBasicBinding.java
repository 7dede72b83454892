package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

/**
 * A view binding for dialog_basic.xml file.
 */
public final class DialogBasicBinding implements ViewBinding {
  /**
   * The dialog_basic root, returned typed as LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private so that the null checks in bind cannot be bypassed.
   */
  private DialogBasicBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewIcon,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view binding from the given layout inflater, without attaching it to a root
   * container.
   *
   * @param inflater The layout inflater.
   * @return A new view binding for this layout.
   */
  @NonNull
  public static DialogBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view binding from the given layout inflater, and attaches it to the given root
   * container.
   *
   * @param inflater The layout inflater.
   * @param parent The root container.
   * @param attachToParent True if the inflated view should be directly attached to parent.
   * @return A new view binding for this layout.
   */
  @NonNull
  public static DialogBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only provides layout params at this point.
    View root = inflater.inflate(R.layout.dialog_basic, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view to a new view binding.
   *
   * @param rootView The view must match some required layout pattern.
   * @return A new view binding for the provided view.
   */
  @NonNull
  public static DialogBasicBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // Checked in the order imageView_icon, textView_message, textView_title; the first one
      // absent is the one reported.
      id = R.id.imageView_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textView_message;
      // A view under this id that is not a TextView throws ClassCastException on assignment, not
      // the missing-view error.
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new DialogBasicBinding((LinearLayout) rootView, imageViewIcon, textViewMessage,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
