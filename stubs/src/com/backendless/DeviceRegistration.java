// Stand-in for the Backendless SDK (not served): the registration of this device for push messages.
package com.backendless;

public class DeviceRegistration {
	private final String id;
	private final String deviceToken;

	DeviceRegistration(String id, String deviceToken) {
		this.id = id;
		this.deviceToken = deviceToken;
	}

	public String getId() {
		return id;
	}

	public String getDeviceToken() {
		return deviceToken;
	}
}
