/*
 * Turns an incoming URI into an Intent for one of the app's screens and starts it. isDeepLink
 * checks the scheme, host and path prefix against string resources. route maps the URI's last path
 * segment to an internal page id through resolvePageIdFromUri and resolvePageId, builds the
 * matching Intent in buildIntent, and launches it. From a MainActivity context the Intent is
 * started directly; from any other context fillPageStack first adds it to a TaskStackBuilder, for
 * some ids together with its parent activities. The integer page ids exist only in this class, so
 * resolvePageId, buildIntent and fillPageStack must agree on them.
 */
package app.util;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.pages.appbar.AppBarActivity;
import tw.com.jalnetix.shop.pages.appbar.AppBarShortActivity;
import tw.com.jalnetix.shop.pages.clpappbar.CollapsedAppBarActivity;
import tw.com.jalnetix.shop.pages.main.MainActivity;

/**
 * All members are static and the class keeps no state beyond the log tag, so calls can be made
 * from any context without setup.
 */
public class DeepLinkRouter {
    private static final String TAG = "d";

    /**
     * Returns true only when the scheme and host equal the configured resources exactly and the
     * raw path starts with the configured prefix; query and fragment are not examined. A URI
     * without a scheme or host yields null there and fails the comparison against the resource
     * string.
     */
    public static boolean isDeepLink(@NonNull Context context, Uri uri) {
        CommonUtils.checkNotNull2(context, "context cannot be null");
        if (uri == null) {
            Logger.error(TAG, "[isDeepLink]uri error");
            return false;
        }

        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();

        // The three resources are read on every call, nothing is cached.
        String expectedScheme = context.getResources().getString(R.string.deep_link_scheme);
        String expectedHost = context.getResources().getString(R.string.deep_link_host);
        String pathPrefix = context.getResources().getString(R.string.deep_link_path_prefix);

        // startsWith is case-sensitive and needs no segment boundary, so a path that carries extra
        // characters straight after the prefix text still matches.
        return  TextUtils.equals(scheme, expectedScheme) &&
                TextUtils.equals(host, expectedHost) &&
                path != null && path.startsWith(pathPrefix);
    }

    /**
     * Returns true once a launch has been requested, and false when the uri is null, its last
     * segment names no known page, or no Intent can be built. It does not call isDeepLink itself,
     * so a caller that needs the scheme and host check must make it first.
     */
    public static boolean route(@NonNull Context context, Uri uri) {
        CommonUtils.checkNotNull2(context, "context cannot be null");
        if (uri == null) {
            Logger.error(TAG, "[route]uri is null");
            return false;
        }
        if (context == null) {
            Logger.error(TAG, "[route]context is null");
            return false;
        }
        Logger.debugMulti(TAG, "[route]uri=", uri.toString());


        // -1 is the only failure value from resolvePageIdFromUri; it covers an empty last segment,
        // an unknown name and the gated personal gift card page.
        final int page = resolvePageIdFromUri(context, uri);
        if (page == -1) {
            Logger.error(TAG, "[route]INVALID_PAGE");
            return false;
        }
        // Only a MainActivity context counts as in-app; any other Activity, a Service or the
        // application context takes the task-stack branch.
        final boolean isInApp = context instanceof MainActivity;
        Logger.debugMulti(TAG, "[route] isInApp = ", isInApp);


        if (isInApp) {
            // Inside MainActivity the existing back stack is kept, so a single Intent is started
            // on top of it.
            Intent intent = buildIntent(context, page, uri);
            if (intent == null) {
                Logger.error(TAG, "[route]intent error");
                return false;
            }
            context.startActivity(intent);

        } else {
            // A fresh task stack is assembled here. TaskStackBuilder.startActivities throws when
            // no intent has been added, which is why a false result from fillPageStack returns
            // before it is reached.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            boolean buildPageStackSucceed = fillPageStack(context, taskStackBuilder, page, uri);
            if (!buildPageStackSucceed) {
                Logger.error(TAG, "[route]buildPageStack error");
                return false;
            }
            taskStackBuilder.startActivities();
        }

        return true;
    }

    /**
     * Only the last path segment matters; earlier segments and the query are ignored. Example: a
     * URI whose path ends in /product with query product_id=5 gives segment "product" and page id
     * 1, while a URI with no path segments gives "" and -1.
     */
    public static int resolvePageIdFromUri(@NonNull Context context, Uri uri) {
        if (context == null || uri == null) {
            Logger.error(TAG, "[whichPage]context or uri error");
            return -1;
        }

        // eg: open_shop_main
        String page = getLastPathSegment(uri);
        // The emptiness check protects resolvePageId, whose String switch would throw
        // NullPointerException on a null segment.
        if (!TextUtils.isEmpty(page)) {
            Logger.error(TAG, "[whichPage]page = " + page);
        } else {
            Logger.error(TAG, "[whichPage]last segment is empty");
            return -1;
        }

        return resolvePageId(page);
    }

