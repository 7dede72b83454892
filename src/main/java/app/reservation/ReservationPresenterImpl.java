/*
 * Passes values from a Bundle to the reservation view: the web page address, and, only when both
 * related keys are present, whether a result should be sent back with a reservation id.
 */
package app.reservation;

import android.os.Bundle;

import app.util.CommonUtils;
import util.Logger;

import app.page2.BasePresenter;
import app.page2.BaseListView;

public class ReservationPresenterImpl extends BasePresenter implements ReservationPresenter {

    // 定義log用的TAG
    private static String TAG = "c";

    private ReservationView view;

    @Override
    public void saveParameter2(Bundle parameter) {
        // A null bundle is only logged. Otherwise the view is used without a check, so attachView
        // must have run first.
        if (parameter == null) {
            Logger.warn(TAG, "saveParameter() bundle null");
            return;
        }

        if (!parameter.containsKey("key_reservation_webview_url")) {
            Logger.warn(TAG, "saveParameter() bundle not containsKey with ReservationWebViewContract.KEY_RESERVATION_WEBVIEW_URL");
        } else {
            view.setWebViewUrl(parameter.getString("key_reservation_webview_url"));
        }

        // Result-back is set only when both keys exist. If either is missing, the view is told
        // nothing about it.
        if (parameter.containsKey("arg_reservation_is_need_set_result_back") && parameter.containsKey("key_reservation_id")) {
            view.setResultBack(parameter.getBoolean("arg_reservation_is_need_set_result_back", false), parameter.getString("key_reservation_id", ""));
        }
    }

    @Override
    public void attachView(BaseListView view) {
        super.attachView(view);
        this.view = (ReservationView) CommonUtils.castNonNull(view);
    }

    @Override
    protected boolean isUserLoggedIn() {
        return view.isLoggedIn();
    }
}
