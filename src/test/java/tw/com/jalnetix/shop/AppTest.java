package tw.com.jalnetix.shop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import grandroid.action.AsyncAction;

import stubserver.StubServer;
import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.JalnetixAPI;

/** Starts the stand-in server and the launcher activity, and waits on the app's own threads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

	protected ActivityController<FrameMain> controller;
	protected FrameMain main;

	/** Opens the left menu with the banner's menu button and taps the item. */
	protected void menu(String item) {
		click(main.btnMenu);
		click(waitText(item));
	}

	/**
	 * Logs the seeded member on through the member tab, as a user would; ends on the member centre
	 * once the device user id (made at the start) and the log-in page's own background work (the
	 * profile) are done.
	 */
	protected void logIn() {
		settle();
		click(main.menus.getChildAt(3));
		ComponentMemberNonLogin p = waitPage(ComponentMemberNonLogin.class);
		p.etAccount.setText("2000000000017");
		p.etPwd.setText("1234");
		p.etCode.setText(p.tvCode.getText());
		p.tbcAgree.setValue("1");
		click(image(R.drawable.btn_login));
		waitPage(ComponentMemberLogon.class);
		waitUntil("the device user id and profile", () -> HiiirAPI.isLogon(main)
				&& main.getData().getPreference("USER_OBJ", "").contains("email"));
		settle();
	}

	/** A fresh server state, and the app's static session as in a new process. */
	@Before
	public void server() throws Exception {
		StubServer.start();
		StubServer.reset();
		JalnetixAPI.account = "";
		JalnetixAPI.token = "";
		JalnetixAPI.expire = 0;
		HiiirAPI.userID = null;
	}

	/** An installed app is signed: the host gives the package a certificate. */
	@Before
	public void signedPackage() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("host certificate".getBytes()) };
	}

	/** Lets the app's requests end within their test, then closes the app so its pages' threads stop. */
	@After
	public void closeApp() {
		if (main != null) {
			settle();
			controller.pause().stop().destroy();
		}
	}

	/**
	 * Waits until the pages' requests (AsyncActions) have ended and their results are shown, so a
	 * page is left as a user would leave it.
	 */
	protected void settle() {
		waitUntil("the requests", () -> Thread.getAllStackTraces().values().stream()
				.noneMatch(frames -> Arrays.stream(frames).anyMatch(f -> f.getClassName().startsWith(AsyncAction.class.getName()))));
	}

	protected FrameMain start() {
		return start(new Intent(Intent.ACTION_MAIN));
	}

	protected FrameMain start(Intent intent) {
		intent.setClassName("tw.com.jalnetix.shop", FrameMain.class.getName());
		controller = Robolectric.buildActivity(FrameMain.class, intent).setup();
		main = controller.get();
		idle();
		return main;
	}

	/** Runs the main looper until the condition holds, letting background requests finish. */
	protected void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what + "; screen shows: " + texts());
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The page in FrameMain's container 1. */
	protected Fragment page() {
		return main.getSupportFragmentManager().findFragmentById(1);
	}

	@SuppressWarnings("unchecked")
	protected <T extends Fragment> T waitPage(Class<T> c) {
		waitUntil(c.getSimpleName(), () -> c.isInstance(page()) && page().isResumed());
		return (T) page();
	}

	protected View root() {
		return main.getWindow().getDecorView();
	}

	/** Waits for a shown view whose text contains s. */
	protected TextView waitText(String s) {
		TextView[] found = new TextView[1];
		waitUntil("text " + s, () -> (found[0] = findText(root(), s)) != null);
		return found[0];
	}

	protected static TextView findText(View v, String s) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = findText(((ViewGroup) v).getChildAt(i), s);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Clicks the view, or the nearest ancestor that takes clicks. */
	protected void click(View v) {
		View c = v;
		while (c != null && !c.hasOnClickListeners()) {
			c = c.getParent() instanceof View ? (View) c.getParent() : null;
		}
		(c == null ? v : c).performClick();
		idle();
	}

	/** The shown images drawn from the drawable resource. */
	protected List<ImageView> images(int res) {
		List<ImageView> out = new ArrayList<ImageView>();
		collectImages(root(), res, out);
		return out;
	}

	/** Waits for the first shown image drawn from the drawable resource. */
	protected ImageView image(int res) {
		waitUntil("image " + main.getResources().getResourceEntryName(res), () -> !images(res).isEmpty());
		return images(res).get(0);
	}

	private static void collectImages(View v, int res, List<ImageView> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
				&& shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == res) {
			out.add((ImageView) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectImages(((ViewGroup) v).getChildAt(i), res, out);
			}
		}
	}

	protected List<String> texts() {
		List<String> out = new ArrayList<String>();
		collect(root(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
