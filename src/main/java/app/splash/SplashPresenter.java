/*
 * Runs the splash screen. On start it asks the view to initialize, builds a map view and destroys
 * it once its map is ready, checks the app version and the sign-in state together, and starts
 * location updates when permission is granted. The status result picks one branch: an upgrade
 * dialog, the sign-in screen, or loading the session config. Loading the config logs in or
 * fetches, saves the config and login data through SessionManager, then routes the deep link or
 * opens home. attachView must come before start because nearly every method dereferences view, and
 * readArguments must come before routing and push logging.
 */
package app.splash;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import o3.Observable;
import o3.ObservableEmitter;
import o3.ObservableOnSubscribe;
import o3.ObservableSource;

import t3.Action;
import t3.BiConsumer;
import t3.BiFunction;
import t3.Function;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.repository.data.domains.Config;
import tw.com.jalnetix.shop.repository.data.domains.OpLoginData;
import tw.com.jalnetix.shop.repository.data.domains.Version;
import tw.com.jalnetix.shop.repository.data.response.CheckVersionResponse;
import tw.com.jalnetix.shop.repository.data.response.GetConfigResponse;

import app.core.AnalyticsHelper;
import app.page2.BaseListView;
import app.page2.BasePresenter;
import app.session.SessionException;
import app.session.SessionManager;
import app.util.DeepLinkRouter;
import app.util.LocationHelper;
import app.util.Logger;
import app.util.CommonUtils;

import q3.AndroidSchedulers;
import k4.Schedulers;

public class SplashPresenter extends BasePresenter implements SplashContract, OnMapReadyCallback {

    /**
     * Passed as the tag to every Logger call in this class.
     */
    private static final String TAG = "d";

    /**
     * Typed copy set by attachView; callbacks below dereference it without a null check.
     */
    private SplashView view;
    /**
     * Non-null only between a permitted checkLocationPermission and stopLocationUpdates, which
     * nulls it so repeated stops do nothing.
     */
    private LocationHelper locationHelper;
    /**
     * Written by the location observer with the latest fix; nothing in this class reads it back.
     */
    private Location location;
    /**
     * logPush sends an analytics event only when both push fields are non-empty.
     */
    private String pushTitle;
    private String pushId;
    /**
     * A null deep link makes routeDeepLink open home directly.
     */
    private Uri deepLink;
    /**
     * Assigned on the main thread in preloadMapView and read by destroyMapView.
     */
    private MapView mapView;
    /**
     * Overwritten from every config response that loadConfig receives.
     */
    private String configUrl = "";

    @Override
    public void readArguments(Bundle args) {
        // A null bundle leaves all three fields unchanged, so pushes are not logged and routing
        // goes home.
        if (args == null)
            return;

        // Missing keys give an empty string rather than null, and logPush's isEmpty check treats
        // both alike.
        pushId = args.getString("tw.com.jalnetix.shop.pages.splash.SplashContract.ARG_PUSH_ID", "");
        pushTitle = args.getString("tw.com.jalnetix.shop.pages.splash.SplashContract.ARG_PUSH_TITLE", "");
        deepLink = args.getParcelable("tw.com.jalnetix.shop.pages.splash.SplashContract.ARG_DEEP_LINK_DATA");
    }

    @Override
    public void destroyMapView() {
        // Called from onMapReady, so the preloaded map view is torn down as soon as its map is
        // ready; exceptions are logged and swallowed so teardown never propagates.
        Logger.debug(TAG, "[destroyMapViewResource]+");
        try {
            if (mapView != null) {
                mapView.e();
                mapView.c();
            }
        } catch (Exception e) {
            Logger.debug(TAG, "[destroyMapViewResource]"+"Exception");
        }
    }

    @Override
    public void stopLocationUpdates() {
        // Updates are removed and listeners cleared before destroy; nulling the field afterwards
        // makes every later call a no-op.
        if (locationHelper != null) {
            locationHelper.removeUpdates();
            locationHelper.clearListeners();
            locationHelper.destroy();
            locationHelper = null;
        }
    }

    @Override
    public void onResult(final int requestCode) {
        // Codes mirror the third argument given to the error handlers: 0 from checkStatus reruns
        // the status check, 1 from loadConfig reruns config loading, and other codes are ignored.
        switch (requestCode) {
            case 0:
                checkStatus();
                break;

            case 1:
                loadConfig();
                break;

        }
    }

