/*
 * Binds the category_coupon layout, a lone RecyclerView that is both the root and couponList.
 * inflate produces it, and bind wraps it directly with no ID lookups.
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

public final class CategoryCouponBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView couponList;

  private CategoryCouponBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView couponList) {
    this.rootView = rootView;
    this.couponList = couponList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because the root is added through addView.
    View root = inflater.inflate(R.layout.category_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryCouponBinding bind(@NonNull View rootView) {
    // A null rootView is the only failure detected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // couponList and the root are one RecyclerView; the cast requires the layout root to be of
    // that type.
    RecyclerView couponList = (RecyclerView) rootView;

    return new CategoryCouponBinding((RecyclerView) rootView, couponList);
  }
}
