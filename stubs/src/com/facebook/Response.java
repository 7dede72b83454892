// Stand-in for the Facebook SDK (not served): the answer to a Graph request; the stand-in's answers carry no error.
package com.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Response {
	private final JSONObject graphObject;
	private final JSONArray graphObjectList;

	Response(JSONObject graphObject, JSONArray graphObjectList) {
		this.graphObject = graphObject;
		this.graphObjectList = graphObjectList;
	}

	public FacebookException getError() {
		return null;
	}

	/**
	 * Wraps the answer's object in the given class, which takes the JSONObject in its constructor.
	 */
	public <T> T getGraphObjectAs(Class<T> graphObjectClass) {
		return wrap(graphObjectClass, graphObject);
	}

	public <T> List<T> getGraphObjectListAs(Class<T> graphObjectClass) {
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < graphObjectList.length(); i++) {
			list.add(wrap(graphObjectClass, graphObjectList.optJSONObject(i)));
		}
		return list;
	}

	private static <T> T wrap(Class<T> graphObjectClass, JSONObject json) {
		try {
			return graphObjectClass.getConstructor(JSONObject.class).newInstance(json);
		} catch (ReflectiveOperationException e) {
			throw new FacebookException(e.toString());
		}
	}
}
