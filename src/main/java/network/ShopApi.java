/*
 * Declares the Retrofit endpoints for member data, login, missions, coupons, gift cards, stores,
 * bookings, content pages, categories, products, catalogs, analytics, device tokens, support
 * questions and version checks. Every method returns m_2 parameterized by its response class, and
 * Retrofit builds each request from the annotations alone. @Body arguments pass through the
 * converter of the Retrofit instance that creates this interface, and @Query and @Path arguments
 * go into the URL. Each relative path resolves against that instance's base URL.
 */
package network;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import o3.m_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import tw.com.jalnetix.shop.repository.data.RemoteResponse;
import tw.com.jalnetix.shop.repository.data.domains.AnalyticsLogs;
import tw.com.jalnetix.shop.repository.data.domains.CouponListData;
import tw.com.jalnetix.shop.repository.data.domains.Device;
import tw.com.jalnetix.shop.repository.data.domains.ReportedQuestion;
import tw.com.jalnetix.shop.repository.data.domains.SalesforceData;
import tw.com.jalnetix.shop.repository.data.response.AcceptRecommendationResponse;
import tw.com.jalnetix.shop.repository.data.response.CheckVersionResponse;
import tw.com.jalnetix.shop.repository.data.response.GetArticleDetailResponse;
import tw.com.jalnetix.shop.repository.data.response.GetBaseNecResponse;
import tw.com.jalnetix.shop.repository.data.response.GetBookingPreviewResponse;
import tw.com.jalnetix.shop.repository.data.response.GetBookingResponse;
import tw.com.jalnetix.shop.repository.data.response.GetBubbleStackResponse;
import tw.com.jalnetix.shop.repository.data.response.GetCategoryResponse;
import tw.com.jalnetix.shop.repository.data.response.GetConfigResponse;
import tw.com.jalnetix.shop.repository.data.response.GetCopCountResponse;
import tw.com.jalnetix.shop.repository.data.response.GetCopDetailResponse;
import tw.com.jalnetix.shop.repository.data.response.GetCopListResponse;
import tw.com.jalnetix.shop.repository.data.response.GetCouponDataResponse;
import tw.com.jalnetix.shop.repository.data.response.GetCouponShopResponse;
import tw.com.jalnetix.shop.repository.data.response.GetEDMCatalogResponse;
import tw.com.jalnetix.shop.repository.data.response.GetEDMResponse;
import tw.com.jalnetix.shop.repository.data.response.GetGiftHistoryResponse;
import tw.com.jalnetix.shop.repository.data.response.GetLatestInfoResponse;
import tw.com.jalnetix.shop.repository.data.response.GetLimitedTimeMissionsResponse;
import tw.com.jalnetix.shop.repository.data.response.GetMemberInfoResponse;
import tw.com.jalnetix.shop.repository.data.response.GetMissionsResponse;
import tw.com.jalnetix.shop.repository.data.response.GetMyCouponGroupResponse;
import tw.com.jalnetix.shop.repository.data.response.GetMyCouponRecordResponse;
import tw.com.jalnetix.shop.repository.data.response.GetNotificationHistoryResponse;
import tw.com.jalnetix.shop.repository.data.response.GetOfficialCardResponse;
import tw.com.jalnetix.shop.repository.data.response.GetPointAccountResponse;
import tw.com.jalnetix.shop.repository.data.response.GetPointHistoryResponse;
import tw.com.jalnetix.shop.repository.data.response.GetProductDetailResponse;
import tw.com.jalnetix.shop.repository.data.response.GetQaHistoriesResponse;
import tw.com.jalnetix.shop.repository.data.response.GetRandomMissionResponse;
import tw.com.jalnetix.shop.repository.data.response.GetRewardResponse;
import tw.com.jalnetix.shop.repository.data.response.GetShopAreaResponse;
import tw.com.jalnetix.shop.repository.data.response.GetShopDetailResponse;
import tw.com.jalnetix.shop.repository.data.response.GetShopFilterBrandsResponse;
import tw.com.jalnetix.shop.repository.data.response.GetShopResponse;
import tw.com.jalnetix.shop.repository.data.response.GetSpecialMissionsResponse;
import tw.com.jalnetix.shop.repository.data.response.GetTouResponse;
import tw.com.jalnetix.shop.repository.data.response.GetUserResponse;
import tw.com.jalnetix.shop.repository.data.response.PostGiftPreviewResponse;
import tw.com.jalnetix.shop.repository.data.response.UploadImageResponse;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's own path; a leading
 * slash would resolve from the host root instead and drop that path.
 */
