/*
 * Binds the stub option layout, whose root is itself a single TextView and the only view exposed;
 * inflate builds it and hands it to bind.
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

public final class StubOptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private StubOptionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only its layout params; addView below attaches, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stub_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubOptionBinding bind(@NonNull View rootView) {
    // A null root fails here with a named exception; a root of another type fails the TextView
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StubOptionBinding((TextView) rootView);
  }
}
