package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.MissionView;

/**
 * A view binding for category_mission.xml file.
 */
public final class CategoryMissionBinding implements ViewBinding {
  /**
   * The category_mission root; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final MissionView foregroundMission;

  @NonNull
  public final TextView redirect;

  /**
   * Only bind constructs this, so all three child fields are non-null once an instance exists.
   */
  private CategoryMissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull MissionView foregroundMission,
      @NonNull TextView redirect) {
    this.rootView = rootView;
    this.description = description;
    this.foregroundMission = foregroundMission;
    this.redirect = redirect;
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
  public static CategoryMissionBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static CategoryMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that attachToParent alone decides whether it joins parent.
    View root = inflater.inflate(R.layout.category_mission, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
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
  public static CategoryMissionBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // Checked in the order description, foreground_mission, redirect; the first absent one ends
      // the search.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.foreground_mission;
      MissionView foregroundMission = ViewBindings.findChildViewById(rootView, id);
      if (foregroundMission == null) {
        break missingId;
      }

      id = R.id.redirect;
      TextView redirect = ViewBindings.findChildViewById(rootView, id);
      if (redirect == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout fails here with ClassCastException.
      return new CategoryMissionBinding((ConstraintLayout) rootView, description,
          foregroundMission, redirect);
    }
    // The name is in package:type/entry form, so a missing redirect gives a message ending in
    // id/redirect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
