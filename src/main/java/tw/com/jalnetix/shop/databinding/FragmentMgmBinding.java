/*
 * Binds the fragment_mgm layout. The two inflate overloads inflate it and pass the root to bind,
 * and bind collects seven required children (one ImageView, one RelativeLayout and five TextViews)
 * into the final fields of a new instance. If any child is missing, no instance is made, and a
 * NullPointerException names the first missing id.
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

public final class FragmentMgmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewQrcode;

  /**
   * A RelativeLayout nested inside the RelativeLayout root; this field refers to that inner
   * container, not to the root, which stays private behind getRoot.
   */
  @NonNull
  public final RelativeLayout layoutBody;

  @NonNull
  public final TextView textViewCopyHint;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewExplain;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUrl;

  private FragmentMgmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewQrcode,
      @NonNull RelativeLayout layoutBody, @NonNull TextView textViewCopyHint,
      @NonNull TextView textViewDescription, @NonNull TextView textViewExplain,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUrl) {
    this.rootView = rootView;
    this.imageViewQrcode = imageViewQrcode;
    this.layoutBody = layoutBody;
    this.textViewCopyHint = textViewCopyHint;
    this.textViewDescription = textViewDescription;
    this.textViewExplain = textViewExplain;
    this.textViewTitle = textViewTitle;
    this.textViewUrl = textViewUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMgmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the result is detached, and
    // its root ignores layout attributes that need a parent to turn into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves here only as a source of LayoutParams; attaching happens at addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMgmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from imageView_qrcode to textView_url, and the first null result breaks out with
    // id still holding that view's id.
    missingId: {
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

      id = R.id.textView_copy_hint;
      TextView textViewCopyHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyHint == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_explain;
      TextView textViewExplain = ViewBindings.findChildViewById(rootView, id);
      if (textViewExplain == null) {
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

      // Casting to RelativeLayout fails with ClassCastException if the root of the given view tree
      // is some other type.
      return new FragmentMgmBinding((RelativeLayout) rootView, imageViewQrcode, layoutBody,
          textViewCopyHint, textViewDescription, textViewExplain, textViewTitle, textViewUrl);
    }
    // Resolves the failing id to its full resource name so the exception text shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