    /**
     * Builds the Intent again from page and uri and adds it to taskStackBuilder. Returns false
     * without adding anything when no Intent can be built or the id belongs to neither group
     * below.
     */
    private static boolean fillPageStack(Context context, TaskStackBuilder taskStackBuilder, int page, Uri uri) {

        Intent intent = buildIntent(context, page, uri);
        if (intent == null) {
            Logger.error(TAG, "[buildPageStack] intent is null");
            return false;
        }

        // some pages open with their parent stack, the others open alone
        switch (page) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
            case 18:
            case 21:
            case 22:
            case 23:
            case 24:
                // addNextIntentWithParentStack also inserts the activities the manifest declares
                // as parents of the Intent's target, so Back returns through them.
                taskStackBuilder.addNextIntentWithParentStack(intent);
                return true;

            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
                // These ids start only their own activity in the new task; each of them builds an
                // Intent for MainActivity.
                taskStackBuilder.addNextIntent(intent);
                return true;

            // A new page id has to be listed in one of the groups above as well as in buildIntent,
            // or routing to it from outside MainActivity fails here.
            default:
                return false;
        }
    }

    /**
     * Maps a page id to its builder; an id without a case leaves intent null, which both route and
     * fillPageStack treat as failure. The uri is passed on so builders can read query parameters,
     * and ids 21 to 24 share one builder that rereads the last path segment itself.
     */
    public static Intent buildIntent(Context context, int page, Uri uri) {
        Intent intent = null;
        switch (page) {
            case 0:
                intent = buildCategoryProductIntent(context, uri);
                break;

            case 1:
                intent = buildProductIntent(context, uri);
                break;

            case 2:
                intent = buildCategoryArticleIntent(context, uri);
                break;

            case 3:
                intent = buildArticleIntent(context, uri);
                break;

            case 4:
                intent = buildMissionCenterIntent(context, uri);
                break;

            case 5:
                intent = buildMissionListIntent(context, uri);
                break;

            case 6:
                intent = buildMissionDetailIntent(context, uri);
                break;

            case 7:
                intent = buildCarouselIntent(context, uri);
                break;

            case 8:
                intent = buildCouponCategoryIntent(context, uri);
                break;

            case 9:
                intent = buildCouponDetailIntent(context, uri);
                break;

            case 10:
                intent = buildQaIntent(context, uri);
                break;

            case 11:
                intent = buildGiftCardPreviewIntent(context, uri);
                break;

            case 12:
                intent = buildGiftCardMainIntent(context, uri);
                break;

            case 13:
                intent = buildFriendRecommendIntent(context, uri);
                break;

            case 14:
                intent = buildAppBarPage2016Intent(context, uri);
                break;

            case 15:
                intent = buildShopIntent(context, uri);
                break;

            case 16:
                intent = buildMemberPopupPage2Intent(context, uri);
                break;

            case 17:
                intent = buildMemberPopupPage0Intent(context, uri);
                break;

            case 18:
                intent = buildAppBarPage1041Intent(context, uri);
                break;

            case 19:
                intent = buildMemberPopupPage1Intent(context, uri);
                break;

            case 20:
                intent = buildReserveDetailIntent(context, uri);
                break;

            case 21:
            case 22:
            case 23:
            case 24:
                intent = buildTakeAnytimeIntent(context, uri);
                break;
        }
        return intent;
    }

    /**
     * Uri.getPathSegments returns decoded segments without the query, so a path /x/product with
     * query product_id=5 yields "product". Returns "" when there are no segments, and trims
     * surrounding whitespace so a segment decoded from %20qa%20 still matches "qa".
     */
    public static String getLastPathSegment(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments == null || segments.size() == 0) {
            Logger.warn(TAG, "[getLastSegment]segments error");
            return "";
        }

        String page = segments.get(segments.size() - 1);
        if (page != null) {
            page = page.trim();
        }

        return page;
    }

    /**
     * Exact, case-sensitive match of a segment name to a page id; anything unmatched stays -1. A
     * null argument throws NullPointerException from the String switch; resolvePageIdFromUri
     * guards against that and any other caller must too. Several names share an id, and the id
     * numbers do not follow the order of the names.
     */
    public static int resolvePageId(final String page) {
        int pageId = -1;
        switch (page) {
            // open_shop_main, open_shop_order, open_shop_tickets and take_anytime all give 21, and
            // buildTakeAnytimeIntent tells them apart by forwarding the segment text.
            case "open_shop_main":
                pageId = 21;
                break;
            case "open_shop_order":
                pageId = 21;
                break;
            case "open_shop_tickets":
                pageId = 21;
                break;
            case "category_product":
                pageId = 0;
                break;
            case "product":
                pageId = 1;
                break;
            case "category_article":
                pageId = 2;
                break;
            case "article":
                pageId = 3;
                break;
            case "mission_center":
                pageId = 4;
                break;
            case "mission_list":
                pageId = 5;
                break;
            case "mission_detail":
                pageId = 6;
                break;
            case "dm":
                pageId = 7;
                break;
            case "coupon_list":
                pageId = 8;
                break;
            // coupon_my does not reach a coupon builder: id 19 builds the MainActivity member
            // popup with first page 1.
            case "coupon_my":
                pageId = 19;
                break;
            case "coupon_detail":
                pageId = 9;
                break;
            case "qa":
                pageId = 10;
                break;
            // member_info (16) and point_info (17) open the same member popup as coupon_my, with
            // ARG_FIRST_PAGE 2 and 0 respectively; member_edit (18) opens AppBarActivity page
            // 1041.
            case "member_info":
                pageId = 16;
                break;
            case "member_edit":
                pageId = 18;
                break;
            case "point_info":
                pageId = 17;
                break;
            case "personal_gift_card":
                pageId = 11;
                break;
            case "official_gift_card":
                pageId = 12;
                break;
            case "mgm":
                pageId = 13;
                break;
            case "mgm_page":
                pageId = 14;
                break;
            case "shop":
                pageId = 15;
                break;
            case "reserve_detail":
                pageId = 20;
                break;
            case "take_anytime":
                pageId = 21;
                break;
        }

        // the personal gift card page is only routed when the flag is on
        if (pageId == 11 && !FeatureFlags.isDebugEnabled()) {
            // The gate runs after the switch, so with the flag off personal_gift_card behaves like
            // an unknown name and route logs INVALID_PAGE.
            return -1;
        }
        return pageId;
    }

    /**
     * Both category builders store the raw category query value under ARG_CATEGORY_ID and differ
     * only in page 2003 versus 2002. Uri.getQueryParameter returns null when the parameter is
     * absent, and that null is stored as is.
     */
    private static Intent buildCategoryProductIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, AppBarActivity.class);
        Bundle args = new Bundle();
        args.putString("ARG_CATEGORY_ID", uri.getQueryParameter("category"));
        // Every AppBarActivity, CollapsedAppBarActivity and AppBarShortActivity builder here sets
        // the int "page" extra; a "data" Bundle is added only when the screen gets arguments, and
        // both key strings must match what the receiving side reads.
        intent.putExtra("page", 2003);
        intent.putExtra("data", args);

        return intent;
    }

    private static Intent buildProductIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, CollapsedAppBarActivity.class);
        Bundle args = new Bundle();
        // The key is a full contract constant name written out as a literal, so it must stay
        // identical to the key the product screen reads, or the id is lost.
        args.putString("tw.com.jalnetix.shop.pages.clpappbar.product.ProductContract.ARG_PRODUCT_ID",
                uri.getQueryParameter("product_id"));
        intent.putExtra("page", 2015);
        intent.putExtra("data", args);
        return intent;
    }

    private static Intent buildCategoryArticleIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, AppBarActivity.class);
        Bundle args = new Bundle();
        args.putString("ARG_CATEGORY_ID", uri.getQueryParameter("category"));
        intent.putExtra("page", 2002);
        intent.putExtra("data", args);
        return intent;
    }

    private static Intent buildArticleIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, CollapsedAppBarActivity.class);
        Bundle args = new Bundle();
        args.putString("tw.com.jalnetix.shop.pages.details.article.ArticleContract.ARG_ARTICLE_ID",
                uri.getQueryParameter("article_id"));
        intent.putExtra("page", 2001);
        intent.putExtra("data", args);
        return intent;
    }

    /**
     * Mission center, list and detail all use page 1030; list and detail add ARG_NAVIGATE_TO 5 or
     * 6 to pick the sub-screen, while the center sends no Bundle.
     */
    private static Intent buildMissionCenterIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, AppBarActivity.class);
        intent.putExtra("page", 1030);
        return intent;
    }

    private static Intent buildMissionListIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, AppBarActivity.class);
        Bundle args = new Bundle();
        args.putInt("tw.com.jalnetix.shop.pages.appbar.missioncenter.MissionCenterContract.ARG_NAVIGATE_TO", 5);
        intent.putExtra("page", 1030);
        intent.putExtra("data", args);
        return intent;
    }

    private static Intent buildMissionDetailIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, AppBarActivity.class);
        Bundle args = new Bundle();
        // A missing mission_id puts null under the highlight key.
        String missionId = uri.getQueryParameter("mission_id");
        args.putInt("tw.com.jalnetix.shop.pages.appbar.missioncenter.MissionCenterContract.ARG_NAVIGATE_TO", 6);
        args.putString("tw.com.jalnetix.shop.pages.appbar.missioncenter.MissionCenterContract.ARG_MISSION_SHOULD_HIGHLIGHT",
                missionId);
        intent.putExtra("page", 1030);
        intent.putExtra("data", args);
        return intent;
    }

    /**
     * Serves ids 21 to 24. Because several names resolve to 21, the trimmed last segment is
     * forwarded as the page flag: open_shop_order, for example, reaches AppBarShortActivity with
     * page 2018 and flag "open_shop_order". paymentData, type and data_id are copied as they
     * arrive and are null when absent.
     */
    private static Intent buildTakeAnytimeIntent(Context context, Uri uri) {
        String pageFlag = getLastPathSegment(uri);
        String paymentData = uri.getQueryParameter("paymentData");
        String paymentType = uri.getQueryParameter("type");
        String dataId = uri.getQueryParameter("data_id");

        Bundle args = new Bundle();
        args.putString("tw.com.jalnetix.shop.pages.appbar.takeAnytime.page", pageFlag);
        args.putString("tw.com.jalnetix.shop.pages.appbar.takeAnytime.paymentData", paymentData);
        args.putString("tw.com.jalnetix.shop.pages.appbar.takeAnytime.paymentType", paymentType);
        args.putString("tw.com.jalnetix.shop.pages.appbar.takeAnytime.data_Id", dataId);


        Intent intent = new Intent(context, AppBarShortActivity.class);
        intent.putExtra("page", 2018);
        intent.putExtra("data", args);
        return intent;
    }

    /**
     * The three member popup builders differ only in ARG_FIRST_PAGE. They target MainActivity with
     * EXTRA_POP_PAGE 200 and put the Bundle under EXTRA_POP_PAGE_DATA rather than under the "data"
     * key used by the app-bar screens.
     */
    private static Intent buildMemberPopupPage2Intent(Context context, Uri uri) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle args = new Bundle();
        args.putInt("tw.com.jalnetix.shop.pages.main.popup.MemberContract.ARG_FIRST_PAGE", 2);
        intent.putExtra("tw.com.jalnetix.shop.pages.main.MainActivity.EXTRA_POP_PAGE", 200);
        intent.putExtra("tw.com.jalnetix.shop.pages.main.MainActivity.EXTRA_POP_PAGE_DATA", args);
        return intent;
    }

    private static Intent buildMemberPopupPage0Intent(Context context, Uri uri) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle args = new Bundle();
        args.putInt("tw.com.jalnetix.shop.pages.main.popup.MemberContract.ARG_FIRST_PAGE", 0);
        intent.putExtra("tw.com.jalnetix.shop.pages.main.MainActivity.EXTRA_POP_PAGE", 200);
        intent.putExtra("tw.com.jalnetix.shop.pages.main.MainActivity.EXTRA_POP_PAGE_DATA", args);
        return intent;
    }

    private static Intent buildMemberPopupPage1Intent(Context context, Uri uri) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle args = new Bundle();
        args.putInt("tw.com.jalnetix.shop.pages.main.popup.MemberContract.ARG_FIRST_PAGE", 1);
        intent.putExtra("tw.com.jalnetix.shop.pages.main.MainActivity.EXTRA_POP_PAGE", 200);
        intent.putExtra("tw.com.jalnetix.shop.pages.main.MainActivity.EXTRA_POP_PAGE_DATA", args);
        return intent;
    }

    private static Intent buildQaIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, AppBarActivity.class);
        intent.putExtra("page", 1022);
        return intent;
    }

    /**
     * The secret and point query values go under the code and point keys unchanged and are null
     * when absent; nothing here checks them.
     */
    private static Intent buildGiftCardPreviewIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, AppBarActivity.class);
        String code = uri.getQueryParameter("secret");
        String point = uri.getQueryParameter("point");
        Bundle args = new Bundle();
        args.putString("tw.com.jalnetix.shop.pages.appbar.giftCard.preview.point", point);
        args.putString("tw.com.jalnetix.shop.pages.appbar.giftCard.preview.code", code);
        intent.putExtra("page", 2010);
        intent.putExtra("data", args);
        return intent;
    }

    // 官方礼品卡
    private static Intent buildGiftCardMainIntent(Context context, Uri uri) {
        // This builder and the friend-recommend, shop and reserve builders put their Bundle under
        // EXTRA_MAIN_PAGE_DATA with no page extra, so the key set inside the Bundle is the only
        // thing that distinguishes them.
        Intent intent = new Intent(context, MainActivity.class);
        String code = uri.getQueryParameter("secret");
        Bundle args = new Bundle();
        args.putString("tw.com.jalnetix.shop.pages.main.MainContract.ARG_GIFT_CARD_CODE", code);
        intent.putExtra("tw.com.jalnetix.shop.pages.main.MainActivity.EXTRA_MAIN_PAGE_DATA", args);
        return intent;
    }

    /**
     * Like buildQaIntent and buildAppBarPage1041Intent, this sends only a page number and no data
     * Bundle.
     */
    private static Intent buildAppBarPage2016Intent(Context context, Uri uri) {
        Intent intent = new Intent(context, AppBarActivity.class);
        intent.putExtra("page", 2016);
        return intent;
    }

    private static Intent buildAppBarPage1041Intent(Context context, Uri uri) {
        Intent intent = new Intent(context, AppBarActivity.class);
        intent.putExtra("page", 1041);
        return intent;
    }

    /**
     * Coupon category and coupon detail share page 2006; whether categoryId or couponId is set is
     * the only difference.
     */
    private static Intent buildCouponCategoryIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, AppBarActivity.class);
        Bundle args = new Bundle();
        args.putString("tw.com.jalnetix.shop.pages.appbar.coupon.shop.CouponContract.categoryId",
                uri.getQueryParameter("category_id"));
        intent.putExtra("page", 2006);
        intent.putExtra("data", args);
        return intent;
    }

    private static Intent buildCouponDetailIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, AppBarActivity.class);
        Bundle args = new Bundle();
        args.putString("tw.com.jalnetix.shop.pages.appbar.coupon.shop.CouponContract.couponId",
                uri.getQueryParameter("coupon_id"));
        intent.putExtra("page", 2006);
        intent.putExtra("data", args);
        return intent;
    }

    /**
     * The "page" query parameter is a string passed to CommonUtils.toInt with 1 as its second
     * argument. It is unrelated both to the router's own page id and to the "page" extra, which is
     * set to 2000 below.
     */
    private static Intent buildCarouselIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, AppBarActivity.class);
        Bundle args = new Bundle();
        String queryStr = uri.getQueryParameter("page");
        int page = CommonUtils.toInt(queryStr, 1);
        args.putInt("tw.com.jalnetix.shop.pages.appbar.carousel.CarouselContract.ARG_PAGE", page);
        intent.putExtra("page", 2000);
        intent.putExtra("data", args);
        return intent;
    }

    private static Intent buildFriendRecommendIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle args = new Bundle();
        String recommendationCode = uri.getQueryParameter("recommend_code");
        args.putString("tw.com.jalnetix.shop.pages.main.MainContract.ARG_FRIEND_RECOMMENDATION_CODE",
                recommendationCode);
        intent.putExtra("tw.com.jalnetix.shop.pages.main.MainActivity.EXTRA_MAIN_PAGE_DATA", args);
        return intent;
    }


    private static Intent buildShopIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle args = new Bundle();
        String shopId = uri.getQueryParameter("shop_id");
        args.putString("tw.com.jalnetix.shop.pages.main.MainContract.ARG_SHOP_ID", shopId);
        intent.putExtra("tw.com.jalnetix.shop.pages.main.MainActivity.EXTRA_MAIN_PAGE_DATA", args);
        return intent;
    }

    /**
     * The id and type query values go under the reserve keys; type is the same parameter name that
     * buildTakeAnytimeIntent reads as paymentType.
     */
    private static Intent buildReserveDetailIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle args = new Bundle();
        String reserveId = uri.getQueryParameter("id");
        String type = uri.getQueryParameter("type");
        args.putString("tw.com.jalnetix.shop.pages.main.MainContract.ARG_RESERVE_ID", reserveId);
        args.putString("tw.com.jalnetix.shop.pages.main.MainContract.ARG_RESERVE_TYPE", type);
        intent.putExtra("tw.com.jalnetix.shop.pages.main.MainActivity.EXTRA_MAIN_PAGE_DATA", args);
        return intent;
    }
}
