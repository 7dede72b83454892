/*
 * Binds the item_cop_history layout, which has a LinearLayout root and four TextViews named for
 * used date, money, number and store. inflate creates the view tree and passes its root to bind.
 * bind resolves the four children in that order and either returns the immutable binding or throws
 * NullPointerException naming the first missing id.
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

public final class ItemCopHistoryBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewCopUsedDate;

  @NonNull
  public final TextView textViewCopUsedMoney;

  @NonNull
  public final TextView textViewCopUsedNumber;

  @NonNull
  public final TextView textViewCopUsedStore;

  /**
   * Private, so only bind constructs instances, and only after all four lookups return non-null.
   */
  private ItemCopHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewCopUsedDate, @NonNull TextView textViewCopUsedMoney,
      @NonNull TextView textViewCopUsedNumber, @NonNull TextView textViewCopUsedStore) {
    this.rootView = rootView;
    this.textViewCopUsedDate = textViewCopUsedDate;
    this.textViewCopUsedMoney = textViewCopUsedMoney;
    this.textViewCopUsedNumber = textViewCopUsedNumber;
    this.textViewCopUsedStore = textViewCopUsedStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_cop_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A failed lookup breaks out with id still set to the id that failed, skipping the return.
    missingId: {
      id = R.id.textView_cop_used_date;
      TextView textViewCopUsedDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopUsedDate == null) {
        break missingId;
      }

      id = R.id.textView_cop_used_money;
      TextView textViewCopUsedMoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopUsedMoney == null) {
        break missingId;
      }

      id = R.id.textView_cop_used_number;
      TextView textViewCopUsedNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopUsedNumber == null) {
        break missingId;
      }

      id = R.id.textView_cop_used_store;
      TextView textViewCopUsedStore = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopUsedStore == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all lookups, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new ItemCopHistoryBinding((LinearLayout) rootView, textViewCopUsedDate,
          textViewCopUsedMoney, textViewCopUsedNumber, textViewCopUsedStore);
    }
    // For example, if only textView_cop_used_store is missing, three lookups succeed and the
    // message names that fourth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
