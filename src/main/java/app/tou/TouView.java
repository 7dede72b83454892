/*
 * Callbacks that a terms screen implements to show content or an error message.
 */
package app.tou;

import tw.com.jalnetix.shop.repository.data.domains.TouData;

import app.page2.BaseListView;

public interface TouView extends BaseListView {
    void showTou(TouData tou);

    void showError(String message);
}
