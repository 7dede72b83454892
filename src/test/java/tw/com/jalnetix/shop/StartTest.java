package tw.com.jalnetix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The launcher opens the home screen; a newer version on the server asks for an update. */
public class StartTest extends AppTest {

	@After
	public void sameVersion() {
		System.clearProperty("stub.version");
		System.clearProperty("stub.update");
	}

	@Test
	public void opensHome() {
		start();
		waitPage(ComponentIndex.class);
		waitText("實際活動內容以門市公告為主");
	}

	@Test
	public void newerVersionAsksForUpdateAndOnlyAnOptionalOneCanWait() {
		System.setProperty("stub.version", "2");
		start();
		AlertDialog optional = waitDialog();
		Button later = optional.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("下次再說", later.getText().toString());
		later.performClick();
		assertFalse(optional.isShowing());

		ShadowDialog.reset();
		System.setProperty("stub.update", "Y");
		start();
		AlertDialog forced = waitDialog();
		assertEquals("前往更新", forced.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertTrue(forced.getButton(DialogInterface.BUTTON_NEGATIVE) == null
				|| forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != android.view.View.VISIBLE);
	}

	private AlertDialog waitDialog() {
		waitUntil("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有新版本", shadowOf(d).getTitle().toString());
		return d;
	}

	private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog d) {
		return org.robolectric.Shadows.shadowOf(d);
	}
}
