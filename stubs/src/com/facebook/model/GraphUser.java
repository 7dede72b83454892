// Stand-in for the Facebook SDK (not served): a Graph user read from its JSON.
package com.facebook.model;

import org.json.JSONObject;

public class GraphUser {
	private final JSONObject json;

	public GraphUser(JSONObject json) {
		this.json = json;
	}

	public String getId() {
		return json.optString("id", null);
	}

	public String getName() {
		return json.optString("name", null);
	}

	public JSONObject getInnerJSONObject() {
		return json;
	}
}
