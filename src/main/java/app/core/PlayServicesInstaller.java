/*
 * Checks once, at init, whether Google Play services is usable and caches the answer for
 * isPlayServicesAvailable. On API levels 16 to 20 it also asks ProviderInstaller to update the
 * security provider.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

public class PlayServicesInstaller {
    private static final String logTag = "e";

    /**
     * Remains false until init has run.
     */
    private static boolean playServicesAvailable;

    private static void installProvider(Context context) {
        try {
            ProviderInstaller.installIfNeeded(context);
        } catch (GooglePlayServicesRepairableException
                | GooglePlayServicesNotAvailableException e) {
            // The failure is only printed. init still returns normally, and the availability flag
            // was already set before the install attempt.
            e.printStackTrace();
        }
    }

    public static void init(Context context) {
        int googlePlayServicesCheckCode = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context);
        playServicesAvailable = (googlePlayServicesCheckCode == ConnectionResult.SUCCESS);
        AppLogger.debug(logTag, "[init] mIsGooglePlayServicesAvailable = ", playServicesAvailable);
        // Both bounds are inclusive. The availability check runs on every level, but the provider
        // install runs only in this range.
        if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 20) {
            installProvider(context);
        }
    }

    public static boolean isPlayServicesAvailable() {
        return playServicesAvailable;
    }
}
