/*
 * Wraps the stub_footer_credit layout, whose root is a single TextView with no bound children, so
 * the binding holds only that root. bind searches for nothing and only checks for null before
 * casting. StubLatestCellFooterBinding uses it to wrap its included credit view.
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

public final class StubFooterCreditBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private StubFooterCreditBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubFooterCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubFooterCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_footer_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubFooterCreditBinding bind(@NonNull View rootView) {
    // Checks explicitly because the NonNull annotation is not enforced at run time, and the
    // exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a TextView.
    return new StubFooterCreditBinding((TextView) rootView);
  }
}
