/*
 * Wraps the shop backend's Retrofit service in a lazily created, process-wide instance that the
 * app calls for shop and catalogue listings, member login and phone verification, profile edits,
 * coupons, missions, gift cards, bookings and device registration. The private constructor builds
 * one Retrofit instance over the client inherited from RemoteAPI, with a LoganSquare JSON
 * converter and an RxJava 2 adapter bound to the io scheduler. Every public method returns a
 * Single from the one shared JalnetixService proxy. Several methods reach the same service call
 * and differ only in the fixed entries they add, such as a FunType code or a ForgetPassword flag.
 * Argument checks and request building run when a method is called, but nothing is sent until the
 * returned Single is subscribed.
 */
package tw.com.jalnetix.shop.repository.remote;

import android.content.Context;
import android.os.Build;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import tw.com.jalnetix.shop.repository.data.RemoteResponse;
import tw.com.jalnetix.shop.repository.data.domains.AnalyticsLogs;
import tw.com.jalnetix.shop.repository.data.domains.CouponListData;
import tw.com.jalnetix.shop.repository.data.domains.Device;
import tw.com.jalnetix.shop.repository.data.domains.PushData;
import tw.com.jalnetix.shop.repository.data.domains.ReportedQuestion;
import tw.com.jalnetix.shop.repository.data.domains.SalesforceData;
import tw.com.jalnetix.shop.repository.data.response.AcceptRecommendationResponse;
import tw.com.jalnetix.shop.repository.data.response.CheckVersionResponse;
import tw.com.jalnetix.shop.repository.data.response.GetAgreementResponse;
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
import tw.com.jalnetix.shop.repository.data.response.GetMultiCardResponse;
import tw.com.jalnetix.shop.repository.data.response.GetMyCouponGroupResponse;
import tw.com.jalnetix.shop.repository.data.response.GetMyCouponRecordResponse;
import tw.com.jalnetix.shop.repository.data.response.GetNotificationHistoryResponse;
import tw.com.jalnetix.shop.repository.data.response.GetOfficialCardResponse;
import tw.com.jalnetix.shop.repository.data.response.GetPointAccountResponse;
import tw.com.jalnetix.shop.repository.data.response.GetPointHistoryResponse;
import tw.com.jalnetix.shop.repository.data.response.GetPreferenceResponse;
import tw.com.jalnetix.shop.repository.data.response.GetProductDetailResponse;
import tw.com.jalnetix.shop.repository.data.response.GetQaHistoriesResponse;
import tw.com.jalnetix.shop.repository.data.response.GetRandomMissionResponse;
import tw.com.jalnetix.shop.repository.data.response.GetReservationActivityDetailResponse;
import tw.com.jalnetix.shop.repository.data.response.GetReservationHistoryResponse;
import tw.com.jalnetix.shop.repository.data.response.GetRewardResponse;
import tw.com.jalnetix.shop.repository.data.response.GetSecondVerifyResponse;
import tw.com.jalnetix.shop.repository.data.response.GetShopAreaResponse;
import tw.com.jalnetix.shop.repository.data.response.GetShopDetailResponse;
import tw.com.jalnetix.shop.repository.data.response.GetShopFilterBrandsResponse;
import tw.com.jalnetix.shop.repository.data.response.GetShopResponse;
import tw.com.jalnetix.shop.repository.data.response.GetSpecialMissionsResponse;
import tw.com.jalnetix.shop.repository.data.response.GetTouResponse;
import tw.com.jalnetix.shop.repository.data.response.GetUserResponse;
import tw.com.jalnetix.shop.repository.data.response.PostGiftPreviewResponse;
import tw.com.jalnetix.shop.repository.data.response.UpdateCarrierIdResponse;
import tw.com.jalnetix.shop.repository.data.response.UploadImageResponse;
import tw.com.jalnetix.shop.utils.Installation;
import tw.com.jalnetix.shop.utils.MiscUtils;

/**
 * Singleton entry point to the remote service. Most methods copy their arguments into a map under
 * the server's field names and hand it to JalnetixService, so the keys must match the server
 * exactly, including case ("birthDate" starts lower-case while most keys are capitalised). Each
 * returned Single is cold, as Retrofit builds it, so no request goes out until it is subscribed.
 */
