// Stand-in for the Facebook SDK (the service can't be reached): a feed dialog that keeps its post in Request.getPostedBundles() and completes at once with a new post id.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Session;

import java.util.UUID;

public class WebDialog {
	private final Bundle parameters;
	private final OnCompleteListener listener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Bundle parameters, OnCompleteListener listener) {
		this.parameters = parameters;
		this.listener = listener;
	}

	public void show() {
		Request.getPostedBundles().add(new Bundle(parameters));
		if (listener != null) {
			Bundle values = new Bundle();
			values.putString("post_id", UUID.randomUUID().toString());
			listener.onComplete(values, null);
		}
	}

	public static class FeedDialogBuilder {
		private final Bundle parameters;
		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			this.parameters = parameters;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(parameters, listener);
		}
	}
}
