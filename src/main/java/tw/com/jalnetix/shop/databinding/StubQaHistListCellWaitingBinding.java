/*
 * Binds the stub qa hist list cell waiting layout, a RelativeLayout root with five TextViews:
 * attachment button, date, question, reply and state. inflate creates the tree and passes it to
 * bind, which looks each child up once and throws if any is missing.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class StubQaHistListCellWaitingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attachmentBtn;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView state;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private StubQaHistListCellWaitingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView attachmentBtn, @NonNull TextView date, @NonNull TextView question,
      @NonNull TextView reply, @NonNull TextView state) {
    this.rootView = rootView;
    this.attachmentBtn = attachmentBtn;
    this.date = date;
    this.question = question;
    this.reply = reply;
    this.state = state;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubQaHistListCellWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubQaHistListCellWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.stub_qa_hist_list_cell_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubQaHistListCellWaitingBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so on a break it names the first child not found, tried in
    // the order attachment_btn, date, question, reply, state.
    missingId: {
      id = R.id.attachment_btn;
      TextView attachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBtn == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new StubQaHistListCellWaitingBinding((RelativeLayout) rootView, attachmentBtn, date,
          question, reply, state);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