public class JalnetixAPI extends RemoteAPI {
    private static final String TAG = JalnetixAPI.class.getSimpleName();

    /**
     * Written once under the class lock in getInstance and read without a lock elsewhere; volatile
     * makes a thread that sees a non-null reference also see the fully built object, including
     * mService.
     */
    private static volatile JalnetixAPI sInstance;

    /**
     * Retrofit proxy created once in the constructor and shared by every method; each proxy call
     * only describes a request and returns a new Single.
     */
    private JalnetixService mService;

    /**
     * Private so getInstance is the only way to get an instance, which keeps one Retrofit and one
     * OkHttp client per process. Retrofit requires the base URL to end with "/" so the service's
     * relative paths resolve under it. Because the call adapter is created with Schedulers.io(),
     * each returned Single subscribes on an io thread, so callers must switch threads themselves
     * before touching views with the result.
     */
    private JalnetixAPI() {
        /* Retrofit Step 1 - 客製 OkHttp */
        OkHttpClient client = getOkHttpClient();

        /* Retrofit Step 2 - 建立 Retrofit object */
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.shop.example/shop_stage/api/index.php/")
                // client
                .client(client)
                // logan square
                .addConverterFactory(LoganSquareConverterFactory.create())
                // rxJava
                .addCallAdapterFactory(
                        RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
                )
                .build();

        /* Retrofit Step 3 - 建立 service interface object */
        mService = retrofit.create(JalnetixService.class);
    }

    /**
     * Double-checked locking: the first null test avoids taking the lock on every call once the
     * instance exists, and the test inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static JalnetixAPI getInstance() {
        if (sInstance == null) {
            synchronized (JalnetixAPI.class) {
                if (sInstance == null) {
                    sInstance = new JalnetixAPI();
                }
            }
        }
        return sInstance;
    }

    /**
     * Forwards the paging arguments unchanged; the service declaration decides how initialPage,
     * nextPage and limitSize reach the server.
     */
    public Single<GetLatestInfoResponse> getLatestInfo(String lastPullTime, int initialPage, int nextPage, int limitSize, String lang) {
        return mService.getLatestInfo(lastPullTime, initialPage, nextPage, limitSize, lang);
    }

    public Single<GetShopFilterBrandsResponse> getShopFilterBrandsList() {
        return mService.getShopFilterBrandsList();
    }

    public Single<GetShopAreaResponse> getShopAreaList() {
        return mService.getShopAreaList();
    }

    /**
     * Passes the brand list through as a List, so the service declaration decides how several
     * brands are encoded; an empty list adds no brand values.
     */
    public Single<GetShopResponse> getShopFilter(String shopName, String keyword, String area, int pageIndex, int pageSize, List<String> brandList) {
        return mService.getShopFilterList(shopName, keyword, area, pageIndex, pageSize, brandList);
    }

    public Single<GetShopDetailResponse> getShopDetail(String shopId) {
        return mService.getShopDetail(shopId);
    }

    public Single<GetEDMResponse> getEDMList() {
        return mService.getEDMList();
    }

    public Single<GetEDMCatalogResponse> getEDMCatalogList() {
        return mService.getEDMCatalogList();
    }

    /**
     * The page index is turned into its decimal string here, so page 3 goes out as "3", while the
     * other paged calls in this class already take the index as a String.
     */
    public Single<GetCategoryResponse> getCategory(String id, int pageIndex) {
        return mService.getCategory(id, String.valueOf(pageIndex));
    }

    public Single<GetCouponShopResponse> getCouponShopList(String pageIndex) {
        return mService.getCouponShopList(pageIndex);
    }

    /**
     * The caller builds the whole map of coupon lists; it is handed on as is and becomes the
     * request content.
     */
    public Single<RemoteResponse> postCouponPurchased(Map<String, List<CouponListData>> couponPurchasedList) {
        return mService.postCouponPurchased(couponPurchasedList);
    }

