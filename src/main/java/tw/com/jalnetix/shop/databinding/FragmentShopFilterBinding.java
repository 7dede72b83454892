/*
 * Inflates the fragment_shop_filter layout and gathers its eleven required views into final
 * fields: two ImageViews, two RelativeLayout rows, a LoadingView, a RecyclerView and five
 * TextViews. Both inflate overloads hand the new tree to bind. bind searches for each id in a
 * fixed order and calls the private constructor only when every view is present. Otherwise it
 * throws an exception naming the first id it could not find, so no holder with missing views is
 * ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

public final class FragmentShopFilterBinding implements ViewBinding {
  /**
   * Stored after a cast to RelativeLayout in bind, so the layout's top element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewFreeWifi;

  @NonNull
  public final ImageView imageViewPrescription;

  @NonNull
  public final RelativeLayout layoutFreeWifi;

  @NonNull
  public final RelativeLayout layoutPrescription;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewBrand;

  @NonNull
  public final TextView textViewCondition;

  @NonNull
  public final TextView textViewFinish;

  @NonNull
  public final TextView textViewFreeWifi;

  @NonNull
  public final TextView textViewPrescription;

  /**
   * Reachable only from bind; the argument order must stay in step with the field order and with
   * the call that bind makes.
   */
  private FragmentShopFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewFreeWifi, @NonNull ImageView imageViewPrescription,
      @NonNull RelativeLayout layoutFreeWifi, @NonNull RelativeLayout layoutPrescription,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewBrand, @NonNull TextView textViewCondition,
      @NonNull TextView textViewFinish, @NonNull TextView textViewFreeWifi,
      @NonNull TextView textViewPrescription) {
    this.rootView = rootView;
    this.imageViewFreeWifi = imageViewFreeWifi;
    this.imageViewPrescription = imageViewPrescription;
    this.layoutFreeWifi = layoutFreeWifi;
    this.layoutPrescription = layoutPrescription;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.textViewBrand = textViewBrand;
    this.textViewCondition = textViewCondition;
    this.textViewFinish = textViewFinish;
    this.textViewFreeWifi = textViewFreeWifi;
    this.textViewPrescription = textViewPrescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it unchecked.
   */
  @NonNull
  public static FragmentShopFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, yet the parent still shapes the root's
    // LayoutParams. The returned view is then the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.fragment_shop_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopFilterBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the failing id survives the break and reaches the error
    // code below.
    int id;
    missingId: {
      // Assigning id before each search ties the error message to the exact lookup that came back
      // null.
      id = R.id.imageView_free_wifi;
      ImageView imageViewFreeWifi = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFreeWifi == null) {
        break missingId;
      }

      id = R.id.imageView_prescription;
      ImageView imageViewPrescription = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrescription == null) {
        break missingId;
      }

      id = R.id.layout_free_wifi;
      RelativeLayout layoutFreeWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeWifi == null) {
        break missingId;
      }

      id = R.id.layout_prescription;
      RelativeLayout layoutPrescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrescription == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Example: if imageView and layout ids are all found but recyclerView is absent, the sixth
      // lookup returns null, id still equals R.id.recyclerView, and the message names
      // recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_brand;
      TextView textViewBrand = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrand == null) {
        break missingId;
      }

      id = R.id.textView_condition;
      TextView textViewCondition = ViewBindings.findChildViewById(rootView, id);
      if (textViewCondition == null) {
        break missingId;
      }

      id = R.id.textView_finish;
      TextView textViewFinish = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinish == null) {
        break missingId;
      }

      id = R.id.textView_free_wifi;
      TextView textViewFreeWifi = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeWifi == null) {
        break missingId;
      }

      id = R.id.textView_prescription;
      TextView textViewPrescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrescription == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; a root of another type fails here with
      // ClassCastException instead.
      return new FragmentShopFilterBinding((RelativeLayout) rootView, imageViewFreeWifi,
          imageViewPrescription, layoutFreeWifi, layoutPrescription, loadingView, recyclerView,
          textViewBrand, textViewCondition, textViewFinish, textViewFreeWifi, textViewPrescription);
    }
    // Converts the numeric id to its package:type/entry resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
