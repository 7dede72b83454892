package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

/**
 * A view binding for dialog_rate_us.xml file.
 */
public final class DialogRateUsBinding implements ViewBinding {
  /**
   * The dialog_rate_us root, returned typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewMessage;

  /**
   * Private; bind is the only path, so textViewMessage is never null.
   */
  private DialogRateUsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.textViewMessage = textViewMessage;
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
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so only attachToParent decides attachment.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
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
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // On a missing child, break out and report its id.
    int id;
    missingId: {
      // The only required child, so any failure here reports textView_message.
      id = R.id.textView_message;
      // A non-TextView under this id throws ClassCastException rather than the missing-view error.
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogRateUsBinding((LinearLayout) rootView, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
