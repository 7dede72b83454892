/*
 * Binds the widget_info_cell layout, a RelativeLayout root with two TextViews, label and body.
 * inflate creates the tree and hands it to bind, which requires both IDs and otherwise throws
 * naming the missing one.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class WidgetInfoCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView label;

  private WidgetInfoCellBinding(@NonNull RelativeLayout rootView, @NonNull TextView body,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.body = body;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, the same as passing null and false to the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView is the single attach; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.widget_info_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInfoCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // body is searched before label, so if both are absent the exception names body.
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last, after both lookups succeed.
      return new WidgetInfoCellBinding((RelativeLayout) rootView, body, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
