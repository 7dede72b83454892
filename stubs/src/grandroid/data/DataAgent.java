// Stand-in for the grandroid framework (not served): reads and writes the app's default shared preferences.
package grandroid.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DataAgent {

	protected Context context;
	protected SharedPreferences preferences;

	public DataAgent(Context context) {
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	public SharedPreferences.Editor getEditor() {
		return preferences.edit();
	}

	/** The stored value as text, "" when missing. */
	public String getPreference(String key) {
		return getPreference(key, "");
	}

	/** The stored value (of any type) as text, defaultValue when missing. */
	public String getPreference(String key, String defaultValue) {
		Object value = preferences.getAll().get(key);
		return value == null ? defaultValue : value.toString();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public DataAgent putPreference(String key, String value) {
		preferences.edit().putString(key, value).commit();
		return this;
	}

	public DataAgent putPreference(String key, int value) {
		preferences.edit().putInt(key, value).commit();
		return this;
	}

	public DataAgent putPreference(String key, long value) {
		preferences.edit().putLong(key, value).commit();
		return this;
	}

	public DataAgent putPreference(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
		return this;
	}
}
