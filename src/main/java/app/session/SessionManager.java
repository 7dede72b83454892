/*
 * Static gateway between the app's screens, its back end and local storage. Calls from ApiClient
 * and FrontendApiClient are routed through one shared ErrorMapper, which turns empty items,
 * unsuccessful RemoteResponse objects, failing NecError results and thrown exceptions into
 * ApiException values with numeric codes and localized messages. Session state (Config,
 * AccountData, OpLoginData and several date strings) lives in static fields that act as an
 * in-memory cache over PreferenceDatabases: getters fall back to storage, and setters write both.
 * Context comes only from contextRef, so init must run first. When that Context has been
 * collected, methods log and then return the 902 error, null, a default value, or nothing.
 */
package app.session;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import o3.d_2;
import o3.i_2;
import o3.m_2;
import o3.q_2;
import o3.r_2;

import p8.h_2;

import t3.f_2;
import t3.g_2;

import app.core.AnalyticsHelper;
import app.core.StringCipher;

import nec.NecError;

import message.MessageData;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.repository.data.RemoteResponse;
import tw.com.jalnetix.shop.repository.data.domains.AccountData;
import tw.com.jalnetix.shop.repository.data.domains.AnalyticsLogs;
import tw.com.jalnetix.shop.repository.data.domains.Config;
import tw.com.jalnetix.shop.repository.data.domains.CouponListData;
import tw.com.jalnetix.shop.repository.data.domains.OpLoginData;
import tw.com.jalnetix.shop.repository.data.domains.ReportedQuestion;
import tw.com.jalnetix.shop.repository.data.domains.SalesforceData;
import tw.com.jalnetix.shop.repository.data.domains.UserData;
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
import tw.com.jalnetix.shop.repository.data.response.PersonalFrontResponse;
import tw.com.jalnetix.shop.repository.data.response.PostGiftPreviewResponse;
import tw.com.jalnetix.shop.repository.data.response.UploadImageResponse;

import network.ApiClient;
import network.BaseApiClient;
import network.FrontendApiClient;

import app.util.AppUtils;
import app.util.CommonUtils;
import util.Logger;

import app.pages.PageCodes;

import preference.PreferenceDatabases;

public class SessionManager {
    private static final String TAG = "b";
    /**
     * In-memory operator login data. getOpLoginData fills it from storage on a miss,
     * setOpLoginData replaces it only with data that passes isValid, and clearAllData resets it to
     * null.
     */
    public static OpLoginData opLoginData;
    /**
     * Set only by init. It starts null, so any method that calls contextRef.get() before init
     * throws NullPointerException. Because the reference is weak, it can later yield null, and
     * each method treats that as the app having finished.
     */
    private static WeakReference<Context> contextRef;

    /**
     * Filled by getAccount only after the stored password has been decrypted and the account has
     * passed isValid. Read by getAccount before storage, and cleared by clearAllData.
     */
    public static AccountData accountData;

    private static final Object lock = new Object();
    /**
     * Holds the area response under the one fixed key shared by setAreaList and getAreaList. While
     * that entry is present, getAreaList answers from memory without a request.
     */
    private static WeakHashMap<String, GetShopAreaResponse> areaListCache = new WeakHashMap<>();
    /**
     * Brand counterpart of areaListCache, keyed by the one fixed string that setBrandList and
     * getBrandList share.
     */
    private static WeakHashMap<String, GetShopFilterBrandsResponse> brandListCache = new WeakHashMap<>();
    /**
     * One ErrorMapper instance is shared by every network call. It has no instance fields, so
     * applying it to any number of chains at once keeps no per-call state.
     */
    private static r_2 identityTransformer = new ErrorMapper();

    /**
     * Maps every outcome of a call into either the original item or an ApiException, in four fixed
     * stages. Each stage first looks up the Context and returns the 902 error if it is gone,
     * because every message it builds comes from string resources.
     */
    private static class ErrorMapper implements r_2<Object, Object> {
        private static final String errorTag = "b$c0";

        // single code => (731)\n(Nxxxx)
        private ApiException singleCodeError(String fullCodeStr, String singleCodeStr) {
            // Passing null leaves the header empty, so the message starts with the newline. For
            // example, API name restPost_MBR_A_010030 with code 57 gives an empty line followed by
            // (N1357).
            return composeError(fullCodeStr, singleCodeStr, null);
        }

        // compose => (731)\n[headerMsg](N1234)
        private ApiException composeError(String fullCodeStr, String singleCodeStr, String headMsg) {
            ApiException apiException;

            // A 21-character name has its characters at index 16 and 19 spliced in before the
            // code. With restPost_MBR_A_010030 these are 1 and 3, so header H and code 57 give H,
            // a newline, then (N1357). Any other name, including null or empty, gives only the
            // code: H, a newline, (N57). Both branches use code 731.
            if (isFullCode(fullCodeStr)) {
                String result = String.format("%s\n(N%s%s%s)", TextUtils.isEmpty(headMsg) ? "" : headMsg, fullCodeStr.substring(16, 17), fullCodeStr.substring(19, 20), singleCodeStr);
                apiException = new ApiException(731, result);
            } else {
                // 如果不是完整的code，則只顯示單一的code
                String result = String.format("%s\n(N%s)", TextUtils.isEmpty(headMsg) ? "" : headMsg, singleCodeStr);
                apiException = new ApiException(731, result);
            }

            return apiException;
        }

        // 檢查code是否是 21 碼
        private boolean isFullCode(String code) {
            // Null and empty return false before the length test. Only an exact length of 21
            // counts, because composeError and the type 3 branch read the characters at index 16
            // and 19, which a shorter name would not have.
            if (TextUtils.isEmpty(code)) {
                return false;
            }

            return code.length() == 21;
        }

