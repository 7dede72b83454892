/*
 * Adds location and permission handling to the deep-link presenter contract: setting a
 * LocationHelper, adding and removing permission and location listeners, and requesting updates
 * with a charge-store flag. It also covers reading the last location, forwarding permission
 * results, lifecycle callbacks and permission dialogs.
 */
package app.deeplink;

import android.location.Location;

import app.util.LocationHelper;
import app.util.PermissionHelper;

public interface LocationDeeplinkContract extends DeeplinkContract {
    void setLocationHelper(LocationHelper locationHelper);
    void addPermissionListener(PermissionHelper.BooleanCallback listener);
    void removeLocationListener(LocationHelper.LocationObserver listener);
    void removePermissionListener(PermissionHelper.BooleanCallback listener);
    void requestLocationUpdates(LocationHelper.LocationObserver listener, boolean isAtChargeStore);
    Location getLastLocation();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onPause();
    void onStart();
    void onStop();
    void onDestroyView();
    void onCreate();
    void showStoragePermissionDialog();
    void showPhonePermissionDialog();
    void showLocationPermissionDialog();
}