    /**
     * Member-card login sends FunType "A" with the card number under "MemberID"; the phone login
     * further down uses a different FunType and different keys.
     */
    public Single<GetUserResponse> getLoginMemberCardResponseSingle(String memberCardNo, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("FunType", "A");
        map.put("MemberID", memberCardNo);
        map.put("Password", password);
        return mService.getLoginMemberCardResult(map);
    }

    /**
     * Facebook login sends FunType "B" with the scoped id and email, reaching a separate service
     * method from the card and phone logins.
     */
    public Single<GetUserResponse> getLoginFacebookResponseSingle(String id, String email) {
        Map<String, String> map = new HashMap<>();
        map.put("FunType", "B");
        map.put("FBScopedID", id);
        map.put("FBEmail", email);
        return mService.getLoginFacebookdResult(map);
    }

    public Single<GetBaseNecResponse> getLogoutResult(String memberCardNo, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        return mService.getLogoutResult(map);
    }

    public Single<GetMultiCardResponse> getMultiCardResult(String mobile, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("Mobile", mobile);
        map.put("Token", token);
        return mService.getMultiCardResult(map);
    }

    /**
     * All four values are passed through as given; the server reads the verification kind from
     * "Verify" and its input from "Value".
     */
    public Single<GetSecondVerifyResponse> getSecondVerifyResult(String memberCardNo, String token, String verify, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        map.put("Verify", verify);
        map.put("Value", value);
        return mService.sendSecondVerifyRequest(map);
    }

    /**
     * Shares getLoginPhoneNumberResult with getVerifyCodeForLogin and
     * getVerifyCodeForForgetPassword; this one sends FunType "D" and an empty ForgetPassword,
     * which is all that sets it apart from the verify-code request for the same phone and
     * password.
     */
    public Single<GetUserResponse> getLoginPhoneNumberResponseSingle(String phoneNumber, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("FunType", "D");
        map.put("Mobile", phoneNumber);
        map.put("Password", password);
        map.put("ForgetPassword", "");
        map.put("MemberID", "");
        return mService.getLoginPhoneNumberResult(map);
    }

    /**
     * Same endpoint and keys as the phone login above, but FunType "B" and ForgetPassword "N"; the
     * "MemberID" key is still included, with an empty value.
     */
    public Single<GetUserResponse> getVerifyCodeForLogin(String phoneNumber, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("FunType", "B");
        map.put("Mobile", phoneNumber);
        map.put("Password", password);
        map.put("ForgetPassword", "N");
        map.put("MemberID", "");
        return mService.getLoginPhoneNumberResult(map);
    }

    /**
     * Uses FunType "B" with ForgetPassword "Y", and puts the phone number under "Password" as well
     * as "Mobile". getForgetPasswordPhoneResponseSingle builds the same map but calls a different
     * service method.
     */
    public Single<GetUserResponse> getVerifyCodeForForgetPassword(String phoneNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("FunType", "B");
        map.put("Mobile", phoneNumber);
        map.put("Password", phoneNumber);
        map.put("ForgetPassword", "Y");
        map.put("MemberID", "");
        return mService.getLoginPhoneNumberResult(map);
    }

    /**
     * Registration sends only the mobile number; the other keys are still sent, each with an empty
     * value, and FunType is "A".
     */
    public Single<GetUserResponse> getRegisterAccountResponseSingle(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("FunType", "A");
        map.put("Mobile", mobile);
        map.put("Password", "");
        map.put("ForgetPassword", "");
        map.put("MemberID", "");
        return mService.getRegisterAccountResult(map);
    }

    public Single<GetUserResponse> getResetAccountResult(String phoneNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("Mobile", phoneNumber);
        return mService.getResetAccountResult(map);
    }

    /**
     * Verification by phone: the number goes under "Mobile" and "MemberID" is sent empty; the
     * caller picks FunType.
     */
    public Single<GetUserResponse> getVerifyRequestResultforMobile(String funType, String mobile, String msgVerifyCode) {
        Map<String, String> map = new HashMap<>();
        map.put("FunType", funType);
        map.put("Mobile", mobile);
        map.put("MemberID", "");
        map.put("MsgVerifyCode", msgVerifyCode);
        return mService.sendVerifyRequest(map);
    }

