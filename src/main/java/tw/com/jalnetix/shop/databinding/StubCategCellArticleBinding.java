/*
 * Holds an inflated article cell with a description text, a FixedRatioImageView picture and a
 * title text under a LinearLayout root. The inflate overloads produce the root and hand it to
 * bind, which looks up the three children in the order description, picture, title and either
 * constructs the object or throws naming the first missing ID.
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

public final class StubCategCellArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final FixedRatioImageView picture;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind calls it, after all three lookups succeed.
   */
  private StubCategCellArticleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull FixedRatioImageView picture,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.picture = picture;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubCategCellArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubCategCellArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens in the addView below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.stub_categ_cell_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubCategCellArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.picture;
      // A view with this ID of another class would throw ClassCastException on this assignment,
      // not a missing-view error.
      FixedRatioImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StubCategCellArticleBinding((LinearLayout) rootView, description, picture, title);
    }
    // Reached by break only; id is the first failed ID, e.g. R.id.picture when description exists
    // and picture does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
