/*
 * Drives the coupon pages and the QR-code reward end to end through the helpers inherited from
 * AppTest: each test starts the launcher activity, usually logs the seeded member on, and reaches
 * the coupon page through the left menu. Barcodes the change page draws are read back from the
 * ImageView bitmap with ZXing and handed to StubServer as a store till would send them. The QR
 * scanner is a real CaptureActivity built by Robolectric, and its result is fed back to FrameMain
 * by hand. Alerts are found and confirmed through ShadowAlertDialog's latest dialog, so each test
 * confirms one alert before the next appears.
 */
package tw.com.jalnetix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.widget.ImageView;

import com.facebook.Request;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import cynevel.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import tw.com.jalnetix.shop.api.HiiirAPI;

/** Coupons (wallet, redeem, redeemed view, share) and the QR-code reward. */
public class CouponTest extends AppTest {

	/**
	 * Seeded member card; typeLogIn types it, and the change page's first barcode must decode to
	 * it.
	 */
	static final String CARD = "2000000000017";

	@Test
	public void memberSeesCouponsRedeemsOneAndSeesItRedeemed() throws Exception {
		start();
		logIn();
		openCoupons();
		waitText("全館95折");
		click(waitText("會員專屬優惠券"));
		waitText("生日禮50元");
		click(image(R.drawable.btn_change));
		ComponentCouponChange change = waitPage(ComponentCouponChange.class);
		// the cashier scans each barcode the page shows: card, serial, active serial
		List<String> scanned = new ArrayList<>();
		// Each pass decodes the barcode on screen, then taps next; three passes cover card, serial
		// and active serial in that order.
		for (int i = 0; i < 3; i++) {
			scanned.add(decode(change.ivBar));
			click(image(R.drawable.btn_next));
		}
		assertEquals(List.of(CARD, "MBR0005", "ACT0005"), scanned);
		// the coupon list it went back to has loaded before the till redeems, so it can't answer last
		settle();
		// register hands the codes to the stub till in scanned order; "OK" means the server
		// accepted the redeem.
		assertEquals("OK", register(scanned));
		// Reopening reloads the list from the server, so the redeemed coupon now shows
		// btn_change_on instead of btn_change.
		openCoupons();
		click(waitText("會員專屬優惠券"));
		waitText("生日禮50元");
		click(image(R.drawable.btn_change_on));
		waitPage(ComponentCouponFinish.class);
		// Only the label and a year prefix of 20 are matched, so the check does not hang on the
		// day the test runs.
		waitText("抵用日期：20");
	}

	@Test
	public void qrCodeGrantsItsRewardOnceThenTheServerRefuses() {
		start();
		logIn();
		// The same qrcode_id is scanned again below; the reward must be granted only the first
		// time.
		assertEquals("掃碼成功！已獲得20元折價券", scan("https://shop.example/qrcode?qrcode_id=QR1001"));
		assertFalse("the menu closes for the scanner", main.smenu.isMenuShowing());
		confirm();
		waitPage(ComponentCoupon.class);
		click(waitText("會員專屬優惠券"));
		waitText("掃碼禮20元");
		assertEquals("您已經領取過這個QRcode的獎勵了", scan("https://shop.example/qrcode?qrcode_id=QR1001"));
		confirm();
		// Exactly one copy proves the refused second scan added no coupon.
		assertEquals(1, texts().stream().filter(t -> t.equals("掃碼禮20元")).count());
	}

	@Test
	public void qrCodeOfNoRewardIsRefusedWithTheAppsMessage() {
		start();
		logIn();
		assertEquals("QRcode錯誤，請重新掃描", scan("https://shop.example/qrcode?qrcode_id=QR9999"));
		confirm();
		// The refusal's confirm leaves the app on the member centre that logIn ended on.
		assertTrue(page() instanceof ComponentMemberLogon);
	}

	/** The personal tab asks a guest to log in, comes back to it, and each tab lists its own coupons. */
	@Test
	public void personalTabNeedsLogInAndEachTabListsItsOwnCoupons() {
		start();
		openCoupons();
		click(waitText("會員專屬優惠券"));
		// The guest's tap is refused with a toast and the log-in page opens, which typeLogIn waits
		// for.
		assertEquals("會員專屬優惠券需登入才可使用", ShadowToast.getTextOfLatestToast());
		typeLogIn();
		waitPage(ComponentCoupon.class);
		click(waitText("會員專屬優惠券"));
		waitText("生日禮50元");
		// findText skips hidden views, so null means the other tab's coupon is not on screen.
		assertNull(findText(root(), "全館95折"));
		click(waitText("好康優惠券"));
		waitText("全館95折");
		assertNull(findText(root(), "生日禮50元"));
		click(waitText("會員專屬優惠券"));
		waitText("生日禮50元");
		assertNull(findText(root(), "全館95折"));
	}

