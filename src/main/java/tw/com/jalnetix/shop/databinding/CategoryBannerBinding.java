/*
 * Binds the category_banner layout: a WrapHeightViewPager banner slider, a DotIndicator, a
 * LinearLayout tickets button and a ticket count TextView. inflate adds the layout's content into
 * a required parent and binds that parent, so getRoot returns the caller's container typed as
 * View. bind finds the four children by ID and throws on the first one missing.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.DotIndicator;
import tw.com.jalnetix.shop.components.WrapHeightViewPager;

public final class CategoryBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WrapHeightViewPager bannerSlider;

  @NonNull
  public final DotIndicator dotIndicator;

  @NonNull
  public final LinearLayout mTicketsButton;

  @NonNull
  public final TextView ticketCount;

  private CategoryBannerBinding(@NonNull View rootView,
      @NonNull WrapHeightViewPager bannerSlider, @NonNull DotIndicator dotIndicator,
      @NonNull LinearLayout mTicketsButton, @NonNull TextView ticketCount) {
    this.rootView = rootView;
    this.bannerSlider = bannerSlider;
    this.dotIndicator = dotIndicator;
    this.mTicketsButton = mTicketsButton;
    this.ticketCount = ticketCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a two-argument form exists, because the content must be inflated into an existing parent.
   */
  @NonNull
  public static CategoryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected before inflating, even though the parameter is marked @Nullable.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the content to parent, which is why bind is called on parent
    // and not on a returned view.
    inflater.inflate(R.layout.category_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static CategoryBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run banner_slider, dot_indicator, mTicketsButton, then ticketCount. For example, a
    // missing ticketCount lets the first three succeed and then throws naming ticketCount.
    missingId: {
      id = R.id.banner_slider;
      WrapHeightViewPager bannerSlider = ViewBindings.findChildViewById(rootView, id);
      if (bannerSlider == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      DotIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.mTicketsButton;
      LinearLayout mTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (mTicketsButton == null) {
        break missingId;
      }

      id = R.id.ticketCount;
      TextView ticketCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketCount == null) {
        break missingId;
      }

      // No cast is needed, because the root is kept as a plain View.
      return new CategoryBannerBinding(rootView, bannerSlider, dotIndicator, mTicketsButton,
          ticketCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
