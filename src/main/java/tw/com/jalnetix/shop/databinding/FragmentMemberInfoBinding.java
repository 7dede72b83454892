/*
 * Wraps the inflated member-info layout and holds typed references to fifteen of its child views
 * plus the RelativeLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or hand an already inflated root to bind. Both routes end in bind, which looks up
 * every required id in a fixed order and builds the instance only if all of them are found. The
 * references are final, so each binding stays tied to the one view tree it was built from.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;
import tw.com.jalnetix.shop.pages.main.member.mbinfo.InfoCellView;

public final class FragmentMemberInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final InfoCellView certificationStatus;

  @NonNull
  public final InfoCellView cumulativeSpending;

  @NonNull
  public final TextView editMemberInfo;

  @NonNull
  public final TextView editPassword;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ScrollView mainView;

  @NonNull
  public final InfoCellView memberId;

  @NonNull
  public final LinearLayout memberInfo;

  @NonNull
  public final TextView memberInfoTitle;

  @NonNull
  public final InfoCellView memberRank;

  /**
   * Holds the ViewStub itself. When the stub is inflated it removes itself from the hierarchy, so
   * this field keeps pointing at the detached stub rather than at the view that replaced it.
   */
  @NonNull
  public final ViewStub mission;

  @NonNull
  public final InfoCellView name;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView signOut;

  private FragmentMemberInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appVersion, @NonNull InfoCellView certificationStatus,
      @NonNull InfoCellView cumulativeSpending, @NonNull TextView editMemberInfo,
      @NonNull TextView editPassword, @NonNull LoadingView loadingView,
      @NonNull ScrollView mainView, @NonNull InfoCellView memberId,
      @NonNull LinearLayout memberInfo, @NonNull TextView memberInfoTitle,
      @NonNull InfoCellView memberRank, @NonNull ViewStub mission, @NonNull InfoCellView name,
      @NonNull TextView report, @NonNull TextView signOut) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.certificationStatus = certificationStatus;
    this.cumulativeSpending = cumulativeSpending;
    this.editMemberInfo = editMemberInfo;
    this.editPassword = editPassword;
    this.loadingView = loadingView;
    this.mainView = mainView;
    this.memberId = memberId;
    this.memberInfo = memberInfo;
    this.memberInfoTitle = memberInfoTitle;
    this.memberRank = memberRank;
    this.mission = mission;
    this.name = name;
    this.report = report;
    this.signOut = signOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false so the inflater can still build LayoutParams that suit
    // that parent, while attaching is done by hand below. When attachToParent is true, parent must
    // not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the block is left early, it still holds the id that was
    // not found.
    int id;
    // Each break jumps past the return to the error path below. Lookups run in the listed order,
    // so if several views are missing, only the first one is reported, starting with app_version.
    missingId: {
      id = R.id.app_version;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when no view there has the id.
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.certification_status;
      InfoCellView certificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (certificationStatus == null) {
        break missingId;
      }

      id = R.id.cumulative_spending;
      InfoCellView cumulativeSpending = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeSpending == null) {
        break missingId;
      }

      id = R.id.edit_member_info;
      TextView editMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (editMemberInfo == null) {
        break missingId;
      }

      id = R.id.edit_password;
      TextView editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.main_view;
      ScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.member_id;
      InfoCellView memberId = ViewBindings.findChildViewById(rootView, id);
      if (memberId == null) {
        break missingId;
      }

      id = R.id.member_info;
      LinearLayout memberInfo = ViewBindings.findChildViewById(rootView, id);
      if (memberInfo == null) {
        break missingId;
      }

      id = R.id.member_info_title;
      TextView memberInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoTitle == null) {
        break missingId;
      }

      id = R.id.member_rank;
      InfoCellView memberRank = ViewBindings.findChildViewById(rootView, id);
      if (memberRank == null) {
        break missingId;
      }

      id = R.id.mission;
      ViewStub mission = ViewBindings.findChildViewById(rootView, id);
      if (mission == null) {
        break missingId;
      }

      id = R.id.name;
      InfoCellView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.sign_out;
      TextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, for example
      // a root from another layout that happens to contain all fifteen ids.
      return new FragmentMemberInfoBinding((RelativeLayout) rootView, appVersion,
          certificationStatus, cumulativeSpending, editMemberInfo, editPassword, loadingView,
          mainView, memberId, memberInfo, memberInfoTitle, memberRank, mission, name, report,
          signOut);
    }
    // Turns the numeric id into its resource name, e.g. "tw.com.jalnetix.shop:id/sign_out", so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
