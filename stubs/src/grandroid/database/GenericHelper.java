// Stand-in for the grandroid framework (not served): stores model objects in a SQLite table named after their class.
package grandroid.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The table has the class's simple name, an "_id INTEGER PRIMARY KEY AUTOINCREMENT" column and one
 * column per declared field (protected ones too; static and transient ones are left out). Numbers
 * and booleans are INTEGER or REAL columns, everything else TEXT. Columns are read with the
 * Cursor getter of the field's type, so a NULL number reads as 0 (false for a boolean), as
 * Cursor.getInt gives it (callers unbox Integer fields never written, e.g. Product.favorite); a
 * NULL text or JSON column reads as null. The where arguments are SQL fragments appended to the
 * SELECT as given, e.g. "WHERE CID=9" or "ORDER BY ID DESC".
 */
public class GenericHelper<T extends Identifiable> {

	protected FaceData fd;
	protected Class<T> type;
	protected String tableName;
	protected List<Field> fields = new ArrayList<Field>();

	public GenericHelper(FaceData fd, Class<T> type) {
		this.fd = fd;
		this.type = type;
		tableName = type.getSimpleName();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
						|| f.getName().equals("_id") || columnType(f.getType()) == null) {
					continue;
				}
				f.setAccessible(true);
				fields.add(f);
			}
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + quote(tableName)
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field f : fields) {
			sql.append(", ").append(quote(f.getName())).append(' ').append(columnType(f.getType()));
		}
		fd.getDatabase().execSQL(sql.append(')').toString());
	}

	protected static String quote(String name) {
		return "\"" + name + "\"";
	}

	protected static String columnType(Class<?> c) {
		if (c == Integer.class || c == int.class || c == Long.class || c == long.class
				|| c == Boolean.class || c == boolean.class) {
			return "INTEGER";
		}
		if (c == Double.class || c == double.class || c == Float.class || c == float.class) {
			return "REAL";
		}
		if (c == String.class || c == JSONObject.class || c == JSONArray.class) {
			return "TEXT";
		}
		return null;
	}

	protected void bind(SQLiteStatement st, int index, Object value) {
		if (value == null) {
			st.bindNull(index);
		} else if (value instanceof Boolean) {
			st.bindLong(index, ((Boolean) value) ? 1 : 0);
		} else if (value instanceof Integer || value instanceof Long) {
			st.bindLong(index, ((Number) value).longValue());
		} else if (value instanceof Number) {
			st.bindDouble(index, ((Number) value).doubleValue());
		} else {
			st.bindString(index, value.toString());
		}
	}

	protected void bindFields(SQLiteStatement st, T obj) {
		try {
			for (int i = 0; i < fields.size(); i++) {
				bind(st, i + 1, fields.get(i).get(obj));
			}
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** Adds a row for obj and gives obj the new _id. */
	public boolean insert(T obj) {
		StringBuilder cols = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (Field f : fields) {
			cols.append(cols.length() > 0 ? "," : "").append(quote(f.getName()));
			marks.append(marks.length() > 0 ? ",?" : "?");
		}
		String sql = fields.isEmpty() ? "INSERT INTO " + quote(tableName) + " DEFAULT VALUES"
				: "INSERT INTO " + quote(tableName) + " (" + cols + ") VALUES (" + marks + ")";
		SQLiteStatement st = fd.getDatabase().compileStatement(sql);
		try {
			bindFields(st, obj);
			long id = st.executeInsert();
			if (id >= 0) {
				obj.set_id((int) id);
			}
			return id >= 0;
		} finally {
			st.close();
		}
	}

	/**
	 * Writes the non-null fields of obj to the row with obj's _id; a null field leaves its column as
	 * it was (callers update a stored row with an object made from JSON that lacks the local
	 * columns, e.g. ProductLove.favorite in ProductListView).
	 */
	public boolean update(T obj) {
		StringBuilder sets = new StringBuilder();
		List<Object> values = new ArrayList<Object>();
		try {
			for (Field f : fields) {
				Object value = f.get(obj);
				if (value != null) {
					sets.append(sets.length() > 0 ? "," : "").append(quote(f.getName())).append("=?");
					values.add(value);
				}
			}
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex);
		}
		if (values.isEmpty()) {
			return false;
		}
		SQLiteStatement st = fd.getDatabase().compileStatement(
				"UPDATE " + quote(tableName) + " SET " + sets + " WHERE _id=?");
		try {
			for (int i = 0; i < values.size(); i++) {
				bind(st, i + 1, values.get(i));
			}
			bind(st, values.size() + 1, obj.get_id());
			return st.executeUpdateDelete() > 0;
		} finally {
			st.close();
		}
	}

	public boolean update(List<T> list) {
		boolean all = true;
		for (T obj : list) {
			all &= update(obj);
		}
		return all;
	}

	/** Removes the row with this _id. */
	public boolean delete(int _id) {
		return fd.getDatabase().delete(quote(tableName), "_id=?", new String[]{String.valueOf(_id)}) > 0;
	}

	/** Removes every row. */
	public void truncate() {
		fd.getDatabase().execSQL("DELETE FROM " + quote(tableName));
	}

	public ArrayList<T> select() {
		return select("");
	}

	public ArrayList<T> select(String where) {
		ArrayList<T> list = new ArrayList<T>();
		SQLiteDatabase db = fd.getDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + quote(tableName) + " " + (where == null ? "" : where), null);
		try {
			while (c.moveToNext()) {
				list.add(read(c));
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** The first row selected, or null. */
	public T selectSingle(String where) {
		ArrayList<T> list = select(where);
		return list.isEmpty() ? null : list.get(0);
	}

	protected T read(Cursor c) {
		try {
			T obj = type.getDeclaredConstructor().newInstance();
			int idIndex = c.getColumnIndex("_id");
			if (idIndex >= 0 && !c.isNull(idIndex)) {
				obj.set_id(c.getInt(idIndex));
			}
			for (Field f : fields) {
				int i = c.getColumnIndex(f.getName());
				if (i < 0) {
					continue;
				}
				Class<?> t = f.getType();
				if (c.isNull(i) && columnType(t).equals("TEXT")) {
					f.set(obj, null);
				} else if (t == Integer.class || t == int.class) {
					f.set(obj, c.getInt(i));
				} else if (t == Long.class || t == long.class) {
					f.set(obj, c.getLong(i));
				} else if (t == Boolean.class || t == boolean.class) {
					f.set(obj, c.getInt(i) != 0);
				} else if (t == Double.class || t == double.class) {
					f.set(obj, c.getDouble(i));
				} else if (t == Float.class || t == float.class) {
					f.set(obj, c.getFloat(i));
				} else if (t == JSONObject.class) {
					f.set(obj, new JSONObject(c.getString(i)));
				} else if (t == JSONArray.class) {
					f.set(obj, new JSONArray(c.getString(i)));
				} else {
					f.set(obj, c.getString(i));
				}
			}
			return obj;
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException("cannot read " + type.getName(), ex);
		} catch (JSONException ex) {
			throw new IllegalStateException("cannot read " + type.getName(), ex);
		}
	}
}
