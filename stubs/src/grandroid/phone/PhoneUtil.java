// Stand-in for the grandroid framework (not served): device id and network state of the phone.
package grandroid.phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.UUID;

public class PhoneUtil {

	/**
	 * The device's ANDROID_ID; where the device has none, a random id made once and kept in the
	 * app's preferences.
	 */
	public static String getDeviceID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null || id.length() == 0) {
			SharedPreferences prefs = context.getSharedPreferences("grandroid_device", Context.MODE_PRIVATE);
			id = prefs.getString("device_id", null);
			if (id == null) {
				id = UUID.randomUUID().toString().replace("-", "");
				prefs.edit().putString("device_id", id).commit();
			}
		}
		return id;
	}

	/** True when a network connection is up. */
	public static boolean hasNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
