/*
 * Fetches a category one page per call via SessionManager and sends the title and items, or an
 * error message, to the attached CategoryView. A page counter advances before each request and
 * steps back on failure. attachView must run first, since each of these paths reads the stored
 * view.
 */
package app.category;

import android.text.TextUtils;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.repository.data.domains.CategoryData;
import tw.com.jalnetix.shop.repository.data.response.GetCategoryResponse;

import app.page2.BaseListView;
import app.page2.BasePresenter;
import app.session.SessionManager;

import q3.a_2;

import static app.util.CommonUtils.castNonNull;

public class CategoryPresenter extends BasePresenter implements CategoryPresenterContract{

    private CategoryView view;
    private String categoryId;
    /**
     * Starts at -1 so the first pre-increment requests page 0.
     */
    private int page = -1;


    @Override
    public void onRetryClick(int errorType) {
        // Only type 0, the code the failure callback hands to handleError, triggers a reload.
        if (errorType == 0) {
            loadCategory(categoryId);
        }
    }

    @Override
    public void attachView(BaseListView view) {
        super.attachView(view);
        this.view = (CategoryView) castNonNull(view);
    }

    @Override
    public void loadCategory(String category) {
        if (TextUtils.isEmpty(category)) {
            final String errorMsg = view.getContext().getString(R.string.common_error_bad_request);
            view.showError(errorMsg);
            return;
        }
        this.categoryId = category;
        final int targetPage = ++page;
        addSubscription(SessionManager.getCategory(category, targetPage)
                .t(a_2.a())
                .x(new ResponseObserver<GetCategoryResponse>(this) {
                    @Override
                    public void a(GetCategoryResponse response) {
                        final int responsePage = response.getPage();
                        final CategoryData data = response.getData();
                        // True only when the response page differs from the counter now; counter 0
                        // with response page 0 gives false.
                        view.showCategories(data.getCategories(), page != responsePage);
                        view.showTitle(data.getTitle());
                    }
                }, new ResponseObserver<Throwable>(this) {
                    @Override
                    public void a(Throwable throwable) {
                        // Undoes the increment so the next load asks for the same page.
                        page--;
                        if (!handleError(throwable, view, 0, false)) {
                            view.showError(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    protected boolean isViewActive() {
        return view.isActive();
    }

}
