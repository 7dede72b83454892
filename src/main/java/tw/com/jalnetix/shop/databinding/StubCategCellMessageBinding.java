/*
 * Maps the stub_categ_cell_message layout onto typed, non-null references to its eleven named
 * child views under a RelativeLayout root. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * resolves every child by id and builds the only instance through the private constructor. From
 * then on, code reads and changes the views through the public final fields, and getRoot gives the
 * top view to place in the hierarchy.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.AutoResizeTextView;

public final class StubCategCellMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconWeather;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * layoutFrame is a RelativeLayout found among the root's descendants and is a separate view from
   * the root, which is also a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutFrame;

  @NonNull
  public final AutoResizeTextView line1;

  @NonNull
  public final AutoResizeTextView line2;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  /**
   * Private, so an instance can only come from bind, which passes a view here only after it has
   * been found and is non-null.
   */
  private StubCategCellMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull ImageView iconWeather,
      @NonNull FrameLayout imageContainer, @NonNull RelativeLayout layoutFrame,
      @NonNull AutoResizeTextView line1, @NonNull AutoResizeTextView line2,
      @NonNull LinearLayout messageContainer, @NonNull LinearLayout textContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.icon = icon;
    this.iconWeather = iconWeather;
    this.imageContainer = imageContainer;
    this.layoutFrame = layoutFrame;
    this.line1 = line1;
    this.line2 = line2;
    this.messageContainer = messageContainer;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubCategCellMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, so
    // the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubCategCellMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. Attaching is done by the
    // explicit addView below because inflate with attachToRoot true returns the parent, and bind
    // needs the inflated root. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.stub_categ_cell_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubCategCellMessageBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so a break out of the labeled block leaves it
    // naming the first missing view. For example, if button, description and icon are found but
    // icon_weather is not, id is R.id.icon_weather at the break. The remaining seven ids are never
    // searched, and the exception names icon_weather.
    int id;
    missingId: {
      id = R.id.button;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null when no view has the id.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_weather;
      ImageView iconWeather = ViewBindings.findChildViewById(rootView, id);
      if (iconWeather == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.layout_frame;
      RelativeLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.line_1;
      AutoResizeTextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      AutoResizeTextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root view that is not a
      // RelativeLayout.
      return new StubCategCellMessageBinding((RelativeLayout) rootView, button, description, icon,
          iconWeather, imageContainer, layoutFrame, line1, line2, messageContainer, textContainer,
          title);
    }
    // getResourceName turns the numeric id back into its package-qualified resource name, so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
