/*
 * Wraps the stub mission cell mission layout, a RelativeLayout root, and holds typed references to
 * its description and extra text views, its mission card and its remove button. inflate builds the
 * view tree and hands it to bind, which looks up every required child once and fails if any is
 * absent.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.MissionView;

public final class StubMissionCellMissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView extra;

  @NonNull
  public final MissionView missionCard;

  @NonNull
  public final ImageButton removeBtn;

  private StubMissionCellMissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull TextView extra, @NonNull MissionView missionCard,
      @NonNull ImageButton removeBtn) {
    this.rootView = rootView;
    this.description = description;
    this.extra = extra;
    this.missionCard = missionCard;
    this.removeBtn = removeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubMissionCellMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubMissionCellMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.stub_mission_cell_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubMissionCellMissionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent child, checked in
    // the order description, extra, mission card, remove button.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.extra;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.mission_card;
      MissionView missionCard = ViewBindings.findChildViewById(rootView, id);
      if (missionCard == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      ImageButton removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new StubMissionCellMissionBinding((RelativeLayout) rootView, description, extra,
          missionCard, removeBtn);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
