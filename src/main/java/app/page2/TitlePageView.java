/*
 * Pane navigator that shows a title, subtitle, error and icon, clears its content, accepts named
 * arguments, and sets a menu item's icon and visibility.
 */
package app.page2;

import androidx.annotation.DrawableRes;

public interface TitlePageView extends PaneNavigator {
    /**
     * 顯示頁面資訊
     *
     * @param res 資源 id
     */
    void showTitleRes(int res);
    void showTitle(String title);
    void showSubtitle(String subtitle);
    /**
     * 顯示頁面錯誤訊息
     */
    void showError(String errorType);
    void clearContent();
    /**
     * 準備接收頁面的參數
     */
    void putArgument(String name, Object value);
    void setIconRes(@DrawableRes int iconRes);

    /**
     * 更新 Menu 選項狀態
     */
    void updateMenuItem(int iconRes, boolean visible);
}
