/*
 * Collects the children of the gift detail layout behind one object: an ImageView, a
 * RelativeLayout, a FrameLayout and eight text views. getRoot returns the layout's root. Both
 * inflate overloads inflate R.layout.fragment_gift_detail and call bind. bind walks the eleven ids
 * in a fixed order and returns a fully filled binding when all are found; otherwise it throws
 * naming the first absent id.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class FragmentGiftDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewQrcode;

  @NonNull
  public final RelativeLayout layoutBody;

  @NonNull
  public final FrameLayout layoutLine;

  @NonNull
  public final TextView textViewCopyHint;

  @NonNull
  public final TextView textViewExplain;

  @NonNull
  public final TextView textViewPoint;

  @NonNull
  public final TextView textViewRemaining;

  @NonNull
  public final TextView textViewReturn;

  @NonNull
  public final TextView textViewSent;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUrl;

  /**
   * Private, so instances come only through bind, after each reference has been checked non-null.
   */
  private FragmentGiftDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewQrcode, @NonNull RelativeLayout layoutBody,
      @NonNull FrameLayout layoutLine, @NonNull TextView textViewCopyHint,
      @NonNull TextView textViewExplain, @NonNull TextView textViewPoint,
      @NonNull TextView textViewRemaining, @NonNull TextView textViewReturn,
      @NonNull TextView textViewSent, @NonNull TextView textViewTitle, @NonNull TextView textViewUrl) {
    this.rootView = rootView;
    this.imageViewQrcode = imageViewQrcode;
    this.layoutBody = layoutBody;
    this.layoutLine = layoutLine;
    this.textViewCopyHint = textViewCopyHint;
    this.textViewExplain = textViewExplain;
    this.textViewPoint = textViewPoint;
    this.textViewRemaining = textViewRemaining;
    this.textViewReturn = textViewReturn;
    this.textViewSent = textViewSent;
    this.textViewTitle = textViewTitle;
    this.textViewUrl = textViewUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left unattached and its layout params are not
   * resolved against a container.
   */
  @NonNull
  public static FragmentGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView fails on it.
   */
  @NonNull
  public static FragmentGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root that bind
    // expects, not parent.
    View root = inflater.inflate(R.layout.fragment_gift_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched under rootView with ViewBindings.findChildViewById. A view with a
   * matching id but a different class fails with ClassCastException at the typed assignment.
   */
  @NonNull
  public static FragmentGiftDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The only exit from this block by break leads to the error path below; success returns from
    // inside it.
    missingId: {
      // id is written before every lookup so that, after a break, it identifies the missing view.
      id = R.id.imageView_qrcode;
      ImageView imageViewQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrcode == null) {
        break missingId;
      }

      id = R.id.layout_body;
      RelativeLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layout_line;
      FrameLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.textView_copy_hint;
      TextView textViewCopyHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyHint == null) {
        break missingId;
      }

      id = R.id.textView_explain;
      TextView textViewExplain = ViewBindings.findChildViewById(rootView, id);
      if (textViewExplain == null) {
        break missingId;
      }

      id = R.id.textView_point;
      TextView textViewPoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewPoint == null) {
        break missingId;
      }

      id = R.id.textView_remaining;
      TextView textViewRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemaining == null) {
        break missingId;
      }

      id = R.id.textView_return;
      TextView textViewReturn = ViewBindings.findChildViewById(rootView, id);
      if (textViewReturn == null) {
        break missingId;
      }

      id = R.id.textView_sent;
      TextView textViewSent = ViewBindings.findChildViewById(rootView, id);
      if (textViewSent == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_url;
      TextView textViewUrl = ViewBindings.findChildViewById(rootView, id);
      if (textViewUrl == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. A root that is not a RelativeLayout fails
      // here with ClassCastException, after every id check has passed.
      return new FragmentGiftDetailBinding((RelativeLayout) rootView, imageViewQrcode, layoutBody,
          layoutLine, textViewCopyHint, textViewExplain, textViewPoint, textViewRemaining,
          textViewReturn, textViewSent, textViewTitle, textViewUrl);
    }
    // Example: if textView_sent is the first absent id, id holds R.id.textView_sent, and
    // getResourceName yields its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it reaches the caller of bind or inflate unless caught, and the views already
    // found are not kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