	/** An expired coupon is deleted on the server too; a ready one is shared to Facebook. */
	@Test
	public void expiredCouponIsDeletedForGoodAndReadyOneIsShared() {
		start();
		logIn();
		openCoupons();
		waitText("過期的優惠");
		click(image(R.drawable.btn_timeout));
		assertEquals("請確認是否刪除", message());
		confirm();
		waitUntil("the expired coupon gone", () -> findText(root(), "過期的優惠") == null);
		// Reloading from the server shows the expired coupon was removed there, not only from the
		// list on screen.
		openCoupons();
		waitText("全館95折");
		assertNull(findText(root(), "過期的優惠"));

		// Counting before the tap makes the check independent of posts made by earlier tests.
		int posts = Request.getPostedBundles().size();
		click(image(R.drawable.btn_sharefb));
		waitUntil("share posted", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(posts + 1, Request.getPostedBundles().size());
	}

	@Test
	public void lightOnThenOffPutsTheBrightnessBack() {
		start();
		logIn();
		openCoupons();
		waitText("全館95折");
		// System brightness is on the 0 to 255 scale; the lights-off button must set the window to
		// full (1f) and lights-on must restore 128 / 255, about 0.502.
		Settings.System.putInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
		click(image(R.drawable.btn_change));
		waitPage(ComponentCouponChange.class);
		click(image(R.drawable.off_lights));
		assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0.001f);
		click(image(R.drawable.on_lights));
		assertEquals(128 / 255f, main.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	// ---- helpers ----

	void typeLogIn() {
		ComponentMemberNonLogin p = waitPage(ComponentMemberNonLogin.class);
		p.etAccount.setText(CARD);
		p.etPwd.setText("1234");
		p.etCode.setText(p.tvCode.getText());
		// The checkbox is clicked only when the value is "0", so an agreement already set is left
		// as it is.
		if (p.tbcAgree.getValue().equals("0"))
			click(image(R.drawable.icon_checkbox));
		click(image(R.drawable.btn_login));
		// the device user id, made at the start
		waitUntil("device user id", () -> HiiirAPI.isLogon(main));
	}

	void openCoupons() {
		click(main.btnMenu);
		// waitText returns the first shown view whose text contains this, searched depth first
		// from the decor view.
		click(waitText("優惠券"));
		waitPage(ComponentCoupon.class);
	}

	/** QRCode in the left menu; the scanner stand-in reads text; returns the alert's message. */
	String scan(String text) {
		click(main.btnMenu);
		click(waitText("QRCode"));
		// The menu item must have started the scanner for a result under the app's QR request
		// code.
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Config.SCAN_QRCODE, started.requestCode);
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
		// A decode result is given straight to the scanner, with no raw bytes or result points and
		// a scale of 1.
		scanner.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null, 1f);
		ShadowActivity s = shadowOf(scanner);
		// Delivers the scanner's result code and data to FrameMain as if the scanner had finished
		// and returned.
		shadowOf(main).receiveResult(started.intent, s.getResultCode(), s.getResultIntent());
		return message();
	}

	/** Waits for a new alert with a message and returns it. */
	String message() {
		waitUntil("an alert", () -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// A dismissed alert does not count, so an earlier alert left as the latest is not read
			// again.
			CharSequence m = d == null || !d.isShowing() ? null : shadowOf(d).getMessage();
			return m != null && m.length() > 0;
		});
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	void confirm() {
		// Presses the positive button of the latest alert; idle then runs what the click posted to
		// the main looper.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static String decode(ImageView iv) throws Exception {
		Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
		int[] px = new int[b.getWidth() * b.getHeight()];
		// Pixels are copied row by row with the bitmap width as stride, the layout
		// RGBLuminanceSource expects; MultiFormatReader throws NotFoundException when no code is
		// found.
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
	}

	/** A store's register taking the scanned codes (card, serial, active serial). */
	String register(List<String> codes) {
		// The argument order of the till call is card, serial, active serial, matching the scan
		// order.
		return StubServer.till(codes.get(0), codes.get(1), codes.get(2));
	}
}