public interface ShopApi {


    // *** User ***

    @POST("members/MBR_A_010010")
    m_2<GetUserResponse> getUserInfo(@Body Map<String, String> body);

    /**
     * Same path and body type as getUserInfo, so the two methods send identical requests and
     * differ only in name.
     */
    @POST("members/MBR_A_010010")
    m_2<GetUserResponse> getUserDetail(@Body Map<String, String> body);

    /**
     * Each members/MBR_A_* call POSTs a string map, and its keys and values come entirely from the
     * caller.
     */
    @POST("members/MBR_A_030010")
    m_2<GetMemberInfoResponse> getMemberInfo(@Body Map<String, String> body);

    /**
     * Five of these member calls return GetBaseNecResponse, so the response type alone does not
     * show which endpoint produced a result.
     */
    @POST("members/MBR_A_030040")
    m_2<GetBaseNecResponse> fetchNecProfile(@Body Map<String, String> body);

    @POST("members/MBR_A_030030")
    m_2<GetBaseNecResponse> fetchNecMemberDetail(@Body Map<String, String> body);

    @POST("members/MBR_A_030020")
    m_2<GetBaseNecResponse> getNecBaseInfo(@Body Map<String, String> body);

    @POST("members/MBR_A_020020")
    m_2<GetBaseNecResponse> fetchNecMemberBenefit(@Body Map<String, String> body);

    @POST("members/MBR_A_010020")
    m_2<GetBaseNecResponse> getNecMemberInfo(@Body Map<String, String> body);

    /**
     * Point history and point account use the sibling codes 040040 and 040030 with the same
     * string-map body type.
     */
    @POST("members/MBR_A_040040")
    m_2<GetPointHistoryResponse> getPointHistory(@Body Map<String, String> body);

    @POST("members/MBR_A_040030")
    m_2<GetPointAccountResponse> getPointAccount(@Body Map<String, String> body);

    /**
     * List, count and detail for cop entries are codes 050020, 050010 and 050030, all taking
     * string-map bodies.
     */
    @POST("members/MBR_A_050020")
    m_2<GetCopListResponse> getCopList(@Body Map<String, String> body);

    @POST("members/MBR_A_050010")
    m_2<GetCopCountResponse> getCopCount(@Body Map<String, String> body);

    @POST("members/MBR_A_050030")
    m_2<GetCopDetailResponse> getCopDetail(@Body Map<String, String> body);

    /**
     * Card number, token and bind flag go in the query string of a GET. Retrofit leaves out any
     * parameter whose argument is null, so a null isBindFB sends the same URL as
     * loginWithNecWithToken.
     */
    @GET("auths/login_with_nec")
    m_2<GetConfigResponse> loginWithNec(@Query("user_card_id") String cardNumber, @Query("token") String encryptedPassword, @Query("IsBindFB") String isBindFB);

    @GET("auths/login_with_nec")
    m_2<GetConfigResponse> loginWithNecWithToken(@Query("user_card_id") String cardNumber, @Query("token") String encryptedPassword);

    /**
     * Sends neither a query nor a body, so the request consists of the path plus whatever headers
     * the HTTP client's interceptors add.
     */
    @GET("auths/login_with_sess")
    m_2<GetConfigResponse> loginWithSession();

    @GET("auths/info_point")
    m_2<GetBubbleStackResponse> getBubbleStack();

    /**
     * PUT with a string-map body, answered by the generic RemoteResponse.
     */
    @PUT("users/update_push_status")
    m_2<RemoteResponse> updatePushStatus(@Body Map<String, String> body);


