/*
 * Sends screen views and events to a Google Analytics tracker. Once enableLogging has run, events
 * that carry a non-empty extra value are also copied into AnalyticsLogCache. Until initTracker
 * succeeds, tracker is null and only the cache path can run. When dispatch is enabled, each hit is
 * followed by an immediate dispatch of queued local hits instead of waiting for the 30-second
 * period.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import app.util.Logger;

public class AnalyticsHelper {
    /**
     * Set only by enableLogging. It guards every call into AnalyticsLogCache, whose addLog needs
     * the context that AnalyticsLogCache.init stores.
     */
    private static boolean initialized = false;

    private static GoogleAnalytics analytics;
    private static Tracker tracker;
    /**
     * Set from initTracker. It stays false if the GoogleAnalytics instance was null, because that
     * path returns before this field is assigned.
     */
    private static boolean dispatchEnabled;

    public static void clearUserId() {
        if (initialized) {
            AnalyticsLogCache.resetUserId();
        }
        if (tracker != null) {
            // An empty "&uid" clears the user id sent with later hits. The cache-side id is reset
            // separately, above.
            tracker.set("&uid", "");
        }
    }

    public static void enableLogging(Context ctx) {
        initialized = true;
        AnalyticsLogCache.init(ctx);
    }

    public static void initTracker(final Context ctx, int resId, double sampleRate, boolean isDispatchEnabled) {
        analytics = GoogleAnalytics.getInstance(ctx);
        if (analytics == null) {
            // Returning here leaves tracker null, so every later report skips the service
            // silently.
            return;
        }
        dispatchEnabled = isDispatchEnabled;
        analytics.getLogger().setLogLevel(Logger.getLevel());
        analytics.setLocalDispatchPeriod(30); // dispatch interval (seconds)
        tracker = analytics.newTracker(resId);
        tracker.setSampleRate(sampleRate);
        tracker.d(true);
    }

    /**
     * report event to analytics service
     *
     * @param category event category (screen name)
     * @param action   event action (main)
     */
    public static void reportEvent(String category, String action) {
        // These overloads pass a null extra value, so their events reach only the tracker and
        // never the log cache.
        sendEvent(category, action, null, 0, null);
    }

    public static void reportEvent(String category, String action, String label) {
        sendEvent(category, action, label, 0, null);
    }

    public static void reportEvent(String category, String action, String label, long value) {
        sendEvent(category, action, label, value, null);
    }

    public static void sendEvent(String category, String action, String label, long value, String uhValue) {
        // Category and action are both required. If either is empty, the event goes nowhere,
        // neither to the cache nor to the tracker.
        if (TextUtils.isEmpty(category)) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Logger.debugMulti("AnalyticsHelper", "[reportEvent] category=", category, ", action=", action, ", label=", label, ", value=", value, ", ufiValue=", uhValue);
        // The cache receives only screen, action and the extra value. Label and numeric value go
        // to the tracker alone.
        if (initialized && !TextUtils.isEmpty(uhValue)) {
            Logger.debugMulti("AnalyticsHelper", "[reportEvent][AnalyticsLogs] screen=", category, ", action=", action, ", ufValue=", uhValue);
            AnalyticsLogCache.addLog(category, action, uhValue);
        }
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .i(category)
                    .h(action)
                    .j(label)
                    .setValue(value)
                    .build());
        }
        // Both flags are checked because initTracker can return before creating the
        // GoogleAnalytics instance.
        if (dispatchEnabled) {
            if (analytics != null) {
                analytics.dispatchLocalHits();
            }
        }
    }

    /**
     * report screen to analytics service
     *
     * @param screen screen to report
     */
    public static void reportScreen(String screen) {
        // An empty screen name drops the report entirely.
        if (TextUtils.isEmpty(screen)) {
            return;
        }
        Logger.debugMulti("AnalyticsHelper", "[reportScreen] screen:", screen);
        if (tracker != null) {
            tracker.A(screen);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if (dispatchEnabled) {
            if (analytics != null) {
                analytics.dispatchLocalHits();
            }
        }
    }
}
