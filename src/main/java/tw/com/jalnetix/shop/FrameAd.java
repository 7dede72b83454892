/*
 * Full-screen ad activity. Over a background-only banner and a dark overlay, it shows a close
 * button and an image taken from the "img" field of the JSON in the "ad" intent extra. If the ad's
 * url starts with "http", tapping the image logs a Flurry event with cover_ad_id and opens
 * FrameMain with go=web and that url; otherwise the tap finishes the activity. The close button
 * always finishes it. At start it also logs the device id and the SHA hash of each signing
 * certificate.
 */
package tw.com.jalnetix.shop;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import grandroid.action.GoAction;
import grandroid.cache.ImageCacher;
import grandroid.cache.lazyloader.ImageLoader;
import grandroid.database.FaceData;
import grandroid.image.PhotoAgent;
import grandroid.image.PhotoHandler;
import grandroid.phone.PhoneUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.util.Logger;

public class FrameAd extends FaceJalnetix {
	ImageView iv;
	ImageView cencle;

	boolean FloadingAD;
	JSONObject ad;
	boolean Flogin;
	ImageCacher cacher;
	ImageLoader loader;

	/**
	 * Both menus stay empty because addTopBanner is called with isBackground true, so no
	 * SlidingMenu is ever created.
	 */
	@Override
	protected void createLeftMenu() {
	}

	@Override
	protected void createRightMenu() {
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.logd("your device id=" + PhoneUtil.getDeviceID(this));
		try {

			PackageInfo info = getPackageManager().getPackageInfo(
					getApplicationContext().getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Each signing certificate is hashed with SHA and logged in Base64 under "KeyHash:".
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.i("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}

		// Images are cached in the JalnetixImage database and the external cache directory, and
		// loader reads from that cache.
		cacher = new ImageCacher(new FaceData(this, Config.DB_NAME_IMAGE),
				getExternalCacheDir());
		loader = new ImageLoader(FrameAd.this, cacher, 602, 800, Color.BLACK);

		maker.getRootLayout().setBackgroundResource(R.drawable.homebg);

		// A full-size frame holds the banner, the overlay and the ad column stacked on top of each
		// other.
		maker.addFrame(maker.layFF());
		// The banner is drawn only as decoration: it has no menu and no working buttons.
		addTopBanner(true, true);

		// translucent dark overlay
		maker.addColLayout(false, maker.layFrameFF());
		maker.getLastLayout().setBackgroundColor(Color.argb(160, 0, 0, 0));
		maker.escape();

		// ad layout
		LinearLayout adContener = maker.addColLayout(true,
				maker.layFrameFF());
		adContener.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);

		cencle = maker.addImage(R.drawable.btn_close,
				maker.layAbsolute(0, 0, 602, 70));

		iv = maker.addImage(0, maker.layAbsolute(0, 0, 600, -2));
		iv.setScaleType(ImageView.ScaleType.FIT_START);

		// The two escapes close the ad column and then the frame opened for the stack.
		maker.escape();
		maker.escape();

		Bundle param = getIntent().getExtras();
		try {
			// If the extra is not valid JSON, the catch leaves the image empty with no click
			// handler, but the close button still works.
			ad = new JSONObject(param.getString("ad"));

			loader.displayImage(ad.optString("img"), iv, new PhotoHandler() {

				@Override
				public void execute(PhotoAgent pa) {
					// The image is scaled to 600 design units wide, mapped to pixels through the
					// maker's matrix.
					pa.fixWidth((int) maker.getMatrix().mapRadius(
							(600)));
				}
			});

			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String action = ad.optString("url");
					if (action != null && action.startsWith("http")) {
						Logger.flurry("首頁_全螢幕廣告拉播", "cover_ad_id",
								ad.optString("cover_ad_id", ""));
						new GoAction(FrameAd.this, FrameMain.class).addBundleObject("go", "web")
							.addBundleObject("url", action).execute();
					} else {
						finish();
					}
				}
			});

		} catch (JSONException ex) {
			Logger.loge(ex);
		}

		cencle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}

}
