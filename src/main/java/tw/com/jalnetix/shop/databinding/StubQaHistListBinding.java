/*
 * Binds the stub qa hist list layout, whose root is a RecyclerView; the same view object is
 * exposed both by getRoot and as qaList, so the two are interchangeable. inflate builds it and
 * bind wraps it.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tw.com.jalnetix.shop.R;

public final class StubQaHistListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView qaList;

  private StubQaHistListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView qaList) {
    this.rootView = rootView;
    this.qaList = qaList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubQaHistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubQaHistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.stub_qa_hist_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubQaHistListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the list, so no child lookup is needed, and a root that is not a
    // RecyclerView fails this cast with ClassCastException.
    RecyclerView qaList = (RecyclerView) rootView;

    return new StubQaHistListBinding((RecyclerView) rootView, qaList);
  }
}
