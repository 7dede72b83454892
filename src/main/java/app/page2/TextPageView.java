package app.page2;

import android.widget.TextView;

/**
 * Pane navigator that shows text. The Res methods take resource ids; the others take plain
 * strings.
 */
public interface TextPageView extends PaneNavigator {
    /**
     * 顯示頁面資訊
     *
     * @param res 資源 id
     */
    void showTitleRes(int res);
    void showTitle(String title);
    void showMessageRes(int res);
    /**
     * 顯示錯誤訊息
     */
    void showError(String errorType);
    /**
     * 顯示內容
     */
    void showMessage(String content);
    /**
     * 繫結 TextView
     */
    void bindTextView(TextView imageView);
    /**
     * 清除目前內容
     */
    void clearContent();
    /**
     * 當前進度
     */
    void setProgress(int current);
}
