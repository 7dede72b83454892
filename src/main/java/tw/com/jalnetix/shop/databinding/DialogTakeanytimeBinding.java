/*
 * Binds the views of a dialog layout that has an icon, a title icon, a title, a message, a
 * container and two text actions, and exposes them as final public fields. The inflate overloads
 * create the tree and pass it to bind. bind looks up seven children by ID in order and either
 * returns one instance or throws, naming the first ID it could not find.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class DialogTakeanytimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewTitleIcon;

  @NonNull
  public final LinearLayout layoutMulti;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewNeg;

  @NonNull
  public final TextView textViewPos;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; instances are built only by bind, once all seven lookups have returned non-null
   * views.
   */
  private DialogTakeanytimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewTitleIcon,
      @NonNull LinearLayout layoutMulti, @NonNull TextView textViewMessage,
      @NonNull TextView textViewNeg, @NonNull TextView textViewPos, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.imageViewTitleIcon = imageViewTitleIcon;
    this.layoutMulti = layoutMulti;
    this.textViewMessage = textViewMessage;
    this.textViewNeg = textViewNeg;
    this.textViewPos = textViewPos;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakeanytimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakeanytimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment is done below so that bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_takeanytime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakeanytimeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup: id keeps the ID being searched
    // when the break happens, so the error below names exactly that view.
    missingId: {
      id = R.id.imageView_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageView_title_icon;
      ImageView imageViewTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitleIcon == null) {
        break missingId;
      }

      id = R.id.layout_multi;
      LinearLayout layoutMulti = ViewBindings.findChildViewById(rootView, id);
      if (layoutMulti == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textView_neg;
      TextView textViewNeg = ViewBindings.findChildViewById(rootView, id);
      if (textViewNeg == null) {
        break missingId;
      }

      id = R.id.textView_pos;
      TextView textViewPos = ViewBindings.findChildViewById(rootView, id);
      if (textViewPos == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type throws ClassCastException
      // here, after all children were found.
      return new DialogTakeanytimeBinding((LinearLayout) rootView, imageViewIcon,
          imageViewTitleIcon, layoutMulti, textViewMessage, textViewNeg, textViewPos, textViewTitle);
    }
    // getResourceName turns the numeric ID into its package:id/name form. For example, a layout
    // lacking textView_pos breaks with id equal to R.id.textView_pos after the first five lookups
    // pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
