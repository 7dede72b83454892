package galralia.api;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A feed post for the Graph API: the message plus an optional target, link, caption, description,
 * picture and action links. Only the parts that are set go into the bundle.
 */
public class Post implements FacebookObject {
	protected String message;
	protected String target;
	protected String linkText;
	protected String linkURL;
	protected String caption;
	protected String description;
	protected String picture;
	protected JSONArray actions = new JSONArray();

	public Post(String message) {
		this.message = message;
	}

	/**
	 * The profile whose feed gets the post; null means the user's own feed.
	 */
	public void setTarget(String target) {
		this.target = target;
	}

	public void setLinkText(String linkText) {
		this.linkText = linkText;
	}

	public void setLinkURL(String linkURL) {
		this.linkURL = linkURL;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void addAction(String name, String link) {
		try {
			actions.put(new JSONObject().put("name", name).put("link", link));
		} catch (JSONException e) {
			// put with a non-null key never throws
		}
	}

	@Override
	public String getGraphPath() {
		return (target == null || target.length() == 0 ? "me" : target) + "/feed";
	}

	@Override
	public Bundle createBundleForGraph() {
		Bundle b = new Bundle();
		putIfSet(b, "message", message);
		putIfSet(b, "name", linkText);
		putIfSet(b, "link", linkURL);
		putIfSet(b, "caption", caption);
		putIfSet(b, "description", description);
		putIfSet(b, "picture", picture);
		if (actions.length() > 0)
			b.putString("actions", actions.toString());
		return b;
	}

	protected static void putIfSet(Bundle b, String key, String value) {
		if (value != null && value.length() > 0)
			b.putString(key, value);
	}
}
