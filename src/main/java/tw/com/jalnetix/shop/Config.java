/*
 * Holds app-wide constants, such as flags, database names, a request code and login-redirect keys,
 * plus getResBitmap, which loads a drawable bitmap by its resource name.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import tw.com.jalnetix.shop.util.Logger;

public class Config {
	public static final boolean DEBUG = false;
	public static final boolean DEBUG_2 = false;
	/**
	 * This is the only flag here that is not final, so it can be switched at runtime.
	 */
	public static boolean LOG = false;

	public static int COLLECTION_DOLL_RANGE = 200;

	public static final String TAG = "jalnetix";

	public final static int LOGIN_REDIRECT_MEMBER_CENTER = 0;
	public final static int LOGIN_REDIRECT_MEMBER_CARD = 1;

	public final static String LOGIN_REDIRECT = "LOGIN_REDIRECT";

	public final static int SCAN_QRCODE = 10016;

	public static final String FLURRY_APP_ID = "YOUR_FLURRY_APP_ID";

	public static final String DB_NAME = "Jalnetix";
	public static final String DB_NAME_IMAGE = "JalnetixImage";

	public static final int AGE = 2;

	public static Bitmap getResBitmap(Context context, String name) {
		Bitmap bm = null;
		// With a null context nothing is looked up, and the method returns null after logging.
		if (context != null) {
			ApplicationInfo appInfo = context.getApplicationInfo();
			// getIdentifier returns 0 when no drawable has this name in the app's package.
			int resID = context.getResources().getIdentifier(name, "drawable",
					appInfo.packageName);
			bm = BitmapFactory.decodeResource(context.getResources(), resID);
		} else {
			Logger.loges("can't get Context");
		}
		return bm;
	}

	public static final String SENDER = "YOUR_GCM_SENDER_ID";

}
