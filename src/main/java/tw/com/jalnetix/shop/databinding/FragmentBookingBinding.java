/*
 * Binds the booking screen layout to final public fields; its ConstraintLayout root holds a banner
 * image, a loading view, a list, a nested scroll view and a swipe-refresh container. The inflate
 * overloads produce the tree and call bind. bind resolves five children by ID in order and throws
 * on the first missing one, so a returned instance always has every field set.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

public final class FragmentBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBanner;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private; only bind creates instances, after all five lookups succeed.
   */
  private FragmentBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBanner, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.imageViewBanner = imageViewBanner;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params; attachment is left to the following lines so
    // that the return value is the inflated root.
    View root = inflater.inflate(R.layout.fragment_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the same place, with id still holding the ID being searched.
    missingId: {
      id = R.id.imageView_banner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; a different root type throws
      // ClassCastException.
      return new FragmentBookingBinding((ConstraintLayout) rootView, imageViewBanner, loadingView,
          recyclerView, scrollView, swipeRefresh);
    }
    // Example: with the banner, loading view, list and scroll view present but no swipe_refresh,
    // id is R.id.swipe_refresh and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
