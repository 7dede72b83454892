package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tw.com.jalnetix.shop.R;

/**
 * A view binding for category_product.xml file.
 */
public final class CategoryProductBinding implements ViewBinding {
  /**
   * The layout's root is itself the product list, so rootView and productList are the same
   * RecyclerView.
   */
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView productList;

  private CategoryProductBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView productList) {
    this.rootView = rootView;
    this.productList = productList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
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
  public static CategoryProductBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static CategoryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.category_product, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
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
  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static CategoryProductBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, and casting null succeeds, so without this check
    // a null would reach the constructor. The @NonNull annotation is why ConstantConditions is
    // suppressed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-RecyclerView root throws ClassCastException; no id is checked at all.
    RecyclerView productList = (RecyclerView) rootView;

    return new CategoryProductBinding((RecyclerView) rootView, productList);
  }
}
