/*
 * Runs the splash screen: on start it plays the animation, preloads a map view off the main
 * thread, checks whether the app must be upgraded or the user must sign in, and begins listening
 * for location. checkStatus runs the version check and then the sign-in check in sequence and
 * merges their results into one DataStatusObject. That result leads to the upgrade prompt, to the
 * login page, or to autoLogin. autoLogin picks NEC login or session login, waits for the splash
 * animation (at most five seconds), caches the returned config, and then routes to the deep link
 * or the main page. mView must be set through setView before start, and the shared location helper
 * is released as the page moves on.
 */
package tw.com.jalnetix.shop.pages.splash;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.ufispace.libs.util.AnalyticsHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.pages.BasePresenter;
import tw.com.jalnetix.shop.pages.Contract;
import tw.com.jalnetix.shop.repository.ApiException;
import tw.com.jalnetix.shop.repository.Repository;
import tw.com.jalnetix.shop.repository.data.domains.Config;
import tw.com.jalnetix.shop.repository.data.domains.OpLoginData;
import tw.com.jalnetix.shop.repository.data.domains.Version;
import tw.com.jalnetix.shop.repository.data.response.CheckVersionResponse;
import tw.com.jalnetix.shop.repository.data.response.GetConfigResponse;
import tw.com.jalnetix.shop.utils.DeepLinkHelper;
import tw.com.jalnetix.shop.utils.LocationHelper;
import tw.com.jalnetix.shop.utils.Logger;
import tw.com.jalnetix.shop.utils.MiscUtils;

public class SplashPresenter extends BasePresenter implements SplashContract.Presenter, OnMapReadyCallback {

    private static final String TAG = SplashPresenter.class.getSimpleName();
    /**
     * Retry codes handed to networkErrors; the view passes them back through apiRetry to rerun the
     * matching step.
     */
    private static final int API_CHECK_STATUS = 0;
    private static final int API_AUTO_LOGIN = 1;

    private SplashContract.View mView;
    /**
     * Push id and title come from saveArguments and are only reported by logPushMessage when both
     * are non-empty.
     */
    private String mPushId;
    private String mPushTitle;
    /**
     * When null, route goes straight to the main page.
     */
    private Uri mDeepLinkUri;
    private Location mLocation;
    private String mGidType = "";
    private static final String GID_TYPE_GID2 = "2";
    /**
     * Created only by getLocation when permission is granted; releaseLocationHelper sets it back
     * to null.
     */
    private LocationHelper mLocationHelper;
    /**
     * Holds the preloaded view until onMapReady destroys it.
     */
    private MapView mMapView;

    @Override
    protected boolean isViewActive() {
        // Throws NullPointerException if setView has not run yet, because mView is only assigned
        // there.
        return mView.isActive();
    }

    @Override
    public void setView(Contract.View view) {
        super.setView(view);
        // Keeps a typed copy of the view, because every use case below calls
        // SplashContract-specific methods on mView.
        mView = MiscUtils.perfectCast(view);
    }

    @Override
    public void apiRetry(int api) {
        // Codes other than the two constants are ignored, so nothing is retried for them.
        switch (api) {
            case API_CHECK_STATUS:
                checkStatus();
                break;
            case API_AUTO_LOGIN:
                autoLogin();
                break;
        }
    }

    @Override
    public void start() {
        // Play splash animation.
        playAnimation();

        // Preload map resource.
        preloadMapViewResource();

        // Main logic.
        checkStatus();

        // Get location.
        getLocation();
    }

