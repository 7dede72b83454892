/*
 * Resolves deep links into gift-card, friend-recommendation, shop-detail and reserve-detail
 * actions, fetching data through SessionManager and reporting to a DeeplinkView. openDeeplink
 * checks the view, its context and the URI. handleDeeplink then tries, in order, the page bundle
 * of a router-built intent, a direct personal-gift-card launch, DeepLinkRouter.route, and finally
 * a generic ACTION_VIEW intent. Each fetch shows loading and passes failures to handleError; when
 * that returns true the input is kept as pending so onRetry can replay it. Subclasses supply
 * isViewActive and must assign view before any call.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import tw.com.jalnetix.shop.repository.data.domains.OfficialGiftCardData;
import tw.com.jalnetix.shop.repository.data.domains.ShopDetailData;
import tw.com.jalnetix.shop.repository.data.response.AcceptRecommendationResponse;
import tw.com.jalnetix.shop.repository.data.response.GetOfficialCardResponse;
import tw.com.jalnetix.shop.repository.data.response.GetShopDetailResponse;

import t3.g_2;

import app.page2.BasePresenter;

import app.session.SessionManager;
import app.util.DeepLinkRouter;
import app.util.Logger;

public abstract class DeeplinkPresenter<T extends DeeplinkView> extends BasePresenter implements DeeplinkContract {
    private static final String TAG = "g";

    /**
     * Retry types for handleError and onRetry; each one matches the pending field of one request.
     */
    private static final int RETRY_TYPE_OFFICIAL_GIFT = 1000;
    private static final int RETRY_TYPE_RECOMMENDATION = 1001;
    private static final int RETRY_TYPE_SHOP = 1002;

    /**
     * Never assigned in this class, yet every open method and callback reads it, so a subclass
     * must set it first.
     */
    protected T view;
    protected String pendingGiftCode;
    protected String pendingRecommendationCode;
    private String pendingShopId;

    @Override
    protected abstract boolean isViewActive();

    @Override
    public void openGiftCard(String code) {
        // A null or empty code only hides loading; this is also the whole effect of a retry when
        // no code is pending.
        if (TextUtils.isEmpty(code)) {
            view.hideLoading();
            return;
        }
        view.showLoading();
        addSubscription(SessionManager.getOfficialCard(code)
            .s(new g_2<GetOfficialCardResponse, OfficialGiftCardData>() {
                @Override
                public OfficialGiftCardData apply(GetOfficialCardResponse resp) throws Exception {
                    return resp.getGiftCard();
                }
            })
            .t(q3.a_2.a())
            .x(new Callback<OfficialGiftCardData>(this) {
                @Override
                public void accept(OfficialGiftCardData giftCard) {
                    view.showGiftCard(giftCard);
                }
            }, new Callback<Throwable>(this) {
                @Override
                public void accept(Throwable throwable) {
                    // When handleError reports the failure as handled, the code is kept for
                    // RETRY_TYPE_OFFICIAL_GIFT; otherwise the view shows the message and nothing
                    // is kept.
                    if (handleError(throwable, view, RETRY_TYPE_OFFICIAL_GIFT, true)) {
                        pendingGiftCode = code;
                    } else {
                        view.showGiftCardError(throwable.getMessage());
                    }
                }
            }));
    }

    @Override
    public void openShopDetail(final String shopId) {
        // Same pattern as openGiftCard: an empty id only hides loading, and a handled failure
        // keeps the id for RETRY_TYPE_SHOP.
        if (TextUtils.isEmpty(shopId)) {
            view.hideLoading();
            return;
        }
        view.showLoading();
        addSubscription(SessionManager.getShopDetail(shopId)
            .s(new g_2<GetShopDetailResponse, ShopDetailData>() {
                @Override
                public ShopDetailData apply(GetShopDetailResponse resp) throws Exception {
                    return resp.getShopDetail();
                }
            })
            .t(q3.a_2.a())
            .x(new Callback<ShopDetailData>(this) {
                @Override
                public void accept(ShopDetailData shopDetail) {
                    view.showShopDetail(shopDetail);
                }
            }, new Callback<Throwable>(this) {
                @Override
                public void accept(Throwable throwable) {
                    if (handleError(throwable, view, RETRY_TYPE_SHOP, true)) {
                        pendingShopId = shopId;
                    } else {
                        view.showShopError(throwable.getMessage());
                    }
                }
            }));
    }

    @Override
    public void onRetry(int retryType) {
        // The pending value is passed first and then cleared, so a second onRetry of the same type
        // without a new handled failure passes null, which the open method treats as empty and
        // only hides loading.
        switch (retryType) {
            case RETRY_TYPE_OFFICIAL_GIFT:
                openGiftCard(pendingGiftCode);
                pendingGiftCode = null;
                break;
            case RETRY_TYPE_RECOMMENDATION:
                acceptRecommendation(pendingRecommendationCode);
                pendingRecommendationCode = null;
                break;
            case RETRY_TYPE_SHOP:
                openShopDetail(pendingShopId);
                pendingShopId = null;
                break;
        }
    }

    @Override
    public boolean openDeeplink(Uri uri) {
        Logger.debug(TAG, "[openDeeplink]+");
        // Each guard returns false without navigating: an inactive view, a null context from the
        // view, or a null URI.
        if (!isViewActive()) {
            Logger.error(TAG, "[openDeeplink] view is active");
            return false;
        }
        Context ctx = view.getContext();
        if (ctx == null) {
            Logger.error(TAG, "[openDeeplink] context is null");
            return false;
        }
        if (uri == null) {
            Logger.error(TAG, "[openDeeplink] uri is null");
            return false;
        }
        return handleDeeplink(ctx, uri);
    }

    @Override
    public void acceptRecommendation(final String code) {
        // An empty code only hides loading; a handled failure keeps the code for
        // RETRY_TYPE_RECOMMENDATION.
        if (TextUtils.isEmpty(code)) {
            view.hideLoading();
            return;
        }
        view.showLoading();
        addSubscription(SessionManager.acceptRecommendation(code)
            .t(q3.a_2.a())
            .x(new Callback<AcceptRecommendationResponse>(this) {
                @Override
                public void accept(AcceptRecommendationResponse resp) {
                    // The result code goes to the view unchanged; this class does not interpret
                    // it.
                    int resultCode = resp.getResultCode();
                    view.showRecommendationResult(resultCode);
                }
            }, new Callback<Throwable>(this) {
                @Override
                public void accept(Throwable throwable) {
                    if (handleError(throwable, view, RETRY_TYPE_RECOMMENDATION, true)) {
                        pendingRecommendationCode = code;
                    } else {
                        view.showRecommendationError(throwable.getMessage());
                    }
                }
            }));
    }

    private boolean handleDialogDeeplink(Intent intent) {
        Logger.debug(TAG, "[handleDialogDeeplink]+");
        // Returns false unless the intent has extras and a main-page bundle, which lets
        // handleDeeplink fall through to its other routes.
        if (intent == null || intent.getExtras() == null) {
            Logger.debug(TAG, "[handleDialogDeeplink] intent is null");
            return false;
        }
        Bundle bundle = intent.getBundleExtra("tw.com.jalnetix.shop.pages.main.MainActivity.EXTRA_MAIN_PAGE_DATA");
        if (bundle == null) {
            Logger.debug(TAG, "[handleDialogDeeplink] bundle is null");
            return false;
        }

        // Keys are checked in a fixed order and the first non-empty one wins: gift card code,
        // recommendation code, shop id, then reserve id with type. A bundle holding both a gift
        // card code and a shop id opens only the gift card.
        String str = bundle.getString("tw.com.jalnetix.shop.pages.main.MainContract.ARG_GIFT_CARD_CODE");
        if (!TextUtils.isEmpty(str)) {
            Logger.debugMulti(TAG, "[handleDialogDeeplink]gift card offical code=", str);
            openGiftCard(str);
            return true;
        }

        String str2 = bundle.getString("tw.com.jalnetix.shop.pages.main.MainContract.ARG_FRIEND_RECOMMENDATION_CODE");
        if (!TextUtils.isEmpty(str2)) {
            Logger.debugMulti(TAG, "[handleDialogDeeplink]friend's recommendation code=", str2);
            acceptRecommendation(str2);
            return true;
        }

        String shopId = bundle.getString("tw.com.jalnetix.shop.pages.main.MainContract.ARG_SHOP_ID");
        if (!TextUtils.isEmpty(shopId)) {
            Logger.debugMulti(TAG, "[handleDialogDeeplink]shop id=", shopId);
            openShopDetail(shopId);
            return true;
        }

        // Both id and type must be non-empty; reserve detail opens in the view directly, with no
        // SessionManager request.
        String id = bundle.getString("tw.com.jalnetix.shop.pages.main.MainContract.ARG_RESERVE_ID");
        String type = bundle.getString("tw.com.jalnetix.shop.pages.main.MainContract.ARG_RESERVE_TYPE");
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            Logger.debugMulti(TAG, "[handleDialogDeeplink]id=", id, ", type=", type);
            view.openReserveDetail(type, id);
            return true;
        }
        Logger.debug(TAG, "[handleDialogDeeplink] no match");
        return false;
    }

    protected boolean handleDeeplink(Context ctx, Uri uri) {
        // Routing uses only the last path segment; a null or empty segment skips the first two
        // branches.
        String path = DeepLinkRouter.getLastPathSegment(uri);
        // For these four segments the router-built intent is read for its page bundle. If nothing
        // in it matches, control falls through: a URI ending in shop whose bundle has no shop id
        // ends up at DeepLinkRouter.route.
        if (!TextUtils.isEmpty(path) && (TextUtils.equals(path, "official_gift_card") ||
                TextUtils.equals(path, "mgm") || TextUtils.equals(path, "shop") ||
                TextUtils.equals(path, "reserve_detail"))) {
            Intent intent = DeepLinkRouter.buildIntent(ctx, DeepLinkRouter.resolvePageId(path), uri);
            if (handleDialogDeeplink(intent)) return true;
        }
        // The personal gift card page is started straight from the built intent; a null intent
        // returns false without trying the later routes.
        if (!TextUtils.isEmpty(path) && TextUtils.equals(path, "personal_gift_card")) {
            Intent intent = DeepLinkRouter.buildIntent(ctx, DeepLinkRouter.resolvePageId(path), uri);
            if (intent != null) {
                ctx.startActivity(intent);
                return true;
            }
            Logger.error(TAG, "[handleDialogDeeplink]intent error");
            return false;
        }
        // A link the router does not handle is handed to the system as an ACTION_VIEW intent.
        if (DeepLinkRouter.route(ctx, uri)) return true;
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(uri);
            ctx.startActivity(i);
            return true;
        } catch (Exception ex) {
            Logger.error(TAG, "[handleDeeplink] error:" + ex.getMessage());
            return false;
        }
    }
}
