/*
 * Robolectric tests that drive the main activity's left and right sliding menus, its five-tab bar
 * and its back handling, then check which page is shown and whether the menu and its mask are
 * closed. Every test calls start() and waits for ComponentIndex before touching a menu. The
 * private helpers wrap that work: leftMenu and rightMenu open a menu and tap an item, pressBack
 * sends a full key press, and findImage and clickableImage search the view tree. The image helper
 * reads which resource a drawable came from, and the tests use it to check tab highlights.
 */
package tw.com.jalnetix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cynevel.zxing.client.android.CaptureActivity;


/** The sliding menus, the tab bar and back lead to every page. */
public class MenuTest extends AppTest {

	/** Opens the left menu with the banner's menu button and taps the item named text. */
	private void leftMenu(String text) {
		settle();
		// The menu button is tapped only when the left menu is closed, so a menu left open by an
		// earlier step is used as it is rather than tapped again.
		if (!main.smenu.isMenuShowing()) {
			click(main.btnMenu);
		}
		click(waitText(text));
	}

	private void rightMenu(String text) {
		settle();
		click(main.btnSetting);
		click(waitText(text));
	}

	/**
	 * Both checks are needed: a menu that reports closed while ivMask is still on screen fails
	 * here.
	 */
	private void assertMenuClosed() {
		assertFalse(main.smenu.isMenuShowing());
		assertEquals(View.GONE, main.ivMask.getVisibility());
	}

	/**
	 * Returns the drawable resource id that Robolectric's shadow records, so a tab's highlighted
	 * and plain images can be told apart by id.
	 */
	private static int image(ImageView iv) {
		return shadowOf(iv.getDrawable()).getCreatedFromResId();
	}

