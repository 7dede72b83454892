/*
 * Presenter that keeps its attached view as a PageController and answers canLoadMore from that
 * controller's hasMore, so attachView must run before canLoadMore.
 */
package app.page;

import app.util.CommonUtils;

import app.page2.BaseListView;
import app.page2.BasePresenter;

public class PageFragment extends BasePresenter implements PageView {

    private PageController controller;

    @Override
    public void attachView(BaseListView baseView) {
        super.attachView(baseView);
        this.controller = (PageController) CommonUtils.castNonNull(baseView);
    }

    @Override
    protected boolean canLoadMore() {
        return controller.hasMore();
    }
}
