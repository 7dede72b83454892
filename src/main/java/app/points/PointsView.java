package app.points;

import android.os.Bundle;

import androidx.annotation.NonNull;

import tw.com.jalnetix.shop.repository.data.domains.Config;
import tw.com.jalnetix.shop.repository.data.domains.PointAccount;

import app.page2.BaseListView;

/**
 * Callbacks for the points screen. The presenter calls showLoading before a load and hideLoading
 * when it succeeds; hideLoading also runs on a BaseNec failure. showHistory gets the newest annual
 * entry. showThisYearHistory gets the second entry, or an empty year and 0 when there is none.
 * Year strings are the stored year plus one when that year parses.
 */
public interface PointsView extends BaseListView {
    /**
     * Show the config.
     *
     * @param config config object
     */
    void showConfig(@NonNull Config config);


    /**
     * Show the point account.
     *
     * @param account point account object
     */
    void showPointAccount(@NonNull PointAccount account);

    /**
     * Show the first special mission as a banner.
     *
     * @param msg bundle of the first special mission
     */
    void showBanner(@NonNull Bundle msg);

    /**
     * Show the total balance of the membership points.
     *
     * @param balance float
     */
    void showTotalPoints(float balance, float consumed);

    /**
     * Show the year and the balance of a membership year.
     *
     * @param thisYearHistoryString 年度
     * @param thisYearTotalString   點數餘額
     */
    void showThisYearHistory(String thisYearHistoryString, float thisYearTotalString);

    /**
     * Show the year and the balance of a membership year.
     *
     * @param historyString 年度
     * @param totalString   點數餘額
     */
    void showHistory(String historyString, float totalString);

    /**
     * Show the points balance of a customer.
     *
     * @param points points of the point account
     */
    void showPointCount(int points);

    /**
     * 顯示讀取畫面
     */
    void showLoading();

    /**
     * Hide loading
     */
    void hideLoading();

    /**
     * BaseNec 取得失敗
     */
    void showBaseNecError();

    /**
     * BaseNec 取得成功
     */
    void showBaseNecSuccess();

    /**
     * Show error
     *
     * @param errMsg the string of error
     */
    void showError(String errMsg);
}
