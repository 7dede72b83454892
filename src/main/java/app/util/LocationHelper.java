/*
 * Tracks the device location through one of two back ends fixed in the constructor: the Play
 * services fused provider when PlayServicesInstaller reports it available, otherwise the platform
 * LocationManager. requestUpdates starts delivery, on the Play services path by connecting a
 * client whose onConnected callback then subscribes. removeUpdates or destroy stops it, and the
 * requesting flag turns a repeated call of either into a no-op. Each live fix goes into static
 * fields shared by all instances and to the LocationObserver list that lock guards. Connection
 * failures and a missing permission end in removeUpdates, so a later requestUpdates can start
 * again.
 */
package app.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.PlayServicesInstaller;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Location helper.
 */
public class LocationHelper {

    private static final String TAG = "j";

    /**
     * Set by isLocationEnabled on the LocationManager path, with network preferred over GPS, and
     * read by requestUpdates; it stays null on the Play services path.
     */
    private String provider = null;
    private final Object lock = new Object();
    /**
     * True from the start of requestUpdates until removeUpdates runs; it is set before the
     * platform calls so that a SecurityException can clear it again.
     */
    private boolean requesting = false;
    private LocationManager locationManager = null;
    /**
     * Stays null when the constructor got a null context, which is why every use checks it;
     * otherwise it is read and changed only while holding lock.
     */
    private List<LocationObserver> listeners;
    /**
     * Static, so all instances share one cache: a fix reaching any helper is what getLastLocation
     * and isLocationStale report in every one. A zero time means nothing is cached yet.
     */
    private static long lastLocationTime;
    private static Location lastLocation;
    private GoogleApiClient apiClient;
    LocationRequest mLocationRequest;
    FusedLocationProviderClient mFusedLocationClient;