    // *** Missions
    @GET("missions/center")
    m_2<GetMissionsResponse> getMissions();

    @GET("missions/mission_special")
    m_2<GetSpecialMissionsResponse> getSpecialMissions();

    @GET("missions/more")
    m_2<GetLimitedTimeMissionsResponse> getLimitedTimeMissions();

    @POST("missions/mgm")
    m_2<AcceptRecommendationResponse> acceptRecommendation(@Body Map<String, String> body);

    @GET("missions/mission_pickup_award")
    m_2<GetRewardResponse> pickupMissionAward(@Query("mission_id") String missionId);

    @GET("missions/mission_general_my_random")
    m_2<GetRandomMissionResponse> getRandomMission();

    @HTTP(method = "DELETE", path = "mission_my/del_this", hasBody = true)
    m_2<RemoteResponse> deleteMission(@Body Map<String, String> body);

    @POST("mission_my/create")
    m_2<RemoteResponse> createMission(@Body Map<String, String> body);

    @GET("mission_my/mission_setting_limit_time_done")
    m_2<RemoteResponse> markLimitTimeMissionDone(@Query("mission_id") String missionId);

    // *** Coupon ***
    @GET("coupons/all")
    m_2<GetCouponShopResponse> getCouponShop(@Query("category_id") String categoryId);

    @PUT("coupon_my/manual_write_off")
    m_2<RemoteResponse> manualWriteOffCoupon(@Body Map<String, String> body);

    @GET("coupon_my/group")
    m_2<GetMyCouponGroupResponse> getMyCouponGroups();

    /**
     * The coupon id goes in the coupon_id query parameter here, not in the path as in
     * getCouponDetail.
     */
    @GET("coupon_my/record")
    m_2<GetMyCouponRecordResponse> getCouponRecord(@Query("coupon_id") String id);

    /**
     * Uses the same DELETE-with-body form as deleteMission, as does deleteCoupon below.
     */
    @HTTP(method = "DELETE", path = "coupon_my/del_expired", hasBody = true)
    m_2<RemoteResponse> deleteExpiredCoupons(@Body Map<String, String> body);

    @HTTP(method = "DELETE", path = "coupon_my/del_this", hasBody = true)
    m_2<RemoteResponse> deleteCoupon(@Body Map<String, String> body);

    @GET("coupons/detail/{coupon_id}")
    m_2<GetCouponDataResponse> getCouponDetail(@Path("coupon_id") String id);

    /**
     * Unlike the other map bodies, each value here is a List of CouponListData, so one key carries
     * several coupon entries for the converter to serialize.
     */
    @POST("coupons/buy_multi")
    m_2<RemoteResponse> buyMultiCoupons(@Body Map<String, List<CouponListData>> body);

    // *** gift card ***
    @PUT("gift_card_personals/exchange")
    m_2<RemoteResponse> exchangeGiftCard(@Body Map<String, String> body);

    /**
     * PUT with no body; the only input is the id substituted into the path.
     */
    @PUT("gift_card_personals/expire_receive/{gift_card_personal_id}")
    m_2<RemoteResponse> expireReceiveGiftCard(@Path("gift_card_personal_id") String id);

    @POST("gift_card_personals/create")
    m_2<PostGiftPreviewResponse> createGiftCardPreview(@Body Map<String, String> body);

    /**
     * _next_page is a string, and a null page leaves it out of the URL.
     */
    @GET("gift_card_personals/history")
    m_2<GetGiftHistoryResponse> getGiftHistory(@Query("_next_page") String page);

    @POST("gift_card_officials/lottery")
    m_2<GetOfficialCardResponse> drawOfficialCardLottery(@Body Map<String, String> body);

    // *** Shop(Store) ***

    @GET("brands")
    m_2<GetShopFilterBrandsResponse> getShopFilterBrands();

    @GET("stores/valid_store_areas")
    m_2<GetShopAreaResponse> getShopAreas();

