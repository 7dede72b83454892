/*
 * Holds references to seven BubbleButton views inside the widget_bubble_stack layout, whose root
 * is a LinearLayout. The inflate overloads create the tree and hand it to bind, and bind can also
 * wrap a tree inflated elsewhere. Each lookup must succeed and must yield a BubbleButton, so a
 * layout that drops one of the seven IDs makes bind throw instead of returning a partly filled
 * binding.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.pages.main.member.BubbleButton;

public final class WidgetBubbleStackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleButton iCashPay;

  @NonNull
  public final BubbleButton icLine;

  @NonNull
  public final BubbleButton mission;

  @NonNull
  public final BubbleButton notification;

  @NonNull
  public final BubbleButton openWallet;

  @NonNull
  public final BubbleButton scanner;

  @NonNull
  public final BubbleButton tickets;

  private WidgetBubbleStackBinding(@NonNull LinearLayout rootView, @NonNull BubbleButton iCashPay,
      @NonNull BubbleButton icLine, @NonNull BubbleButton mission,
      @NonNull BubbleButton notification, @NonNull BubbleButton openWallet,
      @NonNull BubbleButton scanner, @NonNull BubbleButton tickets) {
    this.rootView = rootView;
    this.iCashPay = iCashPay;
    this.icLine = icLine;
    this.mission = mission;
    this.notification = notification;
    this.openWallet = openWallet;
    this.scanner = scanner;
    this.tickets = tickets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBubbleStackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated LinearLayout gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBubbleStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that addView below is the only attaching step; passing
    // attachToParent true with a null parent makes parent.addView throw.
    View root = inflater.inflate(R.layout.widget_bubble_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBubbleStackBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      // Lookups run in field order; if both mission and tickets are absent, the break happens at
      // mission and only that resource name appears in the exception.
      id = R.id.iCashPay;
      BubbleButton iCashPay = ViewBindings.findChildViewById(rootView, id);
      if (iCashPay == null) {
        break missingId;
      }

      id = R.id.ic_line;
      BubbleButton icLine = ViewBindings.findChildViewById(rootView, id);
      if (icLine == null) {
        break missingId;
      }

      id = R.id.mission;
      BubbleButton mission = ViewBindings.findChildViewById(rootView, id);
      if (mission == null) {
        break missingId;
      }

      id = R.id.notification;
      BubbleButton notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.openWallet;
      BubbleButton openWallet = ViewBindings.findChildViewById(rootView, id);
      if (openWallet == null) {
        break missingId;
      }

      id = R.id.scanner;
      BubbleButton scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.tickets;
      BubbleButton tickets = ViewBindings.findChildViewById(rootView, id);
      if (tickets == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException for any other root type, and it runs
      // only after all seven children were found.
      return new WidgetBubbleStackBinding((LinearLayout) rootView, iCashPay, icLine, mission,
          notification, openWallet, scanner, tickets);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
