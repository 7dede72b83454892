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
 * A view binding for dialog_solidbtnbase.xml file.
 */
public final class DialogSolidbtnbaseBinding implements ViewBinding {
  /**
   * The dialog_solidbtnbase root, returned typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Reached only from bind, so all six views are non-null.
   */
  private DialogSolidbtnbaseBinding(@NonNull LinearLayout rootView,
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
  public static DialogSolidbtnbaseBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogSolidbtnbaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching is done below.
    View root = inflater.inflate(R.layout.dialog_solidbtnbase, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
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
  public static DialogSolidbtnbaseBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // This binding requires the same six ids and view types as DialogBaseBinding, checked in the
      // same order, so a root that binds as one also passes these lookups.
      id = R.id.layout_content;
      // A child of the wrong class under this id throws ClassCastException at assignment instead
      // of the missing-view error.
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

      // Fails with ClassCastException unless the root is a LinearLayout.
      return new DialogSolidbtnbaseBinding((LinearLayout) rootView, layoutContent, layoutMulti,
          layoutSingle, textViewNeg, textViewPos, textViewSingle);
    }
    // id holds the first missing child's id, since each lookup assigns it before checking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
