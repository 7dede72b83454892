/*
 * Binds the stub_member_rank layout, a FrameLayout root with a rank icon, a rank text and an arrow
 * image. Both inflate methods hand the inflated root to bind. bind looks up the three children in
 * order and either returns the binding or throws a NullPointerException naming the first missing
 * id.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class StubMemberRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView rankArrow;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView rankText;

  private StubMemberRankBinding(@NonNull FrameLayout rootView, @NonNull ImageView rankArrow,
      @NonNull ImageView rankIcon, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.rankArrow = rankArrow;
    this.rankIcon = rankIcon;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubMemberRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubMemberRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but inflating detached gives the root proper LayoutParams while still
    // returning it for bind. addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stub_member_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubMemberRankBinding bind(@NonNull View rootView) {
    int id;
    // If rank_arrow is found but rank_icon is not, id is R.id.rank_icon when the block is left,
    // and rank_text is never searched.
    missingId: {
      id = R.id.rank_arrow;
      ImageView rankArrow = ViewBindings.findChildViewById(rootView, id);
      if (rankArrow == null) {
        break missingId;
      }

      id = R.id.rank_icon;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new StubMemberRankBinding((FrameLayout) rootView, rankArrow, rankIcon, rankText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
