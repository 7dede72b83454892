/*
 * Holds an inflated banner cell: a LinearLayout root with a description text and a
 * FixedRatioImageView picture. Each inflate path ends in bind, which finds both children by ID and
 * builds the object, or throws a NullPointerException naming the first one absent.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.FixedRatioImageView;

public final class StubCategCellBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final FixedRatioImageView picture;

  /**
   * Only bind constructs this, so both child fields have passed a null check.
   */
  private StubCategCellBannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull FixedRatioImageView picture) {
    this.rootView = rootView;
    this.description = description;
    this.picture = picture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubCategCellBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubCategCellBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers the addView below; with a null parent it would fail there.
    View root = inflater.inflate(R.layout.stub_categ_cell_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubCategCellBannerBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress; if only picture is missing, id equals R.id.picture when
    // the break lands below.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.picture;
      FixedRatioImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new StubCategCellBannerBinding((LinearLayout) rootView, description, picture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
