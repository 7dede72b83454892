// Stand-in for the Backendless SDK (not served): push receiver base that hands each received intent to onMessage, or a registration error to onError.
package com.backendless.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BackendlessBroadcastReceiver extends BroadcastReceiver {
	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_REGISTRATION.equals(intent.getAction())) {
			if (intent.hasExtra("error")) {
				onError(context, intent.getStringExtra("error"));
			}
		} else {
			onMessage(context, intent);
		}
	}

	/**
	 * Called with each push message's intent. Returns true when the message was handled.
	 */
	public boolean onMessage(Context context, Intent intent) {
		return true;
	}

	public void onError(Context context, String message) {
		Log.e("Backendless", "push error: " + message);
	}
}