    @Override
    protected boolean isViewReady() {
        // Needs attachView to have run first, because view is read without a check.
        return view.isActive();
    }

    @Override
    public void attachView(final BaseListView view) {
        super.attachView(view);
        // Keeps a SplashView-typed reference next to the base class's copy so that splash-only
        // methods can be called.
        this.view = (SplashView) CommonUtils.castNonNull(view);
    }

    @Override
    public void routeDeepLink() {
        // Routing tries, in order: DeepLinkRouter, an external ACTION_VIEW for a web address, then
        // home. A link the router declines and that fails Patterns.WEB_URL, such as text with
        // spaces, ends at openHome.
        if (deepLink == null) {
            view.openHome();
            return;
        }

        boolean handled = DeepLinkRouter.route(view.getContext(), deepLink);
        if (handled)
            return;

        if (!Patterns.WEB_URL.matcher(deepLink.toString()).matches()) {
            Logger.warn(TAG, "[route] not a valid url");

        } else {
            Logger.warn(TAG, "[route] valid url, try to open");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, deepLink);
                // NEW_TASK is needed to start from a context that may not be an activity, and
                // together with CLEAR_TASK it replaces the existing task so back does not return
                // to the splash.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK);
                view.getContext().startActivity(intent);
                // Returning here skips openHome, so only one screen is started per routing.
                return;

            } catch (Exception e) {
                Logger.warn(TAG, "[route] error:" + e.getMessage());
            }
        }

        view.openHome();
    }

    @Override
    public void start() {
        // The view is initialized first; the status check and location updates then run side by
        // side, and the status and config branches stop location updates once they decide.
        initApp();
        preloadMapView();
        checkStatus();
        checkLocationPermission();
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // The map is created only to warm it up, so it is destroyed on its first ready callback.
        destroyMapView();
    }

    private void loadConfig() {
        final BasePresenter.BaseConsumer<GetConfigResponse> onSuccess =
                new BasePresenter.BaseConsumer<GetConfigResponse>(this) {
                    @Override
                    public void accept(final GetConfigResponse response) {
                        // A pending action takes precedence over deep-link routing.
                        if (response.hasPendingAction()) {
                            view.showPendingAction();
                        } else {
                            routeDeepLink();
                        }
                    }
                };

        final BasePresenter.BaseConsumer<Throwable> onError =
                new BasePresenter.BaseConsumer<Throwable>(this) {
                    @Override
                    public void accept(final Throwable e) {
                        // handleError gets the first chance with code 1, so onResult(1) can rerun
                        // loadConfig; when it returns true this consumer does nothing more.
                        if (handleError(e,
                                view,
                                1,
                                false)) {
                            return;
                        }

                        // Session code 732 sends the user to sign in; every other error is shown
                        // with its message.
                        if (e instanceof SessionException &&
                                ((SessionException) e).getCode() == 732) {
                            view.showSignIn();
                        } else {
                            view.showConfigError(e.getMessage());
                        }
                    }
                };


        subscribe(SessionManager.getConfig()
                .v(new Config())
                .o(new Function<Config,
                        ObservableSource<GetConfigResponse>>() {
                    @Override
                    public ObservableSource<GetConfigResponse> apply(final Config config) throws Exception {
                        // Location updates stop as soon as config loading proceeds, on either
                        // login path.
                        stopLocationUpdates();

                        // A null config or one not logged in takes loginWithNec; a logged-in
                        // config takes fetchConfigFallback.
                        boolean needLogin = true;
                        if (config != null && config.isLoggedIn())
                            needLogin = false;

                        return Observable.E(needLogin ? loginWithNec() : fetchConfigFallback(),
                                waitSplashAnimation(),
                                new BiFunction<GetConfigResponse, Boolean, GetConfigResponse>() {
                                    @Override
                                    public GetConfigResponse apply(final GetConfigResponse response, final Boolean animationEnded) throws Exception {
                                        Logger.debug(TAG, "[BiFunction]");
                                        Config config = response.getConfig();
                                        configUrl = config.getUrl();

                                        // A null or empty member id skips the copy, and a length
                                        // of 16 or 18 leaves the online id unchanged.
                                        if (config.getMemberId() != null) {
                                            if (! TextUtils.isEmpty(config.getMemberId()) && config.getMemberId().length() == 17) {
                                                // Copy a 17-character member id into the online id
                                                config.setOnlineId(config.getMemberId());
                                            }
                                        }

                                        // Only a full-member flag of exactly "Y" with a non-empty
                                        // new partner id replaces the partner id and writes the
                                        // member id into the stored login data.
                                        if (config.getFullMember().equals("Y")) {
                                            if (! TextUtils.isEmpty(config.getNewPartnerId())) {
                                                config.setPartnerId(config.getNewPartnerId());
                                                SessionManager.getOpLoginData()
                                                        .w(opLoginData -> {
                                                            opLoginData.setMemberId(config.getMemberId());

                                                            // 儲存全會資料
                                                            SessionManager.setOpLoginData(opLoginData);
                                                        });
                                            }
                                        }

                                        // 儲存全會員帳號
                                        if (! TextUtils.isEmpty(config.getMemberId()) && ! TextUtils.isEmpty(config.getAccount())) {

                                            // When both member id and account are non-empty, the
                                            // stored login data gets member id, account and token;
                                            // this can run in addition to the full-member update
                                            // above.
                                            SessionManager.getOpLoginData()
                                                    .w(opLoginData -> {
                                                        opLoginData.setMemberId(config.getMemberId());
                                                        opLoginData.setAccount(config.getAccount());
                                                        opLoginData.setToken(config.getToken());

                                                        // 儲存全會資料
                                                        SessionManager.setOpLoginData(opLoginData);
                                                    });
                                        }

                                        // Saved last, so the stored config includes the online-id
                                        // copy and the partner-id replacement made above.
                                        SessionManager.setConfig(config);
                                        return response;
                                    }
                                });
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends GetConfigResponse>>() {
                    @Override
                    public ObservableSource<? extends GetConfigResponse> apply(final Throwable e) throws
                            Exception {
                        // Location updates stop on the error path too, matching the success path.
                        stopLocationUpdates();

                        // Only session errors can recover, through handleConfigError; any other
                        // throwable reaches onError unchanged.
                        if (e instanceof SessionException) {
                            return handleConfigError((SessionException) e);
                        } else {
                            return Observable.error(e);
                        }
                    }
                })
                .i(new Action() {
                    @Override
                    public void run() throws Exception {
                        logPush();
                    }
                })
                .t(AndroidSchedulers.mainThread())
                .x(onSuccess, onError));
    }

    private Observable<Boolean> checkShouldSignIn() {
        // Emits false when the stored config has a member. A null config or null member throws
        // into the fallback, which emits true unless login data exists and reports signed in: no
        // login data gives true, signed-in login data gives false.
        return SessionManager.getConfig()
                .map(new Function<Config, Boolean>() {
                    @Override
                    public Boolean apply(final Config config) throws Exception {
                        if (config == null) {
                            Logger.debug(TAG, "[[checkShouldSignIn] config is null");
                        } else {
                            Logger.debugMulti(TAG, "[checkShouldSignIn] config:", config.toString());
                        }

                        if (config == null ||
                                config.getMember() == null) {
                            // The throw only diverts into onErrorResumeNext; an error from
                            // getConfig itself lands in the same fallback.
                            throw new Exception();
                        }

                        return false;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(final Throwable e) throws Exception {
                        return SessionManager.getOpLoginData()
                                .map(new Function<OpLoginData, Boolean>() {
                                    @Override
                                    public Boolean apply(final OpLoginData opLoginData) throws Exception {
                                        if (opLoginData == null) {
                                            Logger.debug(TAG, "[[checkShouldSignIn] OpLoginData is null");
                                        } else {
                                            Logger.debugMulti(TAG, "[checkShouldSignIn] OpLoginData:",
                                                    opLoginData.toString());
                                        }

                                        return opLoginData != null
                                                && opLoginData.isSignedIn() ? false : true;
                                    }
                                });
                    }
                });
    }

    private Observable<Version> checkVersion() {
        // Sends the platform "Android" with the fixed version string and emits only the Version
        // part of the response.
        return SessionManager.checkVersion("Android", "3.0.5")
                .map(new Function<CheckVersionResponse, Version>() {
                    @Override
                    public Version apply(final CheckVersionResponse response) throws Exception {
                        return response.getVersion();
                    }
                });
    }

    private void checkStatus() {
        final BaseConsumer<SplashStatus> onSuccess =
                new BasePresenter.BaseConsumer<SplashStatus>(this) {
                    @Override
                    public void accept(final SplashStatus status) {
                        // Upgrade wins over sign-in: when an upgrade is required the sign-in flag
                        // is not consulted.
                        boolean shouldUpgrade = status.getVersion().isUpgradeRequired();
                        boolean shouldSignIn = status.getShouldSignIn();

                        Logger.debugMulti(TAG, "[checkStatus] shouldUpgrade = ",
                                shouldUpgrade, ", shouldSignIn = ",
                                shouldSignIn);
                        if (shouldUpgrade) {
                            stopLocationUpdates();

                            showUpgrade(status.getVersion()
                                    .getUpgradeUrl());

                        } else if (shouldSignIn) {
                            // Although named openHomeAfterDelay, that method shows the sign-in
                            // screen after the animation signal.
                            stopLocationUpdates();
                            openHomeAfterDelay();

                        } else {
                            loadConfig();
                            // Returning skips logPush here because loadConfig logs the push
                            // itself, so it is logged once per branch.
                            return;
                        }

                        logPush();
                    }
                };

        final BaseConsumer<Throwable> onError =
                new BasePresenter.BaseConsumer<Throwable>(this) {
                    @Override
                    public void accept(final Throwable e) {
                        // Stops location updates, then lets handleStatusError try with code 0 so
                        // onResult(0) can rerun this check; otherwise the message is shown.
                        stopLocationUpdates();

                        if (!handleStatusError(e,
                                view,
                                0,
                                false,
                                true)) {
                            view.showStatusError(e.getMessage());
                        }
                    }
                };

        subscribe(Observable.d(checkVersion(), checkShouldSignIn())
                .collect(new Callable<SplashStatus>() {
                    @Override
                    public SplashStatus call() throws Exception {
                        return new SplashStatus(null, null);
                    }
                }, new BiConsumer<SplashStatus, Object>() {
                    @Override
                    public void accept(final SplashStatus config, final Object value) throws Exception {
                        if (value instanceof Version) {
                            Logger.debugMulti(TAG, "[checkStatus] Version:", value.toString());
                            config.setVersion((Version) value);

                        } else if (value instanceof Boolean) {
                            Logger.debugMulti(TAG, "[checkStatus] ShouldSignIn:", value.toString());
                            config.setShouldSignIn((Boolean) value);
                        }
                    }
                })
                .t(AndroidSchedulers.mainThread())
                .x(onSuccess, onError));
    }

    private Observable<Boolean> waitSplashAnimation() {
        // Each subscription registers a fresh listener with the view, and the emitter completes
        // only when the view reports that the animation has ended.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                AnimationListener listener = new AnimationListener() {
                    @Override
                    public void onAnimationEnd() {
                        Logger.debug(TAG, "[OnSplashAnimationEnd]");
                        // The disposal check keeps a late callback from emitting to a subscriber
                        // that has gone; the listener itself stays registered on the view.
                        if (emitter != null && ! emitter.isDisposed()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                            Logger.debug(TAG, "[OnSplashAnimationEnd] emitter");
                        }
                    }
                };
                view.setAnimationListener(listener);
            }
        })
                .A(5000L, TimeUnit.MILLISECONDS)
                .onErrorResumeNext(new Function<Throwable, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(final Throwable e) throws Exception {
                        return Observable.fromCallable(new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                return true;
                            }
                        });
                    }
                });
    }

    private void checkLocationPermission() {
        // Without permission locationHelper stays null, so later stopLocationUpdates calls do
        // nothing.
        if (!view.hasLocationPermission()) {
            Logger.debug(TAG, "[checkLocationPermission] no permission, do nothing!");
            return;

        } else {
            LocationHelper.LocationObserver listener = new LocationHelper.LocationObserver() {
                @Override
                public void onLocationChanged(final Location location) {
                    SplashPresenter.this.location = location;
                }
            };

            // The helper is built with the view's context, and the listener is added before
            // updates are requested so it does not miss the first fix.
            locationHelper = new LocationHelper(view.getContext());
            locationHelper.addListener(listener);
            locationHelper.requestUpdates();
        }
    }

    private void openHomeAfterDelay() {
        // Shows the sign-in screen on the main thread once waitSplashAnimation emits.
        waitSplashAnimation()
                .t(AndroidSchedulers.mainThread())
                .w(new BasePresenter.BaseConsumer<Boolean>(this) {
                    @Override
                    public void accept(final Boolean b) {
                        view.showSignIn();
                    }
                });
    }


    private ObservableSource<? extends GetConfigResponse> handleConfigError(final SessionException e) {
        // Code 50009 retries through fetchConfigOnly; any other code is rethrown to loadConfig's
        // onError, where 732 leads to sign-in.
        if (e.getCode() == 50009) {
            return fetchConfigOnly();
        }

        return Observable.error(e);
    }

    private void logPush() {
        if (TextUtils.isEmpty(pushTitle) || TextUtils.isEmpty(pushId)) {
            return;
        }

        Logger.debugMulti(TAG, "[logPush]", ", PushTitle:",
                pushTitle, ", PushId:", pushId);
        // Category and action come from string resources, with the push title as label, 0 as value
        // and the push id last.
        AnalyticsHelper.sendEvent(view.getContext()
                        .getString(R.string.fcm_category),
                view.getContext()
                        .getString(R.string.click_fcm_push),
                pushTitle,
                0,
                pushId);

    }

    private Observable<GetConfigResponse> loginWithNec() {
        Logger.debug(TAG, "[loginWithNEC]+");

        // Uses the stored login id and key with the flag "N"; the resulting response feeds the
        // BiFunction in loadConfig.
        return SessionManager.getOpLoginData()
                .o(new Function<OpLoginData, ObservableSource<? extends GetConfigResponse>>() {
                    @Override
                    public ObservableSource<? extends GetConfigResponse> apply(final OpLoginData data)
                            throws Exception {
                        return SessionManager.applyLoginExtended(data.getLoginId(),
                                data.getLoginKey(),
                                "N");
                    }
                });
    }

    private Observable<GetConfigResponse> fetchConfigOnly() {
        // Reached only for session error 50009 after the first attempt failed.
        return SessionManager.loginAndApplyConfig();
    }

    private Observable<GetConfigResponse> fetchConfigFallback() {
        // Used when the stored config already shows a logged-in session.
        return SessionManager.fetchConfig();
    }

    private void showUpgrade(final String url) {
        // The URL is captured, and the dialog waits for the splash animation signal like the
        // sign-in branch.
        waitSplashAnimation()
                .t(AndroidSchedulers.mainThread())
                .w(new BasePresenter.BaseConsumer<Boolean>(this) {
                    @Override
                    public void accept(final Boolean b) {
                        view.showUpgradeDialog(url);
                    }
                });
    }

    private void initApp() {
        view.initialize();
    }

    private void preloadMapView() {
        Observable.fromCallable(new Callable<MapView>() {
            @Override
            public MapView call() throws Exception {
                // Stays null when the view is missing or inactive or construction throws; the
                // consumer below then leaves the field untouched.
                MapView mapView = null;
                // The view is checked inside the callable because it may have become inactive
                // before the callable runs.
                if (SplashPresenter.this.view != null && SplashPresenter.this.view.isActive()) {
                    try {
                        mapView = new MapView(SplashPresenter.this.view.getContext());
                        mapView.b(null);
                    } catch (Exception e) {
                        Logger.debugMulti(TAG, "[preloadMapViewResource]Exception 1:",
                                e.getMessage());
                    }

                }
                return mapView;
            }
        })
                .z(Schedulers.b())
                .t(AndroidSchedulers.mainThread())
                .w(new BaseConsumer<MapView>(this) {
                    @Override
                    public void accept(final MapView mapView) {
                        Logger.debugMulti(TAG, "[preloadMapViewResource]mapView is ", mapView);
                        if (mapView != null) {
                            try {
                                // Stored before getMapAsync so that onMapReady, through
                                // destroyMapView, finds the instance to tear down.
                                SplashPresenter.this.mapView = mapView;
                                SplashPresenter.this.mapView.getMapAsync(SplashPresenter.this);
                            } catch (Exception e) {
                                Logger.debugMulti(TAG, "[preloadMapViewResource]Exception 2:",
                                        e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Mutable holder filled by collect in checkStatus; both fields start null, and a field stays
     * null if no value of its type arrives.
     */
    private static class SplashStatus {
        Version version;
        Boolean shouldSignIn;

        public SplashStatus(final Version version,
                            final Boolean shouldSignIn) {
            this.version = version;
            this.shouldSignIn = shouldSignIn;
        }

        public Boolean getShouldSignIn() {
            return shouldSignIn;
        }

        public void setShouldSignIn(final Boolean shouldSignIn) {
            this.shouldSignIn = shouldSignIn;
        }

        public Version getVersion() {
            return version;
        }

        public void setVersion(final Version version) {
            this.version = version;
        }
    }
}
