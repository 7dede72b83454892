package app.deeplink;

import tw.com.jalnetix.shop.repository.data.domains.OfficialGiftCardData;
import tw.com.jalnetix.shop.repository.data.domains.ShopDetailData;

import app.page2.BaseListView;

/**
 * Callbacks a deep-link presenter uses to show results: reserve detail opening, shop detail,
 * recommendation result code and official gift card. Each has a paired error method except reserve
 * detail.
 */
public interface DeeplinkView extends BaseListView {
    void openReserveDetail(String type, String id);
    void showShopDetail(ShopDetailData shopDetail);
    void showShopError(String message);
    void showRecommendationResult(int resultCode);
    void showRecommendationError(String message);
    void showGiftCard(OfficialGiftCardData giftCard);
    void showGiftCardError(String message);
}
