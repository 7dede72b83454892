// Stand-in for the grandroid framework (not served): copies JSON values to and from model objects by exact field name.
package grandroid.json;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A field (protected ones too) takes the JSON value whose key is exactly its name; keys without a
 * field are ignored. Values are converted to the field's type, so "12" fills an Integer and 12 a
 * String. A value that does not convert leaves the field as it was.
 */
public class JSONConverter {

	protected static List<Field> fieldsOf(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()) {
					f.setAccessible(true);
					fields.add(f);
				}
			}
		}
		return fields;
	}

	public static <T> T toObject(JSONObject json, Class<T> type) {
		try {
			T obj = type.getDeclaredConstructor().newInstance();
			for (Field f : fieldsOf(type)) {
				if (!json.has(f.getName())) {
					continue;
				}
				Object value = json.opt(f.getName());
				if (value == null || value == JSONObject.NULL) {
					if (!f.getType().isPrimitive()) {
						f.set(obj, null);
					}
					continue;
				}
				try {
					Object converted = convert(value, f.getType());
					if (converted != null) {
						f.set(obj, converted);
					}
				} catch (RuntimeException ex) {
					Log.w("grandroid", "field " + f.getName() + " cannot take " + value);
				} catch (JSONException ex) {
					Log.w("grandroid", "field " + f.getName() + " cannot take " + value);
				}
			}
			return obj;
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException("cannot make " + type.getName(), ex);
		}
	}

	protected static Object convert(Object value, Class<?> t) throws JSONException {
		if (t == String.class) {
			return value.toString();
		}
		if (t == Integer.class || t == int.class) {
			return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(value.toString().trim());
		}
		if (t == Long.class || t == long.class) {
			return value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(value.toString().trim());
		}
		if (t == Double.class || t == double.class) {
			return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
		}
		if (t == Float.class || t == float.class) {
			return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim());
		}
		if (t == Boolean.class || t == boolean.class) {
			if (value instanceof Boolean) {
				return value;
			}
			if (value instanceof Number) {
				return ((Number) value).intValue() != 0;
			}
			return value.toString().equalsIgnoreCase("true") || value.toString().equals("1");
		}
		if (t == JSONObject.class) {
			return value instanceof JSONObject ? value : new JSONObject(value.toString());
		}
		if (t == JSONArray.class) {
			return value instanceof JSONArray ? value : new JSONArray(value.toString());
		}
		return t.isInstance(value) ? value : null;
	}

	/** One JSONObject per object, with a key per field; null fields become JSON null. */
	public static <T> JSONArray fromList(List<T> list, Class<T> type) {
		JSONArray array = new JSONArray();
		List<Field> fields = fieldsOf(type);
		try {
			for (T obj : list) {
				JSONObject json = new JSONObject();
				for (Field f : fields) {
					Object value = f.get(obj);
					json.put(f.getName(), value == null ? JSONObject.NULL : value);
				}
				array.put(json);
			}
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex);
		} catch (JSONException ex) {
			throw new IllegalStateException(ex);
		}
		return array;
	}
}
