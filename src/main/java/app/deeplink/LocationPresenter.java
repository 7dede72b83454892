/*
 * Obtains a device location after a permission check and hands the outcome to subclasses through
 * onLocationResult. requestLocationPermission registers a permission callback through the view; a
 * grant starts requestLocation and a denial reports false. requestLocation wraps a LocationHelper
 * observer in an m_2 chain, stores the result in lastLocation with the view's last known location
 * as fallback, and removes the observer through the action passed to i. Both listeners are kept in
 * fields so release can unregister them through the view.
 */
package app.deeplink;

import android.location.Location;

import java.util.concurrent.TimeUnit;

import o3.m_2;
import o3.p_2;

import app.util.LocationHelper;
import app.util.Logger;
import app.util.PermissionHelper;

import app.page2.BasePresenter;

public abstract class LocationPresenter<T extends LocationView> extends BasePresenter {
    private static final String TAG = "e";

    /**
     * Kept so release and the cleanup step unregister the same instance that was registered; each
     * is nulled only inside a posted runnable.
     */
    private PermissionHelper.BooleanCallback permissionListener;
    private LocationHelper.LocationObserver locationListener;

    protected T view;
    /**
     * Written on success and on failure; subclasses read it in onLocationResult, and it may come
     * from the view's last known location.
     */
    protected Location lastLocation;

    @Override
    public void release() {
        super.release();
        // Removal is posted through view.runOnUiThread, so the fields clear later, not before
        // release returns; LocationViewImpl drops the runnable when the fragment has no root view,
        // leaving the field set.
        if (locationListener != null) removeLocationListenerInternal();
        if (permissionListener != null) removePermissionListenerInternal();
    }

    private void removeLocationListenerInternal() {
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.removeLocationListener(locationListener);
                locationListener = null;
            }
        });
    }

    private void removePermissionListenerInternal() {
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.removePermissionListener(permissionListener);
                permissionListener = null;
            }
        });
    }

    protected void requestLocationPermission(final boolean isAtChargeStore) {
        permissionListener = new PermissionHelper.BooleanCallback() {
            @Override
            public void onResult(boolean isPermissionGranted) {
                Logger.debugMulti(TAG, "[onPermissionChanged] isPermissionGranted=", isPermissionGranted);
                if (isPermissionGranted) {
                    requestLocation(isAtChargeStore);
                } else {
                    onLocationResult(false);
                }
            }
        };
        view.addPermissionListener(permissionListener);
    }

    private void requestLocation(final boolean isAtChargeStore) {
        addSubscription(m_2.h(new p_2<Location>() {
                    @Override
                    public void a(final o3.n_2<Location> emitter) throws Exception {
                        // The observer is created inside this callback so it can reach the
                        // emitter, and saved in the field so it can be removed later.
                        locationListener = new LocationHelper.LocationObserver() {
                            @Override
                            public void onLocationChanged(Location location) {
                                Logger.debug(TAG, "[onLocationChanged]+");
                                // Locations are forwarded only while e() on the emitter returns
                                // false.
                                if (emitter != null && !emitter.e())
                                    emitter.c(location);
                            }
                        };
                        view.requestLocationUpdates(locationListener, isAtChargeStore);
                    }
                }).t(q3.a_2.a())
                .B(200L, TimeUnit.MILLISECONDS, q3.a_2.a())
                .i(new t3.a_2() {
                    @Override
                    public void run() throws Exception {
                        removeLocationListenerInternal();
                    }
                })
                .x(new Callback<Location>(this) {
                    @Override
                    public void accept(Location location) {
                        // A null location falls back to the view's last known location and is
                        // still reported as success.
                        if (location != null) {
                            lastLocation = location;
                        } else {
                            lastLocation = view.getLastLocation();
                        }
                        onLocationResult(true);
                    }
                }, new Callback<Throwable>(this) {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.warnThrowable(TAG, "requestLocation() Fail to obtain location!", throwable);
                        // The fallback location is stored even on failure, so lastLocation can be
                        // set while isOk is false.
                        lastLocation = view.getLastLocation();
                        onLocationResult(false);
                    }
                }));
    }

    /**
     * Called with true after a location result, and with false when permission is denied or the
     * request fails.
     */
    protected abstract void onLocationResult(boolean isOk);
}
