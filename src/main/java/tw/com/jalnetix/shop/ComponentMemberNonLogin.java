/*
 * Builds the member login screen: card-number, password and on-screen verification-code fields,
 * remember-password and terms checkboxes, and a login button. The button's async action checks
 * input in beforeExecution, calls the login API in execute, and in afterExecution stores
 * credentials and a user JSON object in preferences, starts follow-up profile requests, then picks
 * the next screen from account flags and the "go" argument. onResume either leaves (already logged
 * on), warns (no network), or refills a kept password and draws a new code, while onPause clears
 * the password and code fields.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynevel.crypt.X;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.AsyncAction;
import grandroid.action.BackAction;
import grandroid.action.ContextAction;
import grandroid.action.GoAction;
import grandroid.fancyview.ToggleImageButtonController;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;
import grandroid.view.StyledText;
import grandroid.view.ViewDesigner;
import grandroid.view.fragment.DataEvent;

import cynevel.zxing.client.android.CaptureActivity;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.api.XMLParser;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.util.PatternChecker;
import tw.com.jalnetix.shop.util.PatternException;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentMemberNonLogin extends ComponentJalnetix
{
	/**
	 * etCode's tag holds the expected verification code, written only by generateVerifyCode, and
	 * tvCode shows that same code to the user.
	 */
	protected TextView etAccount, etPwd, etCode, tvCode;
	protected ToggleImageButtonController tbcKeepPwd, tbcAgree;
	/**
	 * Target page read from the "go" argument; empty means the default post-login screen.
	 */
	protected String goPage = "";
	
	@Override
	public void onCreateView(final LayoutMaker maker, Bundle savedInstanceState)
	{
		Bundle b = getArguments();
		if (b != null)
			goPage = b.getString("go", "");
		// Applies one shared look to every edit field the maker creates from here on.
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
		maker.addColLayout(true, maker.layFF()).setGravity(Gravity.CENTER_HORIZONTAL);
		maker.setScalablePadding(0, 0, 0, 20);

		maker.addImage(R.drawable.d_banner, maker.layAbsolute(0, 0, 640, 444));
		
		maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
		maker.setScalablePadding(30, 10, 30, 10);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		maker.add(maker.createStyledText("會員卡號").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
		// Prefilled with the saved account; only digits can be typed, and login later requires
		// exactly 13 characters.
		etAccount = maker.add(maker.createStyledEdit(getData().getPreference("USER_ACCOUNT", "")).allowChars("0-9").hint("會員卡背面13碼").format(StyledText.Format.Number).get(), maker.layWF(1));
		setButtonEvent(maker.addImage(R.drawable.icon_photo, maker.layAbsolute(0, 0, 58, 44)), new GoAction(getActivity(), CaptureActivity.class).setSubTask(FrameMain.ACTION_SCAN_BARCODE).addBundleObject("SCAN_MODE", "ONE_D_MODE"));
		maker.escape();
		maker.addLine(Color.LTGRAY);
		
		maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
		maker.setScalablePadding(30, 10, 30, 10);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		maker.add(maker.createStyledText("密碼").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
		etPwd = maker.add(maker.createStyledEdit("").allowChars("A-Za-z0-9").hint("請輸入密碼").format(StyledText.Format.Password).get(), maker.layWF(1));
		setButtonEvent(maker.add(maker.createStyledText("忘記密碼?").size(16).color(Color.GRAY).underline().padding(10, 10, 10, 10).get(), maker.layWW(0)), new ContextAction(getFace()) {
			@Override
			public boolean execute(Context context) {
				Logger.flurry("會員專區_點擊忘記密碼");
				new GoAction(getActivity(), ComponentMemberForgetPasswordSend.class, 1).forgetCurrentFace().execute();
				return true;
			}
		});
		maker.escape();
		maker.addLine(Color.LTGRAY);
		
		maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
		maker.setScalablePadding(30, 10, 30, 10);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		maker.add(maker.createStyledText("驗證碼").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
		// The cast lets the field hold the code in its tag and be cleared like the others.
		etCode = (EditText) maker.add(maker.createStyledEdit("").allowChars("0-9").hint("請輸入驗證碼").format(StyledText.Format.Number).get(), maker.layWF(1));
		tvCode = maker.add(maker.createStyledText("").color(Color.RED).size(20).bold().center().get(), maker.layAbsolute(0, 0, 108, 56));
		tvCode.setBackgroundResource(R.drawable.b1_code_border);
		maker.escape();
		
		maker.addColLayout(false, maker.layFW(0)).setGravity(Gravity.CENTER);
		maker.addColLayout(false, maker.layWW(0));
		maker.addRowLayout(false, maker.layWW(0));
		maker.setScalablePadding(50, 20, 50, 0);
		// The controller is given the data store and a preference key; "0" is the value when
		// unchecked, "1" when checked.
		tbcKeepPwd = new ToggleImageButtonController(getData(), "MEMBER_REMEMBER_PASSWORD");
		tbcKeepPwd.setUnselectValue("0");
		ImageView iv = maker.addImage(R.drawable.icon_checkbox, maker.layAbsolute(0, 0, 44, 44));
		tbcKeepPwd.addButton(iv, "1", R.drawable.icon_checkbox, R.drawable.icon_checkbox_check);
		maker.add(maker.createStyledText("記住密碼").size(14).color(Color.GRAY).padding(10, 0, 0, 0).get(), maker.layWW(0));
		
		// Forces "remember password" on each time the view is built, whatever was chosen before.
		tbcKeepPwd.setValue("1");
		maker.escape();
		
		maker.addRowLayout(false, maker.layWW(0));
		maker.setScalablePadding(50, 20, 50, 0);
		tbcAgree = new ToggleImageButtonController(getData(), "MEMBER_AGREEMENT");
		tbcAgree.setUnselectValue("0");
		iv = maker.addImage(R.drawable.icon_checkbox, maker.layAbsolute(0, 0, 44, 44));
		tbcAgree.addButton(iv, "1", R.drawable.icon_checkbox, R.drawable.icon_checkbox_check);
		setButtonEvent(maker.add(maker.createStyledText("我同意會員約定條款").underline().size(14).color(Color.GRAY).padding(10, 0, 0, 0).get(), maker.layWW(0)), 
				new GoAction(getActivity(), ComponentWeb.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).addBundleObject("URL", JalnetixAPI.getAgreementURL(getActivity())));
		
		// Hides the agreement row (the last layout) only when the user already agreed and the
		// LOGON preference is "1".
		if (tbcAgree.getValue().equals("1") && getData().getPreference("LOGON").equals("1"))
			maker.getLastLayout().setVisibility(View.GONE);
		maker.escape();
		maker.escape();

		maker.escape();
		
		maker.add(maker.createStyledText("密碼與官網會員專區相同，未曾登入請輸入辦卡時手機號碼").size(16).color(Color.rgb(255, 104, 1)).padding(20, 10, 20, 0).get(), maker.layWW(0));
		
		setButtonEvent(maker.addImage(R.drawable.btn_login, maker.layAbsolute(0, 20, 582, 90)), new AsyncAction<XMLParser>(getActivity()) {
			@Override
			public boolean beforeExecution() {
				// Checks run in order and the first failure shows its own toast and cancels the
				// request, so execute never runs with invalid input.
				if (!PhoneUtil.hasNetwork(context)) {
					Toast.makeText(context, "無法偵測到網路，請先檢查您的網路連線", Toast.LENGTH_SHORT).show();
					return false;
				}
				try {
					new PatternChecker(etAccount.getText().toString(), "會員卡號").alert("您填寫的%s資料錯誤").length(13);
					// Password must be 4 to 13 characters; for example 3 or 14 characters is
					// rejected.
					new PatternChecker(etPwd.getText().toString(), "密碼").alert("您填寫的%s資料錯誤").min(4).max(13);
				} catch (PatternException ex) {
					Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
					return false;
				}
				// Compares the typed code with the tag set in onResume, so a code from an earlier
				// resume no longer matches.
				boolean okCode = etCode.getText().toString().equals(etCode.getTag().toString());
				if (!okCode) {
					Toast.makeText(context, "驗證碼輸入錯誤", Toast.LENGTH_SHORT).show();
					return false;
				}
				if (tbcAgree.getValue().equals("0")) {
					Toast.makeText(context, "請先確認並同意會員約定條款", Toast.LENGTH_SHORT).show();
					return false;
				}
				return true;
			}
			@Override
			public boolean execute(Context cntxt) {
				// The device ID is sent with the card number and password.
				XMLParser xml = JalnetixAPI.login(context, etAccount.getText().toString(), etPwd.getText().toString(), PhoneUtil.getDeviceID(context));
				setResult(xml);
				return true;
			}
			@Override
			public void afterExecution(XMLParser xml) {
				if (xml == null || !xml.isValid())
					Toast.makeText(context, "登入失敗", Toast.LENGTH_SHORT).show();
				else {
					// Status "0" means success; any other status is reported through the FailID
					// branch below.
					if (xml.getValue("Status").equals("0")) {
						SharedPreferences.Editor editor = getData().getEditor();
						// The password plus a fixed suffix goes through X.o().digs and is stored
						// under USER_PWD_SHA; this put is saved by the commit on the next line,
						// which writes both keys.
						editor.putString("USER_PWD_SHA", X.o().digs(etPwd.getText().toString() + "jif2oi2j#gh342GrjkewAZ$@0342"));
						editor.putString("USER_KEY", X.o().ens(etPwd.getText().toString())).commit();
						
						// USER_KEEP_PWD is what onResume checks before refilling the password
						// field from USER_KEY.
						if (tbcKeepPwd.getValue().equals("1"))
							editor.putBoolean("USER_KEEP_PWD", true).commit();
						else
							editor.remove("USER_KEEP_PWD").commit();
						
						try {
							// Starts from the stored user object (or an empty one) so fields not
							// set here are kept.
							JSONObject u = new JSONObject(getData().getPreference("USER_OBJ", "{}"));
							if (getData().getPreferences().contains("USER_ID"))
								u.put("userID", getData().getPreference("USER_ID"));
							u.put("account", etAccount.getText().toString());
							u.put("name", xml.getValue("Name"));
							String cash = xml.getValue("Balance");
							// A missing or empty balance becomes "0", so parseInt below reads 0
							// instead of throwing on "".
							if (cash == null || cash.isEmpty())
								cash = "0";
							u.put("needOffering", xml.getValue("MbrAgreeStatus").equals("Y")); // 需要約定
							u.put("needPassword", xml.getValue("PasswordStatus").equals("Y")); // 需要變更密碼
							u.put("gender", xml.getValue("Sex")); // 性別
							u.put("birthYM", xml.getValue("BirthYM")); // 出生年月
							u.put("balance", Integer.parseInt(cash)); // 電子錢包
							getData().getEditor().putString("USER_OBJ", u.toString()).putString("LOGON", "1").commit(); // LOGON是判斷會員登入的key
							user = u;

							Logger.logd("user=" + user.toString());
							
							HiiirAPI.authPost(getActivity(), user, null).silence().execute();
							
							// Runs after the login result is handled; it re-checks user for null
							// because it finishes later and only writes email on a valid Status
							// "0" reply.
							new AsyncAction<XMLParser>(getActivity()) {
								@Override
								public boolean execute(Context cntxt) {
									HiiirAPI.userPut(context);
									XMLParser xml = JalnetixAPI.loadProfile(context);
									setResult(xml);
									return true;
								}
								@Override
								public void afterExecution(XMLParser t) {
									if (t != null && t.isValid() && t.getValue("Status").equals("0")) {
										try {
											if (user != null) {
												user.put("email", t.optValue("Email"));
												getData().putPreference("USER_OBJ", user.toString());
											}
										} catch (JSONException ex) {
											Logger.loge(ex);
										}
									}
								}
							}.silence().execute(); // 為了取Email
						} catch (JSONException ex) {
							Logger.loge(ex);
						}

						Logger.flurry("會員專區_點擊登入");
						Toast.makeText(context, "登入成功", Toast.LENGTH_SHORT).show();
						
						// Terms agreement takes priority over a forced password change, and either
						// one overrides goPage.
						if (user.optBoolean("needOffering"))
							new GoAction(getActivity(), ComponentMemberAuthorize1.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
						else if (user.optBoolean("needPassword"))
							new GoAction(getActivity(), ComponentMemberAuthorize2.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
						else {
							if (!goPage.equals("")) {
								if (goPage.equals("question"))
									new GoAction(getActivity(), ComponentQuestion.class, 1).execute();
								else if (goPage.equals("coupon"))
									new GoAction(getActivity(), ComponentCoupon.class, 1).addBundleObject("tabIndex", 1).execute();
								else if (goPage.startsWith("mission_"))
									new GoAction(getActivity(), ComponentMissionInfo.class, 1).addBundleObject("id", goPage.substring(goPage.indexOf("_") + 1)).execute();
								else if (goPage.equals("game")) {
									// Waits 2000 ms before fetching game info, then chooses the
									// screen from the "game" preference: slot, scratch or
									// collection; empty or any other value shows a "no lottery
									// game yet" toast.
									Handler ha=new Handler();
									ha.postDelayed(new Runnable(){ 
										public void run() 
										{ 
											HiiirAPI.gameGet(getActivity(), new OnUIThread() {
												@Override
												public boolean execute(Object t) {
													if (getData().getPreference("game","").equals(""))
														Toast.makeText(getActivity(), "目前沒有樂透遊戲，敬請期待", Toast.LENGTH_SHORT).show();
													else if (getData().getPreference("game").equals("slot"))
														new GoAction(getActivity(), ComponentGameLabatt.class, 1).execute();
													else if (getData().getPreference("game").equals("scratch"))
														new GoAction(getActivity(), ComponentGameScratch.class, 1).execute();
													else if (getData().getPreference("game").equals("collection"))
														new GoAction(getActivity(), ComponentGameDoll.class, 1).execute();
													else
														Toast.makeText(getActivity(), "目前沒有樂透遊戲，敬請期待", Toast.LENGTH_SHORT).show();
													return true;
												}					
											}).customizeLoadingBox().execute(); 
										} 
									}, 2000); 
								} else {
									// Any goPage not matched above falls back to the member home
									// screen, the same as an empty goPage.
									new GoAction(getActivity(), ComponentMemberLogon.class, 1).execute();
								}
							} else {
								new GoAction(getActivity(), ComponentMemberLogon.class, 1).execute();
							}
						}
						
						// Cleared after every successful login, whichever screen follows.
						etPwd.setText("");
						etCode.setText("");
						
					} else {
						// The message comes from a string resource whose name is a fixed prefix
						// followed by FailID, so FailID "3" selects the prefix plus "3".
						Toast.makeText(context, getString("jalnetix_login_fail_" + xml.optValue("FailID")), Toast.LENGTH_SHORT).show(); 
					}
				}
			}
		}.customizeLoadingBox());
		
		// Subscribes to the GotBarcode key that onDataEvent handles.
		watchEvent("GotBarcode");
	}
	
	/**
	 * Draws a four-digit code and stores it in both the tag, for checking, and the label, for
	 * display.
	 */
	protected void generateVerifyCode() {
		SecureRandom r = new SecureRandom();
    	// nextInt(9000) gives 0 to 8999 and adding 1000 gives 1000 to 9999, so the code always has
    	// four digits; 0 becomes "1000".
    	String code = String.format("%04d", r.nextInt(9000) + 1000);
		etCode.setTag(code);
		tvCode.setText(code);
	}
	
    @Override
	public void onDataEvent(DataEvent event, boolean initialData) {
    	if (event.getKey().equals("GotBarcode")) {
    		// Puts the received data in the account field without any format check; the
    		// 13-character rule applies only at login.
    		etAccount.setText(event.getData().toString());
    	}
    }
    
	@Override
	protected UISetting getUISetting() {
		return new UISetting(false, false);
	}
	
	@Override
	public boolean canResume() {
		// The screen may be resumed only while no member is logged on.
		return !JalnetixAPI.isLogon(getFace());
	}
	
	@Override
	public void onPause() {
		// Clears secrets whenever the screen leaves the foreground; a kept password is restored
		// from preferences in onResume.
		etPwd.setText("");
		etCode.setText("");
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Logger.logd("(JalnetixAPI.isLogon(getActivity()) " + JalnetixAPI.isLogon(getActivity()));
		// A logged-on user is sent to the member screen, and this screen is dropped from history.
		if (JalnetixAPI.isLogon(getActivity()))
			new GoAction(getActivity(), ComponentMemberLogon.class, 1).forgetCurrentFace().execute();
		else if (!PhoneUtil.hasNetwork(getActivity())) {
			new AlertAction(getActivity())
				.setData(null, "請檢查您的網路設定是否正常連線", null, new Action("確認") {
					@Override
					public boolean execute() {
						// With no network the only button leaves the screen, so no verification
						// code is generated in this case.
						new BackAction(getActivity()).execute();
						return true;
					}
				})
				.execute();
    	} else {
			// Refills only when keep-password was on at the last successful login and a stored key
			// exists; errors from X.o().des are logged and the field stays empty.
			if (getData().getPreferences().contains("USER_KEEP_PWD") && getData().getPreference("USER_KEY", "").length() > 0) {
	    		try {
					etPwd.setText(X.o().des(getData().getPreference("USER_KEY")));
				} catch (Exception ex) {
					Logger.loge(ex);
				}
	    	}
			// A new code is drawn on each resume that reaches this branch, replacing the one in
			// etCode's tag.
			generateVerifyCode();
    	}
	}
}
