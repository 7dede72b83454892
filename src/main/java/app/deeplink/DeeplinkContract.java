/*
 * Presenter operations for deep links: gift card, recommendation, shop detail, and URI dispatch
 * reporting whether handled.
 */
package app.deeplink;

import android.net.Uri;

import app.page2.BaseView;

public interface DeeplinkContract extends BaseView {
    void acceptRecommendation(String code);
    void openGiftCard(String code);
    void openShopDetail(String shopId);
    boolean openDeeplink(Uri uri);
}
