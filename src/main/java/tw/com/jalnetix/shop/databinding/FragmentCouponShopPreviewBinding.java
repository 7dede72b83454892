/*
 * Wraps the views of the coupon shop preview layout in one object, so callers reach each child
 * through a typed, non-null field instead of doing their own lookups. Both inflate overloads build
 * the tree from R.layout.fragment_coupon_shop_preview and pass its root to bind. bind checks every
 * required child by id in a fixed order and stops at the first one that is absent. bind can also
 * be called directly on a root inflated elsewhere. The object keeps only final view references,
 * and layoutAll refers to the same RelativeLayout that getRoot returns.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

public final class FragmentCouponShopPreviewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBanner;

  @NonNull
  public final ImageView imageViewMask;

  @NonNull
  public final ImageView imageViewPicture;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final RelativeLayout layoutAll;

  @NonNull
  public final RelativeLayout layoutBody;

  @NonNull
  public final RelativeLayout layoutFooter;

  @NonNull
  public final RelativeLayout layoutFrame;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewExpireDate;

  @NonNull
  public final TextView textViewExplain;

  @NonNull
  public final TextView textViewHint;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * A separate child from textViewTitle, resolved from its own id, R.id.title.
   */
  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. It only stores the references.
   */
  private FragmentCouponShopPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBanner, @NonNull ImageView imageViewMask,
      @NonNull ImageView imageViewPicture, @NonNull RelativeLayout layoutAll,
      @NonNull RelativeLayout layoutBody, @NonNull RelativeLayout layoutFooter,
      @NonNull RelativeLayout layoutFrame, @NonNull RelativeLayout layoutTitle,
      @NonNull LoadingView loadingView, @NonNull TextView textViewDescription,
      @NonNull TextView textViewExpireDate, @NonNull TextView textViewExplain,
      @NonNull TextView textViewHint, @NonNull TextView textViewLabel,
      @NonNull TextView textViewSubTitle, @NonNull TextView textViewTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageViewBanner = imageViewBanner;
    this.imageViewMask = imageViewMask;
    this.imageViewPicture = imageViewPicture;
    this.layoutAll = layoutAll;
    this.layoutBody = layoutBody;
    this.layoutFooter = layoutFooter;
    this.layoutFrame = layoutFrame;
    this.layoutTitle = layoutTitle;
    this.loadingView = loadingView;
    this.textViewDescription = textViewDescription;
    this.textViewExpireDate = textViewExpireDate;
    this.textViewExplain = textViewExplain;
    this.textViewHint = textViewHint;
    this.textViewLabel = textViewLabel;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view is left unattached.
   */
  @NonNull
  public static FragmentCouponShopPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it.
   */
  @NonNull
  public static FragmentCouponShopPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; with true the inflater would
    // return parent, and bind would search the wrong tree. parent still supplies layout params,
    // and attaching comes afterwards by hand.
    View root = inflater.inflate(R.layout.fragment_coupon_shop_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById under rootView. A view that has the
   * right id but a different class fails with ClassCastException at the assignment, because the
   * generic result is cast to the local's type.
   */
  @NonNull
  public static FragmentCouponShopPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block is the only way to reach the error path; success returns
    // from inside it.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the view that was
      // missing.
      id = R.id.imageView_banner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      id = R.id.imageView_mask;
      ImageView imageViewMask = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMask == null) {
        break missingId;
      }

      id = R.id.imageView_picture;
      ImageView imageViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPicture == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, after the three image lookups have already passed.
      RelativeLayout layoutAll = (RelativeLayout) rootView;

      id = R.id.layout_body;
      RelativeLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      RelativeLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_frame;
      RelativeLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_expire_date;
      TextView textViewExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpireDate == null) {
        break missingId;
      }

      id = R.id.textView_explain;
      TextView textViewExplain = ViewBindings.findChildViewById(rootView, id);
      if (textViewExplain == null) {
        break missingId;
      }

      id = R.id.textView_hint;
      TextView textViewHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewHint == null) {
        break missingId;
      }

      id = R.id.textView_label;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.textView_subTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. rootView is cast again here, so
      // both the private root and layoutAll hold the same view.
      return new FragmentCouponShopPreviewBinding((RelativeLayout) rootView, imageViewBanner,
          imageViewMask, imageViewPicture, layoutAll, layoutBody, layoutFooter, layoutFrame,
          layoutTitle, loadingView, textViewDescription, textViewExpireDate, textViewExplain,
          textViewHint, textViewLabel, textViewSubTitle, textViewTitle, title);
    }
    // Example: if textView_hint is absent, the break at that check leaves id equal to
    // R.id.textView_hint, and getResourceName turns it into the package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes out of bind and inflate to the caller unless
    // caught, and the views already found are dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
