/*
 * Holds typed references into the fragment_mission_center layout, whose root is a FrameLayout.
 * Inflating through either inflate overload, or passing an existing root to bind, leads to the
 * same lookup of eight required children, among them two MissionView instances and a RecyclerView.
 * The binding exists only when all eight are present. Its fields are final, so each newly inflated
 * tree needs a new binding.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;
import tw.com.jalnetix.shop.components.MissionView;

public final class FragmentMissionCenterBinding implements ViewBinding {
  /**
   * Typed FrameLayout to match the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MissionView backMission;

  @NonNull
  public final MissionView frontMission;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Here main_view is a LinearLayout, while the member-info binding types its main_view as a
   * ScrollView; the same id name can map to different classes in different layouts.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final RecyclerView missionList;

  @NonNull
  public final RelativeLayout missionStack;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView next;

  private FragmentMissionCenterBinding(@NonNull FrameLayout rootView,
      @NonNull MissionView backMission, @NonNull MissionView frontMission,
      @NonNull LoadingView loadingView, @NonNull LinearLayout mainView,
      @NonNull RecyclerView missionList, @NonNull RelativeLayout missionStack,
      @NonNull TextView more, @NonNull TextView next) {
    this.rootView = rootView;
    this.backMission = backMission;
    this.frontMission = frontMission;
    this.loadingView = loadingView;
    this.mainView = mainView;
    this.missionList = missionList;
    this.missionStack = missionStack;
    this.more = more;
    this.next = next;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get LayoutParams and attaches by hand below; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mission_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is written to the shared id variable before its lookup, so the break after a null
      // result leaves that id for the error message.
      id = R.id.back_mission;
      MissionView backMission = ViewBindings.findChildViewById(rootView, id);
      if (backMission == null) {
        break missingId;
      }

      id = R.id.front_mission;
      MissionView frontMission = ViewBindings.findChildViewById(rootView, id);
      if (frontMission == null) {
        break missingId;
      }

      // R.id values are app-wide, so loading_view and main_view are the same ids the member-info
      // layout uses; the lookup still searches only under this rootView.
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.mission_list;
      RecyclerView missionList = ViewBindings.findChildViewById(rootView, id);
      if (missionList == null) {
        break missingId;
      }

      id = R.id.mission_stack;
      RelativeLayout missionStack = ViewBindings.findChildViewById(rootView, id);
      if (missionStack == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentMissionCenterBinding((FrameLayout) rootView, backMission, frontMission,
          loadingView, mainView, missionList, missionStack, more, next);
    }
    // Reports the failed id by resource name, e.g. "tw.com.jalnetix.shop:id/next".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
