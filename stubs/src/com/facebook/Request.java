// Stand-in for the Facebook SDK (the Graph service can't be reached): a Graph request answered locally with success; every posted bundle is kept in a list a test can read.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Request {
	private static final List<Bundle> postedBundles = Collections.synchronizedList(new ArrayList<Bundle>());

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			public void onCompleted(Response response) {
				if (callback != null) {
					callback.onCompleted(response.getGraphObjectAs(GraphUser.class), response);
				}
			}
		});
	}

	public static Request newMyFriendsRequest(Session session, final GraphUserListCallback callback) {
		return new Request(session, "me/friends", null, HttpMethod.GET, new Callback() {
			public void onCompleted(Response response) {
				if (callback != null) {
					callback.onCompleted(response.getGraphObjectListAs(GraphUser.class), response);
				}
			}
		});
	}

	/**
	 * The parameters of every POST request and feed dialog so far, oldest first.
	 */
	public static List<Bundle> getPostedBundles() {
		return postedBundles;
	}

	/**
	 * Runs the request on the calling thread, calls its callback and returns the response.
	 */
	public Response executeAndWait() {
		Response response = perform();
		deliver(response);
		return response;
	}

	public RequestAsyncTask executeAsync() {
		RequestAsyncTask task = new RequestAsyncTask(this);
		task.execute();
		return task;
	}

	/**
	 * A POST is kept and answered with a new object id; "me" is answered with the session's user,
	 * who has no friends.
	 */
	Response perform() {
		JSONObject graphObject = new JSONObject();
		try {
			if (httpMethod == HttpMethod.POST) {
				postedBundles.add(parameters == null ? new Bundle() : new Bundle(parameters));
				graphObject.put("id", UUID.randomUUID().toString());
			} else if ("me".equals(graphPath)) {
				graphObject.put("id", session.getUserId());
			}
		} catch (JSONException e) {
			throw new FacebookException(e.toString());
		}
		return new Response(graphObject, new JSONArray());
	}

	void deliver(Response response) {
		if (callback != null) {
			callback.onCompleted(response);
		}
	}
}
