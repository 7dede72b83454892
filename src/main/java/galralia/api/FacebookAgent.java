/*
 * Wraps the Facebook Android SDK session so an activity can log in, publish feed posts, and fetch
 * the current user's profile and friend list. Login state lives in the SDK's active Session. The
 * profile fields and the friend array are static caches shared by every instance until logout
 * clears them. Posting and profile loading check the session first and, when it is not open, start
 * a login whose status callback resumes the work once the session opens. The host activity must
 * forward its onActivityResult here so the SDK can finish a login it started, and post outcomes
 * are reported through Action objects run on the UI thread.
 */
package galralia.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.internal.Utility;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;

import grandroid.action.Action;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookAgent {
	/**
	 * Maps each optional read permission to the key string the SDK expects; pass one to
	 * addPermission before calling login.
	 */
	public static enum Permission {
		Birthday("user_birthday"),
		Location("user_location"),
		Hometown("user_hometown"),
		FriendList("user_friends");

		private String key;

		Permission(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	};

	/**
	 * Read permissions requested on every login, starting with two entries; being static,
	 * additions made through any instance persist for the process and apply to each later login.
	 */
	private static final ArrayList<String> mPermissions = new ArrayList<String>();
	static {
		mPermissions.add("read_stream");
		mPermissions.add("email");
	}

	public static void addPermission(Permission permission) {
		addPermission(permission.getKey());
	}

	/**
	 * Appends only when absent, so repeated calls keep the list free of duplicates; it takes
	 * effect at the next login, when the open request reads the list.
	 */
	public static void addPermission(String permission) {
		if (!mPermissions.contains(permission)) {
			mPermissions.add(permission);
		}
	}

	/**
	 * Logs the Base64 form of a SHA digest of each signing certificate of the app; every failure
	 * is logged rather than thrown.
	 */
	public static void printKeyHash(Activity context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				// A fresh digest per signature keeps each logged hash covering exactly one
				// certificate.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// Base64.DEFAULT adds a trailing line break, so each logged value ends with a
				// newline.
				String KeyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
				Log.e("facebook", "KeyHash=" + KeyHash);
			}
		} catch (PackageManager.NameNotFoundException e1) {
			Log.e("facebook", "Name not found" + e1.toString());
		} catch (NoSuchAlgorithmException e) {
			Log.e("facebook", "No such an algorithm" + e.toString());
		} catch (Exception e) {
			Log.e("facebook", "Exception" + e.toString());
		}
	}

	/**
	 * Facebook profile
	 */
	protected static String userID;
	protected static String userName;
	/**
	 * Static, so every agent sees the same profile; loadProfile fills all three together and
	 * logout nulls them.
	 */
	protected static JSONObject userProfile;
	/**
	 * Filled by loadFriends, nulled by logout; shared by all instances.
	 */
	protected static JSONArray friends;

	protected Activity activity;
	protected String appID;
	/**
	 * Run on the UI thread after a post completes; when left null, the outcome of a post has no
	 * visible effect.
	 */
	protected Action actSuccess, actFail;

	public FacebookAgent(Activity activity) {
		this.activity = activity;
	}

	/**
	 * With the one-argument constructor appID stays null and getAppID reads it from the
	 * application metadata on first use.
	 */
	public FacebookAgent(Activity activity, String appID) {
		this.activity = activity;
		this.appID = appID;
	}

	public boolean isLogon() {
		Session session = Session.getActiveSession();
		// No active session counts as logged out.
		return session == null ? false : session.isOpened();
	}

	public String getAppID() {
		if (appID == null) {
			// Looked up once and stored in the field, so later calls skip the metadata read.
			appID = Utility.getMetadataApplicationId(activity.getBaseContext());
		}
		return appID;
	}

	public void login() {
		login(null);
	}

	public void login(final Session.StatusCallback callback) {
		// start Facebook Login
		String applicationId = getAppID();
		// Each call builds a new Session and makes it the active one, replacing whatever session
		// was active before.
		final Session session = new Session.Builder(activity.getBaseContext()).setApplicationId(applicationId).build();
		Session.setActiveSession(session);
		if (!session.isOpened()) {
			Session.OpenRequest openRequest = new Session.OpenRequest(activity);
			if (openRequest != null) {
				openRequest.setDefaultAudience(SessionDefaultAudience.FRIENDS);
				// Reads the shared permission list at this point, so addPermission must run before
				// login for a permission to be requested.
				openRequest.setPermissions(mPermissions);
				// Tries single sign-on through the installed Facebook app and falls back to a web
				// login dialog.
				openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
				openRequest.setCallback(new Session.StatusCallback() {
					@Override
					public void call(Session session, SessionState state, Exception exception) {
						// States other than opened only log a warning; the caller's callback fires
						// only once the session is opened.
						if (session.isOpened()) {
							Log.d("facebook", "session = " + session.toString() + "\nsession state = " + state.toString());
							if (callback != null)
								callback.call(session, state, exception);
							// remove this callback
							session.removeCallback(this);
						} else {
							Log.w("facebook", "session = " + session.toString() + "\nsession state = " + state.toString());
						}
					}
				});
				// Starts the login flow; its result comes back through onActivityResult, which the
				// activity has to forward to this class.
				session.openForRead(openRequest);
			} else {
				callback.call(session, SessionState.OPENED, null);
			}
		} else {
			callback.call(session, SessionState.OPENED, null);
		}
	}


	public String getUserID() {
		return userID;
	}

	public void setUserID(String id) {
		userID = id;
	}

	public String getUserName() {
		return userName;
	}

	public JSONObject getUserJSON() {
		return userProfile;
	}

	public static void setUserName(String name) {
		userName = name;
	}

	public String getAccessToken() {
		// Returns null instead of throwing when there is no active session.
		return Session.getActiveSession() != null ? Session.getActiveSession().getAccessToken() : null;
	}

	public void logout() {
		Session session = Session.getActiveSession();

		if (session == null) {
			// Without an active session, tries to reopen one from the cached token without showing
			// login UI, so that its stored token can be cleared too.
			session = Session.openActiveSession(activity, false, null);
		}

		if (session != null && !session.isClosed()) {
			// Also erases the cached token, so a later login cannot silently reuse it.
			session.closeAndClearTokenInformation();
		}
		// Friends are reset here along with the profile fields.
		Session.setActiveSession(null);
		userID = null;
		userName = null;
		userProfile = null;
		friends = null;
		Log.d("facebook", "facebook logout");
	}

	public void setPostSuccessAction(Action act) {
		actSuccess = act;
	}

	public void setPostFailAction(Action act) {
		actFail = act;
	}

	public void post(final String message, boolean showDialog) {
		post(message, null, showDialog);
	}

	public void post(final String message, String friendID, boolean showDialog) {
		post(message, friendID, null, null, null, null, null, null, null, showDialog);
	}

	public void post(final String message, String friendID, String link, boolean showDialog) {
		post(message, friendID, null, link, null, null, null, null, null, showDialog);
	}

	public void post(final String message, String name, String href, String caption, String desc, String src, boolean showDialog) {
		post(message, null, name, href, caption, desc, src, null, null, showDialog);
	}

	/**
	 * Assembles a Post from the optional fields; actions are added only when both arrays are
	 * given, each label paired with the link at the same index.
	 */
	public void post(final String message, String friendID, String name, String href, String caption, String desc, String src, String[] actions, String[] links, boolean showDialog) {
		Post post = new Post(message);
		post.setTarget(friendID);
		post.setLinkText(name);
		post.setLinkURL(href);
		post.setCaption(caption);
		post.setDescription(desc);
		post.setPicture(src);
		if (actions != null && links != null) {
			for (int i = 0; i < actions.length; i++) {
				post.addAction(actions[i], links[i]);
			}
		}
		post(post, showDialog);

	}

	/**
	 * With an open session the post goes out immediately; otherwise login runs first and the
	 * status callback posts once opened. showDialog picks the interactive feed dialog over a
	 * direct Graph API request.
	 */
	public void post(final Post post, final boolean showDialog) {
		// check session open
		if (isLogon()) {
			if (showDialog) {
				postWithDialog(post);
			} else {
				postAsync(post);
			}
		} else {// start Facebook Login
			// Captures post and showDialog, so what is published after login matches what was
			// requested.
			Session.StatusCallback statusCallback = new Session.StatusCallback() {
				@Override
				public void call(Session session, SessionState state, Exception exception) {
					if (session.isOpened()) {
						if (showDialog) {
							postWithDialog(post);
						} else {
							postAsync(post);
						}
					}
				}
			};
			login(statusCallback);
		}
	}

	protected void postAsync(final Post post) {
		// Publish the post through the Graph API and define a
		// callback to handle the response.
		Request.Callback finishListener = new Request.Callback() {
			// The actions go through runOnUiThread, so they run on the UI thread whatever thread
			// delivers the response.
			public void onCompleted(Response response) {
				try {
					// Any response without an error counts as success; actSuccess gets no
					// arguments on this path, unlike the dialog path.
					if (response.getError() == null) {
						if (actSuccess != null)
							activity.runOnUiThread(new Runnable() {
								public void run() {
									actSuccess.execute();
								}
							});

					} else {
						if (actFail != null)
							activity.runOnUiThread(new Runnable() {
								public void run() {
									actFail.execute();
								}
							});
					}
				} catch (Exception ex) {
					Log.e("galralia", ex.toString());
				}
			}
		};

		// Path and parameters come from the Post and are sent as an HTTP POST on the active
		// session.
		Request request = new Request(Session.getActiveSession(), post.getGraphPath(), post.createBundleForGraph(), HttpMethod.POST, finishListener);
		// Use the async task to perform Graph API call
		// off the UI thread.
		RequestAsyncTask task = new RequestAsyncTask(request);
		task.execute();

	}

	/**
	 * Shows a feed dialog prefilled with the same parameter bundle the direct path would send.
	 */
	protected void postWithDialog(final Post post) {
		Bundle b = post.createBundleForGraph();
		Log.d("facebook", "share post = " + b.toString());

		WebDialog.OnCompleteListener listener = new WebDialog.OnCompleteListener() {

			@Override
			public void onComplete(Bundle values, FacebookException error) {
				if (error == null) {
					// When the story is posted, echo the success
					// and the post Id.
					final String postId = values.getString("post_id");
					// Success requires a non-empty post_id; a completion with neither an error nor
					// an id runs neither action.
					if (postId != null && !postId.equals("") && actSuccess != null) {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								// The new post id is handed to actSuccess as its argument.
								actSuccess.setArgs(postId);
								actSuccess.execute();
							}
						});
					}
				} else {
					if (actFail != null)
						activity.runOnUiThread(new Runnable() {
							public void run() {
								actFail.execute();
							}
						});
				}
			}
		};

		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(activity, Session.getActiveSession(), b)).setOnCompleteListener(listener).build();
		feedDialog.show();
	}

	/**
	 * Blocking variant: when logged in, it waits for the network on the calling thread.
	 */
	public JSONObject getProfile() {
		return loadProfile(null, false);
	}

	public void loadProfile(final Action act) {
		loadProfile(act, true);
	}


	/**
	 * Fetches only when any of the three cached fields is null; otherwise act runs at once with
	 * the cached values and the cache is returned.
	 */
	public JSONObject loadProfile(final Action act, final boolean async) {
		if (userProfile == null || userID == null || userName == null) {
			if (isLogon()) {
				Request req = Request.newMeRequest(Session.getActiveSession(), new Request.GraphUserCallback() {
					public void onCompleted(GraphUser user, Response response) {
						if (user != null) {
							userID = user.getId();
							userName = user.getName();
							userProfile = user.getInnerJSONObject();
							if (act != null) {
								act.setArgs(userID, userName, userProfile);
								act.execute();
							}
						}
					}
				});
				if (async) {
					req.executeAsync();
				} else {
					// Blocks until the response arrives; the fields are written only if at least
					// one is still null, so values the callback already set are kept.
					GraphUser user = req.executeAndWait().getGraphObjectAs(GraphUser.class);
					if (user != null && (userID == null || userName == null || userProfile == null)) {
						userID = user.getId();
						userName = user.getName();
						userProfile = user.getInnerJSONObject();
					}
				}

			} else {
				// Not logged in: starts a login and returns immediately; the profile request is
				// made from the status callback once the session opens.
				login(new Session.StatusCallback() {
					public void call(Session session, SessionState state, Exception exception) {
						if (session.isOpened()) {
							final Request req = Request.newMeRequest(Session.getActiveSession(), new Request.GraphUserCallback() {
								public void onCompleted(GraphUser user, Response response) {
									if (user != null) {
										userID = user.getId();
										userName = user.getName();
										userProfile = user.getInnerJSONObject();
										if (act != null) {
											act.setArgs(userID, userName, userProfile);
											act.execute();
										}
									}
								}
							});
							if (async) {
								req.executeAsync();
							} else {
								// In blocking mode the request is moved to a new thread so the
								// status callback itself does not wait on the network; the cache
								// fills later.
								new Thread(new Runnable() {
									public void run() {
										GraphUser user = req.executeAndWait().getGraphObjectAs(GraphUser.class);
										if (user != null && (userID == null || userName == null || userProfile == null)) {
											userID = user.getId();
											userName = user.getName();
											userProfile = user.getInnerJSONObject();
										}
									}
								}).start();
							}
						}
					}
				});
			}
		} else {
			if (act != null) {
				act.setArgs(userID, userName, userProfile);
				act.execute();
			}
		}
		// Returns the cache as it stands, which is null whenever a fetch was only started.
		return userProfile;
	}

	/**
	 * Builds the public picture URL for a user id without making a request; a null id yields the
	 * text null in the path.
	 */
	public static String getUserIconURL(String id) {
		Log.d("galralia", "get icon https://graph.facebook.com/" + id + "/picture?type=square");
		return "https://graph.facebook.com/" + id + "/picture?type=square";
	}
	
	public static String getUserLargeIconURL(String id) {
		Log.d("galralia", "get icon https://graph.facebook.com/" + id + "/picture?type=large");
		return "https://graph.facebook.com/" + id + "/picture?type=large";
	}

	/**
	 * Must be called from the host activity's onActivityResult so the SDK can finish a login;
	 * ignored when there is no active session.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	/**
	 * Blocking variant of loadFriends.
	 */
	public JSONArray getFriends() {
		return loadFriends(null, false);
	}

	public void loadFriends(final Action act) {
		loadFriends(act, true);
	}

	/**
	 * Cached for the process after the first success, until logout clears this cache. Needs
	 * an already open session and never starts a login. Async calls return null until the callback
	 * fills the cache.
	 */
	public JSONArray loadFriends(final Action act, boolean async) {
		if (friends == null) {
			try {
				// With no active session this throws, the catch below logs it, and the method
				// returns null.
				if (Session.getActiveSession().isOpened()) {
					Request req = Request.newMyFriendsRequest(Session.getActiveSession(), new Request.GraphUserListCallback() {
						public void onCompleted(List<GraphUser> users, Response response) {
							if (users == null)
								return;
							Log.d("facebook", "friends size = " + users.size());
							// The cache is rebuilt only for a non-null list; a failed response
							// leaves it null and act does not run.
							friends = new JSONArray();
							for (GraphUser user : users) {
								friends.put(user.getInnerJSONObject());
							}
							if (act != null) {
								act.setArgs(friends);
								act.execute();
							}
						}
					});

					if (async) {
						req.executeAsync();
					} else {
						// Blocks for the response; the cache is built here only if the callback
						// has not built it already.
						List<GraphUser> users = req.executeAndWait().getGraphObjectListAs(GraphUser.class);
						if (friends == null) {
							friends = new JSONArray();
							for (GraphUser user : users) {
								friends.put(user.getInnerJSONObject());
							}
						}
						return friends;
					}
				} else {
					Log.e("galralia", "before retrieve friends list, you have to login first");
				}
			} catch (Exception ex) {
				Log.e("galralia", null, ex);
			}
		} else {
			return friends;
		}
		// Reached in async mode, when the session is not open, or after an exception.
		return null;
	}

}