    /**
     * Mirror of the method above with the roles swapped: the card number goes under "MemberID" and
     * "Mobile" is sent empty, to the same sendVerifyRequest call.
     */
    public Single<GetUserResponse> getVerifyRequestResultforMemberCard(String funType, String number, String msgVerifyCode) {
        Map<String, String> map = new HashMap<>();
        map.put("FunType", funType);
        map.put("Mobile", "");
        map.put("MemberID", number);
        map.put("MsgVerifyCode", msgVerifyCode);
        return mService.sendVerifyRequest(map);
    }

    /**
     * The registration verify call sends only the mobile and code, with no FunType or MemberID,
     * and uses a separate service method from the two methods above.
     */
    public Single<GetUserResponse> getVerifyRequestResultForRegister(String mobile, String msgVerifyCode) {
        Map<String, String> map = new HashMap<>();
        map.put("Mobile", mobile);
        map.put("MsgVerifyCode", msgVerifyCode);
        return mService.sendVerifyRequestForRegister(map);
    }

    public Single<GetBaseNecResponse> sendChangePhoneRequest(String memberCardNo, String token, String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        map.put("Mobile", mobile);
        return mService.sendChangePhoneRequest(map);
    }

    public Single<GetBaseNecResponse> checkChangePhoneVerifyRequest(String memberCardNo, String token, String mobile, String msgVerifyCode) {
        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        map.put("Mobile", mobile);
        map.put("MsgVerifyCode", msgVerifyCode);
        return mService.checkChangePhoneVerifyRequest(map);
    }

    public Single<GetBaseNecResponse> signAgreements(String memberCardNo, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        return mService.signAgreements(map);
    }

    /**
     * Old and new passwords travel under "OldPwd" and "NewPwd" next to the member id and token
     * that identify the session.
     */
    public Single<GetBaseNecResponse> getResetPasswordResponseSingle(String memberCardNo, String token, String oldPassword, String newPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        map.put("OldPwd", oldPassword);
        map.put("NewPwd", newPassword);
        return mService.getResetPasswordResult(map);
    }

    public Single<GetBaseNecResponse> getFbBindResponseSingle(String memberCardNo, String token, String fbScopedId, String fbEmail) {
        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        map.put("FBScopedID", fbScopedId);
        map.put("FBEmail", fbEmail);
        return mService.getFbBindResult(map);
    }

    /**
     * The "birthDate" key starts with a lower-case letter, unlike its neighbours, and must stay
     * that way. The boolean opt-in is sent as a string flag: true becomes "1" and false becomes
     * "2".
     */
    public Single<GetBaseNecResponse> saveMemberBaseInfo(String memberCardNo, String token, String memberName, String gender, String birthday, boolean isAcceptAd) {
        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        map.put("Name", memberName);
        map.put("Sex", gender);
        map.put("birthDate", birthday);
        map.put("RecvMsgFlag", isAcceptAd ? "1" : "2");

        return mService.saveMemberBaseInfo(map);
    }

    /**
     * Registration result sends the email under "Email1" and the same lower-case "birthDate" key;
     * the ad opt-in is mapped to "1" or "2" exactly as in saveMemberBaseInfo.
     */
    public Single<GetUserResponse> getRegisterResult(String mobile, String token, String memberName, String gender, String email, String birthday, String password, boolean isAcceptAd) {
        Map<String, String> map = new HashMap<>();
        map.put("Mobile", mobile);
        map.put("Token", token);
        map.put("Name", memberName);
        map.put("Sex", gender);
        map.put("Email1", email);
        map.put("birthDate", birthday);
        map.put("Password", password);
        map.put("RecvMsgFlag", isAcceptAd ? "1" : "2");

        return mService.getRegisterResult(map);
    }

    public Single<GetPreferenceResponse> getPreferenceResponseSingle() {
        return mService.getPreferenceResult();
    }

