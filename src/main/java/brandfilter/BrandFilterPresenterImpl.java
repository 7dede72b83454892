/*
 * Loads the brand list through SessionManager and hands it to an attached BrandFilterView.
 * attachView must run first, because it is the only place that sets the view used by
 * isViewFinishing and by both callbacks. loadBrands registers its request with addDisposable and
 * reduces the response to its brand list. It then shows a non-empty list or reports the failure.
 * onRetry with request code 0 repeats the same load.
 */
package brandfilter;

import java.util.List;

import t3.g_2;

import tw.com.jalnetix.shop.repository.data.domains.ShopFilterBrandsData;
import tw.com.jalnetix.shop.repository.data.response.GetShopFilterBrandsResponse;

import app.session.SessionManager;
import app.util.CommonUtils;

import q3.a_2;

import app.page2.BasePresenter;
import app.page2.BaseListView;

public class BrandFilterPresenterImpl extends BasePresenter implements BrandFilterPresenter {
    /**
     * Set only by attachView, so it is null before that call.
     */
    private BrandFilterView view;

    @Override
    public void attachView(BaseListView view) {
        super.attachView(view);
        this.view = (BrandFilterView) CommonUtils.castNonNull(view);
    }

    @Override
    protected boolean isViewFinishing() {
        return view.isFinishing();
    }

    @Override
    public void onRetry(int requestCode) {
        if ( requestCode == 0 ) {
            loadBrands();
        }
    }

    @Override
    public void loadBrands() {
        addDisposable(
            SessionManager
                .getBrandList()
                .s(new g_2<GetShopFilterBrandsResponse, List<ShopFilterBrandsData>>() {
                    @Override
                    public List<ShopFilterBrandsData> apply(GetShopFilterBrandsResponse response) throws Exception {
                        return response.getBrands();
                    }
                })
                .t(a_2.a())
                .x(
                    new ViewConsumer<List<ShopFilterBrandsData>>(this) {
                        @Override
                        public void handle(List<ShopFilterBrandsData> shopFilterBrandsDatas) {
                            // A null or empty list leaves the view untouched: no brands are shown
                            // and no error is reported either.
                            if (shopFilterBrandsDatas != null && shopFilterBrandsDatas.size() != 0) {
                                view.showBrands(shopFilterBrandsDatas);
                            }
                        }
                    },
                    new ViewConsumer<Throwable>(this) {
                        @Override
                        public void handle(Throwable error) {
                            // The 0 here is the same request code onRetry reloads on; when
                            // handleError returns true the error counts as handled and showError
                            // is skipped.
                            if (handleError(error, view, 0, false)) {
                                return;
                            }

                            view.showError(error.getMessage());
                        }
                    }
                )
        );
    }
}
