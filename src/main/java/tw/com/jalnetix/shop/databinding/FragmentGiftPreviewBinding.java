/*
 * Binds the fragment_gift_preview layout: a RelativeLayout root with three container layouts and
 * six TextViews. inflate builds the tree and hands it to bind, and bind can also be called alone
 * on an existing root. bind checks nine ids one after another, overwriting id before each lookup.
 * On the first null it leaves the labeled block and throws a NullPointerException carrying that
 * id's resource name. The binding is constructed only when all nine views are found.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class FragmentGiftPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBody;

  @NonNull
  public final FrameLayout layoutLine;

  @NonNull
  public final LinearLayout layoutMulti;

  @NonNull
  public final TextView textViewCreate;

  @NonNull
  public final TextView textViewExplain;

  @NonNull
  public final TextView textViewPoint;

  @NonNull
  public final TextView textViewQuit;

  @NonNull
  public final TextView textViewRemaining;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only path to an instance, and every argument has been checked non-null
   * before it is stored.
   */
  private FragmentGiftPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBody, @NonNull FrameLayout layoutLine,
      @NonNull LinearLayout layoutMulti, @NonNull TextView textViewCreate,
      @NonNull TextView textViewExplain, @NonNull TextView textViewPoint,
      @NonNull TextView textViewQuit, @NonNull TextView textViewRemaining,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.layoutBody = layoutBody;
    this.layoutLine = layoutLine;
    this.layoutMulti = layoutMulti;
    this.textViewCreate = textViewCreate;
    this.textViewExplain = textViewExplain;
    this.textViewPoint = textViewPoint;
    this.textViewQuit = textViewQuit;
    this.textViewRemaining = textViewRemaining;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root. Attaching happens
    // separately afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gift_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order: layout_body, layout_line, layout_multi, then the six TextViews.
    // If layout_multi and textView_quit are both absent, the exception names layout_multi, because
    // checks stop at the third id.
    missingId: {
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

      id = R.id.layout_multi;
      LinearLayout layoutMulti = ViewBindings.findChildViewById(rootView, id);
      if (layoutMulti == null) {
        break missingId;
      }

      id = R.id.textView_create;
      TextView textViewCreate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreate == null) {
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

      id = R.id.textView_quit;
      TextView textViewQuit = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuit == null) {
        break missingId;
      }

      id = R.id.textView_remaining;
      TextView textViewRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemaining == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A layout whose top-level view has another type fails
      // here with ClassCastException rather than with the missing-view message.
      return new FragmentGiftPreviewBinding((RelativeLayout) rootView, layoutBody, layoutLine,
          layoutMulti, textViewCreate, textViewExplain, textViewPoint, textViewQuit,
          textViewRemaining, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the id's resource name, so the failing view can be traced to its entry
    // in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