        /**
         * Chains the null check, the RemoteResponse check and the NecError mapping, each through
         * o, and ends with the Throwable mapping given to u. Each stage that accepts an item
         * returns r with that same object, never a new one.
         */
        @Override
        public q_2<Object> a(m_2<Object> upstream) {
            return upstream.o(new g_2<Object, q_2<Object>>() {
                @Override
                public q_2<Object> apply(Object o) throws Exception {
                    Context context = contextRef.get();
                    if (context == null) {
                        Logger.error(errorTag, "[apply] context is null");
                        return appFinishedError();
                    }

                    // First stage: a null item becomes ApiException 512 with
                    // common_error_unexpected_response. Anything else goes on through r for the
                    // RemoteResponse check.
                    if (o == null) {
                        Logger.error(errorTag, "Empty response!");
                        String errorMessage = context.getString(R.string.common_error_unexpected_response);
                        ApiException apiException = new ApiException(512, errorMessage);
                        return m_2.l(apiException);
                    } else {
                        return m_2.r(o);
                    }
                }
            }).o(new g_2<Object, q_2<Object>>() {
                @Override
                public q_2<Object> apply(Object o) throws Exception {
                    Context context = contextRef.get();
                    if (context == null) {
                        Logger.error(errorTag, "[apply] context is null");
                        return appFinishedError();
                    }

                    RemoteResponse remoteResponse = null;
                    // Only RemoteResponse items are checked in this stage. Other types, including
                    // NecError, go straight to r.
                    if (o instanceof RemoteResponse) {
                        remoteResponse = (RemoteResponse) o;
                    }

                    // An unsuccessful response becomes an ApiException carrying the server's own
                    // code. The message is app_remote_response_error filled with the server
                    // message and code. The one exception is the API named restPost_buy_multi,
                    // which keeps the raw server message so its text is shown unwrapped.
                    if (remoteResponse != null && !remoteResponse.isSuccess()) {
                        Logger.error(errorTag, "Unsuccessful response! resp = " + CommonUtils.toJson(remoteResponse));
                        int code = remoteResponse.getCode();
                        String msg = remoteResponse.getMessage();
                        if (!TextUtils.equals(remoteResponse.getApiName(), "restPost_buy_multi")) {
                            msg = context.getString(R.string.app_remote_response_error, remoteResponse.getMessage(), remoteResponse.getCode());
                        }

                        ApiException apiException = new ApiException(code, msg);
                        return m_2.l(apiException);
                    } else {
                        return m_2.r(o);
                    }
                }
            }).o(new g_2<Object, q_2<Object>>() {
                @Override
                public q_2<Object> apply(Object o) throws Exception {
                    Context context = contextRef.get();
                    if (context == null) {
                        Logger.error(errorTag, "[apply] context is null");
                        return appFinishedError();
                    }

                    // Third stage, for NecError only. A successful result passes through
                    // unchanged. Otherwise the first character of errorMessage picks the branch,
                    // and for type 5 the API name refines it further.
                    if (!(o instanceof NecError)) {
                        return m_2.r(o);
                    }

                    NecError necError = (NecError) o;
                    if (necError.isSuccess()) {
                        Logger.debugMulti(errorTag, "NECErrorHandler Success:", necError.getApiName());
                        return m_2.r(o);
                    } else {
                        final String errorMessage = TextUtils.isEmpty(necError.getErrorMessage()) ? "" : necError.getErrorMessage();

                        Logger.debugMulti(errorTag, "NECErrorHandler fail:", necError.getApiName(), ", errorMessage:", errorMessage);

                        // Messages shorter than two characters, such as an empty one or "3",
                        // return r(o) unchanged. Every branch below needs a type digit followed by
                        // at least one more character.
                        if (errorMessage.length() <= 1) {
                            return m_2.r(o);
                        }

                        // The API name serves twice: as the switch key for type 5, and as the
                        // 21-character source of the two digits spliced into displayed codes.
                        String fullCode = necError.getApiName();
                        String errType = errorMessage.substring(0, 1);

                        // Types 1 and 2 give fixed messages under 731. Types 3, 4 and 5 build or
                        // look up codes. Any other first character, such as 0 or 6, leaves the
                        // NecError untouched through r.
                        switch (errType) {
                            case "1":
                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n0011)));
                            case "2":
                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n0020)));
                            case "3": {
                                // Uses the same splice as composeError, but keeps the result as a
                                // string for lookup. API name restPost_MBR_A_010030 with message
                                // 31 gives N1331, and a name that is not 21 characters long gives
                                // N31.
                                String nCode = isFullCode(fullCode) ? "N" + fullCode.substring(16, 17) + fullCode.substring(19, 20) + errorMessage : "N" + errorMessage;
                                // A code listed in PageCodes.codes shows error_message_ean13 above
                                // the code in parentheses. Any other type 3 code goes through
                                // composeError with error_message_n0030 as its header.
                                if (Arrays.asList(PageCodes.codes).contains(nCode)) {
                                    String msg = context.getString(R.string.error_message_ean13);
                                    String result = String.format("%s\n(%s)", msg, nCode);
                                    return m_2.l(new ApiException(731, result));
                                }
                                return m_2.l(composeError(necError.getApiName(), errorMessage, context.getString(R.string.error_message_n0030)));
                            }
                            case "4": {
                                // Only the exact messages 41 and 42 map to code 50009, each with
                                // its own string. Other type 4 messages, such as 43, fall back to
                                // singleCodeError under 731.
                                switch (errorMessage) {
                                    case "41":
                                        return m_2.l(new ApiException(50009, context.getString(R.string.error_message_n0041)));
                                    case "42":
                                        return m_2.l(new ApiException(50009, context.getString(R.string.error_message_n0042)));
                                    default:
                                        return m_2.l(singleCodeError(necError.getApiName(), errorMessage));
                                }
                            }
                            case "5":
                                // Type 5 is resolved per API: each listed name has its own set of
                                // two-digit messages with dedicated strings. Any message or name
                                // not listed falls back to singleCodeError. For example,
                                // restPost_MBR_A_010010 with message 57 gives an empty header and
                                // (N1157).
                                switch (fullCode) {
                                    case "restPost_MBR_A_010010":
                                        switch (errorMessage) {
                                            case "51":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n1151)));
                                            case "52":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n1152)));
                                            case "53":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n1153)));
                                            default:
                                                return m_2.l(singleCodeError(necError.getApiName(), errorMessage));
                                        }
                                    case "restPost_MBR_A_010030":
                                        switch (errorMessage) {
                                            case "51":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n1351)));
                                            case "52":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n1352)));
                                            case "53":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n1353)));
                                            case "54":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n1354)));
                                            case "55":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n1355)));
                                            case "56":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n1356)));
                                            default:
                                                return m_2.l(singleCodeError(necError.getApiName(), errorMessage));
                                        }
                                    case "restPost_MBR_A_010040":
                                        switch (errorMessage) {
                                            case "51":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n1451)));
                                            case "52":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n1452)));
                                            case "53":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n1453)));
                                            default:
                                                return m_2.l(singleCodeError(necError.getApiName(), errorMessage));
                                        }
                                    case "restPost_MBR_A_010060":
                                        // Single-message APIs use a ternary, so only 51 gets its
                                        // own string. Message 52 on restPost_MBR_A_010060 becomes
                                        // an empty header with (N1652).
                                        return m_2.l(errorMessage.equals("51") ? new ApiException(731, context.getString(R.string.error_message_n1651)) : singleCodeError(necError.getApiName(), errorMessage));
                                    case "restPost_MBR_A_010070":
                                        return m_2.l(errorMessage.equals("51") ? new ApiException(731, context.getString(R.string.error_message_n1751)) : singleCodeError(necError.getApiName(), errorMessage));
                                    case "restPost_MBR_A_020010":
                                        // This API has no dedicated string for 51. Message 51 here
                                        // therefore goes through singleCodeError and shows
                                        // (N2151).
                                        switch (errorMessage) {
                                            case "52":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n2152)));
                                            case "53":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n2153)));
                                            case "54":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n2154)));
                                            case "55":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n2155)));
                                            case "56":
                                                return m_2.l(new ApiException(731, context.getString(R.string.error_message_n2156)));
                                            default:
                                                return m_2.l(singleCodeError(necError.getApiName(), errorMessage));
                                        }
                                    case "restPost_MBR_A_020030":
                                        return m_2.l(errorMessage.equals("51") ? new ApiException(731, context.getString(R.string.error_message_n2351)) : singleCodeError(necError.getApiName(), errorMessage));
                                    case "restPost_MBR_A_030010":
                                        return m_2.l(errorMessage.equals("51") ? new ApiException(731, context.getString(R.string.error_message_n3151)) : singleCodeError(necError.getApiName(), errorMessage));
                                    case "restPost_MBR_A_030030":
                                        return m_2.l(errorMessage.equals("51") ? new ApiException(731, context.getString(R.string.error_message_n3351)) : singleCodeError(necError.getApiName(), errorMessage));
                                    case "restPost_MBR_A_030040":
                                        return m_2.l(errorMessage.equals("51") ? new ApiException(731, context.getString(R.string.error_message_n3451)) : singleCodeError(necError.getApiName(), errorMessage));
                                    case "restPost_MBR_A_040010":
                                        return m_2.l(errorMessage.equals("51") ? new ApiException(731, context.getString(R.string.error_message_n4151)) : singleCodeError(necError.getApiName(), errorMessage));
                                    case "restPost_MBR_A_040020":
                                        return m_2.l(errorMessage.equals("51") ? new ApiException(731, context.getString(R.string.error_message_n4251)) : singleCodeError(necError.getApiName(), errorMessage));
                                    case "restPost_MBR_A_040030":
                                        return m_2.l(errorMessage.equals("51") ? new ApiException(731, context.getString(R.string.error_message_n4351)) : singleCodeError(necError.getApiName(), errorMessage));
                                    case "restPost_MBR_A_040040":
                                        return m_2.l(errorMessage.equals("51") ? new ApiException(731, context.getString(R.string.error_message_n4451)) : singleCodeError(necError.getApiName(), errorMessage));
                                    default:
                                        return m_2.l(singleCodeError(necError.getApiName(), errorMessage));
                                }
                            default:
                                return m_2.r(o);
                        }
                    }
                }
            }).u(new g_2<Throwable, q_2<Object>>() {
                @Override
                public q_2<Object> apply(Throwable throwable) throws Exception {
                    Context context = contextRef.get();
                    if (context == null) {
                        Logger.error(errorTag, "[apply] context is null");
                        return appFinishedError();
                    }

                    ApiException apiException = null;
                    if (throwable instanceof ApiException) {
                        apiException = (ApiException) throwable;
                    } else if (throwable instanceof h_2) {
                        Logger.error(errorTag, "HttpException!");
                        apiException = new ApiException(480, context.getString(R.string.common_error_server));
                    } else if (throwable instanceof SocketTimeoutException) {
                        Logger.errorThrowable(errorTag, "SocketTimeoutException!", throwable);
                        apiException = new ApiException(408, context.getString(R.string.common_error_time_out));
                    } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
                        Logger.errorThrowable(errorTag, "ConnectException!", throwable);
                        apiException = new ApiException(480, context.getString(R.string.common_error_no_network));
                    } else {
                        Logger.errorThrowable(errorTag, "Unexpected error!", throwable);
                        apiException = new ApiException(900, context.getString(R.string.common_error_unexpected));
                    }

                    return m_2.l(apiException);
                }
            });
        }
    }

    /**
     * Error 733 with common_error_no_session. getConfig and getOpLoginData return it when the
     * stored JSON parses to null.
     */
    private static <T> m_2<T> sessionError() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[illegalSession] context is null");
            return appFinishedError();
        }

        String errMsg = context.getString(R.string.common_error_no_session);
        return m_2.l(new ApiException(733, errMsg));
    }

    /**
     * Needs no Context, which is why every Context-less path here falls back to it. Its message is
     * a fixed English string, not a resource.
     */
    private static <T> m_2<T> appFinishedError() {
        return m_2.l(new ApiException(902, "application finished"));
    }

    /**
     * Error 901 for a missing required argument, returned before any request is built. For
     * example, postCouponSubmit with an empty code never reaches ApiClient.
     */
    private static <T> m_2<T> lackNecessaryInfoError() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[illegalArguments] context is null");
            return appFinishedError();
        }

        String errMsg = context.getString(R.string.common_error_lack_necessary_info);
        return m_2.l(new ApiException(901, errMsg));
    }

    /**
     * Error 732. getAccount and loginAndApplyConfig return it when no valid stored account or user
     * data exists.
     */
    private static <T> m_2<T> necNotLoginError() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[illegalNECParameters] context is null");
            return appFinishedError();
        }

        String errMsg = context.getString(R.string.common_error_nec_not_login);
        return m_2.l(new ApiException(732, errMsg));
    }

    /**
     * In-memory Config. It is written under configLock by cacheConfig and read under that lock by
     * getConfig. getConfigId and getConfigCode read it directly, and clearAllData sets it to null.
     */
    public static Config config;
    private static final Object configLock = new Object();

    /**
     * Updates only memory. setConfig adds the storage write, while getConfig calls this alone
     * after loading from storage, so it never writes back what it has just read.
     */
    private static void cacheConfig(Config config_) {
        synchronized (configLock) {
            config = config_;
        }
    }

    public static i_2<Long> createTimer(int second) {
        return i_2.l(0L, second, TimeUnit.SECONDS);
    }

    /**
     * Each tick value n is mapped to second - n, so for second = 3 the ticks 0, 1, 2, 3 give 3, 2,
     * 1, 0. That run has second + 1 values, which is the number passed to v.
     */
    public static i_2<Long> createCountdown(final int second) {
        return i_2.l(0L, 1L, TimeUnit.SECONDS)
                .v(second + 1)
                .o(new g_2<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return second - aLong;
                    }
                })
                .p(q3.a_2.a())
                .f(new f_2<r3.b_2>() {
                    @Override
                    public void accept(r3.b_2 disposable) throws Exception {

                    }
                });
    }

    /**
     * Must run before any other method, since contextRef starts null. BaseApiClient.init receives
     * the same Context. If that Context is collected later, every method falls back to its
     * no-Context path.
     */
    public static void init(Context context) {
        contextRef = new WeakReference<>(context);
        BaseApiClient.init(context);
    }

    /**
     * Uses FrontendApiClient instead of ApiClient, but applies the same shared ErrorMapper.
     */
    public static m_2<PersonalFrontResponse> getPersonalFront(String idToken) {
        return FrontendApiClient.getInstance().getPersonalFront(idToken).c(identityTransformer());
    }

    /**
     * Stored in the plain SharedPreferences file through getParam, not in PreferenceDatabases. It
     * reads 0 when unset or when the Context is gone.
     */
    public static int getLastUnreadMessage() {
        return getParam("last_unread_message", 0);
    }

    public static void setLastUnreadMessage(int count) {
        setParam("last_unread_message", count);
    }

    public static m_2<AnalyticsLogs> getAnalyticsLogs() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getAnalyticsLogs] context is null");
            return appFinishedError();
        }

        // The stored value is encrypted JSON. An empty value yields a new empty AnalyticsLogs. A
        // value that decrypts to an empty string throws Decrypt error, and a parse failure is
        // logged and rethrown. Only the empty case succeeds without stored data.
        return PreferenceDatabases.getInstance(context).getString("tag_analytics_logs", "").s(new g_2<String, AnalyticsLogs>() {
            @Override
            public AnalyticsLogs apply(String encyptString) throws Exception {
                Logger.debugMulti(TAG, "[getAnalyticsLogs][apply] encryptString=", encyptString);

                String decryptString = "";
                if (TextUtils.isEmpty(encyptString)) {
                    return new AnalyticsLogs();
                }
                decryptString = StringCipher.decryptString(encyptString, "");

                Logger.debugMulti(TAG, "[getAnalyticsLogs][apply] decryptLogs=", decryptString);

                if (TextUtils.isEmpty(decryptString)) {
                    throw new Exception("Decrypt error");
                }

                AnalyticsLogs analyticsLogs = null;
                try {
                    analyticsLogs = LoganSquare.parse(decryptString, AnalyticsLogs.class);
                } catch (Exception e) {
                    Logger.debugMulti(TAG, "[getAnalyticsLogs][apply] exception:", e.getMessage());
                    throw e;
                }
                return analyticsLogs;
            }
        });
    }

    /**
     * Encryption runs in the Callable and the write under tag_analytics_logs runs in the next
     * step. Both outcomes are only logged and nothing is returned, so callers cannot observe a
     * failure.
     */
    public static void setAnalyticsLogs(final String analyticsLogs) {
        Logger.debugMulti(TAG, "[setAnalyticsLogs]analyticsLogs=", analyticsLogs);

        m_2.q(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String encyptString = "";
                // An empty input yields an empty string, which the next step rejects with an
                // exception. Passing an empty input therefore never overwrites the stored logs.
                if (TextUtils.isEmpty(analyticsLogs)) {
                    Logger.debug(TAG, "[setAnalyticsLog] analyticsLogs is empty");
                    return encyptString;
                } else {
                    encyptString = StringCipher.encryptString(analyticsLogs);
                }
                return encyptString;
            }
        }).z(k4.a_2.b()).p(new g_2<String, d_2>() {
            @Override
            public d_2 apply(String encyptString) throws Exception {
                Context context = contextRef.get();
                if (context == null) {
                    Logger.error(TAG, "[setAnalyticsLogs] context is null");
                    // Thrown rather than returned because this step must produce a d_2. The second
                    // consumer at the end only logs its message.
                    throw new ApiException(902, "application finished");
                }

                Logger.debugMulti(TAG, "[setAnalyticsLog] encyptString=", encyptString);

                if (TextUtils.isEmpty(encyptString)) {
                    throw new Exception("encyptString is empty");
                }

                return PreferenceDatabases.getInstance(context).edit().putString("tag_analytics_logs", encyptString).build().asCompletable();
            }
        }).f(new t3.a_2() {
            @Override
            public void run() throws Exception {
                Logger.debug(TAG, "[setAnalyticsLog] write log success");
            }
        }, new f_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.error(TAG, "[setAnalyticsLog] error:" + throwable.getMessage());
            }
        });
    }

    /**
     * Returns null, not an error, when the Context is gone, so callers must check for null before
     * chaining. An unset key reads as an empty string.
     */
    public static m_2<String> getLastLoginDate() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getLastLoginDate] context is null");
            return null;
        }

        return PreferenceDatabases.getInstance(context).getString("tag_last_login_date", "");
    }

    /**
     * Today's date string once setLastLoginDate has written it in this process, which lets repeat
     * calls on the same day skip the write. Starts empty and is reset to empty by clearAllData.
     */
    public static String lastLoginDate = "";

    public static void setLastLoginDate() {
        String todayDate = CommonUtils.getTodayDateString();

        // Two calls on the same day: the first writes and updates the field, and the second
        // returns here. The field is updated only after the Context check, so a call that found no
        // Context does not block a later retry.
        if (TextUtils.equals(todayDate, lastLoginDate)) {
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setLastLoginDate] context is null");
            return;
        }

        lastLoginDate = todayDate;

        PreferenceDatabases.getInstance(context).edit().putString("tag_last_login_date", lastLoginDate).build().asCompletable().d();
    }

    /**
     * Same null-on-missing-Context rule as getLastLoginDate, reading tag_latest_date.
     */
    public static m_2<String> getLatestUpdateDate() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getLatestUpdateDate] context is null");
            return null;
        }

        return PreferenceDatabases.getInstance(context).getString("tag_latest_date", "");
    }

    public static String latestUpdateDate = "";

    /**
     * Same once-per-day guard as setLastLoginDate, using latestUpdateDate and tag_latest_date.
     */
    public static void setLatestUpdateDate() {
        String todayDate = CommonUtils.getTodayDateString();

        if (TextUtils.equals(todayDate, latestUpdateDate)) {
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setLatestUpdateDate] context is null");
            return;
        }

        latestUpdateDate = todayDate;

        PreferenceDatabases.getInstance(context).edit().putString("tag_latest_date", latestUpdateDate).build().asCompletable().d();
    }

    /**
     * Same null-on-missing-Context rule as getLastLoginDate, reading tag_last_gid_notify_date.
     */
    public static m_2<String> getLastGidNotifyDate() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getLastGidNotifyDate] context is null");
            return null;
        }

        return PreferenceDatabases.getInstance(context).getString("tag_last_gid_notify_date", "");
    }

    public static String lastGidNotifyDate = "";

    /**
     * Same once-per-day guard as setLastLoginDate, using lastGidNotifyDate and
     * tag_last_gid_notify_date.
     */
    public static void setLastGidNotifyDate() {
        String todayDate = CommonUtils.getTodayDateString();

        if (TextUtils.equals(todayDate, lastGidNotifyDate)) {
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setLastGidNotifyDate] context is null");
            return;
        }

        lastGidNotifyDate = todayDate;

        PreferenceDatabases.getInstance(context).edit().putString("tag_last_gid_notify_date", lastGidNotifyDate).build().asCompletable().d();
    }

    /**
     * A non-empty value here is returned by getMemberStatus without reading storage. clearAllData
     * resets both this field and tag_member_status to empty.
     */
    public static String memberStatus = "";

    /**
     * Checks memory first, then storage. Like the date getters, it returns null when the Context
     * is gone.
     */
    public static m_2<String> getMemberStatus() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getMemberStatus] context is null");
            return null;
        }

        if (!TextUtils.isEmpty(memberStatus)) {
            return m_2.r(memberStatus);
        }

        return PreferenceDatabases.getInstance(context).getString("tag_member_status", "");
    }

    public static m_2<Float> getLastPoint() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getLastPoint] context is null");
            return appFinishedError();
        }

        // The key contains spaces and must match the one in setLastPoint exactly. An unset value
        // reads as 0.0.
        return PreferenceDatabases.getInstance(context).getFloat("tag last point", 0.0F);
    }

    public static void setLastPoint(float lastPoint) {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setLastPoint] context is null");
            return;
        }

        PreferenceDatabases.getInstance(context).edit().putFloat("tag last point", lastPoint).build().asCompletable().d();
    }

    public static void setNeedShowGuideInfoView(boolean needShowGuideInfoView) {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setNeedShowGuideInfoView] context is null");
            return;
        }

        PreferenceDatabases.getInstance(context).edit().putBoolean("need_show_guide_info_view", needShowGuideInfoView).build().asCompletable().d();
    }

    /**
     * Show flags default to true. An unset key therefore means the guide or dialog should be shown
     * until the matching setter stores false.
     */
    public static m_2<Boolean> getNeedShowGuideInfoView() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getNeedShowGuideInfoView] context is null");
            return appFinishedError();
        }

        return PreferenceDatabases.getInstance(context).getBoolean("need_show_guide_info_view", true);
    }

    public static void setNeedShowGuideMemberView(boolean needShowGuideMemberView) {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setNeedShowGuideMemberView] context is null");
            return;
        }

        PreferenceDatabases.getInstance(context).edit().putBoolean("need_show_guide_member_view", needShowGuideMemberView).build().asCompletable().d();
    }

    public static void setNeedShowExternalStoragePermissionDialog(boolean needShowExternalStoragePermissionDialog) {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setNeedShowExternalStoragePermissionDialog] context is null");
            return;
        }

        PreferenceDatabases.getInstance(context).edit().putBoolean("need_show_external_storage_permission_dialog", needShowExternalStoragePermissionDialog).build().asCompletable().d();
    }

    /**
     * Defaults to true, like the other show flags.
     */
    public static m_2<Boolean> getNeedShowExternalStoragePermissionDialog() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getNeedShowExternalStoragePermissionDialog] context is null");
            return appFinishedError();
        }

        return PreferenceDatabases.getInstance(context).getBoolean("need_show_external_storage_permission_dialog", true);
    }

    public static void setNeedShowLocationPermissionDialog(boolean needShowLocationPermissionDialog) {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setNeedShowLocationPermissionDialog] context is null");
            return;
        }

        PreferenceDatabases.getInstance(context).edit().putBoolean("need_show_location_permission_dialog", needShowLocationPermissionDialog).build().asCompletable().d();
    }

    /**
     * Defaults to true, like the other show flags.
     */
    public static m_2<Boolean> getNeedShowLocationPermissionDialog() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getNeedShowLocationPermissionDialog] context is null");
            return appFinishedError();
        }

        return PreferenceDatabases.getInstance(context).getBoolean("need_show_location_permission_dialog", true);
    }

    public static void setNeedShowPhonePermissionDialog(boolean needShowPhonePermissionDialog) {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setNeedShowPhonePermissionDialog] context is null");
            return;
        }

        PreferenceDatabases.getInstance(context).edit().putBoolean("need_show_phone_permission_dialog", needShowPhonePermissionDialog).build().asCompletable().d();
    }

    /**
     * Defaults to true, like the other show flags.
     */
    public static m_2<Boolean> getNeedShowPhonePermissionDialog() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getNeedShowPhonePermissionDialog] context is null");
            return appFinishedError();
        }

        return PreferenceDatabases.getInstance(context).getBoolean("need_show_phone_permission_dialog", true);
    }

    /**
     * Stored under its own key, separate from the boolean guide flag. The getter below reads an
     * unset key as an empty string.
     */
    public static void setVersionNeedShowGuideInfoView(String version) {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setVersionNeedShowGuideInfoView] context is null");
            return;
        }

        PreferenceDatabases.getInstance(context).edit().putString("need_show_guide_info_view_version", version).build().asCompletable().d();
    }

    public static m_2<String> getVersionNeedShowGuideInfoView() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getVersionNeedShowGuideInfoView] context is null");
            return appFinishedError();
        }

        return PreferenceDatabases.getInstance(context).getString("need_show_guide_info_view_version", "");
    }

    /**
     * Checks only that a Context exists; the token lookup itself does not use it. A null or empty
     * token comes back as an empty string, never as an error.
     */
    public static m_2<String> getTempFirebaseToken() {
        if (contextRef.get() == null) {
            Logger.error(TAG, "[getTempFirebaseToken] context is null");
            return appFinishedError();
        }

        String firebaseToken = FirebaseMessaging.g().i().k();

        return m_2.r(TextUtils.isEmpty(firebaseToken) ? "" : firebaseToken);
    }

    public static void updateTempFirebaseToken2() {
        // The test drops empty tokens, so updateFirebaseToken2 is called only with a non-empty
        // one. Lookup failures are logged as warnings.
        getTempFirebaseToken().n(new t3.i_2<String>() {
            @Override
            public boolean test(String token) throws Exception {
                return !TextUtils.isEmpty(token);
            }
        }).a(new f_2<String>() {
            @Override
            public void accept(String token) throws Exception {
                Logger.info(TAG, "updateTempFirebaseToken() token updated! token = " + token);
                updateFirebaseToken2(token);
            }
        }, new f_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.warnThrowable(TAG, "updateTempFirebaseToken() fail to update temp token!", throwable);
            }
        });
    }

    public static void updateFirebaseToken2(final String token) {
        // Reads the session id from the Config that getConfig yields. If that id is empty, the
        // upload is replaced by an IllegalArgumentException, which the second consumer logs as a
        // warning. Nothing is returned, so the outcome shows only in logs.
        getConfig().v(new Config()).o(new g_2<Config, q_2<RemoteResponse>>() {
            @Override
            public q_2<RemoteResponse> apply(Config config) throws Exception {
                // the token can only be sent once a session exists
                if (TextUtils.isEmpty(config.getSessionId())) {
                    return m_2.l(new IllegalArgumentException("Session is not valid now. It will be auto updated later when the session becomes available."));
                }
                // A null token is sent as an empty string.
                return ApiClient.getInstance().updateFirebaseToken(TextUtils.isEmpty(token) ? "" : token).c(identityTransformer());
            }
        }).x(new f_2<RemoteResponse>() {
            @Override
            public void accept(RemoteResponse remoteResponse) throws Exception {
                Logger.info(TAG, "updateFirebaseToken() token updated! token = " + token);
            }
        }, new f_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.warnThrowable(TAG, "updateFirebaseToken() fail to update token!", throwable);
            }
        });
    }

    //==============================Config============================================
    public static String getConfigId() {
        // Reads memory only and never loads from storage. It returns an empty string until
        // getConfig or setConfig has filled config, and also when the cached Config fails isValid.
        Config currentConfig = config;
        if (currentConfig != null && currentConfig.isValid()) {
            return config.getId();
        }
        return "";
    }

    public static String getConfigCode() {
        // Same memory-only rule as getConfigId.
        Config currentConfig = config;
        if (currentConfig != null && currentConfig.isValid()) {
            return config.getCode();
        }
        return "";
    }

    public static m_2<Config> getConfig() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getConfig] context is null");
            return appFinishedError();
        }

        Config config_;
        // Checks memory first: under configLock, a new Config is built from the cached one and
        // returned. Otherwise tag_config is parsed. A non-null parse result is cached without an
        // isValid check and returned, and a null result gives the 733 session error.
        synchronized (configLock) {
            config_ = config != null ? new Config(config) : null;
        }

        if (config_ != null) {
            return m_2.r(config_);
        } else {
            return PreferenceDatabases.getInstance(context).getString("tag_config", "").o(new g_2<String, q_2<? extends Config>>() {
                @Override
                public q_2<? extends Config> apply(String json) throws Exception {
                    Config config = CommonUtils.parseJson(json, Config.class);
                    if (config != null) {
                        cacheConfig(config);
                        return m_2.r(config);
                    } else {
                        return sessionError();
                    }
                }
            });
        }
    }

    public static void setConfig(Config config_) {
        // When the Context is gone, nothing is stored, not even in memory. Otherwise memory is
        // updated first, then the JSON goes to tag_config.
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setConfig1] context is null");
            return;
        }

        cacheConfig(config_);

        PreferenceDatabases.getInstance(context).edit().putString("tag_config", CommonUtils.toJson(config_)).build().asCompletable().d();
    }
    //==============================Config============================================

    //==============================AccountData============================================
    public static m_2<AccountData> getAccount() {
        // A valid in-memory account is returned without a Context check. Otherwise the stored JSON
        // is parsed and its password decrypted, and only an account that passes isValid after
        // decryption is cached and returned. A null parse or an invalid account gives 732.
        AccountData currentAccount = accountData;
        if (currentAccount != null && currentAccount.isValid()) {
            return m_2.r(accountData);
        }

        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getAccount] context is null");
            return appFinishedError();
        }

        return PreferenceDatabases.getInstance(context).getString("accountdata", "").o(new g_2<String, q_2<? extends AccountData>>() {
            @Override
            public q_2<? extends AccountData> apply(String json) throws Exception {
                AccountData acc = CommonUtils.parseJson(json, AccountData.class);

                if (acc == null) {
                    return necNotLoginError();
                }

                // decrypt accountData
                String encryptPassword = acc.getPassword();
                // Only the password is stored encrypted; the rest is plain JSON. isValid runs
                // after this step, so it sees the decrypted password.
                String decryptPassword = StringCipher.decryptString(encryptPassword, "");
                acc.setPassword(decryptPassword);

                if (!acc.isValid()) {
                    return necNotLoginError();
                } else {
                    accountData = acc;
                }
                return m_2.r(acc);
            }
        });
    }
    //==============================AccountData============================================

    //==============================OpLoginData============================================
    public static m_2<OpLoginData> getOpLoginData() {
        Context context = contextRef.get();
        // Unlike getAccount, this checks the Context before the memory lookup.
        if (context == null) {
            Logger.error(TAG, "[getOpLoginData] context is null");
            return appFinishedError();
        }

        OpLoginData currentOpLoginData = opLoginData;
        if (currentOpLoginData != null && currentOpLoginData.isValid()) {
            Logger.debugMulti(TAG, "[getOpLoginData] sOpLoginData:", opLoginData.toString());
            return m_2.r(opLoginData);
        } else {
            return PreferenceDatabases.getInstance(context).getString("tag_op_login_data", "").o(new g_2<String, q_2<? extends OpLoginData>>() {
                @Override
                public q_2<? extends OpLoginData> apply(String opLoginDataJson) throws Exception {
                    // Stored data is cached and returned whenever it parses, with no isValid check
                    // like the one guarding the memory path. A null parse gives 733.
                    OpLoginData opLoginData = CommonUtils.parseJson(opLoginDataJson, OpLoginData.class);

                    if (opLoginData != null) {
                        SessionManager.opLoginData = opLoginData;

                        Logger.debugMulti(TAG, "[getOpLoginData] data:", opLoginData.toString());
                        return m_2.r(opLoginData);
                    } else {
                        return sessionError();
                    }
                }
            });
        }
    }

    public static void setOpLoginData(OpLoginData opLoginData_) {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setOpLoginData] context is null");
            return;
        }

        // Null or invalid data is ignored without error, leaving the previous memory and stored
        // values in place.
        if (opLoginData_ != null && opLoginData_.isValid()) {
            opLoginData = opLoginData_;

            Logger.debugMulti(TAG, "[setOpLoginData] OpLoginData saved");

            PreferenceDatabases.getInstance(context).edit().putString("tag_op_login_data", CommonUtils.toJson(opLoginData)).build().asCompletable().d();
        }
    }
    //==============================OpLoginData============================================

    public static m_2<GetEDMResponse> getEdm() {
        // Thin wrappers like this one only attach the shared ErrorMapper to the ApiClient call, so
        // failures reach the caller as ApiException.
        return ApiClient.getInstance().getEdm().c(identityTransformer());
    }

    public static m_2<GetEDMCatalogResponse> getEdmCatalog() {
        return ApiClient.getInstance().getEdmCatalog().c(identityTransformer());
    }

    public static m_2<GetGiftHistoryResponse> getGiftHistory(String idToken) {
        return ApiClient.getInstance().getGiftHistory(idToken).c(identityTransformer());
    }

    public static m_2<CheckVersionResponse> checkVersion(String plantform, String appVersion) {
        return ApiClient.getInstance().checkVersion(plantform, appVersion).c(identityTransformer());
    }

    public static m_2<GetQaHistoriesResponse> getQaHistories() {
        return ApiClient.getInstance().getQaHistories().c(identityTransformer());
    }

    public static m_2<GetBaseNecResponse> getBaseNec() {
        // Chains on getOpLoginData, so a missing login surfaces as its 733 or 902 error before any
        // request. An empty op id or access token is sent as an empty string. The ErrorMapper
        // wraps only the inner request.
        return getOpLoginData()
                .o(new g_2<OpLoginData, q_2<? extends GetBaseNecResponse>>() {
                    @Override
                    public q_2<? extends GetBaseNecResponse> apply(OpLoginData opLoginData_) throws Exception {
                        if (opLoginData_ == null) {
                            return null;
                        }

                        String opid = TextUtils.isEmpty(opLoginData_.getOpId()) ? "" : opLoginData_.getOpId();
                        String access_token = TextUtils.isEmpty(opLoginData_.getAccessToken()) ? "" : opLoginData_.getAccessToken();

                        return ApiClient.getInstance().getBaseNec(opid, access_token).c(identityTransformer());
                    }
                });
    }

    public static m_2<GetLimitedTimeMissionsResponse> getBaseNecLimited() {
        // Calls getLimitedTimeMissions and needs no login data, unlike getBaseNec.
        return ApiClient.getInstance().getLimitedTimeMissions().c(identityTransformer());
    }

    public static m_2<GetMissionsResponse> getMissions() {
        return ApiClient.getInstance().getMissions().c(identityTransformer());
    }

    public static m_2<GetSpecialMissionsResponse> getSpecialMissions() {
        return ApiClient.getInstance().getSpecialMissions().c(identityTransformer());
    }

    public static m_2<GetRandomMissionResponse> getRandomMission() {
        return ApiClient.getInstance().getRandomMission().c(identityTransformer());
    }

    public static m_2<GetCategoryResponse> getCategory(String occ, int numOfCategory) {
        return ApiClient.getInstance().getCategory(occ, numOfCategory).c(identityTransformer());
    }

    public static m_2<GetShopResponse> getShops(String occ, String address, String keyWord, int pageIndex, int pageSize, List<String> workTypes) {
        return ApiClient.getInstance().getShops(occ, address, keyWord, pageIndex, pageSize, workTypes).c(identityTransformer());
    }

    public static m_2<GetBaseNecResponse> postNecRequest(String value1, String value2, String value3, String value4) {
        return ApiClient.getInstance().postNecRequest(value1, value2, value3, value4).c(identityTransformer());
    }

    public static m_2<GetBaseNecResponse> postNecQuery(String value1, String value2, String value3) {
        return ApiClient.getInstance().postNecQuery(value1, value2, value3).c(identityTransformer());
    }

    public static m_2<GetBaseNecResponse> postNecUpdate(String value1, String value2, String value3, String value4) {
        return ApiClient.getInstance().postNecUpdate(value1, value2, value3, value4).c(identityTransformer());
    }

    public static m_2<GetBaseNecResponse> postNecMemberData(String value1, String value2, String value3, String value4, String value5, String value6,
            String value7, String value8, String value9, String value10, String value11, String value12, String value13) {
        return ApiClient.getInstance().postNecMemberData(value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13).c(identityTransformer());
    }

    public static m_2<GetCopListResponse> getCopList() {
        // Same login chaining and empty-string substitution as getBaseNec.
        return getOpLoginData()
                .o(new g_2<OpLoginData, q_2<? extends GetCopListResponse>>() {
                    @Override
                    public q_2<? extends GetCopListResponse> apply(OpLoginData opLoginData_) throws Exception {
                        if (opLoginData_ == null) {
                            return null;
                        }

                        String opid = TextUtils.isEmpty(opLoginData_.getOpId()) ? "" : opLoginData_.getOpId();
                        String access_token = TextUtils.isEmpty(opLoginData_.getAccessToken()) ? "" : opLoginData_.getAccessToken();

                        return ApiClient.getInstance().getCopList(opid, access_token).c(identityTransformer());
                    }
                });
    }

    public static m_2<GetCopCountResponse> getCopCount() {
        // Same login chaining and empty-string substitution as getBaseNec.
        return getOpLoginData()
                .o(new g_2<OpLoginData, q_2<? extends GetCopCountResponse>>() {
                    @Override
                    public q_2<? extends GetCopCountResponse> apply(OpLoginData opLoginData_) throws Exception {
                        if (opLoginData_ == null) {
                            return null;
                        }

                        String opid = TextUtils.isEmpty(opLoginData_.getOpId()) ? "" : opLoginData_.getOpId();
                        String access_token = TextUtils.isEmpty(opLoginData_.getAccessToken()) ? "" : opLoginData_.getAccessToken();

                        return ApiClient.getInstance().getCopCount(opid, access_token).c(identityTransformer());
                    }
                });
    }

    public static m_2<GetCopDetailResponse> getCopDetail(final String promotionId) {
        // Same login chaining as getBaseNec. promotionId is final so the mapping can capture it.
        return getOpLoginData()
                .o(new g_2<OpLoginData, q_2<? extends GetCopDetailResponse>>() {
                    @Override
                    public q_2<? extends GetCopDetailResponse> apply(OpLoginData opLoginData_) throws Exception {
                        if (opLoginData_ == null) {
                            return null;
                        }

                        String opid = TextUtils.isEmpty(opLoginData_.getOpId()) ? "" : opLoginData_.getOpId();
                        String access_token = TextUtils.isEmpty(opLoginData_.getAccessToken()) ? "" : opLoginData_.getAccessToken();

                        return ApiClient.getInstance().getCopDetail(opid, access_token, promotionId).c(identityTransformer());
                    }
                });
    }

    public static m_2<GetShopDetailResponse> getShopDetail(String idToken) {
        return ApiClient.getInstance().getShopDetail(idToken).c(identityTransformer());
    }

    public static m_2<GetPointHistoryResponse> getPointHistory(String type, String timeToken) {
        return ApiClient.getInstance().getPointHistory(type, timeToken).c(identityTransformer());
    }

    public static m_2<GetProductDetailResponse> getProductDetail(String sku) {
        return ApiClient.getInstance().getProductDetail(sku).c(identityTransformer());
    }

    public static m_2<GetPointAccountResponse> getPointAccount() {
        // Unlike the other login-chained calls, the ErrorMapper wraps the whole chain, so
        // getOpLoginData failures also pass through its final stage. The op id and access token
        // are sent as they are, without the empty-string substitution.
        return getOpLoginData()
                .o(new g_2<OpLoginData, q_2<? extends GetPointAccountResponse>>() {
                    @Override
                    public q_2<? extends GetPointAccountResponse> apply(OpLoginData opLoginData_) throws Exception {
                        return ApiClient.getInstance().getPointAccount(opLoginData_.getOpId(), opLoginData_.getAccessToken());
                    }
                })
                .c(identityTransformer());
    }

    public static m_2<GetNotificationHistoryResponse> getNotificationHistory() {
        return ApiClient.getInstance().getNotificationHistory().c(identityTransformer());
    }

    public static m_2<GetUserResponse> getUserByToken(String openID, String accessToken) {
        return ApiClient.getInstance().getUserByToken(openID, accessToken).c(identityTransformer());
    }

    public static m_2<GetUserResponse> getUserByCredentials(String occ, String customerId) {
        return ApiClient.getInstance().getUserByCredentials(occ, customerId).c(identityTransformer());
    }

    public static m_2<GetConfigResponse> applyLogin(String idNumber, String mobileNumber) {
        // loginConfigTransformer runs before the ErrorMapper. A response whose Config is missing
        // or fails isValid therefore ends in 50004 before the RemoteResponse check sees it, and
        // the final stage keeps that ApiException unchanged.
        return ApiClient.getInstance().applyLogin(idNumber, mobileNumber)
                .c(loginConfigTransformer())
                .c(identityTransformer());
    }

    public static m_2<GetConfigResponse> applyLoginExtended(String customerId, String idNumber, String email) {
        // Same two transformers, in the same order, as applyLogin.
        return ApiClient.getInstance().applyLoginExtended(customerId, idNumber, email)
                .c(loginConfigTransformer())
                .c(identityTransformer());
    }

    public static m_2<GetConfigResponse> fetchConfig() {
        // Same two transformers, in the same order, as applyLogin.
        return ApiClient.getInstance().fetchConfig()
                .c(loginConfigTransformer())
                .c(identityTransformer());
    }

    public static m_2<GetConfigResponse> loginAndApplyConfig() {
        // Runs three steps: read the stored account, look up the user, then call applyLogin, which
        // stores the new Config. A token account sends its account and password as openID and
        // access token; any other account sends them as occ and customer id. An invalid account or
        // invalid user data gives 732.
        return getAccount().o(new g_2<AccountData, q_2<GetUserResponse>>() {
            @Override
            public q_2<GetUserResponse> apply(AccountData account) throws Exception {
                if (account == null || !account.isValid()) {
                    return necNotLoginError();
                }

                return account.isTokenLogin()
                        ? SessionManager.getUserByToken(account.getAccount(), account.getPassword())
                        : getUserByCredentials(account.getAccount(), account.getPassword());
            }
        }).o(new g_2<GetUserResponse, q_2<GetConfigResponse>>() {
            @Override
            public q_2<GetConfigResponse> apply(GetUserResponse getUserResponse) throws Exception {
                UserData userData = getUserResponse.getData();

                if (userData == null || !userData.isValid()) {
                    return necNotLoginError();
                }

                return applyLogin(userData.getIdNumber(), userData.getMobileNumber());
            }
        });
    }

    /**
     * Side step run through k on each GetConfigResponse. It either stores the Config or throws,
     * leaving the response itself untouched.
     */
    private static r_2<GetConfigResponse, GetConfigResponse> loginConfigTransformer() {
        return new r_2<GetConfigResponse, GetConfigResponse>() {
            @Override
            public q_2<GetConfigResponse> a(m_2<GetConfigResponse> upstream) {
                return upstream.k(new f_2<GetConfigResponse>() {
                    @Override
                    public void accept(GetConfigResponse resp) throws Exception {
                        Config config = resp.getConfig();

                        // setConfig runs before updateTempFirebaseToken2, so that
                        // updateFirebaseToken2, which reads getConfig, finds the new session id.
                        // An invalid Config throws ApiException 50004 with
                        // common_error_invalid_session, or with an empty message when the Context
                        // is gone.
                        if (config != null && config.isValid()) {
                            setConfig(config);
                            updateTempFirebaseToken2();
                        } else {
                            Context context = contextRef.get();
                            String errMsg = context != null ? context.getString(R.string.common_error_invalid_session) : "";
                            if (config != null) {
                                Logger.debug(TAG, "config = " + CommonUtils.toJson(config));
                            }
                            Logger.warn(TAG, "applyLoginBeforeSuccess() config is null or data is not correct!");
                            throw new ApiException(50004, errMsg);
                        }
                    }
                });
            }
        };
    }

    public static m_2<GetArticleDetailResponse> getArticleDetail(String articleId) {
        return ApiClient.getInstance().getArticleDetail(articleId).c(identityTransformer());
    }

    public static m_2<GetBookingResponse> getBooking() {
        return ApiClient.getInstance().getBooking().c(identityTransformer());
    }

    public static m_2<GetBookingPreviewResponse> getBookingPreview(String type, String link) {
        return ApiClient.getInstance().getBookingPreview(type, link).c(identityTransformer());
    }

    public static m_2<UploadImageResponse> uploadImages(final String... filePaths) {
        // A null array gives 901. Otherwise each path goes to AppUtils.resizeImage with 1080 and
        // 1080, the results are gathered by x into one list, and the upload sends them as an
        // array.
        if (filePaths == null) {
            return lackNecessaryInfoError();
        }

        return i_2.j(filePaths)
                .h(new g_2<String, q_2<File>>() {
                    @Override
                    public q_2<File> apply(String filePath) throws Exception {
                        return AppUtils.resizeImage(contextRef.get(), filePath, 1080, 1080);
                    }
                })
                .x()
                .o(new g_2<List<File>, q_2<? extends UploadImageResponse>>() {
                    @Override
                    public q_2<? extends UploadImageResponse> apply(List<File> files) throws Exception {
                        // Kept final so that the action passed to i deletes exactly the resized
                        // files that were uploaded.
                        final File[] imageFiles = files.toArray(new File[files.size()]);

                        return ApiClient.getInstance().uploadImages(imageFiles).i(new t3.a_2() {
                            @Override
                            public void run() throws Exception {
                                for (File file : imageFiles) {
                                    AppUtils.deleteFile(file);
                                }
                            }
                        });
                    }
                }).c(identityTransformer());
    }

    public static m_2<RemoteResponse> postCouponSubmit(String code) {
        if (TextUtils.isEmpty(code)) {
            return lackNecessaryInfoError();
        }

        return ApiClient.getInstance().postCouponSubmit(code).c(identityTransformer());
    }

    public static m_2<RemoteResponse> reportQuestion(String phoneType, String phoneVersion, String content) {
        // Only phoneType is required; version and content may be empty.
        if (TextUtils.isEmpty(phoneType)) {
            return lackNecessaryInfoError();
        }

        ReportedQuestion question = new ReportedQuestion();
        question.setPhoneType(phoneType);
        question.setPhoneVersion(phoneVersion);
        question.setContent(content);

        return ApiClient.getInstance().reportQuestion(question).c(identityTransformer());
    }

    public static m_2<GetCouponDataResponse> getCouponData(String idToken) {
        return ApiClient.getInstance().getCouponData(idToken).c(identityTransformer());
    }

    public static m_2<GetMyCouponGroupResponse> getMyCouponGroup() {
        return ApiClient.getInstance().getMyCouponGroup().c(identityTransformer());
    }

    public static m_2<PostGiftPreviewResponse> postGiftPreview(String giftId) {
        return ApiClient.getInstance().postGiftPreview(giftId).c(identityTransformer());
    }

    public static m_2<RemoteResponse> postCoupon(String giftId) {
        return ApiClient.getInstance().postCoupon(giftId).c(identityTransformer());
    }

    public static m_2<GetRewardResponse> getRewardDetail(String eventId) {
        // An empty eventId gives 901 before any request.
        if (TextUtils.isEmpty(eventId)) {
            return lackNecessaryInfoError();
        }

        return ApiClient.getInstance().getRewardDetail(eventId).c(identityTransformer());
    }

    public static m_2<AcceptRecommendationResponse> acceptRecommendation(String eventId) {
        // An empty eventId gives 901 before any request.
        if (TextUtils.isEmpty(eventId)) {
            return lackNecessaryInfoError();
        }

        return ApiClient.getInstance().acceptRecommendation(eventId).c(identityTransformer());
    }

    public static m_2<RemoteResponse> fetchRemoteRecord(int type, String cn) {
        // An empty cn gives 901 before any request.
        if (TextUtils.isEmpty(cn)) {
            return lackNecessaryInfoError();
        }

        return ApiClient.getInstance().fetchRemoteRecord(cn).c(identityTransformer());
    }

    public static m_2<GetMyCouponRecordResponse> getMyCouponRecord(String idToken) {
        return ApiClient.getInstance().getMyCouponRecord(idToken).c(identityTransformer());
    }

    public static m_2<GetOfficialCardResponse> getOfficialCard(String memberId) {
        // An empty memberId gives 901 before any request.
        if (TextUtils.isEmpty(memberId)) {
            return lackNecessaryInfoError();
        }

        return ApiClient.getInstance().getOfficialCard(memberId).c(identityTransformer());
    }

    public static m_2<GetShopAreaResponse> getShopArea() {
        return ApiClient.getInstance().getShopArea().c(identityTransformer());
    }

    public static void setAreaList(GetShopAreaResponse item) {
        // Stores nothing when the Context is gone, even though the cache does not use it.
        // getAreaList then simply fetches again on its next call.
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setAreaList] context is null");
            return;
        }

        areaListCache.put("area list data", item);
    }

    public static m_2<GetShopAreaResponse> getAreaList() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getAreaList] context is null");
            return appFinishedError();
        }

        // Checks the cache first: a stored response is returned directly. On a miss, getShopArea,
        // which already carries the ErrorMapper, is called, and setAreaList stores its result
        // through k.
        GetShopAreaResponse item = areaListCache.get("area list data");

        if (item == null) {
            return getShopArea().k(new f_2<GetShopAreaResponse>() {
                @Override
                public void accept(GetShopAreaResponse item) throws Exception {
                    setAreaList(item);
                }
            });
        }
        return m_2.r(item);
    }

    public static m_2<GetShopFilterBrandsResponse> getShopFilterBrands() {
        return ApiClient.getInstance().getShopFilterBrands().c(identityTransformer());
    }

    public static m_2<GetLatestInfoResponse> getNearbyShops(Location location, int pageIndex, int pageSize, int radius, String workType) {
        // Locale.US fixes the decimal point regardless of device locale, and %f gives six
        // decimals, latitude first. Latitude 25.033 and longitude 121.5654 become
        // 25.033000,121.565400. A null location sends a null geoPoint.
        String geoPoint = null;

        if (location != null) {
            double longitude = location.getLongitude();
            geoPoint = String.format(Locale.US, "%f,%f", location.getLatitude(), longitude);
        }

        return ApiClient.getInstance().getLatestInfo(geoPoint, pageIndex, pageSize, radius, workType).c(identityTransformer());
    }

    public static m_2<GetCouponShopResponse> getCouponShop(String occCode) {
        return ApiClient.getInstance().getCouponShop(occCode).c(identityTransformer());
    }

    public static m_2<GetMemberInfoResponse> getMemberInfo(String occ, String userId) {
        return ApiClient.getInstance().getMemberInfo(occ, userId).c(identityTransformer());
    }

    public static m_2<RemoteResponse> postCouponList(Map<String, List<CouponListData>> dataMap) {
        return ApiClient.getInstance().postCouponList(dataMap).c(identityTransformer());
    }

    public static m_2<RemoteResponse> postPersonalInfo(String phoneNumber) {
        return ApiClient.getInstance().postPersonalInfo(phoneNumber).c(identityTransformer());
    }

    public static m_2<GetTouResponse> getTouInfo() {
        return ApiClient.getInstance().getTouInfo().c(identityTransformer());
    }

    public static m_2<GetTouResponse> getTouList() {
        return ApiClient.getInstance().getTouList().c(identityTransformer());
    }

    public static m_2<RemoteResponse> uploadAnalyticsLogs(AnalyticsLogs analyticsLogs) {
        return ApiClient.getInstance().uploadAnalyticsLogs(analyticsLogs).c(identityTransformer());
    }

    public static m_2<RemoteResponse> uploadSalesforceData(SalesforceData salesforceData) {
        return ApiClient.getInstance().uploadSalesforceData(salesforceData).c(identityTransformer());
    }

    public static m_2<RemoteResponse> postPayload(MessageData message) {
        return ApiClient.getInstance().postPayload(message).c(identityTransformer());
    }

    public static m_2<RemoteResponse> postPushToken(String pushToken) {
        // An empty token gives 901 before any request.
        if (TextUtils.isEmpty(pushToken)) {
            return lackNecessaryInfoError();
        }

        return ApiClient.getInstance().postPushToken(pushToken).c(identityTransformer());
    }

    public static m_2<RemoteResponse> postNotificationRecord(String idToken) {
        return ApiClient.getInstance().postNotificationRecord(idToken).c(identityTransformer());
    }

    public static m_2<RemoteResponse> postLoginRecord(String cn) {
        return ApiClient.getInstance().postLoginRecord(cn).c(identityTransformer());
    }

    public static m_2<RemoteResponse> postCustomerRecord(String cn) {
        return ApiClient.getInstance().postCustomerRecord(cn).c(identityTransformer());
    }

    public static m_2<GetBubbleStackResponse> getBubbleStack() {
        return ApiClient.getInstance().getBubbleStack().c(identityTransformer());
    }

    public static m_2<GetShopFilterBrandsResponse> getBrandList() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getBrandList] context is null");
            return appFinishedError();
        }

        // Same cache-first flow as getAreaList, using brandListCache and setBrandList.
        GetShopFilterBrandsResponse item = brandListCache.get("brand list data");

        if (item == null) {
            return getShopFilterBrands().k(new f_2<GetShopFilterBrandsResponse>() {
                @Override
                public void accept(GetShopFilterBrandsResponse item) throws Exception {
                    setBrandList(item);
                }
            });
        }
        return m_2.r(item);
    }

    public static void setBrandList(GetShopFilterBrandsResponse item) {
        // Like setAreaList, it stores nothing when the Context is gone.
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setBrandList] context is null");
            return;
        }

        brandListCache.put("brand list data", item);
    }

    public static void setParam(String key, int value) {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setParam] context is null");
            return;
        }

        // Uses a plain SharedPreferences file in mode 0 (Context.MODE_PRIVATE), separate from
        // PreferenceDatabases. apply writes to disk asynchronously.
        SharedPreferences sharedPreferences = context.getSharedPreferences("JALNETIX_SHARED_PREFERENCES", 0);
        if (sharedPreferences == null) return;

        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static int getParam(String key, int defValue) {
        // Returns defValue when the Context is gone, when the file is null, or when the key is
        // unset.
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[getParam] context is null");
            return defValue;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("JALNETIX_SHARED_PREFERENCES", 0);
        if (sharedPreferences == null) return defValue;

        return sharedPreferences.getInt(key, defValue);
    }

    public static void setShortcutBadge(int badge, Notification notification) {
        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[setShortcutBadge] context is null");
            return;
        }

        // The comparison is exact and case-sensitive. Only that manufacturer with a non-null
        // notification passes the notification and count to x7.c_2.c. Every other case passes the
        // count alone to x7.c_2.a.
        if (TextUtils.equals(Build.MANUFACTURER, "Xiaomi") && notification != null) {
            Logger.debugMulti(TAG, "[setShortcutBadge][Xiaomi] count = ", badge);
            x7.c_2.c(context, notification, badge);
        } else {
            Logger.debugMulti(TAG, "[setShortcutBadge] count = ", badge);
            x7.c_2.a(context, badge);
        }
    }

    public static void clearAllData() {
        // The three session fields are cleared and AnalyticsHelper.clearUserId runs before the
        // Context check. Logout therefore clears memory even when storage cannot be reached.
        accountData = null;
        opLoginData = null;
        config = null;

        AnalyticsHelper.clearUserId();

        Context context = contextRef.get();
        if (context == null) {
            Logger.error(TAG, "[clearAllData] context is null");
            return;
        }

        // Removes the three session keys, leaving getConfig, getOpLoginData and getAccount with
        // nothing stored to load on their next miss.
        PreferenceDatabases.getInstance(context).edit().remove("tag_config").build().asCompletable().d();
        PreferenceDatabases.getInstance(context).edit().remove("tag_op_login_data").build().asCompletable().d();
        PreferenceDatabases.getInstance(context).edit().remove("accountdata").build().asCompletable().d();

        // 登出清空時間
        lastLoginDate = "";
        // Resetting the memory fields to empty also reopens the once-per-day guards. The next
        // setLastLoginDate, setLatestUpdateDate or setLastGidNotifyDate will write today's date
        // again.
        PreferenceDatabases.getInstance(context).edit().putString("tag_last_login_date", lastLoginDate).build().asCompletable().d();
        latestUpdateDate = "";
        PreferenceDatabases.getInstance(context).edit().putString("tag_latest_date", latestUpdateDate).build().asCompletable().d();
        lastGidNotifyDate = "";
        PreferenceDatabases.getInstance(context).edit().putString("tag_last_gid_notify_date", lastGidNotifyDate).build().asCompletable().d();
        memberStatus = "";
        PreferenceDatabases.getInstance(context).edit().putString("tag_member_status", memberStatus).build().asCompletable().d();
    }

    @SuppressWarnings("unchecked")
    private static <T> r_2<T, T> identityTransformer() {
        return identityTransformer;
    }
}
