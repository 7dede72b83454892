package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

/**
 * A view binding for category_title.xml file.
 */
public final class CategoryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View clickSpace;

  @NonNull
  public final TextView textViewAll;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView viewRightArrow;

  /**
   * Private; bind guarantees every argument is non-null before calling it.
   */
  private CategoryTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View clickSpace,
      @NonNull TextView textViewAll, @NonNull TextView title,
      @NonNull ImageView viewRightArrow) {
    this.rootView = rootView;
    this.clickSpace = clickSpace;
    this.textViewAll = textViewAll;
    this.title = title;
    this.viewRightArrow = viewRightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view binding from the given layout inflater, without attaching it to a root
   * container.
   *
   * @param inflater The layout inflater.
   * @return A new view binding for this layout.
   */
  @NonNull
  public static CategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view binding from the given layout inflater, and attaches it to the given root
   * container.
   *
   * @param inflater The layout inflater.
   * @param parent The root container.
   * @param attachToParent True if the inflated view should be directly attached to parent.
   * @return A new view binding for this layout.
   */
  @NonNull
  public static CategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only contributes layout params here.
    View root = inflater.inflate(R.layout.category_title, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view to a new view binding.
   *
   * @param rootView The view must match some required layout pattern.
   * @return A new view binding for the provided view.
   */
  @NonNull
  public static CategoryTitleBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // Order is clickSpace, textViewAll, title, viewRightArrow; with several missing, only the
      // earliest in this order is reported.
      id = R.id.clickSpace;
      View clickSpace = ViewBindings.findChildViewById(rootView, id);
      if (clickSpace == null) {
        break missingId;
      }

      id = R.id.textViewAll;
      // A view with this id that is not a TextView fails the assignment with ClassCastException,
      // not the missing-view error.
      TextView textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewRightArrow;
      ImageView viewRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewRightArrow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new CategoryTitleBinding((ConstraintLayout) rootView, clickSpace, textViewAll, title,
          viewRightArrow);
    }
    // Reached only through a break, so id holds the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
