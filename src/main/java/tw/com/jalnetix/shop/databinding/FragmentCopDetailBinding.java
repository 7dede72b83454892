/*
 * Binds the views of the fragment_cop_detail layout to typed final fields, so callers reach them
 * without repeated id lookups. Both inflate overloads end in bind, which resolves every required
 * id under the root and only then calls the private constructor, so a built binding never holds a
 * null view. The layout root must be a RelativeLayout and is reached only through getRoot. If any
 * one of the 24 required ids is absent, bind throws instead of returning a partial binding.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

/**
 * Implementing ViewBinding lets code that holds only the interface still fetch the root view.
 */
public final class FragmentCopDetailBinding implements ViewBinding {
  /**
   * Holds the layout root that bind cast to RelativeLayout; it stays private and is read only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor from a lookup that bind has
   * already checked for null, so callers can use it without a null check.
   */
  @NonNull
  public final RelativeLayout layoutCopDetail;

  @NonNull
  public final RelativeLayout layoutCopSummary;

  @NonNull
  public final RelativeLayout layoutUsedRule;

  /**
   * Typed as the app's own LoadingView, so the view under the loadingView id must be that class,
   * not merely some View.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerViewCopUsedHistory;

  @NonNull
  public final TextView textViewCopDesc;

  @NonNull
  public final TextView textViewCopExpendDoorsill;

  @NonNull
  public final TextView textViewCopExpendDoorsillHint;

  @NonNull
  public final TextView textViewCopMoney;

  @NonNull
  public final TextView textViewCopNumber;

  @NonNull
  public final TextView textViewCopTotal;

  @NonNull
  public final TextView textViewCopTotalHint;

  @NonNull
  public final TextView textViewCopUseDate;

  @NonNull
  public final TextView textViewCopUseDateHint;

  @NonNull
  public final TextView textViewCopUsed;

  @NonNull
  public final TextView textViewCopUsedHint;

  @NonNull
  public final TextView textViewCopUsedHistory;

  @NonNull
  public final TextView textViewCopUsedHistoryTitle;

  @NonNull
  public final TextView textViewCopUsedRule;

  @NonNull
  public final TextView textViewCopUsedThreshold;

  @NonNull
  public final TextView textViewCopUsedThresholdTitle;

  @NonNull
  public final TextView textViewDiscountMoneyLimit;

  @NonNull
  public final TextView textViewDiscountMoneyLimitTitle;

  @NonNull
  public final TextView textViewDiscountTitle;

  /**
   * Private, so instances come only from bind, which passes the arguments in field order. Swapping
   * two TextView arguments here would still compile but wire the wrong views.
   */
  private FragmentCopDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutCopDetail, @NonNull RelativeLayout layoutCopSummary,
      @NonNull RelativeLayout layoutUsedRule, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerViewCopUsedHistory, @NonNull TextView textViewCopDesc,
      @NonNull TextView textViewCopExpendDoorsill,
      @NonNull TextView textViewCopExpendDoorsillHint, @NonNull TextView textViewCopMoney,
      @NonNull TextView textViewCopNumber, @NonNull TextView textViewCopTotal,
      @NonNull TextView textViewCopTotalHint, @NonNull TextView textViewCopUseDate,
      @NonNull TextView textViewCopUseDateHint, @NonNull TextView textViewCopUsed,
      @NonNull TextView textViewCopUsedHint, @NonNull TextView textViewCopUsedHistory,
      @NonNull TextView textViewCopUsedHistoryTitle, @NonNull TextView textViewCopUsedRule,
      @NonNull TextView textViewCopUsedThreshold,
      @NonNull TextView textViewCopUsedThresholdTitle,
      @NonNull TextView textViewDiscountMoneyLimit,
      @NonNull TextView textViewDiscountMoneyLimitTitle, @NonNull TextView textViewDiscountTitle) {
    this.rootView = rootView;
    this.layoutCopDetail = layoutCopDetail;
    this.layoutCopSummary = layoutCopSummary;
    this.layoutUsedRule = layoutUsedRule;
    this.loadingView = loadingView;
    this.recyclerViewCopUsedHistory = recyclerViewCopUsedHistory;
    this.textViewCopDesc = textViewCopDesc;
    this.textViewCopExpendDoorsill = textViewCopExpendDoorsill;
    this.textViewCopExpendDoorsillHint = textViewCopExpendDoorsillHint;
    this.textViewCopMoney = textViewCopMoney;
    this.textViewCopNumber = textViewCopNumber;
    this.textViewCopTotal = textViewCopTotal;
    this.textViewCopTotalHint = textViewCopTotalHint;
    this.textViewCopUseDate = textViewCopUseDate;
    this.textViewCopUseDateHint = textViewCopUseDateHint;
    this.textViewCopUsed = textViewCopUsed;
    this.textViewCopUsedHint = textViewCopUsedHint;
    this.textViewCopUsedHistory = textViewCopUsedHistory;
    this.textViewCopUsedHistoryTitle = textViewCopUsedHistoryTitle;
    this.textViewCopUsedRule = textViewCopUsedRule;
    this.textViewCopUsedThreshold = textViewCopUsedThreshold;
    this.textViewCopUsedThresholdTitle = textViewCopUsedThresholdTitle;
    this.textViewDiscountMoneyLimit = textViewDiscountMoneyLimit;
    this.textViewDiscountMoneyLimitTitle = textViewDiscountMoneyLimitTitle;
    this.textViewDiscountTitle = textViewDiscountTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view handed to bind. After inflate with attachToParent true, this is the child
    // just added to parent, not parent itself.
    return rootView;
  }

  @NonNull
  public static FragmentCopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into LayoutParams, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes become parent's LayoutParams. Attaching is
    // always false here, so inflate returns the layout root rather than parent, and attaching is
    // decided just below.
    View root = inflater.inflate(R.layout.fragment_cop_detail, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCopDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // Reaching the return at the end of the block means every lookup succeeded. Any break skips
    // that return and falls through to the throw below.
    missingId: {
      id = R.id.layout_cop_detail;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself. The
      // result is cast to the local's type on assignment.
      RelativeLayout layoutCopDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopDetail == null) {
        break missingId;
      }

      id = R.id.layout_cop_summary;
      RelativeLayout layoutCopSummary = ViewBindings.findChildViewById(rootView, id);
      // If both layout_cop_summary and textView_cop_desc are absent, this break fires first, so
      // the error names only layout_cop_summary.
      if (layoutCopSummary == null) {
        break missingId;
      }

      id = R.id.layout_used_rule;
      RelativeLayout layoutUsedRule = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsedRule == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // A view with this id that is not a LoadingView makes this assignment throw
      // ClassCastException instead of taking the null path.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView_cop_used_history;
      RecyclerView recyclerViewCopUsedHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCopUsedHistory == null) {
        break missingId;
      }

      id = R.id.textView_cop_desc;
      TextView textViewCopDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopDesc == null) {
        break missingId;
      }

      id = R.id.textView_cop_expend_doorsill;
      TextView textViewCopExpendDoorsill = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopExpendDoorsill == null) {
        break missingId;
      }

      id = R.id.textView_cop_expend_doorsill_hint;
      TextView textViewCopExpendDoorsillHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopExpendDoorsillHint == null) {
        break missingId;
      }

      id = R.id.textView_cop_money;
      TextView textViewCopMoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopMoney == null) {
        break missingId;
      }

      id = R.id.textView_cop_number;
      TextView textViewCopNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopNumber == null) {
        break missingId;
      }

      id = R.id.textView_cop_total;
      TextView textViewCopTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopTotal == null) {
        break missingId;
      }

      id = R.id.textView_cop_total_hint;
      TextView textViewCopTotalHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopTotalHint == null) {
        break missingId;
      }

      id = R.id.textView_cop_use_date;
      TextView textViewCopUseDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopUseDate == null) {
        break missingId;
      }

      id = R.id.textView_cop_use_date_hint;
      TextView textViewCopUseDateHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopUseDateHint == null) {
        break missingId;
      }

      id = R.id.textView_cop_used;
      TextView textViewCopUsed = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopUsed == null) {
        break missingId;
      }

      id = R.id.textView_cop_used_hint;
      TextView textViewCopUsedHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopUsedHint == null) {
        break missingId;
      }

      id = R.id.textView_cop_used_history;
      TextView textViewCopUsedHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopUsedHistory == null) {
        break missingId;
      }

      id = R.id.textView_cop_used_history_title;
      TextView textViewCopUsedHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopUsedHistoryTitle == null) {
        break missingId;
      }

      id = R.id.textView_cop_used_rule;
      TextView textViewCopUsedRule = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopUsedRule == null) {
        break missingId;
      }

      id = R.id.textView_cop_used_threshold;
      TextView textViewCopUsedThreshold = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopUsedThreshold == null) {
        break missingId;
      }

      id = R.id.textView_cop_used_threshold_title;
      TextView textViewCopUsedThresholdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopUsedThresholdTitle == null) {
        break missingId;
      }

      id = R.id.textView_discount_money_limit;
      TextView textViewDiscountMoneyLimit = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountMoneyLimit == null) {
        break missingId;
      }

      id = R.id.textView_discount_money_limit_title;
      TextView textViewDiscountMoneyLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountMoneyLimitTitle == null) {
        break missingId;
      }

      id = R.id.textView_discount_title;
      TextView textViewDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountTitle == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RelativeLayout. Any other root type
      // throws ClassCastException here, after all the child lookups have passed.
      return new FragmentCopDetailBinding((RelativeLayout) rootView, layoutCopDetail,
          layoutCopSummary, layoutUsedRule, loadingView, recyclerViewCopUsedHistory,
          textViewCopDesc, textViewCopExpendDoorsill, textViewCopExpendDoorsillHint,
          textViewCopMoney, textViewCopNumber, textViewCopTotal, textViewCopTotalHint,
          textViewCopUseDate, textViewCopUseDateHint, textViewCopUsed, textViewCopUsedHint,
          textViewCopUsedHistory, textViewCopUsedHistoryTitle, textViewCopUsedRule,
          textViewCopUsedThreshold, textViewCopUsedThresholdTitle, textViewDiscountMoneyLimit,
          textViewDiscountMoneyLimitTitle, textViewDiscountTitle);
    }
    // id still holds the first id that failed. getResourceName gives its full package:type/entry
    // name; for example, when only the last lookup fails, the name ends in
    // id/textView_discount_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying the missing id's name, never a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
