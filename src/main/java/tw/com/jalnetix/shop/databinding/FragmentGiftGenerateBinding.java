/*
 * Holds typed references to the views of the fragment_gift_generate layout: a LinearLayout root,
 * one EditText and three TextViews. Callers get an instance from inflate, which builds the layout
 * and then calls bind, or from bind on a view tree they already have. bind looks up each required
 * child by id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. A returned binding therefore has every field set.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class FragmentGiftGenerateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextPoint;

  @NonNull
  public final TextView textViewCreate;

  @NonNull
  public final TextView textViewExplain;

  @NonNull
  public final TextView textViewRemaining;

  private FragmentGiftGenerateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextPoint, @NonNull TextView textViewCreate,
      @NonNull TextView textViewExplain, @NonNull TextView textViewRemaining) {
    this.rootView = rootView;
    this.editTextPoint = editTextPoint;
    this.textViewCreate = textViewCreate;
    this.textViewExplain = textViewExplain;
    this.textViewRemaining = textViewRemaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the branch below. When attachToParent is true, the parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_gift_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftGenerateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks stop at the first failure, so id holds the failing resource when the break fires. For
    // example, if editText_point and textView_remaining were both absent, id would still hold
    // R.id.editText_point and the message below would name that one.
    missingId: {
      id = R.id.editText_point;
      EditText editTextPoint = ViewBindings.findChildViewById(rootView, id);
      if (editTextPoint == null) {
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

      id = R.id.textView_remaining;
      TextView textViewRemaining = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemaining == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. The cast requires the layout's root
      // to be a LinearLayout, and any other root type throws ClassCastException here.
      return new FragmentGiftGenerateBinding((LinearLayout) rootView, editTextPoint, textViewCreate,
          textViewExplain, textViewRemaining);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
