/*
 * View contract joining deep-link screens with location and permission feedback: permission errors
 * and checks, location loading indicators, disabled or failed location, messages, location details
 * and an enabled flag.
 */
package app.deeplink;

import app.util.PermissionHelper;

public interface DeeplinkLocationView extends DeeplinkView {
    void showPermissionError(int type);
    void onPermissionResult(int requestCode, int[] grantResults, PermissionHelper.PermissionResultListener listener);
    boolean hasPermission(int permission);
    void showLocationLoading();
    void hideLocationLoading();
    void showLocationDisabled();
    void showLocationError(int type);
    void showLocationMessage(String value);
    void showLocationDetails(String farResId, String closestResId, String chargeDescResId);
    void setLocationEnabled(Boolean isEnabled);
}
