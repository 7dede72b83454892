package app.page2;

/**
 * Tab navigator whose tabs can be reset and retitled individually.
 */
public interface DetailPageView extends TabNavigator {
    /**
     * 重設 tab 狀態
     */
    void resetTabs();
    /**
     * 設定特定 Tab 的標題
     */
    void showTabTitle(String title, boolean delayed);
}
