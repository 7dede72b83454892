/*
 * Declares the category screen's callbacks: items with a flag to replace existing ones, a title,
 * and an error message.
 */
package category;

import android.os.Bundle;

import java.util.List;

import app.page2.BaseListView;

public interface CategoryView extends BaseListView {
    void showCategories(List<Bundle> result, boolean needClearExistedItems);
    void showTitle(String title);
    void showError(String errorMessage);
}
