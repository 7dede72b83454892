// Stand-in for the grandroid framework (not served): a named SQLite database of the app.
package grandroid.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Every FaceData of one database file shares one open SQLiteDatabase, so writes from several
 * threads are serialised by SQLite's own connection instead of failing on a lock. Tables are made
 * by GenericHelper when a model is first used.
 */
public class FaceData {

	protected static final Map<String, SQLiteOpenHelper> helpers = new HashMap<String, SQLiteOpenHelper>();
	protected Context context;
	protected String dbName;

	public FaceData(Context context, String dbName) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.dbName = dbName;
	}

	public SQLiteDatabase getDatabase() {
		String path = context.getDatabasePath(dbName).getAbsolutePath();
		SQLiteOpenHelper helper;
		synchronized (helpers) {
			helper = helpers.get(path);
			if (helper == null) {
				helper = new SQLiteOpenHelper(context, dbName, null, 1) {
					@Override
					public void onCreate(SQLiteDatabase db) {
					}

					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
					}
				};
				helpers.put(path, helper);
			}
		}
		return helper.getWritableDatabase();
	}

	/**
	 * Runs one SQL statement as given; a failing statement (e.g. a table not made yet) is logged and
	 * gives false.
	 */
	public boolean exec(String sql) {
		try {
			getDatabase().execSQL(sql);
			return true;
		} catch (SQLException ex) {
			Log.e("grandroid", "exec failed: " + sql, ex);
			return false;
		}
	}
}
