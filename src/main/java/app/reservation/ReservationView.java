package app.reservation;

import app.page2.BaseListView;

/**
 * Reservation界面
 */
public interface ReservationView extends BaseListView {
    /**
     * 设置页面网址
     *
     * @param reservationUrl 設置顯示網址
     */
    void setWebViewUrl(String reservationUrl);

    /**
     * 通知是否回传结果
     *
     * @param isNeedSetResultBack 是否需要回传结果
     * @param resultMsg           要回传的结果
     */
    void setResultBack(boolean isNeedSetResultBack, String resultMsg);
}
