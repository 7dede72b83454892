package app.points;

import tw.com.jalnetix.shop.repository.data.domains.OpLoginData;

import app.page2.BaseView;

/**
 * Presenter for the points screen. loadPointAccount and loadBaseNec report back through
 * PointsView, which attachView must set first.
 */
public interface PointsPresenter extends BaseView {
    /**
     * 取得點數總餘額
     */
    void loadPointAccount();

    /**
     * 取得 OpLoginData
     *
     * @return OpLoginData
     */
    OpLoginData getOpLoginData();

    /**
     * 取得會員Id
     * @return String 會員Id
     */
    String getAccountId();

    /**
     * 取得BaseNec
     */
    void loadBaseNec();
}
