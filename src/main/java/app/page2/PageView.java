package app.page2;

import tw.com.jalnetix.shop.components.SuccessView;

import dialog.DialogBuilder;

/**
 * Calls a page fragment makes through getPresenter(). BasePageFragment requires its parent
 * fragment or activity to implement this.
 */
public interface PageView {
    /**
     * 重新整理
     */
    void refresh();
    /**
     * 顯示 loading 訊息
     */
    void showLoading();
    /**
     * 隱藏 loading 訊息
     */
    void hideLoading();
    /**
     * 對頁面顯示 msg dialog
     */
    void showDialog(DialogBuilder builder);
    /**
     * 搭配 SuccessView 顯示成功訊息
     */
    void showSuccess(long delay, SuccessView.Callback callback);
}
