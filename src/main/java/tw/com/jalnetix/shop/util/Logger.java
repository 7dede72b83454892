/*
 * Static logging helpers: the three Log helpers write under one fixed tag only when Config.LOG is
 * true, while the flurry overloads always send events to FlurryAgent whatever that flag says. They
 * pack zero, one or two key/value pairs into a map, and a null map falls back to an event without
 * parameters.
 */
package tw.com.jalnetix.shop.util;

import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import tw.com.jalnetix.shop.Config;

public class Logger {

	public static void logd(String s) {
		if (Config.LOG)
			Log.d("jalnetix", s);
	}

	public static void loges(String es) {
		if (Config.LOG)
			Log.e("jalnetix", es);
	}

	public static void loge(Exception e) {
		if (Config.LOG)
			Log.e("jalnetix", null, e);
	}

	public static void flurry(String eventName) {
		FlurryAgent.logEvent(eventName);
	}

	public static void flurry(String eventName, String key, String value) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		FlurryAgent.logEvent(eventName, map);
	}
	
	/**
	 * If key1 equals key2, the second value overwrites the first, so only one pair is sent.
	 */
	public static void flurry(String eventName, String key1, String value1,String key2, String value2) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(key1, value1);
		map.put(key2, value2);
		FlurryAgent.logEvent(eventName, map);
	}

	public static void flurry(String eventName, HashMap<String, String> map) {
		if (map == null)
			FlurryAgent.logEvent(eventName);
		else
			FlurryAgent.logEvent(eventName, map);
	}
}
