/*
 * Binds the item_interest layout, which has a RelativeLayout root. It exposes seven children found
 * by lookup, plus the root itself under a second name. The inflate overloads build the tree and
 * defer to bind, which resolves the ids in order and throws a NullPointerException naming the
 * first one that is absent. layoutAll and getRoot return the same object.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class ItemInterestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Not a separate child: bind assigns the root view itself to this field, so it is always
   * identical to getRoot().
   */
  @NonNull
  public final RelativeLayout layoutAll;

  /**
   * Typed as plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View layoutSpace;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final RelativeLayout layoutView;

  @NonNull
  public final TextView textItemtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView viewIcon;

  /**
   * Receives the root twice, as rootView and as layoutAll; bind passes the same reference for
   * both.
   */
  private ItemInterestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView2,
      @NonNull RelativeLayout layoutAll, @NonNull View layoutSpace,
      @NonNull LinearLayout layoutText, @NonNull RelativeLayout layoutView,
      @NonNull TextView textItemtitle, @NonNull TextView textTitle, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.layoutAll = layoutAll;
    this.layoutSpace = layoutSpace;
    this.layoutText = layoutText;
    this.layoutView = layoutView;
    this.textItemtitle = textItemtitle;
    this.textTitle = textTitle;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's root with layout params for
    // that parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The root takes the place of a lookup here, so this step cannot trigger the missing-id
      // error. A root that is not a RelativeLayout throws ClassCastException at this cast, before
      // any later lookup runs.
      RelativeLayout layoutAll = (RelativeLayout) rootView;

      id = R.id.layout_space;
      View layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.layout_view;
      RelativeLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.text_itemtitle;
      TextView textItemtitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      return new ItemInterestBinding((RelativeLayout) rootView, imageView2, layoutAll, layoutSpace,
          layoutText, layoutView, textItemtitle, textTitle, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
