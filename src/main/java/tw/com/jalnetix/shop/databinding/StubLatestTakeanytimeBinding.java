/*
 * Binds the stub_latest_takeanytime layout, a LinearLayout root with two image buttons, a
 * clickable LinearLayout, a ticket count text, a show-more text and a loading view. The static
 * methods inflate the layout or take an existing view, and bind then resolves all six children in
 * order. bind returns the filled binding or throws a NullPointerException naming the first id it
 * could not find. Callers only use the public fields afterwards, since the binding holds no other
 * state.
 */
package tw.com.jalnetix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

public final class StubLatestTakeanytimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the name, buttonTakeAnytime is an ImageView. takeAnytimeButton, under a different id,
   * is the LinearLayout field below, so the two must not be confused when wiring clicks.
   */
  @NonNull
  public final ImageView buttonTakeAnytime;

  @NonNull
  public final ImageView buttonTicket;

  /**
   * R.id.loading_view is also used by the footer layout. Lookups are confined to each binding's
   * own root, so each binding gets its own LoadingView.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final LinearLayout takeAnytimeButton;

  @NonNull
  public final TextView ticketCount;

  private StubLatestTakeanytimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonTakeAnytime, @NonNull ImageView buttonTicket,
      @NonNull LoadingView loadingView, @NonNull TextView showMore,
      @NonNull LinearLayout takeAnytimeButton, @NonNull TextView ticketCount) {
    this.rootView = rootView;
    this.buttonTakeAnytime = buttonTakeAnytime;
    this.buttonTicket = buttonTicket;
    this.loadingView = loadingView;
    this.showMore = showMore;
    this.takeAnytimeButton = takeAnytimeButton;
    this.ticketCount = ticketCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubLatestTakeanytimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubLatestTakeanytimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root that bind needs. Attaching through addView
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.stub_latest_takeanytime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubLatestTakeanytimeBinding bind(@NonNull View rootView) {
    int id;
    // id names the current lookup when a break occurs. If buttonTakeAnytime, buttonTicket and
    // loading_view are present but show_more is missing, the message names show_more and the last
    // two views are never searched.
    missingId: {
      id = R.id.buttonTakeAnytime;
      ImageView buttonTakeAnytime = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakeAnytime == null) {
        break missingId;
      }

      id = R.id.buttonTicket;
      ImageView buttonTicket = ViewBindings.findChildViewById(rootView, id);
      if (buttonTicket == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.show_more;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.takeAnytimeButton;
      LinearLayout takeAnytimeButton = ViewBindings.findChildViewById(rootView, id);
      if (takeAnytimeButton == null) {
        break missingId;
      }

      id = R.id.ticketCount;
      TextView ticketCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketCount == null) {
        break missingId;
      }

      // Reached only with all six views found. A root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new StubLatestTakeanytimeBinding((LinearLayout) rootView, buttonTakeAnytime,
          buttonTicket, loadingView, showMore, takeAnytimeButton, ticketCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