    /**
     * The map holds Object values because "preference_ids" carries the list itself rather than a
     * string, so the converter writes it as an array next to the "_sess" string.
     */
    public Single<RemoteResponse> savePreferenceList(String sess, List<String> preferenceList) {
        Map<String, Object> map = new HashMap<>();
        map.put("_sess", sess);
        map.put("preference_ids", preferenceList);
        return mService.savePreferenceList(map);
    }

    /**
     * Both NEC logins pass their arguments straight through and return the app configuration;
     * loginWithSession takes no arguments, so any session it relies on is not passed from here.
     */
    public Single<GetConfigResponse> loginWithNEC(String memberCardNo, String token) {
        return mService.loginWithNEC(memberCardNo, token);
    }

    public Single<GetConfigResponse> loginWithNecByFb(String memberCardNo, String fbScopeId, String fbEmail) {
        return mService.loginWithNecByFb(memberCardNo, fbScopeId, fbEmail);
    }

    public Single<GetConfigResponse> loginWithSession() {
        return mService.loginWithSession();
    }

    /**
     * Builds the same map as getVerifyCodeForForgetPassword, phone number under both "Mobile" and
     * "Password", but sends it through getForgetPasswordPhoneResult.
     */
    public Single<GetUserResponse> getForgetPasswordPhoneResponseSingle(String phoneNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("FunType", "B");
        map.put("Mobile", phoneNumber);
        map.put("Password", phoneNumber);
        map.put("ForgetPassword", "Y");
        map.put("MemberID", "");
        return mService.getForgetPasswordPhoneResult(map);
    }

    public Single<GetBaseNecResponse> getResetPhoneResponseSingle(String memberCardNo, String token, String phoneNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        map.put("Mobile", phoneNumber);
        return mService.resetPhoneResult(map);
    }

    /**
     * The verify step for a phone change sends the new number again with the SMS code, so the
     * number here should match the one sent through getResetPhoneResponseSingle.
     */
    public Single<GetBaseNecResponse> getVerifyPhoneResponseSingle(String memberCardNo, String token, String phone, String msgVerifyCode) {
        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        map.put("Mobile", phone);
        map.put("MsgVerifyCode", msgVerifyCode);
        return mService.checkRestPhoneVerify(map);
    }

    /**
     * The two member-card forgot-password calls send the same map shape; FunType "A" here and "B"
     * in the next method select phone or email delivery by their names, and each uses its own
     * service method.
     */
    public Single<GetBaseNecResponse> getForgetPasswordMemberCardForPhoneResponseSingle(String memberCardNo) {
        Map<String, String> map = new HashMap<>();
        map.put("FunType", "A");
        map.put("MemberID", memberCardNo);
        return mService.getForgetPasswordMemberCardForPhoneResult(map);
    }

    public Single<GetBaseNecResponse> getForgetPasswordMemberCardForEmailResponseSingle(String memberCardNo) {
        Map<String, String> map = new HashMap<>();
        map.put("FunType", "B");
        map.put("MemberID", memberCardNo);
        return mService.getForgetPasswordMemberCardForEmailResult(map);
    }

    public Single<GetMemberInfoResponse> getMemberInfoResponseSingle(String memberCardNo, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        return mService.getMemberInfoResult(map);
    }

    /**
     * Parameter order and key order differ, so check mappings when editing: phone goes to
     * "Mobile", telephone to "PhoneN", area to "District" and address to "ExceptAddress".
     */
    public Single<GetBaseNecResponse> setMemberInfoResponseSingle(String memberCardNo,
                                                                  String token,
                                                                  String memberName,
                                                                  String gender,
                                                                  String birthday,
                                                                  String phone,
                                                                  String email,
                                                                  String zipcode,
                                                                  String telephone,
                                                                  String city,
                                                                  String area,
                                                                  String address,
                                                                  String isAcceptAd) {
        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        map.put("Name", memberName);
        map.put("Sex", gender);
        map.put("birthDate", birthday);
        map.put("PhoneN", telephone);
        map.put("Mobile", phone);
        map.put("Email1", email);
        map.put("ZipCode", zipcode);
        map.put("City", city);
        map.put("District", area);
        map.put("ExceptAddress", address);
        // Unlike saveMemberBaseInfo and getRegisterResult, the opt-in arrives already as a string
        // and is sent unchanged, so the caller must supply the "1" or "2" form itself.
        map.put("RecvMsgFlag", isAcceptAd);
        return mService.setMemberInfoResult(map);
    }

