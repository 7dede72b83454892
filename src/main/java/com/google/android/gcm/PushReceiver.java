/*
 * Handles push messages from Backendless. It logs the type, push_id and alert extras, then posts a
 * notification that opens FrameMain with the type and push id when tapped, and finally passes the
 * message on to the base receiver. Errors are only logged.
 */
package com.google.android.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.backendless.push.BackendlessBroadcastReceiver;

import cynevel.zxing.R;

import tw.com.jalnetix.shop.FrameMain;

public class PushReceiver extends BackendlessBroadcastReceiver {
	private static final String TAG = PushReceiver.class.getSimpleName();

	@Override
	public boolean onMessage(Context context, Intent intent) {
		// A missing push_id defaults to an empty string; a missing type stays null, which FrameMain
		// reads as no type and opens the home page.
		String type = null, push_id = "";
		if (intent.hasExtra("type")) {
			type = intent.getStringExtra("type");
		}
		if (intent.hasExtra("push_id")) {
			push_id = intent.getStringExtra("push_id");
		}
		Log.e(TAG, "type: " + type);
		Log.e(TAG, "push_id: " + push_id);
		Log.e(TAG,
				"alert: "
						+ (intent.hasExtra("alert") ? intent
								.getStringExtra("alert") : ""));

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The push id is forwarded under the key "push", not "push_id".
		Intent notifyIntent = new Intent(context, FrameMain.class)
				.putExtra("type", type).putExtra("push", push_id);
		// NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TASK replaces
		// any existing task so that FrameMain starts fresh.
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		// Because the request code is always 0 and FLAG_UPDATE_CURRENT is set, an existing pending
		// intent is reused, with its extras replaced by this message's extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new NotificationCompat.Builder(context)
				.setSmallIcon(tw.com.jalnetix.shop.R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(intent.getStringExtra("message"))// 設定內容
				.setContentIntent(pendingIntent).setAutoCancel(true)// 自動在點選後移除
				.setDefaults(Notification.DEFAULT_ALL).build();

		// The fixed id 1 means each new push replaces the earlier notification instead of adding
		// another.
		notificationManager.notify(1, notification);

		return super.onMessage(context, intent);
	}

	@Override
	public void onError(Context context, String messageError) {
		Log.e(TAG, "onError: " + messageError);
	}
}