    @Override
    public void route() {
        // Decision chain: no link leads to the main page. A link that DeepLinkHelper handles is
        // left to it. A link it rejects but that matches a web address is opened with ACTION_VIEW.
        // Anything else leads to the main page.
        if (mDeepLinkUri == null) {
            mView.goToMainPage();
        } else {
            if(!DeepLinkHelper.route(mView.getActivityContext(), mDeepLinkUri)){
                if (Patterns.WEB_URL.matcher(mDeepLinkUri.toString()).matches()) {
                    Logger.w(TAG, "[route] valid url, try to open");
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(mDeepLinkUri);
                        // CLEAR_TASK only takes effect together with NEW_TASK; the new activity
                        // starts in a fresh task with the old one cleared.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mView.getActivityContext().startActivity(intent);
                    } catch (Exception e) {
                        // For example, when no installed app can handle the link, startActivity
                        // throws and the user falls back to the main page.
                        Logger.w(TAG, "[route] error:" + e.getMessage());
                        mView.goToMainPage();
                    }
                } else {
                    Logger.w(TAG, "[route] not a valid url");
                    mView.goToMainPage();
                }
            }
        }
    }

    @Override
    public void releaseLocationHelper(){
        // The null check and the final reset make repeated calls harmless, which matters because
        // several success and error paths below each call this.
        if(mLocationHelper != null){
            mLocationHelper.removeUpdate();
            mLocationHelper.removeAllListener();
            mLocationHelper.release();
            mLocationHelper = null;
        }
    }

    @Override
    public void destroyMapViewResource() {
        Logger.d(TAG,"[destroyMapViewResource]+");

        try{
            if(mMapView != null){
                // Pause comes before destroy to follow the MapView lifecycle order; any exception
                // is only logged, so a failed teardown never stops the splash flow.
                mMapView.onPause();
                mMapView.onDestroy();
            }
        }catch (Exception e){
            Logger.d(TAG,"[destroyMapViewResource]Exception");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void saveArguments(Bundle args) {
        //  Handle input arguments safely.
        if (args == null) return;

        // Missing keys default to an empty string, which makes logPushMessage skip reporting.
        mPushId = args.getString("tw.com.jalnetix.shop.pages.splash.SplashContract.ARG_PUSH_ID", "");
        mPushTitle = args.getString("tw.com.jalnetix.shop.pages.splash.SplashContract.ARG_PUSH_TITLE", "");
        mDeepLinkUri = args.getParcelable("tw.com.jalnetix.shop.pages.splash.SplashContract.ARG_DEEP_LINK_DATA") ;
    }

    // ---------------------------------------------------------------------------------------------
    //  Inner definitions.
    // ---------------------------------------------------------------------------------------------

    private static class DataStatusObject {
        /**
         * Both fields start null; the collector in checkStatus fills each one from whichever check
         * emitted it.
         */
        Version version;
        Boolean shouldSignIn;

        public DataStatusObject(Version version, Boolean shouldSignIn) {
            this.version = version;
            this.shouldSignIn = shouldSignIn;
        }

        public void setVersion(Version v) {
            this.version = v;
        }

        public void setShouldSignIn(Boolean b) {
            this.shouldSignIn = b;
        }

        public Version getVersion() {
            return version;
        }

        public Boolean getShouldSignIn() {
            return shouldSignIn;
        }
    }

    // ---------------------------------------------------------------------------------------------
    //  Use Cases
    // ---------------------------------------------------------------------------------------------

    /**
     * This is step for start of this page.
     *
     * <ol>
     *     <li>Check if need to upgrade</li>
     *     i. app version >= min_supported_version => (II.)<br>
     *     ii. app version < min_supported_version => Notify view to show upgrade message and stop all steps here.<br>
     *     <li>Check if need to force re-sign in</li>
     *     i. user is signed-out => go to login page<br>
     *     ii. user has signed in => (II.)<br>
     *     II. user signs in automatically => done<br>
     * </ol>
     * <p><Note>
     *     The order of above API calls matters.<br>
     * </Note></p>
     *
     * @see #checkShouldUpgradeApp()
     * @see #checkShouldSignIn()
     */
    private void checkStatus() {
        // Both checks are cast to Object so they can be concatenated into one stream; concat
        // subscribes in order, so the sign-in check starts only after the version check succeeds,
        // and a failure in the first skips the second.
        Single<Object> asyncShouldUpgradeApp = checkShouldUpgradeApp().cast(Object.class);
        Single<Object> asyncShouldSignIn = checkShouldSignIn().cast(Object.class);

        // collect starts from an empty holder and sorts each emitted item by its type: a Version
        // fills the version field and a Boolean fills the sign-in flag.
        addTask(Single.concat(asyncShouldUpgradeApp, asyncShouldSignIn)
                .collect(new Callable<DataStatusObject>() {
                    @Override
                    public DataStatusObject call() throws Exception {
                        return new DataStatusObject(null, null);
                    }
                }, new BiConsumer<DataStatusObject, Object>() {
                    @Override
                    public void accept(DataStatusObject DataStatusObject, Object o) throws Exception {
                        if (o instanceof Version) {
                            Logger.d(TAG, "[checkStatus] Version:", o.toString());
                            DataStatusObject.setVersion((Version) o);
                        } else if (o instanceof Boolean) {
                            Logger.d(TAG, "[checkStatus] ShouldSignIn:", o.toString());
                            DataStatusObject.setShouldSignIn((Boolean) o);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaferConsumer<DataStatusObject>(this) {
                    @Override
                    public void acceptSafely(DataStatusObject object) {
                        // Each check emits exactly one item on success, and any failure goes to
                        // the error consumer instead, so both fields are expected to be filled
                        // here.
                        Version version = object.getVersion();
                        boolean shouldUpgrade = version.shouldUpgrade();
                        boolean shouldSignIn = object.getShouldSignIn();

                        Logger.d(TAG, "[checkStatus] shouldUpgrade = ", shouldUpgrade,
                                ", shouldSignIn = ", shouldSignIn);

                        // Upgrade takes priority: a user who must upgrade is never sent to login,
                        // even when the sign-in flag is also true.
                        if (shouldUpgrade) {
                            releaseLocationHelper();
                            notifyShouldUpgrade(version.getUpgradeUrl());
                            logPushMessage();
                        } else if (shouldSignIn){
                            releaseLocationHelper();
                            goToLoginPage();
                            logPushMessage();
                        }
                        else{
                            autoLogin();
                        }
                    }
                }, new SaferConsumer<Throwable>(this) {
                    @Override
                    public void acceptSafely(Throwable error) {
                        // The location helper is released before the error is handled;
                        // API_CHECK_STATUS lets the retry rerun both checks from the start, and
                        // the view's checkStatusFailed is called only when networkErrors returns
                        // false.
                        releaseLocationHelper();

                        if (!networkErrors(error, mView, API_CHECK_STATUS, false, true)) {
                            mView.checkStatusFailed(error.getMessage());
                        }
                    }

                }));

    }

    private void playAnimation() {
        mView.startSplashAnimation();
    }

    private Single<Version> checkShouldUpgradeApp() {

        String os = "Android";
        // A fixed fallback version name, used only when the package lookup below throws
        // NameNotFoundException.
        String version = "3.1.4";
        try {
            version = mView.getActivityContext().getPackageManager()
                           .getPackageInfo(mView.getActivityContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.d(TAG, "[checkShouldUpgradeApp] version name not found");
        }
        return Repository.checkAppVersion(os, version)
                         .map(new Function<CheckVersionResponse, Version>() {
                             @Override
                             public Version apply(CheckVersionResponse checkVersionResponse) throws Exception {
                                 return checkVersionResponse.getVersion();
                             }
                         });
    }

    private Single<Boolean> checkShouldSignIn() {

        // Returns false, meaning no sign-in is needed, when the cached config has a session.
        // Otherwise the bare Exception is thrown on purpose to reach onErrorResumeNext.
        return Repository.getConfig()
                         .map(new Function<Config, Boolean>() {
                             @Override
                             public Boolean apply(Config cfg) throws Exception {
                                 if(cfg == null){
                                     Logger.d(TAG, "[[checkShouldSignIn] config is null");
                                 }else{
                                     Logger.d(TAG, "[checkShouldSignIn] config:", cfg.toString());
                                 }

                                 if (cfg != null && cfg.getSess() != null) {
                                     return false;
                                 }
                                 throw new Exception();
                             }
                         })
                         .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Boolean>>() {
                             @Override
                             public SingleSource<? extends Boolean> apply(Throwable e) throws Exception {
                                 return Repository.getOpLoginData()
                                                  .map(new Function<OpLoginData, Boolean>() {
                                                      @Override
                                                      public Boolean apply(OpLoginData opData) throws Exception {
                                                          if(opData == null){
                                                              Logger.d(TAG, "[[checkShouldSignIn] OpLoginData is null");
                                                          }else{
                                                              Logger.d(TAG, "[checkShouldSignIn] OpLoginData:", opData.toString());
                                                          }
                                                          return !(opData != null && opData.isDataCorrect());
                                                      }
                                                  });
                             }
                         });
    }

    private void preloadMapViewResource(){
        // The MapView is built on an io thread; with RxJava 2, a null return here (inactive view
        // or failed constructor) becomes a NullPointerException error, which ends in the error
        // consumer's log.
        Single<MapView> mapView = Single
            .fromCallable(new Callable<MapView>() {
                @Override
                public MapView call() throws Exception {

                    MapView mapView = null;

                    if(mView == null || !mView.isActive()){
                        return null;
                    }

                    try{
                        mapView = new MapView(mView.getActivityContext());
                        mapView.onCreate(null);

                    }catch (Exception e){
                        Logger.d(TAG,"[preloadMapViewResource]Exception 1:", e.getMessage());
                    }

                    return mapView;
                }
            });

        mapView.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaferConsumer<MapView>(this){
                    @Override
                    public void acceptSafely(MapView mapView) {
                        Logger.d(TAG,"[preloadMapViewResource]mapView is ", mapView);

                        if(mapView != null) {
                            try{
                                mMapView = mapView;
                                // Setting this presenter as the callback means onMapReady runs
                                // once the map is loaded, and it immediately destroys the view, so
                                // the map is only created to warm up its resources.
                                mMapView.getMapAsync(SplashPresenter.this);
                            }catch (Exception e){
                                Logger.d(TAG,"[preloadMapViewResource]Exception 2:", e.getMessage());
                            }
                        }
                    }
                }, new SaferConsumer<Throwable>(this) {
                    @Override
                    public void acceptSafely(Throwable error) {
                        Logger.d(TAG,"[preloadMapViewResource]error:", error.getMessage());
                    }
                });
    }

    private void autoLogin() {

        // Use an empty config if none can be read.
        Single<Config> fetchLatestConfig = Repository.getConfig()
                                                     .onErrorReturnItem(new Config());

        Single<GetConfigResponse> getMemberAsync = fetchLatestConfig.flatMap(new Function<Config, SingleSource<GetConfigResponse>>() {
            @Override
            public SingleSource<GetConfigResponse> apply(Config config) throws Exception {

                // The helper is released before login starts because the page is about to leave,
                // whichever login path is taken.
                releaseLocationHelper();

                boolean shouldLoginWithNEC = false;

                // An empty Config from the read fallback is judged by the same isDataCorrect check
                // as a cached one.
                if (config == null || !config.isDataCorrect()) {
                    shouldLoginWithNEC = true;
                }

                Single<GetConfigResponse> getMemberAsync;

                // Without a valid config, login with NEC; otherwise reuse the session.
                if (shouldLoginWithNEC) {
                    getMemberAsync = loginWithNEC();
                } else {
                    getMemberAsync = loginWithSession();
                }

                // zip waits for both the login response and the animation end (true after at most
                // five seconds), so the user never leaves before the animation finishes; a login
                // error fails the zip and skips the block below.
                getMemberAsync = Single.zip(getMemberAsync, getIsSplashAnimationEnd(), new BiFunction<GetConfigResponse, Boolean, GetConfigResponse>() {
                    @Override
                    public GetConfigResponse apply(GetConfigResponse getConfigResponse, Boolean isAnimationEnd) throws Exception {
                        Logger.d(TAG, "[BiFunction]");

                        Config config = getConfigResponse.getData();

                        mGidType = config.getGidType();

                        // A gid of exactly 17 characters is copied into the member id; for
                        // example, a 16-character gid leaves the member id unchanged.
                        if (!TextUtils.isEmpty(config.getGid())) {
                            String gid = config.getGid();

                            if (!TextUtils.isEmpty(gid) && gid.length() == 17) {
                                config.setMemberID(config.getGid());
                            }
                        }

                        // When the card-change flag is "Y" and a new gid exists, the config takes
                        // the new gid and the stored op login data is updated too; this
                        // subscription is not awaited before routing.
                        if (config.getGidCardChg().equals("Y") && !TextUtils.isEmpty(config.getNewGid())) {

                            config.setGid(config.getNewGid());

                            //change GID
                            Repository.getOpLoginData()
                                      .subscribe((Consumer<OpLoginData>) data -> {
                                            data.setGid(config.getGid());
                                            Repository.setOpLoginData(data);
                                      });
                        }

                        // Re-assign new access token for user.
                        if (!TextUtils.isEmpty(config.getGid()) && !TextUtils.isEmpty(config.getToken())) {
                            Repository.getOpLoginData()
                                      .subscribe((Consumer<OpLoginData>) data -> {
                                            data.setGid(config.getGid());
                                            data.setToken(config.getToken());
                                            data.setMobile(config.getMobile());
                                            Repository.setOpLoginData(data);
                                      });
                        }

                        // Cache config.
                        Repository.setConfig(config);

                        return getConfigResponse;
                    }
                });

                return getMemberAsync;
            }
        });

        // An ApiException goes to handleLoginErrors. Other errors pass on unchanged. A response
        // recovered here skips the zip block, so it waits for no animation and caches nothing.
        addTask(getMemberAsync.onErrorResumeNext(new Function<Throwable, SingleSource<? extends GetConfigResponse>>() {
            @Override
            public SingleSource<? extends GetConfigResponse> apply(Throwable throwable) throws Exception {
                    releaseLocationHelper();

                    if (throwable instanceof ApiException) {
                        return handleLoginErrors((ApiException) throwable);
                    }

                    return Single.error(throwable);
                }
        }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                logPushMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaferConsumer<GetConfigResponse>(SplashPresenter.this) {
            @Override
            public void acceptSafely(GetConfigResponse getConfigResponse) {

                // An NEC timeout only notifies the view; no topic subscription or routing happens.
                if(getConfigResponse.isNecApiTimeout()){
                    mView.notifyNecTimeout();
                    return;
                }

                // The first argument is true only when the latest-message field equals "1".
                setFcmSubscribeToTopicsForList(TextUtils.equals(getConfigResponse.getData().getLatestMsg(), "1"), getConfigResponse.getData().getTopicsList()) ;
                route();
            }
        }, new SaferConsumer<Throwable>(SplashPresenter.this) {
            @Override
            public void acceptSafely(Throwable error) {
                // A network error is left to networkErrors, which gets API_AUTO_LOGIN so that a
                // retry reruns autoLogin.
                if (networkErrors(error, mView, API_AUTO_LOGIN, false)) {
                    return;
                }

                // For error code 732, send user to the login page.
                if(error instanceof ApiException && ((ApiException)error).getCode() == 732){
                    mView.goToLoginPage();
                    return;
                }

                // Notify view to show error message and user can try again or quit app.
                mView.autoLoginFailed(error.getMessage());
            }
        }));
    }

    private void getLocation() {

       // Without permission no helper is created, so the later releaseLocationHelper calls do
       // nothing.
       if(!mView.checkLocationPermission()){
           Logger.d(TAG,"[checkLocationPermission] no permission, do nothing!");
           return;
       }

        LocationHelper.Listener listener = new LocationHelper.Listener() {
            @Override
            public void onLocationChanged(Location location) {
                // Only the latest fix is kept; each update replaces the previous one.
                mLocation = location;
            }
        };

        mLocationHelper = new LocationHelper(mView.getActivityContext());
        mLocationHelper.addListener(listener);
        mLocationHelper.requestUpdate();
    }

    private void notifyShouldUpgrade(String upgradeUrl) {
        // The upgrade prompt waits for the animation end (or the five-second cap) and keeps the
        // URL captured from the version check.
        getIsSplashAnimationEnd()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaferConsumer<Boolean>(this) {
                    @Override
                    public void acceptSafely(Boolean aBoolean) {
                        mView.notifyShouldUpgrade(upgradeUrl);
                    }
                });
    }

    private void goToLoginPage() {
        // Waits for the animation in the same way before opening the login page.
        getIsSplashAnimationEnd()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaferConsumer<Boolean>(this) {
                    @Override
                    public void acceptSafely(Boolean aBoolean) {
                        mView.goToLoginPage();
                    }
                });
    }

    // finish may not be called so that wrap it with timeout and return true if timeout
    private Single<Boolean> getIsSplashAnimationEnd() {

        // Registers a listener with the view and emits true when the animation ends; the emitter
        // check ignores a late callback after the timeout has already disposed it.
        return Single.create(new SingleOnSubscribe<Boolean>() {

            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                SplashContract.SplashAnimationLinstener listener = new SplashContract.SplashAnimationLinstener() {

                    @Override
                    public void onSplashAnimationEnd() {
                        Logger.d(TAG, "[OnSplashAnimationEnd]");
                        if(emitter != null && !emitter.isDisposed()){
                            emitter.onSuccess(true);

                            Logger.d(TAG, "[OnSplashAnimationEnd] emitter");
                        }
                    }
                };

                mView.getSplashAnimationStatus(listener);
            }

        }).timeout(5000, TimeUnit.MILLISECONDS)
          .onErrorResumeNext(new Function<Throwable, Single<Boolean>>() {
              @Override
              public Single<Boolean> apply(Throwable throwable) throws Exception {
                  return Single.fromCallable(new Callable<Boolean>() {
                      @Override
                      public Boolean call() throws Exception {
                          return true;
                      }
                  });
              }
          });
    }

    // ---------------------------------------------------------------------------------------------
    //  Auto Login Logic
    // ---------------------------------------------------------------------------------------------

    private Single<GetConfigResponse> loginWithNEC() {
        // Reads the stored op login data and passes its gid and token, plus the fixed "N"
        // argument, to the NEC login call.
        Logger.d(TAG, "[loginWithNEC]+");

        Single<GetConfigResponse> loginWithNEC;

        loginWithNEC = Repository.getOpLoginData()
                                 .flatMap(new Function<OpLoginData, SingleSource<? extends GetConfigResponse>>() {
                                     @Override
                                     public SingleSource<? extends GetConfigResponse> apply(OpLoginData opData) throws Exception {
                                         return Repository.loginWithNecByFb(opData.getGid(), opData.getToken(), "N");
                                     }
                                 });
        return loginWithNEC;
    }

    private Single<GetConfigResponse> loginWithSession() {
        return Repository.loginWithSession();
    }

    private Single<GetConfigResponse> loginWithOriginalAccount() {
        return Repository.loginWithOriginalAccount();
    }

    private SingleSource<? extends GetConfigResponse> handleLoginErrors(ApiException apiException) {
        // Code 50009 is recovered by logging in with the original account; any other code is
        // rethrown and reaches autoLogin's error consumer, where 732 opens the login page.
        if(apiException.getCode() == 50009){
                return loginWithOriginalAccount();
        }

        return Single.error(apiException);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The map is needed only until it is ready, so the preloaded view is torn down here.
        destroyMapViewResource();
    }

    private void logPushMessage(){
        // Reports the push open only when both title and id are non-empty, with the title as
        // label, a value of 0 and the push id.
        if (!TextUtils.isEmpty(mPushTitle) && !TextUtils.isEmpty(mPushId)) {
            Logger.d(TAG, "[logPush]", ", PushTitle:", mPushTitle, ", PushId:", mPushId);
            AnalyticsHelper.reportEvent(mView.getActivityContext().getString(R.string.fcm_category),
                                        mView.getActivityContext().getString(R.string.click_fcm_push),
                                        mPushTitle, 0L, mPushId);
        }
    }
}
