/*
 * Wraps the fragment_loginpassword layout, whose LinearLayout root holds a single
 * LoginTemplateView with id logintemplateview. inflate builds the tree and calls bind. bind finds
 * that one child and throws a NullPointerException with its resource name if it is absent.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoginTemplateView;

public final class FragmentLoginpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginTemplateView logintemplateview;

  private FragmentLoginpasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LoginTemplateView logintemplateview) {
    this.rootView = rootView;
    this.logintemplateview = logintemplateview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added through addView only when attachToParent is true.
    // In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_loginpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginpasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one lookup, the labeled block has a single exit, so id can only be
    // R.id.logintemplateview when the code after the block runs.
    missingId: {
      id = R.id.logintemplateview;
      LoginTemplateView logintemplateview = ViewBindings.findChildViewById(rootView, id);
      if (logintemplateview == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new FragmentLoginpasswordBinding((LinearLayout) rootView, logintemplateview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
