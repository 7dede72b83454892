/*
 * Binds the views of the widget_bubble_button layout onto a parent that the caller supplies.
 * inflate adds the layout's children straight into that parent and then binds the parent itself,
 * so getRoot returns the caller's view rather than a new one. bind requires five child IDs and
 * fails with a NullPointerException naming the first one it cannot find.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class WidgetBubbleButtonBinding implements ViewBinding {
  /**
   * Whatever view bind received; it is typed as View because the root is the caller's container,
   * not an element created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView timer;

  private WidgetBubbleButtonBinding(@NonNull View rootView, @NonNull TextView badge,
      @NonNull FrameLayout bg, @NonNull ImageView icon, @NonNull TextView itemName,
      @NonNull TextView timer) {
    this.rootView = rootView;
    this.badge = badge;
    this.bg = bg;
    this.icon = icon;
    this.itemName = itemName;
    this.timer = timer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBubbleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails with the message "parent" before inflation is
    // attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new children to parent, so the return value is ignored
    // and parent is the tree that bind searches.
    inflater.inflate(R.layout.widget_bubble_button, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetBubbleButtonBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so the exception names the first view in the order below that is
    // missing.
    int id;
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.bg;
      FrameLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      return new WidgetBubbleButtonBinding(rootView, badge, bg, icon, itemName, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
