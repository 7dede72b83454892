/*
 * Screen callbacks through which the category presenter shows a title, item pages or an error.
 */
package app.category;

import android.os.Bundle;

import java.util.List;

import app.page2.BaseListView;

public interface CategoryView extends BaseListView {

    void showTitle(String title);

    void showCategories(List<Bundle> categories, boolean isNewPage);

    void showError(String errorMsg);
}
