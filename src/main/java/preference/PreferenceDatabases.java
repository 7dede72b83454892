/*
 * Caches one PreferenceDatabase per name so every caller asking for the same name shares a single
 * helper.
 */
package preference;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreferenceDatabases {

    private static final Map<String, PreferenceDatabase> instances = new ConcurrentHashMap<>();

    public static PreferenceDatabase getDefault(@NonNull Context context) {
        return get(context, "default_pref");
    }

    @SuppressWarnings("WeakerAccess")
    public static PreferenceDatabase get(@NonNull Context context, String name) {
        // Null or empty names fall back to the default; a name such as "settings" opens the file
        // "settings.db", while the cache key stays the name as given.
        if (TextUtils.isEmpty(name)) {
            name = "default_pref";
        }
        PreferenceDatabase db = instances.get(name);
        if (db == null) {
            // The second lookup inside the lock stops two threads that both missed from each
            // creating a helper.
            synchronized (PreferenceDatabases.class) {
                db = instances.get(name);
                if (db == null) {
                    String fileName = !name.endsWith(".db") ? name + ".db" : name;
                    db = new PreferenceDatabase(context.getApplicationContext(), fileName);
                    instances.put(name, db);
                }
            }
        }
        return db;
    }
}
