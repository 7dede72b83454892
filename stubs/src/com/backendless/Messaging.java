// Stand-in for Backendless push registration (the service can't be reached): registers this device locally with a generated id.
package com.backendless;

import android.content.Context;
import android.content.SharedPreferences;

import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessException;
import com.backendless.exceptions.BackendlessFault;
import com.google.android.gcm.GCMRegistrar;

import java.util.UUID;

public class Messaging {
	private static final String PREFERENCES = "com.backendless.messaging";
	private static final String PROPERTY_ID = "registrationId";

	Messaging() {
	}

	/**
	 * Registers with the push service, then keeps a registration id for this device. Answers at
	 * once on the calling thread.
	 */
	public void registerDevice(String senderId, String channel, AsyncCallback<Void> callback) {
		if (Backendless.context == null) {
			callback.handleFault(new BackendlessFault("Backendless.initApp has not been called"));
			return;
		}
		GCMRegistrar.register(Backendless.context, senderId);
		SharedPreferences prefs = getPreferences();
		if (prefs.getString(PROPERTY_ID, null) == null) {
			prefs.edit().putString(PROPERTY_ID, UUID.randomUUID().toString()).commit();
		}
		callback.handleResponse(null);
	}

	public void getDeviceRegistration(AsyncCallback<DeviceRegistration> callback) {
		try {
			callback.handleResponse(getDeviceRegistration());
		} catch (BackendlessException e) {
			callback.handleFault(new BackendlessFault(e.getMessage()));
		}
	}

	/**
	 * Blocking form: throws when initApp was not called or the device is not registered.
	 */
	public DeviceRegistration getDeviceRegistration() throws BackendlessException {
		if (Backendless.context == null) {
			throw new BackendlessException("Backendless.initApp has not been called");
		}
		String id = getPreferences().getString(PROPERTY_ID, null);
		if (id == null) {
			throw new BackendlessException("device is not registered");
		}
		return new DeviceRegistration(id, GCMRegistrar.getRegistrationId(Backendless.context));
	}

	private SharedPreferences getPreferences() {
		return Backendless.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
