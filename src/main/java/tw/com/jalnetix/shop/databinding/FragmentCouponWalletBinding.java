/*
 * Holds typed references to the children of the coupon wallet layout: a RelativeLayout, a
 * FrameLayout, a loading view, two RecyclerViews and five text views. inflate builds the tree from
 * R.layout.fragment_coupon_wallet and hands its root to bind. bind finds the ten children by id in
 * a set order and either returns a fully filled binding or throws naming the first absent id. The
 * root is kept privately and returned by getRoot. None of the public fields refers to the root
 * itself.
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

public final class FragmentCouponWalletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutFiltering;

  @NonNull
  public final FrameLayout layoutLabel;

  @NonNull
  public final LoadingView loadingView;

  /**
   * A separate RecyclerView from recyclerViewLabel, found by its own id. Each needs its own
   * adapter and layout manager before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerViewContent;

  @NonNull
  public final RecyclerView recyclerViewLabel;

  @NonNull
  public final TextView textViewClear;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewNoData;

  @NonNull
  public final TextView textViewOnlyShow;

  @NonNull
  public final TextView textViewTitle;

  private FragmentCouponWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutFiltering, @NonNull FrameLayout layoutLabel,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerViewContent,
      @NonNull RecyclerView recyclerViewLabel, @NonNull TextView textViewClear,
      @NonNull TextView textViewLabel, @NonNull TextView textViewNoData,
      @NonNull TextView textViewOnlyShow, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.layoutFiltering = layoutFiltering;
    this.layoutLabel = layoutLabel;
    this.loadingView = loadingView;
    this.recyclerViewContent = recyclerViewContent;
    this.recyclerViewLabel = recyclerViewLabel;
    this.textViewClear = textViewClear;
    this.textViewLabel = textViewLabel;
    this.textViewNoData = textViewNoData;
    this.textViewOnlyShow = textViewOnlyShow;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached and the root's layout params are not resolved
   * against a container.
   */
  @NonNull
  public static FragmentCouponWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is called on
   * it.
   */
  @NonNull
  public static FragmentCouponWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; bind depends
    // on receiving that root.
    View root = inflater.inflate(R.layout.fragment_coupon_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block; only when all ten are found is the return inside
    // reached.
    missingId: {
      // id is assigned before each lookup so that its value after a break names the missing view.
      id = R.id.layout_filtering;
      RelativeLayout layoutFiltering = ViewBindings.findChildViewById(rootView, id);
      if (layoutFiltering == null) {
        break missingId;
      }

      id = R.id.layout_label;
      FrameLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      id = R.id.textView_clear;
      TextView textViewClear = ViewBindings.findChildViewById(rootView, id);
      if (textViewClear == null) {
        break missingId;
      }

      id = R.id.textView_label;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.textView_no_data;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      id = R.id.textView_only_show;
      TextView textViewOnlyShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnlyShow == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a RelativeLayout therefore passes every id
      // check and then fails with ClassCastException.
      return new FragmentCouponWalletBinding((RelativeLayout) rootView, layoutFiltering, layoutLabel,
          loadingView, recyclerViewContent, recyclerViewLabel, textViewClear, textViewLabel,
          textViewNoData, textViewOnlyShow, textViewTitle);
    }
    // Example: a root with everything up to recyclerView_content but no recyclerView_label stops
    // at that check. The message names recyclerView_label, and textView_clear onward are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
