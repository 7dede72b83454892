/*
 * Binds the fragment_mission_list layout, a FrameLayout root holding a LoadingView and a
 * RecyclerView. Both inflate overloads end in bind, which requires both children and otherwise
 * throws a NullPointerException naming the missing id.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

public final class FragmentMissionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView missionList;

  private FragmentMissionListBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView missionList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.missionList = missionList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws NullPointerException; a non-null
    // parent still supplies LayoutParams even when the view is not attached.
    View root = inflater.inflate(R.layout.fragment_mission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionListBinding bind(@NonNull View rootView) {
    int id;
    // loading_view is checked before mission_list, so if both are missing, the message names
    // loading_view.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mission_list;
      RecyclerView missionList = ViewBindings.findChildViewById(rootView, id);
      if (missionList == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException for a root of any other type.
      return new FragmentMissionListBinding((FrameLayout) rootView, loadingView, missionList);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
