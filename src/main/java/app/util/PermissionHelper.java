package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Helper class for handling permission check and request.
 */
public class PermissionHelper {
    private final static String logTag = "n";

    private static final String[] cameraPermissions = { Manifest.permission.CAMERA };
    private static final String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION,
                                                          Manifest.permission.ACCESS_COARSE_LOCATION };
    private static final String[] storagePermissions = { Manifest.permission.READ_EXTERNAL_STORAGE };
    private static final String[] phonePermissions = { Manifest.permission.CALL_PHONE };
    /**
     * All three arrays are indexed by type: 0 camera, 1 location, 2 storage, 3 phone. Their length
     * must match the number of groups. States are -1 not checked yet, 0 denied and 1 granted.
     */
    private static int[] permissionStates = new int[4];
    private static boolean[] preRationaleFlags = new boolean[4];
    private static boolean[] postRationaleFlags = new boolean[4];
    static {
        // Booleans already default to false; the loop matters for the -1 states.
        for (int index = 0; index < 4; index++) {
            permissionStates[index] = -1;
            preRationaleFlags[index] = false;
            postRationaleFlags[index] = false;
        }
    }

    /**
     * A callback used to handle permission result.
     */
    public interface PermissionResultListener {
        void onGranted();
        void onShowSettingDialog();
        void onDenied();
    }

    /**
     * A callback used to handle a boolean result.
     */
    public interface BooleanCallback {
        void onResult(boolean result);
    }

    /**
     * Returns an array of permissions in given group type.
     *
     * @param type
     *     The permission group type. Can be one of CAMERA, LOCATION, STORAGE...etc
     * @return
     *     Specified permission group.
     */
    private static String[] getPermissionGroup(int type) {
        String[] result = null;

        // Valid types are 0 to 3, matching the array lengths.
        if (type >= 4) {
            Logger.warn(logTag, "[getPermissionGroup] not support this permission type: "
                                + type);
            return result;
        }

        // 0: camera, 1: location, 2: storage, 3: phone
        switch (type) {
            case 0:
                result = cameraPermissions;
                break;
            case 1:
                result = locationPermissions;
                break;
            case 2:
                result = storagePermissions;
                break;
            case 3:
                result = phonePermissions;
                break;
        }

        return result;
    }

    /**
     * Returns TRUE is specified permission groups are granted. The result is cached by
     * specified permission group.
     *
     * @param activity
     *     The activity to be used for checking permission.
     * @param type
     *     The permission group type that we'd like to check permission. Should be one of
     *     CAMERA, LOCATION, STORAGE...etc
     * @return
     *     TRUE is all permissions included in given permission group are granted.
     *     Otherwise, FALSE.
     */
    public static boolean isPermissionGranted(Activity activity, int type) {
        // The first computed result per type is cached for the whole process. Afterwards only a
        // granted request result changes it, to 1. Nothing here resets it to -1, so later changes
        // made in system settings are not re-read.
        boolean isGranted = false;
        if (type >= 4) {
            Logger.warn(logTag, "[isPermissionGranted] not support this permission type: "
                                + type);
            return isGranted;
        }

        Logger.debugMulti(logTag, "[isPermissionGranted] type = ", type, ", mIsPermissionGranted = ",
                                  permissionStates[type]);

        // Use cached flag if present.
        if (permissionStates[type] != -1) {
            isGranted = (permissionStates[type] == 1);
            return isGranted;
        }

        String[] permissionGroup = getPermissionGroup(type);
        if (permissionGroup == null) {
            Logger.warn(logTag, "[isPermissionGranted] permissionGroup should not be null!");
            return isGranted;
        }

        // Check if all permission in given permission group are granted.
        isGranted = true;

        int permissionAmount = permissionGroup.length;
        // Stops at the first permission that is not granted.
        for (int index = 0; (isGranted && index < permissionAmount); index++) {
            isGranted = isGranted & (ContextCompat.checkSelfPermission(activity,
                                                                       permissionGroup[index])
                    == PackageManager.PERMISSION_GRANTED);
        }
        Logger.debugMulti(logTag, "[isPermissionGranted] type = ", type, ", isGranted = ",
                                  isGranted);
        permissionStates[type] = isGranted ? 1 : 0;
        return isGranted;
    }

    /**
     * Convenience method for activity to pass result and let PermissionHelper
     * to handle common result for specified request code.
     *
     * @param activity
     *     The activity that received the permission result.
     * @param requestCode
     *     The request code for the result.
     * @param grantResults
     *     The permission result of each included permission.
     * @param callback
     *     A callback to pass permission result.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  int[] grantResults, PermissionResultListener callback) {
        // requestCode is used directly as the type index. It must therefore be the code
        // requestPermission sent, which is the type. A finishing activity gets no callback at all.
        if (activity.isFinishing()) {
            Logger.warn(logTag, "[onRequestPermissionsResult] activity is finishing!");
            return;
        }
        if (grantResults == null) {
            Logger.warn(logTag, "[onRequestPermissionsResult] grantResults is null!");
            return;
        }
        if (callback == null) {
            Logger.warn(logTag, "[onRequestPermissionsResult] callback is null!");
            return;
        }

        // Check if all permission granted
        boolean isGranted = grantResults.length > 0;
        int grantResultAmount = grantResults.length;
        for (int index = 0; (isGranted && index < grantResultAmount); index++) {
            isGranted = isGranted & (grantResults[index] == PackageManager.PERMISSION_GRANTED);
        }
        Logger.warn(logTag,"mIsPermissionGranted["+requestCode+"]:"+isGranted);

        boolean shouldShowSetting = false;

        // Only a full grant updates the cache; a denial leaves the cached value as it was.
        if (isGranted) {
            permissionStates[requestCode] = 1;
            callback.onGranted();
        } else {

            // Decided by comparing the rationale flag stored before the request with the one read
            // now.
            shouldShowSetting = PermissionHelper.shouldShowPermissionSettingDialog(activity,
                                                                                   requestCode);
            if (shouldShowSetting) {
                callback.onShowSettingDialog();
            } else {
                callback.onDenied();
            }

        }
        return;
    }

    /**
     * Convenience method for fragment to pass result and let PermissionHelper
     * to handle common result for specified request code.
     *
     * @param fragment
     *     The fragment that received the permission result.
     * @param requestCode
     *     The request code for the result.
     * @param grantResults
     *     The permission result of each included permission.
     * @param callback
     *     A callback to pass permission result.
     */
    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, int[] grantResults, PermissionResultListener callback) {
        // Same flow as the activity variant; a fragment that is not added gets no callback.
        if (!fragment.isAdded()) {
            Logger.warn(logTag, "[onRequestPermissionsResult] fragment is not added!");
            return;
        }
        if (grantResults == null) {
            Logger.warn(logTag, "[onRequestPermissionsResult] grantResults is null!");
            return;
        }
        if (callback == null) {
            Logger.warn(logTag, "[onRequestPermissionsResult] callback is null!");
            return;
        }

        // Check if all permission are granted
        boolean isGranted = grantResults.length > 0;
        int grantResultAmount = grantResults.length;
        for (int index = 0; (isGranted && index < grantResultAmount); index++) {
            isGranted = isGranted & (grantResults[index] == PackageManager.PERMISSION_GRANTED);
        }

        boolean shouldShowSetting = false;

        if (isGranted) {
            permissionStates[requestCode] = 1;
            callback.onGranted();
        } else {
            shouldShowSetting =
                    PermissionHelper.shouldShowPermissionSettingDialog(fragment, requestCode);
            if (shouldShowSetting) {
                callback.onShowSettingDialog();
            } else {
                callback.onDenied();
            }
        }
    }

    /**
     * Requests permission in given permission group for specified activity. After user
     * accepted or rejected, activity.onRequestPermissionsResult() will be called.
     *
     * @param activity
     *     The activity to be used to request permission.
     * @param type
     *     The permission group type that we'd like to request permission. Should
     *     be one of CAMERA, LOCATION, STORAGE...etc
     */
    public static void requestPermission(Activity activity, int type) {
        if (activity.isFinishing()) {
            Logger.warn(logTag, "[requestPermission] activity is finishing!");
            return;
        }

        String[] permissionGroup = getPermissionGroup(type);
        if (permissionGroup == null) {
            Logger.warn(logTag, "[requestPermission] permissionGroup should not be null!");
            return;
        }

        // Must be read before requestPermissions to capture the state prior to the system prompt.
        // Only the group's first permission is checked. The type doubles as the request code.
        preRationaleFlags[type] =
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionGroup[0]);
        Logger.debugMulti(logTag, "[requestLocationPermission]  type = ", type,
                                  ", mPreRationaleFlag = ", preRationaleFlags[type]);

        ActivityCompat.requestPermissions(activity, permissionGroup, type);
    }

    /**
     * Requests permission in given permission group for specified fragment. After user
     * accepted or rejected, fragment.onRequestPermissionsResult() will be called.
     *
     * @param fragment
     *     The fragment to be used to request permission.
     * @param type
     *     The permission group type that we'd like to request permission. Should be
     *     one of CAMERA, LOCATION, STORAGE...etc
     */
    public static void requestPermission(Fragment fragment, int type) {
        if (!fragment.isAdded()) {
            Logger.warn(logTag, "[requestPermission] fragment is not added!");
            return;
        }

        String[] permissionGroup = getPermissionGroup(type);
        if (permissionGroup == null) {
            Logger.warn(logTag, "[requestPermission] permissionGroup should not be null!");
            return;
        }

        // Read before requesting, for the same reason as the activity variant.
        preRationaleFlags[type] = fragment.shouldShowRequestPermissionRationale(permissionGroup[0]);
        Logger.debugMulti(logTag, "[requestPermission]  type = ", type,
                                  ", mPreRationaleFlag = ", preRationaleFlags[type]);
        fragment.requestPermissions(permissionGroup, type);
    }

    /**
     * Returns TRUE is we should show permission setting dialog for a permission.
     * If we should show rationale before request permission, return FALSE.
     * After user denied permission and clicked "Never ask again", this method will return TRUE.
     */
    private static boolean shouldShowPermissionSettingDialog(Activity activity, int type) {
        if (activity.isFinishing()) {
            Logger.warn(logTag, "[shouldShowPermissionSettingDialog] activity is finishing!");
            return false;
        }

        // Checked again because this is reached with a raw request code.
        if (type >= 4) {
            Logger.warn(logTag, "[shouldShowPermissionSettingDialog]"
                                + " not support this permission type: " + type);
            return false;
        }

        String[] permissionGroup = getPermissionGroup(type);
        if (permissionGroup == null) {
            Logger.warn(logTag, "[shouldShowPermissionSettingDialog]"
                                + " permissionGroup should not be null!");
            return false;
        }

        postRationaleFlags[type] =
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionGroup[0]);
        Logger.debugMulti(logTag, "[shouldShowPermissionSettingDialog] mPostRationaleFlag = ",
                                  postRationaleFlags[type]);
        // Under the platform rationale rules: a first denial goes false to true and gives
        // onDenied. A "Never ask again" denial goes true to false and also gives onDenied. A later
        // request the system refuses without a prompt stays false to false, so this returns true.
        // Without a prior requestPermission the before flag is false.
        return (preRationaleFlags[type] == false && postRationaleFlags[type] == false);
    }

    /**
     * Returns TRUE is we should show permission setting dialog for a permission.
     * If we should show rationale before request permission, return FALSE.
     * After user denied permission and clicked "Never ask again", this method will return TRUE.
     */
    private static boolean shouldShowPermissionSettingDialog(Fragment fragment, int type) {
        if (!fragment.isAdded()) {
            Logger.warn(logTag, "[shouldShowPermissionSettingDialog] fragment is not added!");
            return false;
        }

        if (type >= 4) {
            Logger.warn(logTag, "[shouldShowPermissionSettingDialog]" +
                                " not support this permission type: "+ type);
            return false;
        }

        String[] permissionGroup = getPermissionGroup(type);
        if (permissionGroup == null) {
            Logger.warn(logTag, "[shouldShowPermissionSettingDialog]" +
                                " permissionGroup should not be null!");
            return false;
        }

        postRationaleFlags[type] = fragment.shouldShowRequestPermissionRationale(permissionGroup[0]);
        Logger.debugMulti(logTag, "[shouldShowPermissionSettingDialog] mPostRationaleFlag = ",
                                  postRationaleFlags[type]);
        return (preRationaleFlags[type] == false && postRationaleFlags[type] == false);
    }
}
