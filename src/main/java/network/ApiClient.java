package network;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import e8.a0_2;
import e8.u_2;
import e8.v_2;
import e8.w_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o3.m_2;

import p8.n_2;

import q8.h_2;

import app.message.MessageData;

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

import app.util.InstallationId;

import static app.util.CommonUtils.checkNotEmpty;
import static app.util.CommonUtils.checkNotNull;

/**
 * Single shared client over ShopApi. Each method passes its arguments straight to one service
 * call. Many first put them into a String map under the server's key names.
 */
public class ApiClient extends BaseApiClient {

    private static volatile ApiClient instance;

    private ShopApi service;

    /**
     * Private so the only instance comes from getInstance; the service is built here once with the
     * shared HTTP client.
     */
    private ApiClient() {
        final w_2 httpClient = BaseApiClient.getHttpClient();
        service = new n_2.b_2()
                .d("https://api.example/stage/api/index.php/")
                .g(httpClient)
                .b(u0.a_2.d())
                .a(h_2.d(k4.a_2.b()))
                .e()
                .d(ShopApi.class);
    }

    public static ApiClient getInstance() {
        // The second null test inside the lock stops two threads that both passed the first test
        // from each creating a client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Logs in with a Facebook scoped ID and Facebook e-mail.
     *
     * @param facebookId    Facebook scoped ID.
     * @param facebookEmail Facebook e-mail.
     * @return A GetUserResponse body responded from the server.
     */
    public m_2<GetUserResponse> loginWithFacebook(String facebookId, String facebookEmail) {
        // FunType "B" marks the Facebook variant; loginWithMemberId sends "A" with member ID and
        // password instead.
        final Map<String, String> params = new HashMap<>();
        params.put("FunType", "B");
        params.put("FBScopedID", facebookId);
        params.put("FBEmail", facebookEmail);
        return service.getUserDetail(params);
    }

    /**
     * Logs in with a member ID and password.
     *
     * @param memberId member ID.
     * @param password password.
     * @return A GetUserResponse body responded from the server.
     */
    public m_2<GetUserResponse> loginWithMemberId(String memberId, String password) {
        final Map<String, String> params = new HashMap<>();
        params.put("FunType", "A");
        params.put("MemberID", memberId);
        params.put("Password", password);
        return service.getUserInfo(params);
    }

    /**
     * Get base member info by member ID and session token.
     *
     * @param memberId member ID.
     * @param token    session token.
     * @return A GetBaseNecResponse body responded from the server.
     */
    public m_2<GetBaseNecResponse> getNecInfo(String memberId, String token) {
        final Map<String, String> params = new HashMap<>();
        params.put("MemberID", memberId);
        params.put("Token", token);
        return service.getNecMemberInfo(params);
    }

    /**
     * Get member detail by member ID and session token.
     *
     * @param memberId member ID.
     * @param token    session token.
     * @return A GetMemberInfoResponse body responded from the server.
     */
    public m_2<GetMemberInfoResponse> getMemberInfo(String memberId, String token) {
        final Map<String, String> params = new HashMap<>();
        params.put("MemberID", memberId);
        params.put("Token", token);
        return service.getMemberInfo(params);
    }

    /**
     * Get terms of service.
     *
     * @return A GetTouResponse body responded from the server.
     */
    public m_2<GetTouResponse> getTou() {
        return service.getBenefits();
    }

    /**
     * Get the missions.
     *
     * @return A GetMissionsResponse body responded from the server.
     */
    public m_2<GetMissionsResponse> getMissions() {
        return service.getMissions();
    }

    /**
     * Get the member's coupon groups from server.
     *
     * @return A GetMyCouponGroupResponse body responded from the server.
     */
    public m_2<GetMyCouponGroupResponse> getMyCouponGroups() {
        return service.getMyCouponGroups();
    }

    /**
     * Get the member's coupons from server.
     *
     * @param groupId coupon group ID.
     * @return A GetMyCouponRecordResponse body responded from the server.
     */
    public m_2<GetMyCouponRecordResponse> getMyCouponRecords(String groupId) {
        return service.getCouponRecord(groupId);
    }

    /**
     * Get a list of notification history.
     *
     * @return A GetNotificationHistoryResponse body responded from the server.
     */
    public m_2<GetNotificationHistoryResponse> getNotificationHistory() {
        return service.getNotificationHistory();
    }

    /**
     * Get point account info.
     *
     * @param memberId member ID.
     * @param token    session token.
     * @return A GetPointAccountResponse body responded from the server.
     */
    public m_2<GetPointAccountResponse> getPointAccount(String memberId, String token) {
        // Requires a non-empty member ID and token before any request is built.
        checkNotEmpty(memberId, "memberId cannot be empty");
        checkNotEmpty(token, "token cannot be empty");
        final Map<String, String> params = new HashMap<>();
        params.put("MemberID", memberId);
        params.put("Token", token);
        return service.getPointAccount(params);
    }

    /**
     * Get product details.
     *
     * @param productId product ID.
     * @return A GetProductDetailResponse body responded from the server.
     */
    public m_2<GetProductDetailResponse> getProductDetail(String productId) {
        return service.getProductDetail(productId);
    }

    /**
     * Get the QA history.
     *
     * @return A GetQaHistoriesResponse body responded from the server.
     */
    public m_2<GetQaHistoriesResponse> getQaHistories() {
        return service.getQaHistories();
    }

    /**
     * Get a random mission.
     *
     * @return A GetRandomMissionResponse body responded from the server.
     */
    public m_2<GetRandomMissionResponse> getRandomMission() {
        return service.getRandomMission();
    }

    /**
     * Send a request to change user password.
     *
     * @param memberId    member ID.
     * @param token       session token.
     * @param oldPassword old password.
     * @param newPassword new password.
     * @return A GetBaseNecResponse body responded from the server.
     */
    public m_2<GetBaseNecResponse> changePassword(String memberId, String token,
                                                         String oldPassword, String newPassword) {
        final Map<String, String> params = new HashMap<>();
        params.put("MemberID", memberId);
        params.put("Token", token);
        params.put("OldPwd", oldPassword);
        params.put("NewPwd", newPassword);
        return service.changePassword(params);
    }

    /**
     * Send a request to change user's mobile phone number.
     *
     * @param memberId    member ID.
     * @param token       session token.
     * @param mobilePhone new mobile phone number.
     * @return A GetBaseNecResponse body responded from the server.
     */
    public m_2<GetBaseNecResponse> updateMobile(String memberId, String token, String mobilePhone) {
        final Map<String, String> params = new HashMap<>();
        params.put("MemberID", memberId);
        params.put("Token", token);
        params.put("Mobile", mobilePhone);
        return service.updateMobile(params);
    }

    /**
     * Get shop areas.
     *
     * @return A GetShopAreaResponse body responded from server.
     */
    public m_2<GetShopAreaResponse> getShopAreas() {
        return service.getShopAreas();
    }

    /**
     * Get a shop detail.
     *
     * @param id shop ID.
     * @return A GetShopDetailResponse body responded from server.
     */
    public m_2<GetShopDetailResponse> getShopDetail(String id) {
        return service.getShopDetail(id);
    }

    /**
     * Get a list of filtered shops.
     *
     * @param areaId     area ID.
     * @param brandIds   brand IDs.
     * @param keyword    keyword.
     * @param page       page.
     * @param limit      limit.
     * @param clickCount list passed on with the request.
     * @return A GetShopResponse body responded from server.
     */
    public m_2<GetShopResponse> filterShops(String areaId, String brandIds, String keyword,
                                                   int page, int limit, List<String> clickCount) {
        return service.filterShops(areaId, brandIds, keyword, page, limit, clickCount);
    }

    /**
     * Get the list of shop filter brands from server.
     *
     * @return A GetShopFilterBrandsResponse body responded from the server.
     */
    public m_2<GetShopFilterBrandsResponse> getShopFilterBrands() {
        return service.getShopFilterBrands();
    }

    /**
     * Get the Special Mission list from server.
     *
     * @return A GetSpecialMissionsResponse body responded from the server.
     */
    public m_2<GetSpecialMissionsResponse> getSpecialMissions() {
        return service.getSpecialMissions();
    }

    public m_2<GetTouResponse> getTouLatest() {
        return service.getTermsOfService();
    }

    /**
     * Get bubble stack from server.
     *
     * @return A GetBubbleStackResponse body responded from server.
     */
    public m_2<GetBubbleStackResponse> getBubbleStack() {
        return service.getBubbleStack();
    }

    /**
     * Verify a mobile phone number with the received message code.
     *
     * @return A GetBaseNecResponse body responded from the server.
     */
    public m_2<GetBaseNecResponse> verifyMobile(String memberId, String token,
                                                       String mobile, String msgVerifyCode) {
        // The code received by message travels with the mobile number it was sent to, under
        // MsgVerifyCode.
        final Map<String, String> params = new HashMap<>();
        params.put("MemberID", memberId);
        params.put("Token", token);
        params.put("Mobile", mobile);
        params.put("MsgVerifyCode", msgVerifyCode);
        return service.fetchNecProfile(params);
    }

    /**
     * @return A GetConfigResponse body responded from the server.
     */
    public m_2<GetConfigResponse> getConfig(String memberId, String token) {
        // Config by member ID and token; getConfigByVersion sends password and version instead,
        // and getConfigLatest sends neither.
        return service.loginWithNecWithToken(memberId, token);
    }

    /**
     * @return A GetConfigResponse body responded from the server.
     */
    public m_2<GetConfigResponse> getConfigByVersion(String memberId, String password, String version) {
        return service.loginWithNec(memberId, password, version);
    }

    /**
     * @return A GetConfigResponse body responded from the server.
     */
    public m_2<GetConfigResponse> getConfigLatest() {
        return service.loginWithSession();
    }

    /**
     * Get mission reward.
     *
     * @return A GetRewardResponse body responded from the server.
     */
    public m_2<GetRewardResponse> getMissionReward(String missionId) {
        // Requires a non-empty mission ID.
        checkNotEmpty(missionId, "missionId cannot be empty");
        return service.pickupMissionAward(missionId);
    }

    /**
     * Submit a coupon list to server.
     *
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> submitCouponList(Map<String, List<CouponListData>> jsonObject) {
        return service.saveCouponList(jsonObject);
    }

    /**
     * Get a coupon record.
     *
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> getCouponRecord(String couponId) {
        return service.getCouponRecordById(couponId);
    }

    /**
     * Redeem a coupon.
     *
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> useCoupon(String couponMyId) {
        // useCoupon and cancelCoupon both send coupon_my_id. Only this method requires it to be
        // non-empty.
        checkNotEmpty(couponMyId, "couponMyId cannot be empty");
        final Map<String, String> params = new HashMap<>();
        params.put("coupon_my_id", couponMyId);
        return service.manualWriteOffCoupon(params);
    }

    /**
     * Accept a recommendation code.
     *
     * @return A AcceptRecommendationResponse body responded from the server.
     */
    public m_2<AcceptRecommendationResponse> acceptRecommendation(String recommendCode) {
        // Requires a non-empty code, sent as mission_recommend_code.
        checkNotEmpty(recommendCode, "code cannot be empty");
        Map<String, String> params = new HashMap<>();
        params.put("mission_recommend_code", recommendCode);
        return service.acceptRecommendation(params);
    }

    /**
     * Send the latest message to server.
     *
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> sendLatestMessage(MessageData messageData) {
        // Only the latest message text is sent. A null messageData throws NullPointerException on
        // the next line.
        final Map<String, String> params = new HashMap<>();
        params.put("latest_msg", messageData.getLatestMsg());
        return service.updatePushStatus(params);
    }

    /**
     * Complete a mission.
     *
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> completeMission(String missionId) {
        // completeMission and joinMission both send mission_id and require it non-empty.
        checkNotEmpty(missionId, "missionId cannot be empty");
        final Map<String, String> params = new HashMap<>();
        params.put("mission_id", missionId);
        return service.createMission(params);
    }

    /**
     * Get point history.
     *
     * @return A GetPointHistoryResponse body responded from the server.
     */
    public m_2<GetPointHistoryResponse> getPointHistory(String memberId, String token) {
        final Map<String, String> params = new HashMap<>();
        params.put("MemberID", memberId);
        params.put("Token", token);
        return service.getPointHistory(params);
    }

    /**
     * Check whether app version is updated.
     *
     * @return A CheckVersionResponse body responded from the server.
     */
    public m_2<CheckVersionResponse> checkVersion(String oSStr, String versionStr) {
        return service.checkVersion(oSStr, versionStr);
    }

    /**
     * Get an official card by code.
     *
     * @return A GetOfficialCardResponse body responded from the server.
     */
    public m_2<GetOfficialCardResponse> getOfficialCard(String code) {
        // Requires a non-empty code.
        checkNotEmpty(code, "code cannot be empty");
        final Map<String, String> params = new HashMap<>();
        params.put("code", code);
        return service.drawOfficialCardLottery(params);
    }

    /**
     * @return A PostGiftPreviewResponse body responded from the server.
     */
    public m_2<PostGiftPreviewResponse> getPostGiftPreview(String point) {
        // The point amount is sent as a string exactly as given, with no check.
        final Map<String, String> params = new HashMap<>();
        params.put("point", point);
        return service.createGiftCardPreview(params);
    }

    /**
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> redeemCode(String giftCode) {
        // Requires a non-empty gift code, sent under the key "code".
        checkNotEmpty(giftCode, "code cannot be empty");
        final Map<String, String> params = new HashMap<>();
        params.put("code", giftCode);
        return service.exchangeGiftCard(params);
    }

    /**
     * Cancel a coupon.
     *
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> cancelCoupon(String couponMyId) {
        final Map<String, String> params = new HashMap<>();
        params.put("coupon_my_id", couponMyId);
        return service.deleteCoupon(params);
    }

    /**
     * Report an issue.
     *
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> reportQuestion(ReportedQuestion reportedQuestion) {
        // Requires a non-null report, sent as the request body rather than as a map.
        checkNotNull(reportedQuestion, "ReportedQuestion cannot be null");
        return service.submitReportedQuestion(reportedQuestion);
    }

    /**
     * Collect a coupon.
     *
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> collectCoupon(String couponId) {
        final Map<String, String> params = new HashMap<>();
        params.put("coupon_id", couponId);
        return service.deleteExpiredCoupons(params);
    }

    /**
     * Log an analytic event.
     *
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> logAnalytics(AnalyticsLogs analyticsLogs) {
        return service.postAnalyticsLogs(analyticsLogs);
    }

    /**
     * Join a mission.
     *
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> joinMission(String missionId) {
        checkNotEmpty(missionId, "missionId cannot be empty");
        final Map<String, String> params = new HashMap<>();
        params.put("mission_id", missionId);
        return service.deleteMission(params);
    }

    /**
     * Submit Salesforce data.
     *
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> sendSalesforceData(SalesforceData salesforceData) {
        return service.saveSalesforceData(salesforceData);
    }

    /**
     * Get article details.
     *
     * @return A GetArticleDetailResponse body responded from the server.
     */
    public m_2<GetArticleDetailResponse> getArticleDetail(String articleId) {
        return service.getArticleDetail(articleId);
    }

    /**
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> getShopRecommend(String shopId) {
        return service.getComingSoonBookings(shopId);
    }

    /**
     * Get booking list
     *
     * @return A GetBookingResponse body responded from the server.
     */
    public m_2<GetBookingResponse> getBookings() {
        return service.getBookings();
    }

    /**
     * Update member information.
     *
     * @return A GetBaseNecResponse body responded from the server.
     */
    public m_2<GetBaseNecResponse> updateMemberInfo(String memberId, String token, String name, String sex,
                                                           String birthDate, String mobile, String email,
                                                           String zipCode, String phoneN, String city,
                                                           String district, String exceptAddress,
                                                           String recvMsgFlag) {
        // HashMap keeps null values, so a null argument still puts its key in the map. Key
        // spelling varies: birthDate is lower camel case, the rest start upper case.
        final Map<String, String> params = new HashMap<>();
        params.put("MemberID", memberId);
        params.put("Token", token);
        params.put("Name", name);
        params.put("Sex", sex);
        params.put("birthDate", birthDate);
        params.put("PhoneN",phoneN);
        params.put("Mobile", mobile);
        params.put("Email1", email);
        params.put("ZipCode", zipCode);
        params.put("City", city);
        params.put("District", district);
        params.put("ExceptAddress",exceptAddress);
        params.put("RecvMsgFlag", recvMsgFlag);
        return service.updateMemberInfo(params);
    }

    /**
     * @return A GetBookingPreviewResponse body responded from the server.
     */
    public m_2<GetBookingPreviewResponse> getBookingPreview(String shopId, String showTime) {
        return service.getBookingPreview(shopId, showTime);
    }

    /**
     * Register this device with the given push token.
     *
     * @return A RemoteResponse body responded from the server.
     */
    public m_2<RemoteResponse> registerDevice(String coxToken) {
        // The context reference may have been cleared. The device is still registered then, only
        // without an installation ID.
        final Context context = contextRef.get();
        final Device device = new Device();
        device.setPlatform("Android");
        device.setOsVersion(Build.VERSION.RELEASE);
        device.setModel(Build.MODEL);
        device.setAppVersion("3.0.5");
        if (context != null) {
            device.setInstallationId(InstallationId.getInstallationId(context));
        }
        device.setToken(coxToken);
        return service.updateDeviceToken(device);
    }

    /**
     * Get a page of a category.
     * @param category category series.
     * @param page page number.
     * @return A GetCategoryResponse body responded from the server.
     */
    public m_2<GetCategoryResponse> getCategory(String category, int page) {
        // The page number goes out as its decimal string, for example 3 as "3".
        return service.getCategoryProducts(category, String.valueOf(page));
    }

    /**
     * Upload images.
     * @param files the file to be uploaded
     * @return An UploadImageResponse body responded from the server.
     */
    public m_2<UploadImageResponse> uploadImages(File... files) {
        // Rejects a null array. An empty one returns a locally built response with code 200 and an
        // empty image list and sends no request, so callers see the same shape as a real upload.
        checkNotNull(files, "image cannot be null");
        final int size = files.length;
        if (size == 0) {
            final UploadImageResponse object = new UploadImageResponse();
            object.setCode(200);
            object.setImages(new ArrayList<>());
            return m_2.r(object);
        }
        // One part per file, in the same order as the arguments.
        final v_2.b_2[] arrays = new v_2.b_2[size];
        for (int i = 0; i < size; i++) {
            final File file = files[i];
            // Every part uses the field name "file[]", so the files arrive as one array field.
            // Each file name is the File's hashCode as a string, so two File objects with equal
            // paths get the same name. The content type is always image/jpeg, whatever the file
            // holds.
            final v_2.b_2 part = v_2.b_2.b("file[]",
                    String.valueOf(file.hashCode()),
                    a0_2.c(u_2.c("image/jpeg"), file)
            );
            arrays[i] = part;
        }
        return service.uploadImage(arrays);
    }

    /**
     * Get COP details.
     * @return A GetCopDetailResponse body responded from the server.
     */
    public m_2<GetCopDetailResponse> getCopDetail(String memberId, String token, String copCode) {
        // Requires a non-empty member ID, token and COP code.
        checkNotEmpty(memberId, "memberId cannot be empty");
        checkNotEmpty(token, "token cannot be empty");
        checkNotEmpty(copCode, "CopCode cannot be empty");
        final Map<String, String> params = new HashMap<>();
        params.put("MemberID", memberId);
        params.put("Token", token);
        params.put("CopCode", copCode);
        return service.getCopDetail(params);
    }

    /**
     * Get the COP list.
     * @return A GetCopListResponse body responded from the server.
     */
    public m_2<GetCopListResponse> getCopList(String memberId, String token) {
        // Requires a non-empty member ID and token. getCopCount keeps the same rule.
        checkNotEmpty(memberId, "memberId cannot be empty");
        checkNotEmpty(token, "token cannot be empty");
        final Map<String, String> params = new HashMap<>();
        params.put("MemberID", memberId);
        params.put("Token", token);
        return service.getCopList(params);
    }

    /**
     * Get the COP count.
     * @return A GetCopCountResponse body responded from the server.
     */
    public m_2<GetCopCountResponse> getCopCount(String memberId, String token) {
        checkNotEmpty(memberId, "memberId cannot be empty");
        checkNotEmpty(token, "token cannot be empty");
        final Map<String, String> params = new HashMap<>();
        params.put("MemberID", memberId);
        params.put("Token", token);
        return service.getCopCount(params);
    }

    /**
     * Get a coupon details.
     * @return A GetCouponDataResponse body responded from the server.
     */
    public m_2<GetCouponDataResponse> getCouponData(String couponMyId) {
        // Requires a non-empty coupon ID, passed directly instead of in a map.
        checkNotEmpty(couponMyId, "couponMyId cannot be empty");
        return service.getCouponDetail(couponMyId);
    }

    /**
     * Get the coupon enabled shop.
     * @return A GetCouponShopResponse body responded form the server.
     */
    public m_2<GetCouponShopResponse> getCouponShop(String couponId) {
        return service.getCouponShop(couponId);
    }

    /**
     * Get a list of EDM.
     * @return A GetEDMCatalogResponse body responded from the server.
     */
    public m_2<GetEDMCatalogResponse> getEdmCatalog() {
        return service.getEdmCatalog();
    }

    /**
     * Get a list of EDM details.
     * @return A GetEDMResponse body responded from the server.
     */
    public m_2<GetEDMResponse> getEdm() {
        return service.getEdmList();
    }

    /**
     * Get a list of gift history.
     * @return A GetGiftHistoryResponse body responded from the server.
     */
    public m_2<GetGiftHistoryResponse> getGiftHistory(String memberId) {
        return service.getGiftHistory(memberId);
    }

    /**
     * Get latest information.
     * @return A GetLatestInfoResponse Body responded from the server.
     */
    public m_2<GetLatestInfoResponse> getLatestInfo(@NonNull String articleType, int page,
                                                           int parPage, int firstPost, String lastPost) {
        // articleType is marked non-null. The paging values are passed on without a check.
        return service.getLatestInfo(articleType, page, parPage, firstPost, lastPost);
    }

    /**
     * Get a list of limited time mission.
     */
    public m_2<GetLimitedTimeMissionsResponse> getLimitedTimeMissions() {
        return service.getLimitedTimeMissions();
    }

}
