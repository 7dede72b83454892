/*
 * Binds the stub qa hist list cell answered layout, a LinearLayout root with five TextViews: asked
 * date, attachment button, question, replied date and reply. inflate builds the tree and calls
 * bind, which resolves all five children once and fails fast if one is absent.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;

public final class StubQaHistListCellAnsweredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView askedDate;

  @NonNull
  public final TextView attachmentBtn;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView repliedDate;

  @NonNull
  public final TextView reply;

  /**
   * Private, so instances come only from bind once all five lookups succeed.
   */
  private StubQaHistListCellAnsweredBinding(@NonNull LinearLayout rootView,
      @NonNull TextView askedDate, @NonNull TextView attachmentBtn, @NonNull TextView question,
      @NonNull TextView repliedDate, @NonNull TextView reply) {
    this.rootView = rootView;
    this.askedDate = askedDate;
    this.attachmentBtn = attachmentBtn;
    this.question = question;
    this.repliedDate = repliedDate;
    this.reply = reply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubQaHistListCellAnsweredBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubQaHistListCellAnsweredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView below attaches, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stub_qa_hist_list_cell_answered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubQaHistListCellAnsweredBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching the descendants of rootView, so a break leaves id at the
    // first absent child; the order is asked_date, attachment_btn, question, replied_date, reply.
    missingId: {
      id = R.id.asked_date;
      TextView askedDate = ViewBindings.findChildViewById(rootView, id);
      if (askedDate == null) {
        break missingId;
      }

      id = R.id.attachment_btn;
      TextView attachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBtn == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.replied_date;
      TextView repliedDate = ViewBindings.findChildViewById(rootView, id);
      if (repliedDate == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new StubQaHistListCellAnsweredBinding((LinearLayout) rootView, askedDate, attachmentBtn,
          question, repliedDate, reply);
    }
    // getResourceName turns the id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
