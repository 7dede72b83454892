// Stand-in for the Backendless SDK (the service can't be reached): initApp keeps the app's context for Messaging.
package com.backendless;

import android.content.Context;

public final class Backendless {
	public static final Messaging Messaging = new Messaging();

	static Context context;

	private Backendless() {
	}

	public static void initApp(Context context, String applicationId, String secretKey, String version) {
		Backendless.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}
}
