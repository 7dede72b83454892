/*
 * Binds the stub qa hist empty layout, whose root is a single TextView exposed through getRoot;
 * inflate builds it and bind wraps it.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tw.com.jalnetix.shop.R;

public final class StubQaHistEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private StubQaHistEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubQaHistEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubQaHistEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches afterwards, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.stub_qa_hist_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubQaHistEmptyBinding bind(@NonNull View rootView) {
    // A null root gets a named exception; a non-TextView root fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StubQaHistEmptyBinding((TextView) rootView);
  }
}
