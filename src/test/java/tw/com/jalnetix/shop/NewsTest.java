package tw.com.jalnetix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Home, news and reminders, receiving a push, its routing, push settings, web pages. */
public class NewsTest extends AppTest {

	protected static View row(View v) {
		while (!(v.getParent() instanceof AdapterView))
			v = (View) v.getParent();
		return v;
	}

	/** Taps the list row that shows text. */
	protected void clickRow(String text) {
		View row = row(waitText(text));
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int pos = list.getPositionForView(row);
		list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
		idle();
	}

	/** Slides the list row that shows text to the right with a finger. */
	protected void swipe(String text) {
		View row = row(waitText(text));
		View list = (View) row.getParent();
		float x = 10, y = row.getTop() + row.getHeight() / 2f, w = row.getWidth();
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * w * 0.07f, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + w * 0.7f, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The address the shown web page loads, after checking the server serves it with text in it. */
	protected String webPage(String text) throws Exception {
		ComponentWeb web = waitPage(ComponentWeb.class);
		String url = shadowOf(web.webView).getLastLoadedUrl();
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(url, 200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(url + " shows " + body, body.contains(text));
		}
		return url;
	}

	/** Sends a push as the push service does, taps its notification and returns the intent that opens. */
	protected Intent push(String... extras) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent in = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("tw.com.jalnetix.shop");
		for (int i = 0; i < extras.length; i += 2)
			in.putExtra(extras[i], extras[i + 1]);
		app.sendBroadcast(in);
		idle();
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals(in.getStringExtra("message"), n.extras.getString(Notification.EXTRA_TEXT));
		n.contentIntent.send();
		idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static int image(ImageView iv) {
		return shadowOf(iv.getDrawable()).getCreatedFromResId();
	}

	/** After a log-in the home page shows the banners and the unread badge; a banner opens its news, the game cell the current game. */
	@Test
	public void homeBannersBadgeAndGame() throws Exception {
		start();
		logIn();
		menu("首頁");
		ComponentIndex home = waitPage(ComponentIndex.class);
		waitUntil("three banners", () -> home.adapter.getCount() == 3 && home.vp.getChildCount() > 0);
		waitUntil("three unread reminders", () -> home.tvCountPush.isShown() && home.tvCountPush.getText().toString().equals("3"));
		// a banner opens its news from the local table, which the page's news request fills
		settle();
		click(((ViewGroup) home.vp.getChildAt(0)).getChildAt(0));
		assertTrue(webPage("春季保養週").endsWith("/news/1"));
		click(main.btnBack);
		ComponentIndex again = waitPage(ComponentIndex.class);
		click((View) again.tvCountGame.getParent());
		ComponentGameIndex games = waitPage(ComponentGameIndex.class);
		waitUntil("game preference", () -> main.getData().getPreference("game", "").equals("slot"));
		click(games.ivNew);
		waitPage(ComponentGameLabatt.class);
	}

	/** The current news with their banners, a news opens its page; a reminder is slid away for good, a type 2 one opens its page. */
	@Test
	public void newsAndReminders() throws Exception {
		start();
		logIn();
		menu("最新活動");
		ComponentNews news = waitPage(ComponentNews.class);
		waitText("新店開幕");
		waitUntil("two banners", () -> news.adapterBanner.getCount() == 2);
		assertNull(findText(root(), "去年的活動"));
		clickRow("會員日加倍送");
		assertTrue(webPage("會員日加倍送").endsWith("/news/2"));
		assertEquals("news", page().getArguments().getString("type"));

		menu("提醒訊息");
		waitPage(ComponentNews.class);
		swipe("門市營業時間調整通知");
		assertNull(findText(root(), "門市營業時間調整通知"));
		menu("提醒訊息");
		waitText("您有一張新的優惠券");
		assertNull(findText(root(), "門市營業時間調整通知"));
		clickRow("母親節活動開跑");
		assertTrue(webPage("母親節活動開跑").endsWith("push_intro_detail.php?id=101"));
	}

	/** Opening the reminders marks them read, so the home badge goes. */
	@Test
	public void readRemindersClearTheBadge() {
		start();
		logIn();
		menu("首頁");
		ComponentIndex home = waitPage(ComponentIndex.class);
		waitUntil("three unread reminders", () -> home.tvCountPush.isShown());
		menu("提醒訊息");
		waitText("母親節活動開跑");
		menu("首頁");
		ComponentIndex again = waitPage(ComponentIndex.class);
		waitUntil("no unread reminder", () -> !again.tvCountPush.isShown());
	}

	/** A push posts a notification whose tap opens the reminder's page. */
	@Test
	public void pushNotificationOpensItsPage() throws Exception {
		start(push("type", "2", "push_id", "101", "message", "母親節活動開跑"));
		assertTrue(webPage("母親節活動開跑").endsWith("push_intro_detail.php?id=101"));
	}

	/** A push without a type opens the home page. */
	@Test
	public void pushWithoutTypeOpensHome() throws Exception {
		start(push("message", "門市營業時間調整通知"));
		waitPage(ComponentIndex.class);
	}

	/** FrameMain opens the page its extras name: go=web its url, type 3 the coupons. */
	@Test
	public void extrasRouteToTheirPage() throws Exception {
		String web = RuntimeEnvironment.getApplication().getString(R.string.hiiir_web_url);
		start(new Intent().putExtra("go", "web").putExtra("url", web + "news/3"));
		assertTrue(webPage("新店開幕").endsWith("/news/3"));
		start(new Intent().putExtra("type", "3").putExtra("push", "102"));
		waitPage(ComponentCoupon.class);
	}

	/** At the start the cover ad opens over the home page; its image opens its page, its close button closes it. */
	@Test
	public void coverAdOverHomeOpensItsPageAndCloses() throws Exception {
		start();
		waitPage(ComponentIndex.class);
		waitUntil("the cover ad", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent shown = shadowOf(main).getNextStartedActivity();
		assertEquals(FrameAd.class.getName(), shown.getComponent().getClassName());
		FrameAd ad = Robolectric.buildActivity(FrameAd.class, shown).setup().get();
		click(ad.iv);
		Intent link = shadowOf(ad).getNextStartedActivity();
		assertEquals("web", link.getStringExtra("go"));
		start(link);
		assertTrue(webPage("春季保養週").endsWith("/news/1"));
		click(ad.cencle);
		assertTrue(ad.isFinishing());
	}

	/** Switches sent from the right menu's push settings are kept. */
	@Test
	public void pushSettingsKept() {
		start();
		logIn();
		click(main.btnSetting);
		click(waitText("推播設定"));
		ComponentPushSetting s = waitPage(ComponentPushSetting.class);
		click(waitText("最新消息推播"));
		click(waitText("關注提醒設定"));
		click(s.btnSubmit);
		waitUntil("switches kept", () -> !main.getData().getBoolean("push1", true) && !main.getData().getBoolean("push3", true));
		click(main.btnSetting);
		click(waitText("推播設定"));
		ComponentPushSetting again = waitPage(ComponentPushSetting.class);
		assertEquals(R.drawable.set_off, image(again.ivSwitch1));
		assertEquals(R.drawable.set_on, image(again.ivSwitch2));
		assertEquals(R.drawable.set_off, image(again.ivSwitch3));
	}

	/** The member centre opens the entitlement page. */
	@Test
	public void entitlementPage() throws Exception {
		start();
		logIn();
		ComponentMemberLogon m = waitPage(ComponentMemberLogon.class);
		ViewGroup icons = (ViewGroup) m.tvCountCoupon.getParent();
		click(icons.getChildAt(icons.indexOfChild(m.tvCountCoupon) + 2));
		assertTrue(webPage("會員權益說明").endsWith("/entitlement"));
	}
}
