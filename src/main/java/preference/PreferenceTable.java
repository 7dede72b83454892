/*
 * Reads and writes single preference rows, one per key, with each value type kept in its own
 * column of one table. Every method treats a null or empty key as a no-op, returning the default,
 * false or 0.
 */
package preference;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

@SuppressWarnings("WeakerAccess")
class PreferenceTable {

    /**
     * The UNIQUE key lets insert replace an existing row; since REPLACE deletes the old row,
     * writing a float to a key that held a string leaves val_text NULL.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + "preference" + "("
            + "_id" + " INTEGER PRIMARY KEY,"
            + "key" + " TEXT NOT NULL UNIQUE,"
            + "val_text" + " TEXT,"
            + "val_int" + " INTEGER,"
            + "val_real" + " REAL,"
            + "val_numeric" + " NUMERIC"
            + ")";

    public static boolean getBoolean(@NonNull SQLiteDatabase db, String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        } else {
            boolean value = defaultValue;
            final Cursor c = queryValue(db, key, "val_numeric");
            try {
                // A row written by another type's put is still found here, so its NULL column is
                // read rather than falling back to defaultValue.
                if (c.moveToFirst()) {
                    // Booleans are read back from val_numeric; any nonzero value is true.
                    value = c.getInt(0) != 0;
                }
            } finally {
                c.close();
            }
            return value;
        }
    }

    public static float getFloat(@NonNull SQLiteDatabase db, String key, float defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        } else {
            float value = defaultValue;
            final Cursor c = queryValue(db, key, "val_real");
            try {
                if (c.moveToFirst()) {
                    value = c.getFloat(0);
                }
            } finally {
                c.close();
            }
            return value;
        }
    }

    public static String getString(@NonNull SQLiteDatabase db, String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        } else {
            String value = defaultValue;
            final Cursor c = queryValue(db, key, "val_text");
            try {
                if (c.moveToFirst()) {
                    value = c.getString(0);
                }
            } finally {
                c.close();
            }
            return value;
        }
    }

    private static boolean insert(@NonNull SQLiteDatabase db, ContentValues values) {
        // insertWithOnConflict returns -1 on failure, so the result is false then and true for any
        // new row id.
        return db.insertWithOnConflict("preference", null, values, SQLiteDatabase.CONFLICT_REPLACE) >= 0;
    }

    public static boolean putBoolean(@NonNull SQLiteDatabase db, String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            final ContentValues cv = new ContentValues();
            cv.put("key", key);
            cv.put("val_numeric", value);
            return insert(db, cv);
        }
    }

    public static boolean putFloat(@NonNull SQLiteDatabase db, String key, float value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            final ContentValues cv = new ContentValues();
            cv.put("key", key);
            cv.put("val_real", value);
            return insert(db, cv);
        }
    }

    public static boolean putString(@NonNull SQLiteDatabase db, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            final ContentValues cv = new ContentValues();
            cv.put("key", key);
            cv.put("val_text", value);
            return insert(db, cv);
        }
    }

    private static Cursor queryValue(@NonNull SQLiteDatabase db, String key, String column) {
        // The key is bound as a selection argument, not spliced into the SQL; at most one row
        // matches because key is UNIQUE.
        return db.query(
                "preference",
                new String[]{column},
                "key" + " = ?",
                new String[]{key},
                null,
                null,
                null);
    }

    public static int remove(@NonNull SQLiteDatabase db, String key) {
        // Returns the number of rows deleted, 0 or 1 given the UNIQUE key, and 0 without touching
        // the database for an empty key.
        return TextUtils.isEmpty(key) ? 0 : db.delete("preference", "key" + " = ?", new String[]{key});
    }
}
