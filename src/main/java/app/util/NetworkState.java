/*
 * Rebuilds static connection state from scratch on each init call, and getUsingNetworkName returns
 * whatever the last call left. init reads the carrier name from the telephony service and
 * URL-encodes it as UTF-8, then checks whether the active network is connected over Wi-Fi or
 * mobile. From these it picks one label: "Wifi", the encoded carrier name, or empty.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.URLEncoder;

public class NetworkState {

    private final static String logTag = "m";
    private static boolean wifiConnected = false;
    private static boolean mobileConnected = false;
    private static String usingNetworkName = "";
    private static String networkName = "";

    public static String getUsingNetworkName() {
        return usingNetworkName;
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // Resetting first means a lookup that fails now cannot leave a value from an earlier call.
        networkName = "";
        wifiConnected = false;
        mobileConnected = false;
        usingNetworkName = "";

        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if ((telephonyManager instanceof TelephonyManager)) {
            networkName = telephonyManager.getNetworkOperatorName();
            if (!TextUtils.isEmpty(networkName)) {
                try {
                    // The encoded form is what gets stored and returned; for example, a space
                    // becomes "+".
                    networkName = URLEncoder.encode(networkName, "UTF-8");
                } catch (Exception localException) {
                    Logger.warn(logTag, "[init] URLEncoder fail:" + localException.getMessage());
                    networkName = "";
                }
            }
        }
        NetworkInfo activeNetwork = null;
        if ( (connectivityManager instanceof ConnectivityManager)){
             try {
                 // If this throws, activeNetwork stays null, so both flags stay false and the
                 // label ends up empty.
                 activeNetwork = connectivityManager.getActiveNetworkInfo();
             } catch (Exception e)  {
                 Logger.warn(logTag, "[init] getActiveNetworkInfo fail:" + e.getMessage());
             }
            if ((activeNetwork != null) && (activeNetwork.isConnected())) {
                 int type = activeNetwork.getType();
                 if (type == ConnectivityManager.TYPE_WIFI) {
                     wifiConnected = true;
                 } else if (type == ConnectivityManager.TYPE_MOBILE) {
                     mobileConnected = true;
                 }
            }
        }
        // Wi-Fi wins over mobile; any other connected type, or mobile with an empty carrier name,
        // gives an empty label.
        if (wifiConnected){
            usingNetworkName = "Wifi";
        } else if (mobileConnected && !TextUtils.isEmpty(networkName)) {
            usingNetworkName = networkName;
        } else {
            usingNetworkName = "";
        }

        Logger.debugMulti(logTag, "[init]mUsingNetworkName=", usingNetworkName);
    }
}
