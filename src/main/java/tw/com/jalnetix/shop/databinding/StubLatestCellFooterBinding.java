/*
 * Binds the stub_latest_cell_footer layout, a LinearLayout root holding a loading view, five text
 * views and an included credit section. bind finds each child by id in a fixed order. The credit
 * child is first found as a plain View, then handed to StubFooterCreditBinding.bind, and stored as
 * a nested binding rather than as a view. Any missing id stops binding with a NullPointerException
 * naming it.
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
import tw.com.jalnetix.shop.components.LoadingView;

public final class StubLatestCellFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view. Its TextView is reached through credit.getRoot().
   */
  @NonNull
  public final StubFooterCreditBinding credit;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView rateUs;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final TextView terms;

  private StubLatestCellFooterBinding(@NonNull LinearLayout rootView,
      @NonNull StubFooterCreditBinding credit, @NonNull LoadingView loadingView,
      @NonNull TextView rateUs, @NonNull TextView report, @NonNull TextView service,
      @NonNull TextView showMore, @NonNull TextView terms) {
    this.rootView = rootView;
    this.credit = credit;
    this.loadingView = loadingView;
    this.rateUs = rateUs;
    this.report = report;
    this.service = service;
    this.showMore = showMore;
    this.terms = terms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubLatestCellFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubLatestCellFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root for bind. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.stub_latest_cell_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubLatestCellFooterBinding bind(@NonNull View rootView) {
    int id;
    // If credit, loading_view and rate_us are found but report is missing, id is R.id.report at
    // the break, and service, show_more and terms are never searched.
    missingId: {
      id = R.id.credit;
      // Looked up as a plain View because the nested bind does its own type check. A credit view
      // that is not a TextView throws ClassCastException from StubFooterCreditBinding.bind instead
      // of the missing-id exception below.
      View credit = ViewBindings.findChildViewById(rootView, id);
      if (credit == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a later missing id still throws after this nested
      // binding was made, and it is simply dropped.
      StubFooterCreditBinding binding_credit = StubFooterCreditBinding.bind(credit);

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rate_us;
      TextView rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.show_more;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Every lookup succeeded. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new StubLatestCellFooterBinding((LinearLayout) rootView, binding_credit, loadingView,
          rateUs, report, service, showMore, terms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