    public Single<GetGiftHistoryResponse> getGiftHistoryList(String pageIndex) {
        return mService.getGiftHistory(pageIndex);
    }

    public Single<RemoteResponse> putGiftReturnPoint(String id) {
        return mService.putGiftReturnPoint(id);
    }

    /**
     * The template id is sent under the key "point".
     */
    public Single<PostGiftPreviewResponse> createGiftCard(String templateId) {
        Map<String, String> map = new HashMap<>();
        map.put("point", templateId);
        return mService.createGiftCard(map);
    }

    public Single<GetMyCouponGroupResponse> getMyCouponGroup() {
        return mService.getMyCouponGroup();
    }


    public Single<GetQaHistoriesResponse> getQaHistories() {
        return mService.getQaHistories();
    }

    /**
     * Runs the null check at call time, before any Single exists, so a null item is caught here
     * rather than when subscribing.
     */
    public Single<RemoteResponse> reportProblem(ReportedQuestion item) {
        MiscUtils.checkNotNull(item, "ReportedQuestion cannot be null");
        return mService.reportProblem(item);
    }

    /**
     * Each file becomes one multipart part; with no files the server is not contacted at all.
     */
    public Single<UploadImageResponse> uploadProblemAttachedPhotos(File... files) {
        MiscUtils.checkNotNull(files, "image cannot be null");
        int size = files.length;

        // handle the no photos case
        if (size == 0) {
            // For zero files this returns an already-completed Single holding a code of 200 and an
            // empty image list, so callers treat "no photos" the same as an upload that returned
            // no images.
            UploadImageResponse remoteResponse = new UploadImageResponse();
            remoteResponse.setCode(200);
            remoteResponse.setImages(new ArrayList<String>());
            return Single.just(remoteResponse);
        }

        // Parts keep the order of the files array; for three files, parts[0..2] match files[0..2].
        MultipartBody.Part[] parts = new MultipartBody.Part[size];
        for (int i = 0; i < size; i++) {
            File file = files[i];
            // Every part uses the form field "file[]", so the server receives them as one array.
            // The file name is the decimal string of the File object's hashCode, and every file is
            // labelled image/jpeg whatever its real format.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", String.valueOf(file.hashCode()), RequestBody.create(MediaType.parse("image/jpeg"), file));
            parts[i] = part;
        }

        return mService.uploadProblemAttachedPhotos(parts);
    }

    public Single<GetMyCouponRecordResponse> getMyCouponRecord(String couponId) {
        return mService.getMyCouponRecord(couponId);
    }

    /**
     * Both delete calls send a single id, "coupon_my_id" for one owned coupon here and "coupon_id"
     * for a whole group in deleteMyCouponGroup, each to its own service method.
     */
    public Single<RemoteResponse> deleteMyCoupon(String couponMyId) {
        Map<String, String> map = new HashMap<>();
        map.put("coupon_my_id", couponMyId);
        return mService.deleteMyCoupon(map);
    }

    public Single<RemoteResponse> deleteMyCouponGroup(String couponId) {
        Map<String, String> map = new HashMap<>();
        map.put("coupon_id", couponId);
        return mService.deleteMyCouponGroup(map);
    }

    public Single<GetTouResponse> getTouData() {
        return mService.getTouData();
    }

    public Single<GetTouResponse> getMemberRightData() {
        return mService.getMemberRightData();
    }

    public Single<GetAgreementResponse> getAgreementData() {
        return mService.getAgreementData();
    }

    public Single<GetPointHistoryResponse> queryPointHistory(String memberCardNo, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        return mService.queryPointHistory(map);
    }

    public Single<GetMissionsResponse> getMissions() {
        return mService.getMissions();
    }

    public Single<GetLimitedTimeMissionsResponse> getLimitedTimeMissions() {
        return mService.getLimitedTimeMissions();
    }

