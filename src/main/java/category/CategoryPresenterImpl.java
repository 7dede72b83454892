/*
 * Loads a category page by page through SessionManager and passes its items and title to an
 * attached CategoryView. The page counter moves forward before each request and back when a
 * request fails. The last accepted category code is remembered, so onRetry with request code 0 can
 * repeat the load. attachView must run before loadCategory, since the view field is set only
 * there.
 */
package category;

import android.text.TextUtils;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.repository.data.domains.CategoryData;
import tw.com.jalnetix.shop.repository.data.response.GetCategoryResponse;

import app.session.SessionManager;
import app.util.CommonUtils;

import q3.a_2;

import app.page2.BasePresenter;
import app.page2.BaseListView;

public class CategoryPresenterImpl extends BasePresenter implements CategoryPresenter {
    private CategoryView view;
    // -1 means no page has been loaded yet
    private int page = -1;
    private String categoryCode;

    @Override
    public void attachView(BaseListView view) {
        super.attachView(view);
        this.view = (CategoryView)CommonUtils.castNonNull(view);
    }

    @Override
    public void loadCategory(String categoryCode) {
        // A null or empty code is reported as a bad request before any state changes, so page and
        // categoryCode keep their previous values.
        if ( TextUtils.isEmpty(categoryCode) ) {
            String errorMsg = view.getViewContext().getString(R.string.common_error_bad_request);
            view.showError(errorMsg);
            return;
        }

        this.categoryCode = categoryCode;
        // Incrementing first means the first call asks for page 0 from the starting value of -1,
        // and each later call asks for the next page.
        this.page++;
        addDisposable(
            SessionManager
                .getCategory(categoryCode, page)
                .t(a_2.a())
                .x(
                    new ViewConsumer<GetCategoryResponse>(this) {
                        @Override
                        public void handle(GetCategoryResponse result) {
                            int returnPage = result.getPage();
                            CategoryData pathResult = result.getData();
                            // When the response names a different page than the one requested, the
                            // list is replaced rather than appended; e.g. asking for page 2 and
                            // getting page 0 back clears the existing items.
                            boolean needClearExistedItems = page != returnPage;

                            view.showCategories(pathResult.getItems(), needClearExistedItems);
                            view.showTitle(pathResult.getTitle());
                        }
                    },
                    new ViewConsumer<Throwable>(this) {
                        @Override
                        public void handle(Throwable e) {
                            // roll back the page that failed to load
                            page--;

                            if (handleError(e, view, 0, false)) {
                                return;
                            }

                            view.showError(e.getMessage());
                        }
                    }
                )
        );
    }

    @Override
    public void onRetry(int requestCode) {
        if (requestCode == 0) {
            // With no code stored yet this passes null, which loadCategory turns into the
            // bad-request error.
            loadCategory(categoryCode);
        }
    }

    @Override
    protected boolean isViewFinishing() {
        return view.isFinishing();
    }
}
