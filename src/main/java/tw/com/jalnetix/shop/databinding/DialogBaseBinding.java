package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

/**
 * A view binding for dialog_base.xml file.
 */
public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three containers must be FrameLayout and LinearLayout instances; a view of another class
   * under one of these ids throws ClassCastException at its assignment.
   */
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout layoutMulti;

  @NonNull
  public final LinearLayout layoutSingle;

  @NonNull
  public final TextView textViewNeg;

  @NonNull
  public final TextView textViewPos;

  @NonNull
  public final TextView textViewSingle;

  /**
   * Reached only from bind, after all six children were found.
   */
  private DialogBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContent, @NonNull LinearLayout layoutMulti,
      @NonNull LinearLayout layoutSingle, @NonNull TextView textViewNeg,
      @NonNull TextView textViewPos, @NonNull TextView textViewSingle) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutMulti = layoutMulti;
    this.layoutSingle = layoutSingle;
    this.textViewNeg = textViewNeg;
    this.textViewPos = textViewPos;
    this.textViewSingle = textViewSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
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
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; the view is not attached here.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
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
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // Six lookups in field order: layout_content, layout_multi, layout_single, textView_neg,
      // textView_pos, textView_single. When several are missing, the error names only the first
      // absent one.
      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_multi;
      LinearLayout layoutMulti = ViewBindings.findChildViewById(rootView, id);
      if (layoutMulti == null) {
        break missingId;
      }

      id = R.id.layout_single;
      LinearLayout layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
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

      id = R.id.textView_single;
      TextView textViewSingle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSingle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException even with all
      // children present.
      return new DialogBaseBinding((LinearLayout) rootView, layoutContent, layoutMulti,
          layoutSingle, textViewNeg, textViewPos, textViewSingle);
    }
    // id still holds the last id assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
