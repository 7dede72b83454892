/*
 * Declares the presenter contract for loading the brand filter's brand list.
 */
package brandfilter;

import app.page2.BaseView;

public interface BrandFilterPresenter extends BaseView {
    void loadBrands();
}