    /**
     * addMyMission and deleteMyMission build the same one-key map under "mission_id" after the
     * same emptiness check and differ only in the service method called.
     */
    public Single<RemoteResponse> deleteMyMission(String missionId) {
        MiscUtils.checkNotEmpty(missionId, "missionId cannot be empty");

        Map<String, String> map = new HashMap<>();
        map.put("mission_id", missionId);

        return mService.deleteMyMission(map);
    }

    public Single<RemoteResponse> addMyMission(String missionId) {
        MiscUtils.checkNotEmpty(missionId, "missionId cannot be empty");

        Map<String, String> map = new HashMap<>();
        map.put("mission_id", missionId);

        return mService.addMyMission(map);
    }

    /**
     * The mission id is checked, then passed straight to the service rather than packed into a map
     * as in the add and delete calls.
     */
    public Single<GetRewardResponse> pickupMissionReward(String missionId) {
        MiscUtils.checkNotEmpty(missionId, "missionId cannot be empty");

        return mService.pickupMissionReward(missionId);
    }

    public Single<GetRandomMissionResponse> getRandomMission() {
        return mService.getRandomMission();
    }

    public Single<GetSpecialMissionsResponse> getSpecialMissions() {
        return mService.getSpecialMissions();
    }

    public Single<RemoteResponse> setLimitTimeMissionDone(String missionId) {
        return mService.setLimitTimeMissionDone(missionId);
    }

    public Single<GetNotificationHistoryResponse> getNotificationData() {
        return mService.getNotificationData();
    }

    /**
     * Only the latest message is sent, under "latest_msg"; pushData is dereferenced right away, so
     * a null argument throws a NullPointerException here rather than when subscribing.
     */
    public Single<RemoteResponse> putPushState(PushData pushData) {
        Map<String, String> map = new HashMap<>();
        map.put("latest_msg", pushData.getLatestMsg());
        return mService.putPushState(map);
    }

    public Single<GetArticleDetailResponse> getArticleDetailData(String id) {
        return mService.getArticleDetailData(id);
    }

    /**
     * Registers this device for push by building a Device object from OS and build values plus the
     * given Firebase token, instead of a map.
     */
    public Single<RemoteResponse> updateFirebaseToken(String firebaseToken) {
        // The context comes from the reference kept by RemoteAPI and may be null.
        Context context = sContextRef.get();
        Device device = new Device();
        device.setType("Android");
        device.setVersion(Build.VERSION.RELEASE);
        device.setModel(Build.MODEL);
        // The app version reported to the server is the fixed literal in this line, not a value
        // read from the build, so it has to be edited here when the version changes.
        device.setAppVersion("3.1.4");
        // With no context the installation UUID cannot be read, so the Device goes out without a
        // uuid while the other fields are still set.
        if (context != null) {
            device.setUuid(Installation.getUUID(context));
        }
        device.setFirebaseToken(firebaseToken);

        return mService.updateFirebaseToken(device);
    }

    public Single<GetProductDetailResponse> getProductDetailData(String id) {
        return mService.getProductDetailData(id);
    }

