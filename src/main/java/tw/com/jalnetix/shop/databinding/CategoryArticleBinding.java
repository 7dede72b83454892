/*
 * Binds the category_article layout, a single RecyclerView that serves as both the root and
 * articleList. inflate creates it, and bind wraps it without looking up any children.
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

public final class CategoryArticleBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView articleList;

  private CategoryArticleBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView articleList) {
    this.rootView = rootView;
    this.articleList = articleList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unparented and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent afterwards, so parent must be
    // non-null.
    View root = inflater.inflate(R.layout.category_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryArticleBinding bind(@NonNull View rootView) {
    // The only check is for a null rootView; no IDs are searched.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // articleList is the root itself, so both fields hold the same RecyclerView.
    RecyclerView articleList = (RecyclerView) rootView;

    return new CategoryArticleBinding((RecyclerView) rootView, articleList);
  }
}