    @GET("stores/store_detail/{store_id}")
    m_2<GetShopDetailResponse> getShopDetail(@Path("store_id") String id);

    /**
     * wifi and prescription are primitive ints, so they are always sent. brand_ids[] is repeated
     * once per list element, so ["3", "7"] yields two brand_ids[] parameters, while an empty or
     * null list adds none. Null area, longitude or latitude strings are left out of the URL.
     */
    @GET("stores/filter_stores")
    m_2<GetShopResponse> filterShops(@Query("store_area") String area, @Query("user_longitude") String longitude,
                                            @Query("user_latitude") String latitude, @Query("store_is_free_wifi") int wifi,
                                            @Query("store_is_prescription") int prescription, @Query("brand_ids[]") List<String> brands
    );

    // *** Booking ***
    @GET("store_activies/coming_soon_activies")
    m_2<GetBookingResponse> getComingSoonBookings();

    /**
     * Both the template type id and the page go in the query string as strings, and a null value
     * omits its parameter.
     */
    @GET("store_activies/template_type_store_activies")
    m_2<GetBookingPreviewResponse> getBookingPreview(
            @Query("store_active_template_type_id") String previewId,
            @Query("page") String page
    );

    // *** CMS ***
    @GET("setbox_sites/getline")
    m_2<GetLatestInfoResponse> getLatestInfo(@Query("_gps") String gps,
                                                    @Query("_limit") int limit,
                                                    @Query("_offset") int offset, @Query("_next") int nextPage,
                                                    @Query("_app_version") String appVersion
    );

    @GET("configs/terms_of_service")
    m_2<GetTouResponse> getTermsOfService();

    /**
     * Shares GetTouResponse with getTermsOfService, so both configuration pages come back in the
     * same response shape.
     */
    @GET("configs/benefits")
    m_2<GetTouResponse> getBenefits();

    @GET("articles/detail/{article_id}")
    m_2<GetArticleDetailResponse> getArticleDetail(@Path("article_id") String id);

    @GET("push_notifications/history")
    m_2<GetNotificationHistoryResponse> getNotificationHistory();

    // *** Category ***
    @GET("setbox_categories/get_all_by_id/{categ_id}")
    m_2<GetCategoryResponse> getCategoryProducts(@Path("categ_id") String categId, @Query("_next_page") String page);

    // *** Product ***
    @GET("products/detail/{product_id}")
    m_2<GetProductDetailResponse> getProductDetail(@Path("product_id") String id);

    // *** EDM ***
    @GET("dms/all")
    m_2<GetEDMResponse> getEdmList();

    @GET("dms/all_catalog")
    m_2<GetEDMCatalogResponse> getEdmCatalog();

    // *** Analytics ***
    @POST("analyse_logs/logs")
    m_2<RemoteResponse> postAnalyticsLogs(@Body AnalyticsLogs body);

    // *** Push Notification ***
    @POST("devices/update_device_token")
    m_2<RemoteResponse> updateDeviceToken(@Body Device device);

    /**
     * The body is a typed object serialized by the converter, like the analytics and device-token
     * bodies, rather than a string map.
     */
    @POST("salesforce/save")
    m_2<RemoteResponse> saveSalesforceData(@Body SalesforceData body);

    // *** Submit a question ***
    @GET("contacts/contact")
    m_2<GetQaHistoriesResponse> getQaHistories();

    @Multipart
    @POST("contacts/upload_image")
    m_2<UploadImageResponse> uploadImage(@Part MultipartBody.Part[] images);

    /**
     * Same path as getQaHistories; only the HTTP method (POST here, GET there) and the typed body
     * tell the two apart.
     */
    @POST("contacts/contact")
    m_2<RemoteResponse> submitReportedQuestion(@Body ReportedQuestion body);


    /**
     * OS type and app version go in the query string; a null for either leaves that parameter out.
     */
    @GET("upgrades/check")
    m_2<CheckVersionResponse> checkVersion(@Query("device_os_type") String type, @Query("device_app_version") String version);


}
