package tw.com.jalnetix.shop;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Small shared helpers.
 */
public class ToolKit {

	/**
	 * Stores value under key in the app's default shared preferences, the file JalnetixAPI keeps
	 * its session in.
	 */
	public static void setSharePre(String key, String value, Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}
}
