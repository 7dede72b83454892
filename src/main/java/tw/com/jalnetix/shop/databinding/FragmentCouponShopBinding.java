/*
 * Binds the fragment_coupon_shop layout to typed fields: three RelativeLayouts, a FrameLayout, a
 * LoadingView, two RecyclerViews and seven TextViews under a RelativeLayout root. Each inflate
 * overload inflates the layout and passes the root to bind. bind looks up all 14 ids in field
 * order and builds the binding only when none is absent; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id. The fields are final
 * and set once, so a binding keeps pointing at the views of the one inflated hierarchy it was
 * built from.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

public final class FragmentCouponShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutExchange;

  @NonNull
  public final RelativeLayout layoutExchangeButton;

  @NonNull
  public final RelativeLayout layoutFiltering;

  /**
   * The only FrameLayout here, so the view under layout_label must be a FrameLayout. A
   * RelativeLayout under that id would fail the cast in bind.
   */
  @NonNull
  public final FrameLayout layoutLabel;

  /**
   * Read from the id loadingView_list, not loadingView as in the other bindings of this package.
   */
  @NonNull
  public final LoadingView loadingViewList;

  /**
   * One of two RecyclerViews. The ids recyclerView_content and recyclerView_label keep them apart,
   * and since both share a type, a swap in the constructor call would still compile.
   */
  @NonNull
  public final RecyclerView recyclerViewContent;

  @NonNull
  public final RecyclerView recyclerViewLabel;

  @NonNull
  public final TextView textViewAvailable;

  @NonNull
  public final TextView textViewClear;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewExchange;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewOnlyShow;

  @NonNull
  public final TextView textViewUsedPoint;

  /**
   * Private. bind is its only caller and passes the 14 views in the same order as the fields.
   */
  private FragmentCouponShopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutExchange, @NonNull RelativeLayout layoutExchangeButton,
      @NonNull RelativeLayout layoutFiltering, @NonNull FrameLayout layoutLabel,
      @NonNull LoadingView loadingViewList, @NonNull RecyclerView recyclerViewContent,
      @NonNull RecyclerView recyclerViewLabel, @NonNull TextView textViewAvailable,
      @NonNull TextView textViewClear, @NonNull TextView textViewCount,
      @NonNull TextView textViewExchange, @NonNull TextView textViewLabel,
      @NonNull TextView textViewOnlyShow, @NonNull TextView textViewUsedPoint) {
    this.rootView = rootView;
    this.layoutExchange = layoutExchange;
    this.layoutExchangeButton = layoutExchangeButton;
    this.layoutFiltering = layoutFiltering;
    this.layoutLabel = layoutLabel;
    this.loadingViewList = loadingViewList;
    this.recyclerViewContent = recyclerViewContent;
    this.recyclerViewLabel = recyclerViewLabel;
    this.textViewAvailable = textViewAvailable;
    this.textViewClear = textViewClear;
    this.textViewCount = textViewCount;
    this.textViewExchange = textViewExchange;
    this.textViewLabel = textViewLabel;
    this.textViewOnlyShow = textViewOnlyShow;
    this.textViewUsedPoint = textViewUsedPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root. parent is used
    // only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_coupon_shop, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponShopBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // Any break leaves this block and skips the return, sending control to the throw after it.
    missingId: {
      id = R.id.layout_exchange;
      RelativeLayout layoutExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchange == null) {
        break missingId;
      }

      id = R.id.layout_exchange_button;
      RelativeLayout layoutExchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchangeButton == null) {
        break missingId;
      }

      id = R.id.layout_filtering;
      RelativeLayout layoutFiltering = ViewBindings.findChildViewById(rootView, id);
      if (layoutFiltering == null) {
        break missingId;
      }

      id = R.id.layout_label;
      // The lookup result is cast to FrameLayout on assignment, so a wrong view type under this id
      // throws ClassCastException instead of returning null.
      FrameLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.loadingView_list;
      // Only a null result breaks out. For example, a layout without loadingView_list reports that
      // id even if later ids are missing too.
      LoadingView loadingViewList = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewList == null) {
        break missingId;
      }

      id = R.id.recyclerView_content;
      RecyclerView recyclerViewContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContent == null) {
        break missingId;
      }

      id = R.id.recyclerView_label;
      RecyclerView recyclerViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLabel == null) {
        break missingId;
      }

      id = R.id.textView_available;
      TextView textViewAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailable == null) {
        break missingId;
      }

      id = R.id.textView_clear;
      TextView textViewClear = ViewBindings.findChildViewById(rootView, id);
      if (textViewClear == null) {
        break missingId;
      }

      id = R.id.textView_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textView_exchange;
      TextView textViewExchange = ViewBindings.findChildViewById(rootView, id);
      if (textViewExchange == null) {
        break missingId;
      }

      id = R.id.textView_label;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.textView_only_show;
      TextView textViewOnlyShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnlyShow == null) {
        break missingId;
      }

      id = R.id.textView_used_point;
      TextView textViewUsedPoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsedPoint == null) {
        break missingId;
      }

      // Reached only when all 14 lookups were non-null. The root must itself be a RelativeLayout
      // for this cast to succeed.
      return new FragmentCouponShopBinding((RelativeLayout) rootView, layoutExchange,
          layoutExchangeButton, layoutFiltering, layoutLabel, loadingViewList, recyclerViewContent,
          recyclerViewLabel, textViewAvailable, textViewClear, textViewCount, textViewExchange,
          textViewLabel, textViewOnlyShow, textViewUsedPoint);
    }
    // getResourceName formats the failing id as package:type/entry, so the message names the
    // missing view, for example ending in id/textView_used_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