    /**
     * Registered by requestUpdates before connect and unregistered by removeUpdates; fused updates
     * are requested only after the client reports it is connected.
     */
    private GoogleApiClient.ConnectionCallbacks mConnectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {


        @Override
        public void onConnected(@Nullable Bundle bundle) {
            Logger.debug(TAG, "[onConnected]+");
            requestGmsUpdates();

        }

        @Override
        public void onConnectionSuspended(int i) {
            Logger.error(TAG, "Failed to fetch user location. Connection suspended, code: " + i);
            handleGmsFailure();
        }
    };

    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            Logger
                    .error(TAG, "Failed to fetch user location. Connection result: " + connectionResult.getErrorCode());
            handleGmsFailure();
        }
    };

    final LocationListener gmsLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }
            Logger.debug(TAG, "[GMSLocationListener][onLocationChanged]");
            Logger.debugMulti(TAG, "[GMSLocationListener][onLocationChanged] lat=", location.getLatitude(),
                    ", lng=", location.getLongitude());
            lastLocation = location;
            // The live listeners stamp the cache with the current clock time, not the fix's own
            // time, so staleness counts from when the fix arrived.
            lastLocationTime = System.currentTimeMillis();
            // Observers run over a copy of the list, so an observer may add or remove observers
            // from this callback.
            notifyListeners(location);
        }
    };
    private OnSuccessListener lastLocationListener = new OnSuccessListener<Location>() {
        @Override
        public void onSuccess(Location location) {
            Logger.debug(TAG, "[GMSOnSuccessListener][onSuccess]");
            if (location == null) {
                Logger.error(TAG, "[GMSOnSuccessListener][onSuccess] location is null");
                return;
            }
            Logger.debugMulti(TAG, "[GMSOnSuccessListener][onSuccess]lat=", location.getLatitude(),
                    ", lng=", location.getLongitude());
            // A one-off lookup result fills the cache only when it is empty, so it never replaces
            // a fix from live updates. It also notifies no observers. The time stored is when the
            // fix was taken.
            if (lastLocation == null) {
                lastLocation = location;
                lastLocationTime = location.getTime();
            }

        }
    };
    /**
     * Used only on the LocationManager path; provider status changes are only logged, so a
     * provider turned off neither stops the request nor switches to the other provider.
     */
    android.location.LocationListener serviceLocationListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Logger.debug(TAG, "[ServiceLocationListener][onLocationChanged]");
            if (location == null) {
                Logger.error(TAG, "[ServiceLocationListener][onLocationChanged] location is null");
                return;
            }

            Logger.debugMulti(TAG, "[ServiceLocationListener][onLocationChanged] lat=",
                    location.getLatitude(), ", lng=", location.getLongitude());
            lastLocation = location;
            lastLocationTime = System.currentTimeMillis();
            notifyListeners(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Logger.debug(TAG, "[onStatusChanged]");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Logger.debug(TAG, "[onProviderEnabled]");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Logger.debug(TAG, "[onProviderDisabled]");
        }
    };

    /**
     * With a null context every field stays null: isLocationEnabled returns false, requestUpdates
     * does nothing and the listener methods skip their work.
     */
    public LocationHelper(Context context) {
        if (context == null) {
            Logger.debug(TAG, "[LocationHelper] context is null");
            return;
        }

        if (PlayServicesInstaller.isPlayServicesAvailable()) {
            apiClient = createApiClient(context);
            // LocationRequest
            mLocationRequest = new LocationRequest();
            // Asks for a fix every 60000 ms (one minute) at high accuracy, but accepts fixes as
            // often as every 5000 ms.
            mLocationRequest.setInterval(1000 * 60);
            mLocationRequest.setFastestInterval(5000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        } else {
            // Get the location manager
            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
        }

        synchronized (lock) {
            listeners = new ArrayList<LocationObserver>();
        }
    }

    private GoogleApiClient createApiClient(Context context) {
        return new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * lock is held while observers run, so another thread calling addListener, removeListener or
     * clearListeners waits until all of them return; the notifying thread itself may call them, as
     * Java monitors are reentrant.
     */
    private void notifyListeners(Location location) {
        synchronized (lock) {
            if (listeners != null) {
                for (LocationObserver listener: new ArrayList<LocationObserver>(listeners)) {
                    listener.onLocationChanged(location);
                }
            }
        }
    }

    /**
     * Shared by suspension and connection failure: removeUpdates disconnects the client and clears
     * requesting, so the next requestUpdates registers the callbacks and connects anew.
     */
    private void handleGmsFailure() {
        Logger.debug(TAG, "[onGMSLocationConnectFailed]");
        removeUpdates();
    }

    private void requestGmsUpdates() {
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, mLocationRequest, gmsLocationListener);
        } catch (SecurityException ex) {
            // A SecurityException means the location permission is not granted, so updates are
            // stopped rather than retried.
            Logger.error(TAG, "[onGMSLocationConnected] error:" + ex.getMessage());
            removeUpdates();
        }
    }

    /**
     * add location change listener
     */
    public void addListener(LocationObserver listener) {
        synchronized (lock) {
            // indexOf compares with equals, so an observer equal to one already in the list is not
            // added again and hears each fix once.
            if (listeners != null && listeners.indexOf(listener) == -1) {
                listeners.add(listener);
            }
        }
    }

    /**
     * get last location
     *
     * @return last location
     */
    public Location getLastLocation() {
        // May be null before the first fix and may have come from another instance; removeUpdates
        // and destroy leave it in place.
        return lastLocation;
    }

    /**
     * detect location enable or disable
     *
     * @return is enable
     */
    public boolean isLocationEnabled() {
        Logger.debug(TAG, "[isLocationEnable]+");

        // On the Play services path this returns true without checking whether location is
        // switched on in the device settings.
        if (apiClient != null) {
            Logger.debug(TAG, "[isLocationEnable] Google Play Service Location enabled");
            return true;
        }

        if (locationManager != null) {
            // Reset on every call so that a provider turned off since the last check is not
            // reused; if neither provider is on, it stays null and false is returned.
            provider = null;

            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                Logger.debug(TAG, "[isLocationEnable]mBestProvider is NETWORK_PROVIDER");
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Logger.debug(TAG, "[isLocationEnable]mBestProvider is GPS_PROVIDER");
                provider = LocationManager.GPS_PROVIDER;
            }
            if (provider != null) {
                Logger.debugMulti(TAG, "[isLocationEnable] Android Location Service enabled, best provide is ",
                        provider);
                return true;
            }
        }
        return false;
    }

    /**
     * detect user location is not change 10min ago
     *
     * @return location status
     */
    public boolean isLocationStale() {
        // Example: a fix cached 11 minutes ago gives 660000 ms, over the 600000 ms limit, so it is
        // stale, while 9 minutes gives 540000 ms and is not. A one-off lookup result keeps its own
        // fix time, so an old one is stale at once.
        if (lastLocationTime == 0) {
            return true;
        }
        return System.currentTimeMillis() - lastLocationTime > 1000 * 60 * 10;
    }

    /**
     * destroy Location helper
     */
    public void destroy() {
        // Observers are cleared before updates stop, so a fix arriving in between still refreshes
        // the static cache but reaches no observer.
        clearListeners();
        removeUpdates();
    }

    /**
     * clear listener
     */
    public void clearListeners() {
        synchronized (lock) {
            if (listeners != null) {
                listeners.clear();
            }
        }
    }

    /**
     * remove listener
     */
    public void removeListener(LocationObserver listener) {
        synchronized (lock) {
            if (listeners != null && listeners.indexOf(listener) != -1) {
                listeners.remove(listener);
            }
        }
    }

    public void removeUpdates() {
        Logger.debug(TAG, "[removeUpdate] +");
        // Does nothing unless a request is active; the flag is cleared first, so even a
        // SecurityException below leaves the helper marked stopped.
        if (requesting) {
            try {
                requesting = false;
                if (apiClient != null) {
                    Logger.debug(TAG, "[removeUpdate] remove gms location");
                    // Removing fused updates needs a connected client; when a failure arrives
                    // before the connection is made, only the disconnect and unregister steps run.
                    if (apiClient.isConnected()) {
                        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, gmsLocationListener);
                    }
                    apiClient.disconnect();
                    apiClient.unregisterConnectionCallbacks(mConnectionCallbacks);
                    apiClient.unregisterConnectionFailedListener(connectionFailedListener);
                }

                if (locationManager != null) {
                    locationManager.removeUpdates(serviceLocationListener);
                }
            } catch (SecurityException ex) {
                Logger.error(TAG, "[removeUpdate] update fail, message=" + ex.getMessage());
                requesting = false;
            }
        }
    }


    public void requestUpdates() {
        Logger.debug(TAG, "[requestUpdate] +");
        // Checked first because on the LocationManager path it also chooses provider, which the
        // request below passes on.
        if (!isLocationEnabled()) {
            return;
        }
        if (!requesting) {
            Logger.debug(TAG, "[requestUpdate] request");
            try {
                requesting = true;
                // The one-off lookup runs only while the cache is empty; its result arrives later
                // through lastLocationListener.
                if (mFusedLocationClient != null && lastLocation == null) {
                    mFusedLocationClient.getLastLocation().addOnSuccessListener(lastLocationListener);
                }

                if (apiClient != null) {
                    apiClient.registerConnectionCallbacks(mConnectionCallbacks);
                    apiClient.registerConnectionFailedListener(connectionFailedListener);
                    // connect returns before the connection is made; updates start in onConnected,
                    // or a failure callback stops the helper.
                    apiClient.connect();
                } else {
                    // Reached only when isLocationEnabled returned true without Play services, so
                    // locationManager and provider are both set. Updates come at most about once
                    // per 60000 ms and only after a move of at least 10 m.
                    locationManager.requestLocationUpdates(provider, 60000, 10, serviceLocationListener);
                }
            } catch (SecurityException ex) {
                Logger.error(TAG, "[requestUpdate] update fail, message=" + ex.getMessage());
                requesting = false;
            }
        }
    }

    /**
     * Listener interface
     */
    public interface LocationObserver {

        /**
         * Called when the location is changed
         *
         * @param location Location
         */
        public void onLocationChanged(Location location);
    }

}
