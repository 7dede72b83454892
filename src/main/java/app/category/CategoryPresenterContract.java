/*
 * Adds a category-loading call to BaseView for the category presenter.
 */
package app.category;

import app.page2.BaseView;

public interface CategoryPresenterContract extends BaseView {

    void loadCategory(String categoryId);

}
