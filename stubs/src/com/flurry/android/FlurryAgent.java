// Stand-in for the Flurry analytics SDK (not served): sends nothing, only writes each call to the log when logging is on.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static boolean logEnabled;

	private FlurryAgent() {
	}

	/**
	 * Unlike the real agent, whose log setting governs only logging, turning it off here leaves
	 * every call with no effect at all.
	 */
	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public static void init(Context context, String apiKey) {
		log("init " + apiKey);
	}

	public static void setUserId(String userId) {
		log("user " + userId);
	}

	public static void onStartSession(Context context) {
		log("start session " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		log("end session " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventName) {
		log("event " + eventName);
	}

	public static void logEvent(String eventName, Map<String, String> parameters) {
		log("event " + eventName + " " + parameters);
	}

	private static void log(String message) {
		if (logEnabled) {
			Log.d(TAG, message);
		}
	}
}
