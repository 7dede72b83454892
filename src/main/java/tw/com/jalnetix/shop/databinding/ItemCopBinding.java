/*
 * Holds direct references to the thirteen child views of the item_cop layout, so callers can fill
 * them in without repeated lookups. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up each child by id in a fixed order and builds the binding only when every
 * one is found; otherwise it throws, naming the first absent id. The resulting object is
 * immutable, since every field is final and set once in the private constructor.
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

public final class ItemCopBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to RelativeLayout there; it is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id below the root, so it is a different view from rootView.
   */
  @NonNull
  public final RelativeLayout layoutCop;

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
  public final TextView textViewDiscountTitle;

  private ItemCopBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutCop,
      @NonNull TextView textViewCopDesc, @NonNull TextView textViewCopExpendDoorsill,
      @NonNull TextView textViewCopExpendDoorsillHint, @NonNull TextView textViewCopMoney,
      @NonNull TextView textViewCopNumber, @NonNull TextView textViewCopTotal,
      @NonNull TextView textViewCopTotalHint, @NonNull TextView textViewCopUseDate,
      @NonNull TextView textViewCopUseDateHint, @NonNull TextView textViewCopUsed,
      @NonNull TextView textViewCopUsedHint, @NonNull TextView textViewDiscountTitle) {
    this.rootView = rootView;
    this.layoutCop = layoutCop;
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
    this.textViewDiscountTitle = textViewDiscountTitle;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the layout class without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not generated from a container and
   * the view is left detached.
   */
  @NonNull
  public static ItemCopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params and attaching
    // happens in the step below. When attachToParent is true, parent must be non-null because it
    // is dereferenced.
    View root = inflater.inflate(R.layout.item_cop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if the inflated layout lacks any of the required child ids.
    return bind(root);
  }

  @NonNull
  public static ItemCopBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, which skips the return and falls through to the throw.
    missingId: {
      id = R.id.layout_cop;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches.
      RelativeLayout layoutCop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCop == null) {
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

      id = R.id.textView_discount_title;
      TextView textViewDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root cast comes last, so a root that
      // is not a RelativeLayout throws ClassCastException only after every id has been found.
      return new ItemCopBinding((RelativeLayout) rootView, layoutCop, textViewCopDesc,
          textViewCopExpendDoorsill, textViewCopExpendDoorsillHint, textViewCopMoney,
          textViewCopNumber, textViewCopTotal, textViewCopTotalHint, textViewCopUseDate,
          textViewCopUseDateHint, textViewCopUsed, textViewCopUsedHint, textViewDiscountTitle);
    }
    // For example, if textView_cop_money is absent, the first four lookups pass, id holds
    // R.id.textView_cop_money, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
