/*
 * Loads terms-of-service content for a TouView. loadTou asks SessionManager for the terms, unwraps
 * the TouData from the response and passes it to showTou. Failures go to handleError and, if that
 * returns false, to showError. onRetry re-runs loadTou for action 0, and attachView must run first
 * because it alone sets the view.
 */
package app.tou;

import t3.g_2;

import tw.com.jalnetix.shop.repository.data.domains.TouData;
import tw.com.jalnetix.shop.repository.data.response.GetTouResponse;

import app.page2.BaseListView;
import app.page2.BasePresenter;
import app.session.SessionManager;
import app.util.CommonUtils;

public class TouPresenterImpl extends BasePresenter implements TouPresenter {
    private TouView view;

    @Override
    public void onRetry(int action) {
        switch (action) {
            case 0: {
                loadTou();
                break;
            }
        }
    }

    @Override
    public void attachView(BaseListView view) {
        super.attachView(view);
        this.view = (TouView) CommonUtils.castNonNull(view);
    }

    @Override
    public void loadTou() {
        //load tou content data
        addDisposable(SessionManager
                .getTouInfo()
                .s(new g_2<GetTouResponse, TouData>() {
                    @Override
                    public TouData apply(GetTouResponse getTouResponse) throws Exception {
                        return getTouResponse.getTouData();
                    }
                })
                .t(q3.a_2.a())
                .x(new SafeConsumer<TouData>(this) {
                    @Override
                    public void a(TouData touData) {
                        view.showTou(touData);
                    }
                }, new SafeConsumer<Throwable>(this) {
                    @Override
                    public void a(Throwable throwable) {
                        // The 0 matches the action that onRetry maps to loadTou; unlike the points
                        // screen, no loading indicator is shown or hidden here.
                        if (!handleError(throwable, view, 0, false)) {
                            view.showError(throwable.getMessage());
                        }
                    }
                })
        );
    }

    @Override
    protected boolean isViewDetached() {
        return view.isDetached();
    }
}
