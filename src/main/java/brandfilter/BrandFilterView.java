/*
 * Declares what the brand filter screen must offer: showing a brand list or an error message.
 */
package brandfilter;

import java.util.List;

import tw.com.jalnetix.shop.repository.data.domains.ShopFilterBrandsData;

import app.page2.BaseListView;

public interface BrandFilterView extends BaseListView {
    void showBrands(List<ShopFilterBrandsData> brands);
    void showError(String errorMessage);
}
