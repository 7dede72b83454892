package app.reservation;

import android.os.Bundle;

import app.page2.BaseView;

/**
 * Reservation相关接口
 */
public interface ReservationPresenter extends BaseView {
    /**
     * 保存参数
     *
     * @param parameter 要保存的参数
     */
    void saveParameter2(Bundle parameter);
}
