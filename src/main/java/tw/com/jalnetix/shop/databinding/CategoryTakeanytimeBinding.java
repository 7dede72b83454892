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

/**
 * A view binding for category_takeanytime.xml file.
 */
public final class CategoryTakeanytimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included banner layout, located by the include's id instead of holding a single
   * view.
   */
  @NonNull
  public final CategoryBannerBinding mCategoryTakeAnytimeBanner;

  private CategoryTakeanytimeBinding(@NonNull FrameLayout rootView,
      @NonNull CategoryBannerBinding mCategoryTakeAnytimeBanner) {
    this.rootView = rootView;
    this.mCategoryTakeAnytimeBanner = mCategoryTakeAnytimeBanner;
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
  public static CategoryTakeanytimeBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static CategoryTakeanytimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachToParent alone controls attachment.
    View root = inflater.inflate(R.layout.category_takeanytime, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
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
  public static CategoryTakeanytimeBinding bind(@NonNull View rootView) {
    // Kept as a plain View because it is only handed on to CategoryBannerBinding.bind.
    View mCategoryTakeAnytimeBanner = ViewBindings.findChildViewById(rootView, R.id.mCategoryTakeAnytimeBanner);
    if (mCategoryTakeAnytimeBanner == null) {
      // With a single required child, the id is reported directly instead of through a labeled
      // block.
      String missingId = rootView.getResources().getResourceName(R.id.mCategoryTakeAnytimeBanner);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Runs only after this layout's own check passes; any exception from the nested bind
    // propagates unchanged.
    CategoryBannerBinding binding_mCategoryTakeAnytimeBanner = CategoryBannerBinding.bind(mCategoryTakeAnytimeBanner);

    // Throws ClassCastException if the root is not a FrameLayout.
    return new CategoryTakeanytimeBinding((FrameLayout) rootView, binding_mCategoryTakeAnytimeBanner);
  }
}
