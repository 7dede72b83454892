/*
 * Binds the stub_member_info_mission layout, a RelativeLayout root with a title, a subtitle, a
 * description, a completion rate text and a completion progress bar. bind resolves each of the
 * five children by id in order and builds the binding only if all exist. Otherwise it throws a
 * NullPointerException naming the first absent id. Both inflate methods end in bind.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class StubMemberInfoMissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * completionBar and completionRate are separate views with no link in this class, so a caller
   * showing progress must update both itself.
   */
  @NonNull
  public final ProgressBar completionBar;

  @NonNull
  public final TextView completionRate;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private StubMemberInfoMissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar completionBar, @NonNull TextView completionRate,
      @NonNull TextView description, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.completionBar = completionBar;
    this.completionRate = completionRate;
    this.description = description;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubMemberInfoMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubMemberInfoMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root for bind, and addView then needs
    // a non-null parent when attaching.
    View root = inflater.inflate(R.layout.stub_member_info_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubMemberInfoMissionBinding bind(@NonNull View rootView) {
    int id;
    // If completion_bar and completion_rate are found but description is missing, id is
    // R.id.description at the break, and subtitle and title are never looked up.
    missingId: {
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five children exist here. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new StubMemberInfoMissionBinding((RelativeLayout) rootView, completionBar,
          completionRate, description, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
