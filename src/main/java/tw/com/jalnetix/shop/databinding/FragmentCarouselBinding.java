/*
 * Binds the carousel screen layout to final public fields: a picture pager, a describer section, a
 * number label and a loading view under a RelativeLayout root. Callers inflate through the
 * overloads or call bind on an existing tree. bind checks six children in a fixed order and either
 * returns a fully populated instance or throws, naming the first absent ID.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.HackyViewPager;
import tw.com.jalnetix.shop.components.LoadingView;

public final class FragmentCarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutDescriber;

  @NonNull
  public final RelativeLayout layoutViewPager;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView textViewDescriber;

  @NonNull
  public final TextView textViewNumber;

  /**
   * bind requires the child with ID viewPager_picture to be of this type; a view of another type
   * fails the assignment with a ClassCastException.
   */
  @NonNull
  public final HackyViewPager viewPagerPicture;

  /**
   * Private; bind is the only caller and passes the cast root followed by the six views it found.
   */
  private FragmentCarouselBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutDescriber, @NonNull RelativeLayout layoutViewPager,
      @NonNull LoadingView loadingView, @NonNull TextView textViewDescriber,
      @NonNull TextView textViewNumber, @NonNull HackyViewPager viewPagerPicture) {
    this.rootView = rootView;
    this.layoutDescriber = layoutDescriber;
    this.layoutViewPager = layoutViewPager;
    this.loadingView = loadingView;
    this.textViewDescriber = textViewDescriber;
    this.textViewNumber = textViewNumber;
    this.viewPagerPicture = viewPagerPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; that is done below only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarouselBinding bind(@NonNull View rootView) {
    int id;
    // A single labeled block gives one exit for all six checks; the ID last written to id is the
    // one reported.
    missingId: {
      id = R.id.layout_describer;
      RelativeLayout layoutDescriber = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescriber == null) {
        break missingId;
      }

      id = R.id.layout_viewPager;
      RelativeLayout layoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewPager == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.textView_describer;
      TextView textViewDescriber = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriber == null) {
        break missingId;
      }

      id = R.id.textView_number;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = R.id.viewPager_picture;
      HackyViewPager viewPagerPicture = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPicture == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root type throws ClassCastException here
      // instead of the missing-view error.
      return new FragmentCarouselBinding((RelativeLayout) rootView, layoutDescriber, layoutViewPager,
          loadingView, textViewDescriber, textViewNumber, viewPagerPicture);
    }
    // Example: if only textView_number is absent, the first four lookups pass, id becomes
    // R.id.textView_number, the fifth lookup returns null, and the message names textView_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
