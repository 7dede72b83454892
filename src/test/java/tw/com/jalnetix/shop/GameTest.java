package tw.com.jalnetix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import grandroid.action.GoAction;
import grandroid.data.DataAgent;


/** The game hub and the three games, played by a logged-on member against the stand-in server. */
public class GameTest extends AppTest {

	final Bitmap screen = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);

	@After
	public void defaultGame() {
		System.clearProperty("stub.game");
	}

	/** A guest's tap on the lottery tile shows the server's message and the log-in; after it, the game the server offers. */
	@Test
	public void hubSendsGuestThroughLogInToTheGame() {
		start();
		waitPage(ComponentIndex.class);
		click(image(R.drawable.home_nav08));
		waitPage(ComponentGameIndex.class);
		waitUntil("the game asked for", () -> !new DataAgent(main).getPreference("game", "").isEmpty());
		click(image(R.drawable.game01));
		assertEquals("請先登入會員才能參加遊戲", ShadowToast.getTextOfLatestToast());
		waitPage(ComponentMemberNonLogin.class);
		logInOnThisPage();
		waitPage(ComponentGameLabatt.class);
	}

	/** A spin shows the server's prize once the reels stop; confirming opens the coupons. */
	@Test
	public void slotSpinShowsPrizeAndOpensCoupons() {
		enterGame(ComponentGameLabatt.class);
		spin();
		AlertDialog d = dialog("恭喜中獎！獲得100元折價券");
		assertEquals("恭喜您獲得優惠券", shadowOf(d).getTitle());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitPage(ComponentCoupon.class);
		dialog("分享優惠訊息給好友");
	}

	/** Back in the hub the tile now leads to the slot; the server refuses a second play, and the button asks it again. */
	@Test
	public void slotPlayedAgainShowsServersRefusal() {
		enterGame(ComponentGameLabatt.class);
		spin();
		dialog("恭喜中獎！獲得100元折價券").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitPage(ComponentCoupon.class);
		main.runOnUiThread(() -> new GoAction(main, ComponentGameIndex.class, 1).execute());
		waitPage(ComponentGameIndex.class);
		click(image(R.drawable.game01));
		waitPage(ComponentGameLabatt.class);
		spin();
		dialog("您已經玩過這個遊戲了，請期待下次活動").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		spin();
		dialog("您已經玩過這個遊戲了，請期待下次活動");
	}

	/** Scratching off the cover shows the receive button; it shows the server's prize. */
	@Test
	public void scratchRevealsPrize() {
		System.setProperty("stub.game", "scratch");
		ComponentGameScratch g = enterGame(ComponentGameScratch.class);
		View dv = g.sdv.getDrawingView();
		long t = SystemClock.uptimeMillis();
		dv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int i = 0; i < 80; i++)
			dv.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10 + i * 4, 10 + i * 3, 0));
		dv.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 330, 250, 0));
		click(image(R.drawable.receive));
		assertEquals("恭喜您獲得優惠券", shadowOf(dialog("恭喜刮中100元折價券")).getTitle());
	}

	/** A second scratch card is refused with the server's message, and confirming leaves the game. */
	@Test
	public void scratchPlayedAgainShowsServersRefusal() {
		System.setProperty("stub.game", "scratch");
		enterGame(ComponentGameScratch.class);
		main.runOnUiThread(() -> new GoAction(main, ComponentGameIndex.class, 1).execute());
		waitPage(ComponentGameIndex.class);
		click(image(R.drawable.game01));
		waitPage(ComponentGameScratch.class);
		dialog("您已經玩過這個遊戲了，請期待下次活動").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil("the game left", () -> !(page() instanceof ComponentGameScratch));
	}

	/**
	 * Near a store the go button opens the camera; shakes catch the dolls one by one into the box, and the
	 * full box claims the server's reward.
	 */
	@Test
	public void dollsCaughtByShakingClaimTheReward() {
		System.setProperty("stub.game", "collection");
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(25.0437); // by the seeded store 重慶店
		here.setLongitude(121.5130);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(here);
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

		enterGame(ComponentGameDoll.class);
		for (int doll = 1; doll <= 3; doll++) {
			click(image(R.drawable.collection_go));
			waitPage(ComponentGameDollCamera.class);
			for (int i = 0; i < 12 && !(page() instanceof ComponentGameDollBox); i++)
				shake(sm);
			waitText("已收集");
			String own = String.valueOf(doll);
			waitUntil("own " + own, () -> texts().contains(own));
			if (doll < 3)
				main.runOnUiThread(() -> new GoAction(main, ComponentGameDoll.class, 1).execute());
		}
		click(image(R.drawable.coupon));
		dialog("恭喜集滿！已獲得好禮券");
	}

	/** With the GPS off the doll game says so, and no locating box stays behind the message. */
	@Test
	public void dollGameWithGpsOffSaysSoAndLeavesNoLoadingBox() {
		System.setProperty("stub.game", "collection");
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		enterGame(ComponentGameDoll.class);
		click(image(R.drawable.collection_go));
		click(dialog("請先確認您的GPS定位功能開啟").getButton(AlertDialog.BUTTON_POSITIVE));
		for (Dialog d : ShadowDialog.getShownDialogs())
			assertFalse(d.isShowing());
	}

	// ---- helpers ----

	/** From the home screen through the hub's lottery tile and the log-in, into the game the server offers. */
	<T extends android.support.v4.app.Fragment> T enterGame(Class<T> game) {
		start();
		waitPage(ComponentIndex.class);
		click(image(R.drawable.home_nav08));
		waitPage(ComponentGameIndex.class);
		waitUntil("the game asked for", () -> !new DataAgent(main).getPreference("game", "").isEmpty());
		click(image(R.drawable.game01));
		waitPage(ComponentMemberNonLogin.class);
		logInOnThisPage();
		return waitPage(game);
	}

	/** Logs the seeded member 2000000000017 on; the page asks for the game 2 s later. */
	void logInOnThisPage() {
		edit("會員卡背面13碼").setText("2000000000017");
		edit("請輸入密碼").setText("1234");
		EditText code = edit("請輸入驗證碼");
		code.setText(code.getTag().toString());
		click(((ViewGroup) waitText("我同意會員約定條款").getParent()).getChildAt(0));
		click(image(R.drawable.btn_login));
		play("the game", () -> page() instanceof ComponentGame || page() instanceof ComponentGameDoll);
	}

	/** Taps the slot's start button (the clickable image over the lever). */
	void spin() {
		click(find(page().getView(), v -> v instanceof ImageView && v.hasOnClickListeners()));
	}

	/** A few quick swings of the phone, as the accelerometer reports them, then a second of watching. */
	void shake(SensorManager sm) {
		Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		for (float x : new float[] { 0, 20, 0, 20 }) {
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] { x, 0, 9.8f }).build());
			sleep(60);
		}
		long end = System.currentTimeMillis() + 1000;
		play("a second", () -> System.currentTimeMillis() > end);
	}

	/** Waits for a shown alert whose message holds text. */
	AlertDialog dialog(String text) {
		AlertDialog[] found = new AlertDialog[1];
		play("dialog " + text, () -> {
			for (Dialog d : ShadowDialog.getShownDialogs())
				if (d.isShowing() && d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text))
					found[0] = (AlertDialog) d;
			return found[0] != null;
		});
		return found[0];
	}

	/** Like waitUntil, while the app's clock runs and the screen is drawn as a display does (the slot's reels move in onDraw). */
	void play(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what + "; screen shows: " + texts(), System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			root().draw(new Canvas(screen));
			sleep(16);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	EditText edit(String hint) {
		View[] found = new View[1];
		waitUntil("edit " + hint, () -> (found[0] = find(root(), v -> v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint())))) != null);
		return (EditText) found[0];
	}

	/** The first image made from the drawable resId, also as a bitmap decoded from it. */
	@Override
	protected ImageView image(int resId) {
		View[] found = new View[1];
		waitUntil("image " + main.getResources().getResourceEntryName(resId),
				() -> (found[0] = find(root(), v -> v instanceof ImageView && resId == resOf(((ImageView) v).getDrawable()))) != null);
		return (ImageView) found[0];
	}

	static int resOf(Drawable d) {
		if (d == null)
			return 0;
		int id = shadowOf(d).getCreatedFromResId();
		if (id <= 0 && d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null)
			id = shadowOf(((BitmapDrawable) d).getBitmap()).getCreatedFromResId();
		return id;
	}

	interface Match {
		boolean is(View v);
	}

	/** The first shown view under v that matches. */
	static View find(View v, Match m) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (m.is(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), m);
				if (f != null)
					return f;
			}
		return null;
	}
}
