/*
 * Declares the one loading call that a terms presenter must provide.
 */
package app.tou;

import app.page2.BaseView;

public interface TouPresenter extends BaseView {
    /**
     * 下載服務條款
     */
    void loadTou();
}