	private void pressBack() {
		// Down is followed by up, like a real key press, and the looper is idled so the back
		// handling has finished before anything is asserted.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Logs on with the seeded card through the member item of the left menu. */
	private void logOn() {
		leftMenu("會員專區");
		ComponentMemberNonLogin login = waitPage(ComponentMemberNonLogin.class);
		login.etAccount.setText("2000000000017");
		login.etPwd.setText("1234");
		login.etCode.setText(login.tvCode.getText());
		// The agreement value is set directly rather than by tapping its checkbox, so the log-in
		// does not depend on how the box is drawn.
		login.tbcAgree.setValue("1");
		click(findImage(login.getView(), R.drawable.btn_login));
		waitPage(ComponentMemberLogon.class);
		settle();
	}

	/**
	 * Depth-first search that returns the first ImageView, in child order, whose drawable came
	 * from res, or null. The null-drawable check runs first because image() reads the drawable's
	 * shadow.
	 */
	private static View findImage(View v, int res) {
		if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && image((ImageView) v) == res) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View found = findImage(((android.view.ViewGroup) v).getChildAt(i), res);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Depth-first search for the first ImageView with a click listener. The logged-on test uses it
	 * to find the e-card image in the menu's user section.
	 */
	private static View clickableImage(View v) {
		if (v instanceof ImageView && v.hasOnClickListeners()) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View found = clickableImage(((android.view.ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void eachMenuItemOpensItsPage() {
		start();
		waitPage(ComponentIndex.class);
		// Each row pairs a left-menu label with the page it must open. For a guest, 健康美麗諮詢 leads
		// to the log-in page, and both 最新活動 and 提醒訊息 open ComponentNews. The last row returns to
		// the home page.
		Object[][] items = { { "會員專區", ComponentMemberNonLogin.class }, { "線上dm", ComponentDMCoverFlow.class },
				{ "門市據點", ComponentMap.class }, { "健康美麗諮詢", ComponentMemberNonLogin.class },
				{ "達人藥妝包", ComponentBeauty.class }, { "慾望清單", ComponentFavorite.class },
				{ "任務牆", ComponentMission.class }, { "優惠券", ComponentCoupon.class }, { "最新活動", ComponentNews.class },
				{ "提醒訊息", ComponentNews.class }, { "熱銷商品", ComponentProduct.class },
				{ "粉絲團", ComponentWeb.class }, { "首頁", ComponentIndex.class } };
		for (Object[] item : items) {
			leftMenu((String) item[0]);
			waitPage((Class) item[1]);
			assertMenuClosed();
		}
		// These two items leave the app instead of opening a page: shopping starts an ACTION_VIEW
		// intent, and QRCode starts CaptureActivity for a result.
		leftMenu("網路購物");
		assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
		leftMenu("QRCode");
		assertEquals(CaptureActivity.class.getName(),
				shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertMenuClosed();
		rightMenu("推播設定");
		waitPage(ComponentPushSetting.class);
		assertMenuClosed();
		rightMenu("會員登入");
		waitPage(ComponentMemberNonLogin.class);
		assertMenuClosed();
	}

	/** Each tab opens its page, which shows the tab bar with its own tab highlighted. */
	@Test
	public void tabBarOpensEachPageAndHighlightsItsTab() {
		start();
		waitPage(ComponentIndex.class);
		assertEquals(View.GONE, main.menus.getVisibility());
		leftMenu("最新活動");
		waitPage(ComponentNews.class);
		// Only the first three tabs open pages that show the bar. On page i, tab i must show its
		// _over image and every other tab its _up image; for example, on the product page (i = 1)
		// only nav02_over is expected.
		Class[] pages = { ComponentNews.class, ComponentProduct.class, ComponentMap.class };
		int[] over = { R.drawable.nav01_over, R.drawable.nav02_over, R.drawable.nav03_over, R.drawable.nav04_over, R.drawable.nav05_over };
		int[] up = { R.drawable.nav01_up, R.drawable.nav02_up, R.drawable.nav03_up, R.drawable.nav04_up, R.drawable.nav05_up };
		for (int i = 0; i < 3; i++) {
			settle();
			click(main.menus.getChildAt(i));
			waitPage(pages[i]);
			assertEquals(View.VISIBLE, main.menus.getVisibility());
			assertEquals(View.VISIBLE, main.btnBack.getVisibility());
			for (int j = 0; j < 5; j++) {
				assertEquals("tab " + (j + 1) + " on page " + (i + 1), j == i ? over[j] : up[j], image((ImageView) main.menus.getChildAt(j)));
			}
		}
		settle();
		// For a guest, tab 4 opens the log-in page, where the bar is hidden, and tab 5 starts an
		// ACTION_VIEW intent.
		click(main.menus.getChildAt(3));
		waitPage(ComponentMemberNonLogin.class);
		assertEquals(View.GONE, main.menus.getVisibility());
		click(main.menus.getChildAt(4));
		assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
	}

	/**
	 * The banner's back button goes to the page before, whose settings come back (menu button,
	 * background); hardware back first closes an open menu, then goes back.
	 */
	@Test
	public void backClosesTheMenuFirstThenGoesBack() {
		start();
		waitPage(ComponentIndex.class);
		leftMenu("熱銷商品");
		waitPage(ComponentProduct.class);
		// The product page sets a solid background colour; going back must bring home's bitmap
		// background, its menu button and a hidden back button.
		assertEquals(Color.rgb(236, 234, 223), ((ColorDrawable) main.maker.getRootLayout().getBackground()).getColor());
		settle();
		click(main.btnBack);
		waitPage(ComponentIndex.class);
		assertEquals(View.VISIBLE, main.btnMenu.getVisibility());
		assertEquals(View.GONE, main.btnBack.getVisibility());
		assertTrue(main.maker.getRootLayout().getBackground() instanceof BitmapDrawable);
		leftMenu("慾望清單");
		waitPage(ComponentFavorite.class);
		settle();
		click(main.btnSetting);
		assertTrue(main.smenu.isSecondaryMenuShowing());
		// With the right menu open, the first back only closes it and the page stays; the second
		// back at 580 returns to the home page.
		pressBack();
		assertMenuClosed();
		assertTrue(page() instanceof ComponentFavorite);
		// dispatchKeyEvent returning false means the activity did not consume the volume key.
		assertFalse("a volume key is left to the system", main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		pressBack();
		waitPage(ComponentIndex.class);
	}

	/**
	 * Logged on, the left menu shows the balance and the e-card, and the member items open their pages;
	 * log-out asks, then logs out.
	 */
	@Test
	public void loggedOnMenuShowsBalanceAndECardAndLogsOut() {
		start();
		waitPage(ComponentIndex.class);
		// The member section of the left menu is hidden until a member logs on.
		assertEquals(View.GONE, main.menuUserSection.getVisibility());
		logOn();
		click(main.btnMenu);
		assertEquals(View.VISIBLE, main.menuUserSection.getVisibility());
		// the seeded card's points still valid: 320 + 450 + 130
		assertEquals("900點", ((TextView) main.menuUserSection.findViewWithTag("USER_BALANCE")).getText().toString());
		assertEquals("折合3元", ((TextView) main.menuUserSection.findViewWithTag("USER_MONEY")).getText().toString());
		click(clickableImage(main.menuUserSection));
		waitPage(ComponentMemberCard.class);
		assertMenuClosed();
		// the items that ask a guest to log on now open their page
		leftMenu("健康美麗諮詢");
		waitPage(ComponentQuestion.class);
		leftMenu("會員專區");
		waitPage(ComponentMemberLogon.class);
		leftMenu("首頁");
		// After home opens, the test waits for the stored "game" preference to read "slot" before
		// tapping the game item, which must open ComponentGameLabatt.
		waitUntil("game query", () -> main.getData().getPreference("game", "").equals("slot"));
		leftMenu("樂透遊戲");
		waitPage(ComponentGameLabatt.class);
		rightMenu("會員登出");
		// Log-out asks first; only the dialog's positive button, labelled 確定, ends the session.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("確定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitPage(ComponentMemberNonLogin.class);
		assertFalse(main.smenu.isMenuShowing());
		assertEquals(View.GONE, main.ivMask.getVisibility());
		assertEquals(View.GONE, main.menuUserSection.getVisibility());
		// After log-out no view under the root shows the log-out item any longer.
		assertNull(findText(root(), "會員登出"));
	}
}
