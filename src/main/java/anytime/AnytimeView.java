/*
 * Contract for a view that can refresh and supply its TakeAnytimeDialog.
 */
package anytime;

import tw.com.jalnetix.shop.components.dialog.TakeAnytimeDialog;

import app.page2.BaseView;

public interface AnytimeView extends BaseView {

    void refresh();

    TakeAnytimeDialog getTakeAnytimeDialog();
}
