package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.DotIndicator;
import tw.com.jalnetix.shop.components.WrapHeightViewPager;

/**
 * A view binding for category_message.xml file.
 */
public final class CategoryMessageBinding implements ViewBinding {
  /**
   * The inflated category_message root, reachable only through getRoot, which narrows the return
   * type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DotIndicator dotIndicator;

  @NonNull
  public final WrapHeightViewPager messageSlider;

  /**
   * Private, so bind is the only caller and every view passed in has already been checked for
   * null.
   */
  private CategoryMessageBinding(@NonNull FrameLayout rootView,
      @NonNull DotIndicator dotIndicator, @NonNull WrapHeightViewPager messageSlider) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.messageSlider = messageSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view binding from the given layout inflater, without attaching it to a root
   * container.
   *
   * @param inflater The layout inflater.
   * @return A new view binding for this layout.
   */
  @NonNull
  public static CategoryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view binding from the given layout inflater, and attaches it to the given root
   * container.
   *
   * @param inflater The layout inflater.
   * @param parent The root container.
   * @param attachToParent True if the inflated view should be directly attached to parent.
   * @return A new view binding for this layout.
   */
  @NonNull
  public static CategoryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets parent supply layout params; attaching is done
    // below by hand.
    View root = inflater.inflate(R.layout.category_message, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view to a new view binding.
   *
   * @param rootView The view must match some required layout pattern.
   * @return A new view binding for the provided view.
   */
  @NonNull
  public static CategoryMessageBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // Lookups run in field order, so if both children are missing only dot_indicator is named.
      id = R.id.dot_indicator;
      DotIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.message_slider;
      WrapHeightViewPager messageSlider = ViewBindings.findChildViewById(rootView, id);
      if (messageSlider == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, even when both children were
      // found.
      return new CategoryMessageBinding((FrameLayout) rootView, dotIndicator, messageSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
