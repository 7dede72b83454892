package tw.com.jalnetix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Log in, first log-in, member centre and log out, profile, passwords, points, e-card. */
public class MemberTest extends AppTest {

	static final String CARD = "2000000000017";

	// ---- helpers: find and use what the screen shows ----

	void waitToast(String text) {
		waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The left menu's member item: the log-in page, or the member centre when logged on. */
	void memberItem() {
		click(main.btnMenu);
		click(waitText("會員專區"));
	}

	ComponentMemberNonLogin loginPage() {
		memberItem();
		return waitPage(ComponentMemberNonLogin.class);
	}

	/** Types card, password and the shown captcha, agrees when asked, and taps log in. */
	void logIn(ComponentMemberNonLogin p, String card, String pwd) {
		p.etAccount.setText(card);
		p.etPwd.setText(pwd);
		p.etCode.setText(p.tvCode.getText());
		if (!images(R.drawable.icon_checkbox).isEmpty() && p.tbcAgree.getValue().equals("0"))
			click(images(R.drawable.icon_checkbox).get(images(R.drawable.icon_checkbox).size() - 1));
		click(image(R.drawable.btn_login));
	}

	ComponentMemberLogon logInToCentre(String card, String pwd) {
		start();
		waitPage(ComponentIndex.class);
		logIn(loginPage(), card, pwd);
		return waitPage(ComponentMemberLogon.class);
	}

	/** Logs out from the right menu, once the page's own requests are done (their loading box keeps a user from the menu until then). */
	void logOut() {
		settle();
		click(main.btnSetting);
		click(waitText("會員登出"));
		clickDialogButton("確定");
	}

	/** Clicks the button of that text in the newest dialog showing it. */
	void clickDialogButton(String text) {
		android.widget.Button[] found = new android.widget.Button[1];
		waitUntil("dialog button " + text, () -> {
			for (android.app.Dialog d : ShadowDialog.getShownDialogs())
				if (d instanceof AlertDialog && d.isShowing())
					for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE })
						if (((AlertDialog) d).getButton(which) != null
								&& ((AlertDialog) d).getButton(which).getText().toString().equals(text))
							found[0] = ((AlertDialog) d).getButton(which);
			return found[0] != null;
		});
		click(found[0]);
	}

	static EditText findEdit(View v) {
		if (v instanceof EditText)
			return (EditText) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				EditText e = findEdit(((ViewGroup) v).getChildAt(i));
				if (e != null)
					return e;
			}
		return null;
	}

	/** An SMS-DELIVER PDU (3GPP, UCS-2 text) as the phone's radio hands it over. */
	static byte[] smsPdu(String from, String body) throws Exception {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(new byte[] { 0, 0x04, (byte) from.length(), (byte) 0x81 });
		String f = from.length() % 2 == 1 ? from + "F" : from;
		for (int i = 0; i < f.length(); i += 2)
			o.write(Integer.parseInt("" + f.charAt(i + 1) + f.charAt(i), 16));
		o.write(new byte[] { 0, 0x08, 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x23 });
		byte[] ud = body.getBytes("UTF-16BE");
		o.write(ud.length);
		o.write(ud);
		return o.toByteArray();
	}

	// ---- tests ----

	/** The card read by the scanner, password and captcha log in and open the member centre. */
	@Test
	public void logInWithScannedCard() {
		start();
		waitPage(ComponentIndex.class);
		ComponentMemberNonLogin p = loginPage();
		click(image(R.drawable.icon_photo));
		ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(FrameMain.ACTION_SCAN_BARCODE, scan.requestCode);
		shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", CARD));
		idle();
		assertEquals(CARD, p.etAccount.getText().toString());
		p.etPwd.setText("1234");
		p.etCode.setText(p.tvCode.getText());
		click(image(R.drawable.icon_checkbox));
		click(image(R.drawable.btn_login));
		waitPage(ComponentMemberLogon.class);
		waitText("王小明");
		waitText("900");
	}

	/** A wrong captcha is refused before asking; a wrong password gets the server's FailID message. */
	@Test
	public void wrongCaptchaOrPasswordRefused() {
		start();
		waitPage(ComponentIndex.class);
		ComponentMemberNonLogin p = loginPage();
		p.etAccount.setText(CARD);
		p.etPwd.setText("1234");
		p.etCode.setText("0000".equals(p.tvCode.getText().toString()) ? "1111" : "0000");
		click(image(R.drawable.icon_checkbox));
		click(image(R.drawable.btn_login));
		assertEquals("驗證碼輸入錯誤", ShadowToast.getTextOfLatestToast());
		p.etPwd.setText("9999");
		p.etCode.setText(p.tvCode.getText());
		click(image(R.drawable.btn_login));
		waitToast("登入失敗，請確認會員卡號與密碼（錯誤代碼 2）");
		assertTrue(page() instanceof ComponentMemberNonLogin);
	}

	/** A log-in asked for by a page (go=question from the menu) opens that page afterwards. */
	@Test
	public void logInOpensThePageAskedFor() {
		start();
		waitPage(ComponentIndex.class);
		click(main.btnMenu);
		click(waitText("健康美麗諮詢"));
		logIn(waitPage(ComponentMemberNonLogin.class), CARD, "1234");
		waitPage(ComponentQuestion.class);
	}

	/** With remember-password ticked the password is filled in again after a log-out. */
	@Test
	public void rememberedPasswordFilledAfterLogOut() {
		logInToCentre(CARD, "1234");
		logOut();
		ComponentMemberNonLogin p = waitPage(ComponentMemberNonLogin.class);
		assertEquals("1234", p.etPwd.getText().toString());
	}

	/** A member the server marks for agreement and a new password goes through the three steps. */
	@Test
	public void firstLogInInThreeSteps() {
		start();
		waitPage(ComponentIndex.class);
		logIn(loginPage(), "2000000000024", "0987654321");
		waitPage(ComponentMemberAuthorize1.class);
		click(image(R.drawable.icon_checkbox));
		click(image(R.drawable.btn_next));
		ComponentMemberAuthorize2 a2 = waitPage(ComponentMemberAuthorize2.class);
		a2.fields[0].setText("0987654321");
		a2.fields[1].setText("mei1357");
		a2.fields[2].setText("mei1357");
		a2.fields[3].setText(a2.tvCode.getText());
		click(image(R.drawable.btn_finish));
		ComponentMemberAuthorize3 a3 = waitPage(ComponentMemberAuthorize3.class);
		waitText("復興南路一段390號");
		a3.fields[9].setText(a3.tvCode.getText());
		click(image(R.drawable.btn_next));
		waitPage(ComponentMemberLogon.class);
		waitText("陳美麗");
	}

	/** The centre greets the member; log-out from the right menu ends the session and asks for the agreement again. */
	@Test
	public void centreThenLogOut() {
		logInToCentre(CARD, "1234");
		waitText("王小明");
		logOut();
		waitToast("已登出");
		waitPage(ComponentMemberNonLogin.class);
		waitText("我同意會員約定條款");
		memberItem();
		waitPage(ComponentMemberNonLogin.class);
	}

	/** The profile opens only after the password is confirmed; the saved address is what the server then holds. */
	@Test
	public void editProfileAfterPasswordConfirmed() {
		logInToCentre(CARD, "1234");
		click(image(R.drawable.d_member06_1));
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		findEdit(dialog).setText("4321");
		click(findText(dialog, "確認"));
		assertEquals("密碼錯誤，請重新輸入", ShadowToast.getTextOfLatestToast());
		findEdit(dialog).setText("1234");
		click(findText(dialog, "確認"));
		ComponentMemberProfile p = waitPage(ComponentMemberProfile.class);
		waitText("重慶南路一段122號");
		p.fields[8].setText("重慶南路一段100號");
		p.fields[9].setText(p.tvCode.getText());
		click(image(R.drawable.btn_next));
		waitToast("會員個人資料儲存成功");
		memberItem();
		waitPage(ComponentMemberLogon.class);
		click(image(R.drawable.d_member06_1));
		dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		findEdit(dialog).setText("1234");
		click(findText(dialog, "確認"));
		waitPage(ComponentMemberProfile.class);
		waitText("重慶南路一段100號");
	}

	/** A city the server writes with 臺 still finds its zip in the table, which writes 台. */
	@Test
	public void profileFindsTheZipOfACityWrittenWithTai() {
		ComponentMemberProfile p = openProfile("2000000000031", "abcd5678");
		waitText("中山路100號");
		assertEquals("400", p.fields[6].getText().toString());
	}

	/** A mobile number that is not 10 digits is refused before sending. */
	@Test
	public void profileRefusesBadMobile() {
		ComponentMemberProfile p = openProfile(CARD, "1234");
		waitText("0912345678");
		p.fields[3].setText("09123");
		p.fields[9].setText(p.tvCode.getText());
		click(image(R.drawable.btn_next));
		assertEquals("您填寫的行動電話資料錯誤", ShadowToast.getTextOfLatestToast());
	}

	/** From the member centre: the profile, opened with the password confirmed. */
	ComponentMemberProfile openProfile(String card, String pwd) {
		logInToCentre(card, pwd);
		click(image(R.drawable.d_member06_1));
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		findEdit(dialog).setText(pwd);
		click(findText(dialog, "確認"));
		return waitPage(ComponentMemberProfile.class);
	}

	/** From the member centre of the seeded member: the change-password page, filled and sent. */
	void changePassword(String current, String next) {
		logInToCentre(CARD, "1234");
		click(image(R.drawable.d_member05_1));
		ComponentMemberRepassword r = waitPage(ComponentMemberRepassword.class);
		r.fields[0].setText(current);
		r.fields[1].setText(next);
		r.fields[2].setText(next);
		r.fields[3].setText(r.tvCode.getText());
		click(image(R.drawable.btn_finish));
	}

	/** The changed password logs in; the old one is refused with the code's message. */
	@Test
	public void changePasswordThenLogInWithIt() {
		changePassword("1234", "new5678");
		waitToast("密碼變更成功");
		logOut();
		ComponentMemberNonLogin p = waitPage(ComponentMemberNonLogin.class);
		logIn(p, CARD, "1234");
		waitToast("登入失敗，請確認會員卡號與密碼（錯誤代碼 2）");
		logIn(p, CARD, "new5678");
		waitPage(ComponentMemberLogon.class);
	}

	/** A wrong current password is refused by the server with the code's message. */
	@Test
	public void changePasswordRefusesWrongCurrent() {
		changePassword("4321", "new5678");
		waitToast("資料有誤，請確認後重新輸入（錯誤代碼 3）");
		assertTrue(page() instanceof ComponentMemberRepassword);
	}

	/** Forgot password: the SMS fills the temporary password, a new one is set and logs in. */
	@Test
	public void forgotPasswordBySms() throws Exception {
		start();
		waitPage(ComponentIndex.class);
		loginPage();
		click(waitText("忘記密碼?"));
		ComponentMemberForgetPasswordSend f = waitPage(ComponentMemberForgetPasswordSend.class);
		f.etAccount.setText("2000000000031");
		f.etPwd.setText("0911222333");
		click(image(R.drawable.btn_submit));
		ComponentMemberRepassword r = waitPage(ComponentMemberRepassword.class);
		waitToast("已發送臨時密碼到您的手機");
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] { smsPdu("0911222333", "您的臨時密碼：222333，請於登入後變更密碼") });
		sms.putExtra("format", "3gpp");
		main.sendBroadcast(sms);
		idle();
		assertEquals("222333", r.fields[0].getText().toString());
		r.fields[1].setText("lin2468");
		r.fields[2].setText("lin2468");
		r.fields[3].setText(r.tvCode.getText());
		click(image(R.drawable.btn_finish));
		waitToast("密碼變更成功");
		logIn(loginPage(), "2000000000031", "lin2468");
		waitPage(ComponentMemberLogon.class);
		waitText("林大華");
	}

	/** The point balance lists the still-valid records and their total; back returns to the member centre. */
	@Test
	public void pointBalance() {
		logInToCentre(CARD, "1234");
		click(image(R.drawable.d_member01_1));
		ComponentMemberBalance b = waitPage(ComponentMemberBalance.class);
		waitText("2024/07/01");
		assertEquals("900", b.tvAvailablePoints.getText().toString());
		assertEquals("3", b.tvEqualDollar.getText().toString());
		assertEquals("2024/03/15", b.tvLastTime.getText().toString());
		assertEquals(3, b.adapter.getCount());
		click(main.btnBack);
		waitPage(ComponentMemberLogon.class);
	}

	/** The e-card's barcode reads back as the card number; the light goes full and back to the system's level. */
	@Test
	public void eCardBarcodeAndLight() throws Exception {
		logInToCentre(CARD, "1234");
		Settings.System.putInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 204);
		click(image(R.drawable.d_icon_title));
		ComponentMemberCard c = waitPage(ComponentMemberCard.class);
		waitText(CARD);
		Bitmap code = null;
		for (ImageView iv : allImages(c.getView()))
			if (iv.getDrawable() instanceof BitmapDrawable && shadowOf(iv.getDrawable()).getCreatedFromResId() <= 0)
				code = ((BitmapDrawable) iv.getDrawable()).getBitmap();
		assertNotNull(code);
		// shown turned upright; the legacy graphics keep the pixels on the bitmap it was turned from
		assertTrue(code.getHeight() > code.getWidth());
		code = shadowOf(code).getCreatedFromBitmap();
		int[] px = new int[code.getWidth() * code.getHeight()];
		code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		Map<DecodeHintType, Object> hints = Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		assertEquals(CARD, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), px))), hints).getText());

		click(image(R.drawable.off_lights));
		assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0.001f);
		click(image(R.drawable.on_lights));
		assertEquals(0.8f, main.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	static List<ImageView> allImages(View v) {
		List<ImageView> out = new ArrayList<>();
		if (v instanceof ImageView)
			out.add((ImageView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(allImages(((ViewGroup) v).getChildAt(i)));
		return out;
	}
}
