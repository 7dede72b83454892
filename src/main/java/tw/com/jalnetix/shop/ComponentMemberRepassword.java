/*
 * Builds a password-change form with four inputs: the current or temporary password, the new
 * password, its confirmation and a four-digit code drawn locally and shown beside the code field.
 * The finish button runs an async action in three steps: beforeExecution checks the inputs,
 * execute calls the reset API (logging in first and out afterwards if no session exists), and
 * afterExecution reports the result and updates saved credentials before navigating. In forget
 * mode, incoming SMS messages are parsed to fill in the temporary password. onResume leaves the
 * screen when outside forget mode and not logged in.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynevel.crypt.X;

import grandroid.action.AsyncAction;
import grandroid.action.BackAction;
import grandroid.action.ContextAction;
import grandroid.action.GoAction;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;
import grandroid.view.StyledText;
import grandroid.view.ViewDesigner;

import java.security.SecureRandom;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.api.XMLParser;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentMemberRepassword extends ComponentJalnetix {

	/**
	 * Index 0 holds the current or temporary password, 1 the new password, 2 its confirmation, 3
	 * the verification code; the expected code is kept as the tag of element 3.
	 */
	protected EditText[] fields;
	/**
	 * True only when the arguments contain the FORGET_MODE key, whatever its value; it switches
	 * labels, the SMS listener, the onResume check and which stored credentials survive a success.
	 */
	protected boolean forgetMode;

	/**
	 * 加入頂部Banner
	 * 
	 */
	protected void addHeaderBanner() {

		// Light gray 640x30 strip; escape closes this row so the following views go into the outer
		// layout.
		maker.addRowLayout(false, maker.layFrameAbsolute(0, 0, 640, 30)).setBackgroundColor(Color.LTGRAY);
		maker.escape();
	}

	@Override
	public void onCreateView(LayoutMaker maker, Bundle savedInstanceState) {
		if (getArguments() != null && getArguments().containsKey("FORGET_MODE"))
			forgetMode = true;

		// Set before any edit field is created, so all four inputs get this grey, transparent,
		// single-line style.
		maker.setDesigner(new ViewDesigner() {
			@Override
			public EditText stylise(EditText et) {
				super.stylise(et);
				et.setTextSize(20);
				et.setTextColor(Color.GRAY);
				et.setBackgroundColor(Color.TRANSPARENT);
				et.setPadding(0, 0, 0, 0);
				et.setGravity(Gravity.CENTER_VERTICAL);
				et.setSingleLine();
				et.setHintTextColor(Color.LTGRAY);
				return et;
			}
		});

		addHeaderBanner();

		maker.addColLayout(true, maker.layFW(0)); // 整體排版
		{
			if (forgetMode) {// 如果是忘記密碼模式,顯示文字info
				TextView x = maker
				// 輸入您簡訊收到的臨時密碼
						.add(maker.createStyledText("輸入您簡訊收到的臨時密碼").size(14).color(Color.GRAY).padding(30, 30, 30, 30).get(), maker.layFW());
			}
			fields = new EditText[4];

			// ---------------------------------------------
			// 臨時密碼/現在密碼
			// ---------------------------------------------
			maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
			{
				maker.setScalablePadding(30, 10, 30, 10);
				maker.getLastLayout().setBackgroundColor(Color.WHITE);
				maker.add( // 靜態文字位置
						maker.createStyledText(forgetMode ? "臨時密碼" : "現在密碼")// 文字內容
						.size(20)// 文字大小
						.color(Color.GRAY)// 文字顏色
						.get(), maker.layAbsolute(0, 0, 180, -2));
				fields[0] = (EditText) maker.add(// 動態文字(輸入框)position
						maker.createStyledEdit("")
						.hint(forgetMode ? "請輸入臨時密碼" : "請輸入現在密碼")// hint內容
						.allowChars("A-Za-z0-9")// 允許輸入字集
						.format(StyledText.Format.Password)// 文字格式
						.get(), maker.layWF(1));
			}
			maker.escape();

			maker.addLine(Color.LTGRAY);

			// ---------------------------------------------
			// 新的密碼
			// ---------------------------------------------
			maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
			{
				maker.setScalablePadding(30, 10, 30, 10);
				maker.getLastLayout().setBackgroundColor(Color.WHITE);
				maker.add(maker.createStyledText("新的密碼").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
				fields[1] = (EditText) maker.add(maker.createStyledEdit("").hint("4-13碼(數字/英文/混合)")
						.allowChars("A-Za-z0-9")// 允許輸入字集
						.format(StyledText.Format.Password).get(), maker.layWF(1));
			}
			maker.escape();

			maker.addLine(Color.LTGRAY);

			// ---------------------------------------------
			// 確認新密碼
			// ---------------------------------------------
			maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
			{
				maker.setScalablePadding(30, 10, 30, 10);
				maker.getLastLayout().setBackgroundColor(Color.WHITE);
				maker.add(maker.createStyledText("確認密碼").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
				fields[2] = (EditText) maker.add(maker.createStyledEdit("").hint("重新輸入一次新密碼")
						.allowChars("A-Za-z0-9")// 允許輸入字集
						.format(StyledText.Format.Password).get(), maker.layWF(1));
			}
			maker.escape();

			maker.addLine(Color.LTGRAY);

			// ---------------------------------------------
			// 四碼驗證碼
			// ---------------------------------------------
			maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
			{
				maker.setScalablePadding(30, 10, 30, 10);
				maker.getLastLayout().setBackgroundColor(Color.WHITE);
				{
					maker.add(maker.createStyledText("驗證碼").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
					fields[3] = (EditText) maker.add(
							maker.createStyledEdit("").hint("請輸入驗證碼")// hint 字眼
							.allowChars("0-9")// 限制輸入字集
							.format(StyledText.Format.Number).get(), maker.layWF(1));

					// Starts empty; generateVerifyCode writes the code that the user must copy
					// into fields[3].
					tvCode = maker.add( // 隨機四碼數字
							maker.createStyledText("")
							.color(Color.RED).size(20).bold().center().get(), maker.layAbsolute(0, 0, 108, 56));
					tvCode.setBackgroundResource(R.drawable.b1_code_border);
				}
				maker.escape();
			}
			maker.escape();

			// ---------------------------------------------
			// 完成btn
			// ---------------------------------------------
			maker.addColLayout(false, maker.layFW(0)).setGravity(Gravity.CENTER_HORIZONTAL);
			{
				maker.setScalablePadding(29, 16, 29, 16);
				setButtonEvent(maker.addImage(R.drawable.btn_finish, maker.layAbsolute(0, 0, 582, 90)), new AsyncAction<XMLParser>(getActivity()) {

					@Override
					public boolean beforeExecution() {
						boolean result = true;
						// The code check runs first, so a wrong code is reported even when the
						// passwords are also invalid; the tag comes from generateVerifyCode, which
						// runs after the fields exist.
						if (!fields[3].getText().toString().equals(fields[3].getTag().toString())) {
							Toast.makeText(context, "驗證碼輸入錯誤", Toast.LENGTH_SHORT).show();
							result = false;
						} else if (fields[0].getText().length() < 4) {
							Toast.makeText(context, (forgetMode ? "臨時密碼" : "舊密碼") + "長度不正確", Toast.LENGTH_SHORT).show();
							result = false;
						} else if (fields[1].getText().length() < 4 || fields[1].getText().length() > 13) {
							Toast.makeText(context, "新密碼長度不正確", Toast.LENGTH_SHORT).show();
							result = false;
						} else if (!fields[1].getText().toString().equals(fields[2].getText().toString())) {
							Toast.makeText(context, "新密碼 與 確認密碼 不符", Toast.LENGTH_SHORT).show();
							result = false;
						}
						return result;
					}

					@Override
					public boolean execute(Context ctx) {
						// loginNow records whether a session already existed; if not, one is
						// opened with the ACCOUNT argument, the password from fields[0] and the
						// device ID, and closed again after the reset so the session state is left
						// as it was. The login result is only written to the log; the reset
						// request follows either way.
						boolean loginNow = true;
						if (!JalnetixAPI.isLogon(context)) {
							loginNow = false;
							XMLParser data = JalnetixAPI.login(context,
									getArguments().getString("ACCOUNT"), fields[0].getText().toString(),
									PhoneUtil.getDeviceID(context));
							Logger.logd("login..." + data.optValue("Status").equals("0"));// 記錄登入結果
						}
						XMLParser data = JalnetixAPI.resetPassword(context,
								fields[0].getText().toString(), fields[1].getText().toString());
						// Passes the reset response on as the result that afterExecution receives.
						setResult(data);

						if (!loginNow)
							JalnetixAPI.logout(context);

						return true;
					}

					@Override
					public void afterExecution(XMLParser result) {
						// Status "0" means success; a non-zero status or a null response is
						// handled as a failure.
						if (result == null || !result.getValue("Status").equals("0")) {
							if (result != null)
								switch (Integer.parseInt(result.optValue("FailID"))) {
								case 3:
									Toast.makeText(context, getString("jalnetix_repassword_fail_" + result.optValue("FailID")), Toast.LENGTH_SHORT).show();
									break;
								case 4:
									Toast.makeText(context, getString("jalnetix_repassword_fail_" + result.optValue("FailID")), Toast.LENGTH_SHORT).show();
									new BackAction(getActivity()).execute();
									break;
								default:
									Toast.makeText(context, getString("jalnetix_repassword_fail_" + result.optValue("FailID")), Toast.LENGTH_SHORT).show();
									new BackAction(getActivity()).execute();
									break;
								}
							else {
								Toast.makeText(context, getString("jalnetix_token_fail"), Toast.LENGTH_SHORT).show();
								new BackAction(getActivity()).execute();
							}
						} else {
							Toast.makeText(context, "密碼變更成功", Toast.LENGTH_SHORT).show();
							SharedPreferences.Editor editor = getData().getEditor(); // 取得改密碼後記憶體
							// In normal mode the saved credentials are replaced with a salted
							// digest and an encrypted form of the new password, and the
							// keep-password flag is cleared; in forget mode all three keys are
							// removed.
							if (!forgetMode) { // 如果非忘記密碼模式,則將Global account則更新
								// 使用者密碼的sha,用於快速登入檢查
								editor.putString(
										"USER_PWD_SHA",
										X.o().digs(fields[1].getText().toString() + "jif2oi2j#gh342GrjkewAZ$@0342"));
								// 使用者密碼,並加密
								editor.putString("USER_KEY",
										X.o().ens(fields[1].getText().toString()));
								editor.remove("USER_KEEP_PWD");

							} else {
								editor.remove("USER_KEY");
								editor.remove("USER_PWD_SHA");
								editor.remove("USER_KEEP_PWD");
							}
							// commit writes the changes synchronously, before either navigation
							// below.
							editor.commit();

							// With NOT_FIRST_USE the screen simply returns; otherwise the flow
							// continues to ComponentMemberAuthorize3 and this screen is dropped
							// from the history.
							if (getArguments() != null && getArguments().containsKey("NOT_FIRST_USE")) {// 非首次啟動
								Logger.flurry("會員專區_點擊密碼修改_完成");
								new BackAction(getActivity()).execute(); // 回上頁
							} else // 首次啟動
							{
								new GoAction(getActivity(), ComponentMemberAuthorize3.class, 1).forgetCurrentFace().execute(); // 前往會員3
							}
						}
					}
				}.customizeLoadingBox()); // 使用自定義loading圖
			}
			maker.escape();

		}

		// Must follow the layout code, since it writes into fields[3] and tvCode.
		generateVerifyCode();

		if (forgetMode) { // 忘記密碼時...註冊接收簡訊
			// args[0] is taken as the SMS body; only messages containing the temporary-password
			// phrase are used.
			getFace().registerBundledAction("android.provider.Telephony.SMS_RECEIVED", new ContextAction(getFace()) {
				@Override
				public boolean execute(Context context) {
					String body = args[0].toString();
					if (body.contains("您的臨時密碼")) {
						// x is the index just after the full-width colon and y the index of "，請於";
						// the text between them goes into fields[0]. When the colon is missing,
						// indexOf gives -1, so x becomes 0 and the check skips the update.
						int x = body.indexOf("：") + 1;
						int y = body.indexOf("，請於");
						if (x > 0 && y > 0)
							fields[0].setText(body.substring(x, y));
					}
					return true;
				}
			});
		}
	}

	/**
	 * 產生四碼驗證碼
	 */
	protected void generateVerifyCode() {
		// nextInt(9000) yields 0 to 8999 and adding 1000 gives 1000 to 9999, so the code always
		// has four digits: 0 becomes "1000" and 8999 becomes "9999". A new code is drawn each time
		// onCreateView runs.
		String code = String.format("%04d", new SecureRandom().nextInt(9000) + 1000);
		fields[3].setTag(code);
		tvCode.setText(code);
	}

	protected TextView tvCode;

	@Override
	protected UISetting getUISetting() {
		return new UISetting(false, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Outside forget mode the screen needs a logged-in session, so it returns to the previous
		// page whenever it resumes without one.
		if (!forgetMode && !JalnetixAPI.isLogon(getActivity()))// 非忘記密碼模式且未登入.
			new BackAction(getActivity()).execute();// 回上一頁
	}
}
