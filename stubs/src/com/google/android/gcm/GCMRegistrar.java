// Stand-in for Google Cloud Messaging registration (the push service can't be reached): registers locally with a generated id kept in the app's preferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/**
	 * Gives this device a registration id for the sender, once; later calls keep the first id.
	 */
	public static void register(Context context, String senderId) {
		if (getRegistrationId(context).length() == 0) {
			getPreferences(context).edit().putString(PROPERTY_REG_ID, senderId + ":" + UUID.randomUUID()).commit();
		}
	}

	/**
	 * The id given by register, or an empty string when the device is not registered.
	 */
	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
