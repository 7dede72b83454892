/*
 * Inflates the fragment_shops layout and collects its thirteen required views into final fields.
 * These are three ImageViews, three RelativeLayouts, one LinearLayout, a LoadingView, a
 * RecyclerView and four TextViews. Either inflate overload passes the fresh tree to bind. bind
 * finds each view by id in a fixed order and builds the holder only when none is missing. A
 * missing view aborts the whole bind with an exception naming that id, so callers always receive
 * either a complete holder or an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

public final class FragmentShopsBinding implements ViewBinding {
  /**
   * Cast to RelativeLayout in bind before it is stored; the layout's outermost element has to
   * match.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewAreaDrop;

  @NonNull
  public final ImageView imageViewDrop;

  @NonNull
  public final ImageView imageViewPicture;

  @NonNull
  public final RelativeLayout layoutArea;

  @NonNull
  public final RelativeLayout layoutCondition;

  /**
   * Unlike the neighbouring containers this one is a LinearLayout, so swapping its tag in the
   * layout requires changing this type, the constructor and bind together.
   */
  @NonNull
  public final LinearLayout layoutSpinner;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerStore;

  @NonNull
  public final TextView textViewArea;

  @NonNull
  public final TextView textViewCondition;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this; keep the parameter order aligned with the fields and with bind's final
   * call.
   */
  private FragmentShopsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewAreaDrop, @NonNull ImageView imageViewDrop,
      @NonNull ImageView imageViewPicture, @NonNull RelativeLayout layoutArea,
      @NonNull RelativeLayout layoutCondition, @NonNull LinearLayout layoutSpinner,
      @NonNull RelativeLayout layoutTitle, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerStore, @NonNull TextView textViewArea,
      @NonNull TextView textViewCondition, @NonNull TextView textViewEmpty,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewAreaDrop = imageViewAreaDrop;
    this.imageViewDrop = imageViewDrop;
    this.imageViewPicture = imageViewPicture;
    this.layoutArea = layoutArea;
    this.layoutCondition = layoutCondition;
    this.layoutSpinner = layoutSpinner;
    this.layoutTitle = layoutTitle;
    this.loadingView = loadingView;
    this.recyclerStore = recyclerStore;
    this.textViewArea = textViewArea;
    this.textViewCondition = textViewCondition;
    this.textViewEmpty = textViewEmpty;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is invoked on it directly.
   */
  @NonNull
  public static FragmentShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false gives the root LayoutParams of the parent's kind
    // without attaching it. It also returns the layout root itself rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_shops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so a failure here can leave the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentShopsBinding bind(@NonNull View rootView) {
    // Held outside the labeled block so the id of the failed lookup is still available after the
    // break.
    int id;
    missingId: {
      // Setting id before every search keeps the reported name matched to the lookup that returned
      // null.
      id = R.id.imageView_area_drop;
      ImageView imageViewAreaDrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAreaDrop == null) {
        break missingId;
      }

      id = R.id.imageView_drop;
      ImageView imageViewDrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrop == null) {
        break missingId;
      }

      id = R.id.imageView_picture;
      ImageView imageViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPicture == null) {
        break missingId;
      }

      id = R.id.layout_area;
      RelativeLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutArea == null) {
        break missingId;
      }

      id = R.id.layout_condition;
      RelativeLayout layoutCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutCondition == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      LinearLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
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

      id = R.id.recycler_store;
      RecyclerView recyclerStore = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStore == null) {
        break missingId;
      }

      id = R.id.textView_area;
      TextView textViewArea = ViewBindings.findChildViewById(rootView, id);
      if (textViewArea == null) {
        break missingId;
      }

      id = R.id.textView_condition;
      TextView textViewCondition = ViewBindings.findChildViewById(rootView, id);
      if (textViewCondition == null) {
        break missingId;
      }

      // Example: with every earlier view present but no textView_empty, the twelfth lookup returns
      // null. id still holds R.id.textView_empty, and the exception names that id.
      id = R.id.textView_empty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; a non-RelativeLayout root fails on this
      // cast with ClassCastException.
      return new FragmentShopsBinding((RelativeLayout) rootView, imageViewAreaDrop, imageViewDrop,
          imageViewPicture, layoutArea, layoutCondition, layoutSpinner, layoutTitle, loadingView,
          recyclerStore, textViewArea, textViewCondition, textViewEmpty, textViewTitle);
    }
    // Resolves the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