    /**
     * Both credentials are checked before the map is built; the cop methods further down repeat
     * the same check-then-map shape.
     */
    public Single<GetPointAccountResponse> getPointAccount(String memberCardNo, String token) {
        MiscUtils.checkNotEmpty(memberCardNo, "memberId cannot be empty");
        MiscUtils.checkNotEmpty(token, "token cannot be empty");

        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNo);
        map.put("Token", token);
        return mService.getPointAccount(map);
    }

    public Single<RemoteResponse> sendAnalyticsLogs(AnalyticsLogs analyticsLogs) {
        return mService.sendAnalyticsLogs(analyticsLogs);
    }

    public Single<CheckVersionResponse> checkAppVersion(String appVer, String os) {
        return mService.checkAppVersion(appVer, os);
    }

    /**
     * Write-off sends the owned coupon id under "coupon_my_id", the same key deleteMyCoupon uses.
     */
    public Single<RemoteResponse> putManualWriteOff(String couponMyId) {
        MiscUtils.checkNotEmpty(couponMyId, "couponMyId cannot be empty");

        Map<String, String> map = new HashMap<>();
        map.put("coupon_my_id", couponMyId);
        return mService.putManualWriteOff(map);
    }

    public Single<GetCouponDataResponse> getCouponDataById(String couponId) {
        MiscUtils.checkNotEmpty(couponId, "couponMyId cannot be empty");
        return mService.getCouponDataById(couponId);
    }

    /**
     * Personal and official gift cards both send the passcode under "code" after the same check,
     * but call different service methods and get different response types back.
     */
    public Single<RemoteResponse> receivePersonalGiftCard(String passcode) {
        MiscUtils.checkNotEmpty(passcode, "code cannot be empty");

        Map<String, String> map = new HashMap<>();
        map.put("code", passcode);
        return mService.receivePersonalGiftCard(map);
    }

    public Single<GetOfficialCardResponse> receiveOfficialGiftCard(String passcode) {
        MiscUtils.checkNotEmpty(passcode, "code cannot be empty");

        Map<String, String> map = new HashMap<>();
        map.put("code", passcode);
        return mService.receiveOfficialGiftCard(map);
    }

    /**
     * The recommendation code is sent under "mission_recommend_code".
     */
    public Single<AcceptRecommendationResponse> acceptRecommendation(String code) {
        MiscUtils.checkNotEmpty(code, "code cannot be empty");

        Map<String, String> map = new HashMap<>();
        map.put("mission_recommend_code", code);
        return mService.acceptRecommendation(map);
    }

    public Single<GetReservationHistoryResponse> getReservationHistory(String pageIndex) {
        return mService.getReservationHistory(pageIndex);
    }

    public Single<GetReservationActivityDetailResponse> getReservationActivityDetail(String id) {
        return mService.getReservationActivityDetail(id);
    }


    public Single<GetBookingResponse> getBookingList() {
        return mService.getBookingList();
    }

    public Single<GetBookingPreviewResponse> getBookingListPreview(String shopId, String activityId) {
        return mService.getBookingListPreview(shopId, activityId);
    }

    public Single<GetBubbleStackResponse> getUnreadCountAndGiftCardStatus() {
        return mService.getUnreadCountAndGiftCardStatus();
    }

    public Single<RemoteResponse> sendSalesforce(SalesforceData salesforceData) {
        return mService.sendSalesforce(salesforceData);
    }

    /**
     * The cop count and list calls share the same two checks and two-key map; getCopDetail adds
     * "CopCode" as a third key and checks it too.
     */
    public Single<GetCopCountResponse> getCopValidCount(String memberCardNum, String token) {
        MiscUtils.checkNotEmpty(memberCardNum, "memberId cannot be empty");
        MiscUtils.checkNotEmpty(token, "token cannot be empty");

        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNum);
        map.put("Token", token);
        return mService.getCopValidCount(map);
    }

    public Single<GetCopListResponse> getCopList(String memberCardNum, String token) {
        MiscUtils.checkNotEmpty(memberCardNum, "memberId cannot be empty");
        MiscUtils.checkNotEmpty(token, "token cannot be empty");

        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNum);
        map.put("Token", token);
        return mService.getCopList(map);
    }

    public Single<GetCopDetailResponse> getCopDetail(String memberCardNum, String token, String copCode) {
        MiscUtils.checkNotEmpty(memberCardNum, "memberId cannot be empty");
        MiscUtils.checkNotEmpty(token, "token cannot be empty");
        MiscUtils.checkNotEmpty(copCode, "CopCode cannot be empty");

        Map<String, String> map = new HashMap<>();
        map.put("MemberID", memberCardNum);
        map.put("Token", token);
        map.put("CopCode", copCode);
        return mService.getCopDetail(map);
    }

    /**
     * The carrier id is sent under the all-lower-case key "carrierid", unlike the capitalised
     * member keys in this class.
     */
    public Single<UpdateCarrierIdResponse> updateCarrierID(String carrierId) {
        Map<String, String> map = new HashMap<>();
        map.put("carrierid", carrierId);
        return mService.updateCarrierID(map);
    }
}
