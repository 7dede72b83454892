/*
 * Wraps the item_notifications layout, rooted in a RelativeLayout, exposing two ImageViews, a
 * Space and two TextViews as final fields. Callers inflate through either inflate overload, or
 * pass an already inflated view to bind. bind finds each child by ID in a fixed order and builds
 * the binding only when all five are present.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

@SuppressWarnings("all")
public final class ItemNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewDot;

  @NonNull
  public final ImageView imageViewNext;

  /**
   * Typed as Space, so the view carrying R.id.space must be a Space or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMessage;

  /**
   * Reached only from bind, after all five lookups succeeded.
   */
  private ItemNotificationsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewDot,
      @NonNull ImageView imageViewNext, @NonNull Space space, @NonNull TextView textViewDate,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.imageViewDot = imageViewDot;
    this.imageViewNext = imageViewNext;
    this.space = space;
    this.textViewDate = textViewDate;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root for bind. Attaching, when
    // requested, happens through addView on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // The block is left by break at the first null lookup. If imageView_next is absent, id remains
    // R.id.imageView_next and space, textView_date and textView_message are skipped.
    missingId: {
      id = R.id.imageView_dot;
      ImageView imageViewDot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDot == null) {
        break missingId;
      }

      id = R.id.imageView_next;
      ImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNext == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The root view is cast to RelativeLayout, matching the type returned by getRoot.
      return new ItemNotificationsBinding((RelativeLayout) rootView, imageViewDot, imageViewNext,
          space, textViewDate, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is "Missing required view with ID: " followed by the resource name of
    // the last ID tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
