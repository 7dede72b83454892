/*
 * Binds the fragment_member layout, whose root is a BlurView that also serves as the container
 * field. Besides plain child views, it holds barcodeCard, a StubSingleBarcodeBinding produced by
 * passing the child with id barcode_card to StubSingleBarcodeBinding.bind. bind resolves six ids
 * in order, appbar through pager, and throws a NullPointerException with the name of the first one
 * it cannot find. It builds the binding only when all six are found. inflate inflates the layout
 * and then calls bind.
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
import androidx.viewpager.widget.ViewPager;

import eightbitlab.com.blurview.BlurView;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.DotIndicator;
import tw.com.jalnetix.shop.components.MyToolBar;
import tw.com.jalnetix.shop.pages.main.member.BubbleStack;

public final class FragmentMemberBinding implements ViewBinding {
  @NonNull
  private final BlurView rootView;

  @NonNull
  public final MyToolBar appbar;

  /**
   * A nested binding built from the barcode_card child, not a view itself.
   */
  @NonNull
  public final StubSingleBarcodeBinding barcodeCard;

  @NonNull
  public final LinearLayout barcodeContainer;

  @NonNull
  public final BubbleStack bubbleStack;

  /**
   * Same object as rootView, taken from the root by a cast inside bind rather than looked up by
   * id.
   */
  @NonNull
  public final BlurView container;

  @NonNull
  public final DotIndicator dotIndicator;

  @NonNull
  public final ViewPager pager;

  private FragmentMemberBinding(@NonNull BlurView rootView, @NonNull MyToolBar appbar,
      @NonNull StubSingleBarcodeBinding barcodeCard, @NonNull LinearLayout barcodeContainer,
      @NonNull BubbleStack bubbleStack, @NonNull BlurView container,
      @NonNull DotIndicator dotIndicator, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.barcodeCard = barcodeCard;
    this.barcodeContainer = barcodeContainer;
    this.bubbleStack = bubbleStack;
    this.container = container;
    this.dotIndicator = dotIndicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public BlurView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflate time. The addView below attaches the
    // view when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      MyToolBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.barcode_card;
      View barcodeCard = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCard == null) {
        break missingId;
      }
      // This call sits outside the missing-view fallback, so anything it throws leaves bind
      // directly instead of producing the message at the end.
      StubSingleBarcodeBinding binding_barcodeCard = StubSingleBarcodeBinding.bind(barcodeCard);

      id = R.id.barcode_container;
      LinearLayout barcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeContainer == null) {
        break missingId;
      }

      id = R.id.bubble_stack;
      BubbleStack bubbleStack = ViewBindings.findChildViewById(rootView, id);
      if (bubbleStack == null) {
        break missingId;
      }

      // The root view itself is the container.
      BlurView container = (BlurView) rootView;

      // The container cast just above comes after the bubble_stack check. A root that is not a
      // BlurView therefore throws ClassCastException only once appbar through bubble_stack have
      // all been found.
      id = R.id.dot_indicator;
      DotIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FragmentMemberBinding((BlurView) rootView, appbar, binding_barcodeCard,
          barcodeContainer, bubbleStack, container, dotIndicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
