/*
 * Gives typed access to the children of the coupon use layout, including a ScrollView, a plain
 * View mask and a WrapHeightViewPager from the app's components package. Inflation always ends in
 * bind. bind casts the root to RelativeLayout, resolves ten required children by id in order, and
 * throws on the first one missing. The finished object holds only final references, and
 * layoutFrame is the root itself.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;
import tw.com.jalnetix.shop.components.WrapHeightViewPager;

public final class FragmentCouponUseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up: bind stores the root view here, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutFrame;

  /**
   * Declared as plain View, so a view of any class carrying this id passes the lookup.
   */
  @NonNull
  public final View layoutMask;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewNumber;

  @NonNull
  public final TextView textViewQuantity;

  @NonNull
  public final TextView textViewReturn;

  @NonNull
  public final TextView textViewShare;

  @NonNull
  public final TextView textViewTitleHint;

  @NonNull
  public final WrapHeightViewPager viewPager;

  private FragmentCouponUseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutFrame, @NonNull View layoutMask,
      @NonNull LoadingView loadingView, @NonNull ScrollView scrollView,
      @NonNull TextView textViewNote, @NonNull TextView textViewNumber,
      @NonNull TextView textViewQuantity, @NonNull TextView textViewReturn,
      @NonNull TextView textViewShare, @NonNull TextView textViewTitleHint,
      @NonNull WrapHeightViewPager viewPager) {
    this.rootView = rootView;
    this.layoutFrame = layoutFrame;
    this.layoutMask = layoutMask;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.textViewNote = textViewNote;
    this.textViewNumber = textViewNumber;
    this.textViewQuantity = textViewQuantity;
    this.textViewReturn = textViewReturn;
    this.textViewShare = textViewShare;
    this.textViewTitleHint = textViewTitleHint;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentCouponUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which is the view
    // bind must search; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_coupon_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponUseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class fails with ClassCastException
      // before any id is checked.
      RelativeLayout layoutFrame = (RelativeLayout) rootView;

      // From here on, each step writes id first so that the error path can name whichever view was
      // absent.
      id = R.id.layout_mask;
      View layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView_note;
      TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewNote == null) {
        break missingId;
      }

      id = R.id.textView_number;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = R.id.textView_quantity;
      TextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
        break missingId;
      }

      id = R.id.textView_return;
      TextView textViewReturn = ViewBindings.findChildViewById(rootView, id);
      if (textViewReturn == null) {
        break missingId;
      }

      id = R.id.textView_share;
      TextView textViewShare = ViewBindings.findChildViewById(rootView, id);
      if (textViewShare == null) {
        break missingId;
      }

      id = R.id.textView_title_hint;
      TextView textViewTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleHint == null) {
        break missingId;
      }

      id = R.id.viewPager;
      WrapHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once through layoutFrame.
      return new FragmentCouponUseBinding((RelativeLayout) rootView, layoutFrame, layoutMask,
          loadingView, scrollView, textViewNote, textViewNumber, textViewQuantity, textViewReturn,
          textViewShare, textViewTitleHint, viewPager);
    }
    // Example: with layout_mask through scrollView present but textView_note absent, the break
    // leaves id at R.id.textView_note. That name is reported, and textView_number and later ids
    // are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
