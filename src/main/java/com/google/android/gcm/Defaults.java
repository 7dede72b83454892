/*
 * Holds constant settings used for push setup: application id, secret key, API version, sender id
 * and channel name.
 */
package com.google.android.gcm;

public class Defaults {

    public static final String APPLICATION_ID = "YOUR_APPLICATION_ID";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final String VERSION = "v1";
    public static final String SENDER_ID = "YOUR_SENDER_ID";
    public static final String CHANNEL_NAME = "default";

}
