/*
 * Declares the presenter contract for loading a category by its code.
 */
package category;

import app.page2.BaseView;

public interface CategoryPresenter extends BaseView {
    void loadCategory(String categoryCode);
}
