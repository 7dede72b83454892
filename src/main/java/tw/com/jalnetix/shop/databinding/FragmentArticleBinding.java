/*
 * Binds the article screen layout to thirteen final fields: a web view, a product list, a loading
 * indicator, title and description sections, and several text views. Inflation routes through the
 * three-argument inflate, which inflates, optionally attaches, then calls bind; bind can also be
 * used on a tree inflated elsewhere. bind looks up twelve child views in a fixed order, stopping
 * at the first one that is absent. It casts the root to LinearLayout for the thirteenth reference.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewPersonal;

  @NonNull
  public final RelativeLayout layoutDescription;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Found by the ID loadingView, unlike the list screens in this package, which use loading_view.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerViewProduct;

  /**
   * Even a Space, which draws nothing, is required: bind throws if the layout lacks R.id.space.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewShare;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewView;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, passing the root and the twelve views in the same order as the fields.
   */
  private FragmentArticleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewPersonal, @NonNull RelativeLayout layoutDescription,
      @NonNull RelativeLayout layoutTitle, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerViewProduct, @NonNull Space space,
      @NonNull TextView textViewDescription, @NonNull TextView textViewName,
      @NonNull TextView textViewShare, @NonNull TextView textViewTitle,
      @NonNull TextView textViewView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imageViewPersonal = imageViewPersonal;
    this.layoutDescription = layoutDescription;
    this.layoutTitle = layoutTitle;
    this.loadingView = loadingView;
    this.recyclerViewProduct = recyclerViewProduct;
    this.space = space;
    this.textViewDescription = textViewDescription;
    this.textViewName = textViewName;
    this.textViewShare = textViewShare;
    this.textViewTitle = textViewTitle;
    this.textViewView = textViewView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; layout params from the XML root are
    // not applied because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    // When true, parent must be non-null; the view is added with the params the inflater derived
    // from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below. Because id is overwritten before each search, a break always
    // leaves it holding the ID that came back null.
    missingId: {
      id = R.id.imageView_personal;
      ImageView imageViewPersonal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPersonal == null) {
        break missingId;
      }

      id = R.id.layout_description;
      RelativeLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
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

      id = R.id.recyclerView_product;
      RecyclerView recyclerViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProduct == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_share;
      TextView textViewShare = ViewBindings.findChildViewById(rootView, id);
      if (textViewShare == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_view;
      TextView textViewView = ViewBindings.findChildViewById(rootView, id);
      if (textViewView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is cast rather than looked up, so
      // a root that is not a LinearLayout throws ClassCastException here.
      return new FragmentArticleBinding((LinearLayout) rootView, imageViewPersonal,
          layoutDescription, layoutTitle, loadingView, recyclerViewProduct, space,
          textViewDescription, textViewName, textViewShare, textViewTitle, textViewView, webView);
    }
    // Example: a layout without the webView child passes eleven checks and breaks at the last one
    // with id equal to R.id.webView, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
