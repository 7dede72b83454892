/*
 * Presenter that relays refresh and dialog lookups to the view given to attachView, held as an
 * AnytimePresenter, and reports readiness from that view's isReady.
 */
package anytime;

import tw.com.jalnetix.shop.components.dialog.TakeAnytimeDialog;

import app.util.CommonUtils;

import app.page2.BasePresenter;
import app.page2.BaseListView;

public class TakeAnytimeFragment2 extends BasePresenter implements AnytimeView {

    private AnytimePresenter presenter;

    @Override
    public void onItemCountChanged(int itemCount) {
    }

    @Override
    public void attachView(BaseListView activity) {
        super.attachView(activity);
        // The cast requires the attached view to implement AnytimePresenter; the forwarding
        // methods need attachView to have run first so this field is set.
        presenter = (AnytimePresenter) CommonUtils.castNonNull(activity);
    }

    @Override
    public void refresh() {
        presenter.refresh();
    }

    @Override
    public TakeAnytimeDialog getTakeAnytimeDialog() {
        return presenter.getTakeAnytimeDialog();
    }

    @Override
    protected boolean isViewReady() {
        return presenter.isReady();
    }
}
