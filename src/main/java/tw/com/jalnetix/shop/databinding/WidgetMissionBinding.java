/*
 * Binds the widget_mission layout onto a parent container the caller supplies; the layout holds an
 * ImageButton, a ProgressBar, several TextViews, a LinearLayout and a RelativeLayout. inflate
 * places the layout's children directly into that parent and then binds the parent, so getRoot is
 * the caller's view. bind demands nine child IDs in a fixed order and throws a
 * NullPointerException naming the first one absent, so a returned binding has no null fields.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class WidgetMissionBinding implements ViewBinding {
  /**
   * The caller's container passed to bind, kept as a plain View since this layout does not fix its
   * type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton add;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final ProgressBar completionBar;

  @NonNull
  public final TextView completionRate;

  @NonNull
  public final RelativeLayout missionCard;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView title;

  private WidgetMissionBinding(@NonNull View rootView, @NonNull ImageButton add,
      @NonNull TextView button1, @NonNull TextView button2, @NonNull LinearLayout buttonGroup,
      @NonNull ProgressBar completionBar, @NonNull TextView completionRate,
      @NonNull RelativeLayout missionCard, @NonNull TextView points, @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonGroup = buttonGroup;
    this.completionBar = completionBar;
    this.completionRate = completionRate;
    this.missionCard = missionCard;
    this.points = points;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMissionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent"; this inflate has no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent; its return value is not
    // needed because parent itself is bound next.
    inflater.inflate(R.layout.widget_mission, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetMissionBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it still holds the failing ID.
    int id;
    missingId: {
      id = R.id.add;
      ImageButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // If button1 is missing, add has already been found, id is R.id.button1 at the break, and
      // the message ends with that resource name.
      id = R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_group;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.completion_bar;
      ProgressBar completionBar = ViewBindings.findChildViewById(rootView, id);
      if (completionBar == null) {
        break missingId;
      }

      id = R.id.completion_rate;
      TextView completionRate = ViewBindings.findChildViewById(rootView, id);
      if (completionRate == null) {
        break missingId;
      }

      id = R.id.mission_card;
      RelativeLayout missionCard = ViewBindings.findChildViewById(rootView, id);
      if (missionCard == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike the bindings that own their root, no cast is done here, so any view whose children
      // include these IDs can serve as root.
      return new WidgetMissionBinding(rootView, add, button1, button2, buttonGroup, completionBar,
          completionRate, missionCard, points, title);
    }
    // Reached only through a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
