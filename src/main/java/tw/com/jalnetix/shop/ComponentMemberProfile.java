/*
 * Builds a member-profile form, fills it first from the cached user JSON and then from a server
 * profile load, and submits edits back to the server. Every input lives in the shared fields
 * array, and its fixed slots are used by the pickers, the validation, the submit call and the
 * success handler. City, district and zip are picked from a table that loadZipData builds before
 * any picker can open. A server address string is split back into city, district and street, and
 * findZip looks up the zip for that split. The four-digit verification code is stored as the tag
 * of fields[9], and submit compares the typed code against it.
 */
package tw.com.jalnetix.shop;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.AsyncAction;
import grandroid.action.BackAction;
import grandroid.action.GoAction;
import grandroid.dialog.ObjectPickModel;
import grandroid.fancyview.ToggleImageButtonController;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;
import grandroid.view.StyledText;
import grandroid.view.ViewDesigner;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.api.XMLParser;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.util.PatternChecker;
import tw.com.jalnetix.shop.util.PatternException;
import tw.com.jalnetix.shop.view.UISetting;

/**
 * Subclasses can override isForceEdit, isVerifiable and addHeaderBanner to change locking, the
 * verification row and the top strip without touching onCreateView.
 */
public class ComponentMemberProfile extends ComponentJalnetix
{
	/**
	 * Slots: 0 name, 1 birthday, 2 tel, 3 mobile, 4 email, 5 city, 6 zip, 7 district, 8 street, 9
	 * verification code. Slot 9 stays null when isVerifiable() is false. Slots 0–8 carry tags that
	 * equal the user JSON keys, which the success handler uses to write values back.
	 */
	protected TextView[] fields;
	protected TextView tvCode;
	/**
	 * Gender buttons carry the values "1" and "2" and report "0" when nothing is selected. The
	 * marketing buttons carry "1" and "2" and report "3" when nothing is selected.
	 */
	protected ToggleImageButtonController tbc, tbcGender;
	/**
	 * Each entry is {name, districts:[{name, zip}]} as built by loadZipData. The city picker, the
	 * district picker and findZip all read this array.
	 */
	protected JSONArray zipData;
	protected boolean edit;

	/**
	 * Becomes true once the email warning is confirmed, which stops the warning for the rest of
	 * this instance's life.
	 */
	protected boolean hint = false;

	/**
	 * When true, name and gender stay editable even if values are already stored; this base class
	 * never forces editing.
	 */
	protected boolean isForceEdit()
	{
		return false;
	}

	/**
	 * Decides three things together: whether the code row is built, whether a code is generated
	 * and whether submit checks it.
	 */
	protected boolean isVerifiable()
	{
		return true;
	}

	protected void addHeaderBanner()
	{
		// A light-gray strip across the top; escape closes the row so the next layout is added at
		// the outer level.
		maker.addRowLayout(false, maker.layFrameAbsolute(0, 0, 640, 30)).setBackgroundColor(Color.LTGRAY);
		maker.escape();
	}

	@Override
	public void onCreateView(LayoutMaker maker, Bundle savedInstanceState)
	{
		// zipData must be loaded here, before any picker listener can run, because every picker
		// and findZip reads it.
		Logger.logd("user=" + user.toString());
		zipData = loadZipData();
		// The designer styles every EditText created after this call, so all form edits share this
		// borderless single-line look.
		maker.setDesigner(new ViewDesigner()
		{
			@Override
			public EditText stylise(EditText et)
			{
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

		// Opens the weighted column that holds every form row; it is closed after the optional
		// verification row.
		maker.addColLayout(true, maker.layFW(1));

		fields = new TextView[10];

		maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
		maker.setScalablePadding(30, 10, 30, 10);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		maker.add(maker.createStyledText("會員卡號").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
		// The card number comes from the USER_ACCOUNT preference and is shown as plain text, so it
		// can never be edited here.
		maker.add(maker.createStyledText(getData().getPreference("USER_ACCOUNT")).size(20).color(Color.GRAY).get(), maker.layWF(1));
		maker.escape();
		maker.addLine(Color.LTGRAY);

		maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
		maker.setScalablePadding(30, 10, 30, 10);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		maker.add(maker.createStyledText("姓名").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
		// The name is locked only when a non-blank name is already stored and editing is not
		// forced.
		fields[0] = maker.add(maker.createStyledEdit(user.optString("name")).tag("name").hint("必填")
				.lock(user.optString("name").trim().length() > 0 && !isForceEdit()).get(), maker.layWF(1));
		maker.escape();
		maker.addLine(Color.LTGRAY);

		maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
		maker.setScalablePadding(30, 10, 30, 10);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		maker.add(maker.createStyledText("性別").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
		tbcGender = new ToggleImageButtonController();
		tbcGender.setUnselectValue("0");
		// Both buttons start with fixed images, and setValue two calls later decides which one
		// actually shows as selected.
		tbcGender.addButton(maker.addImage(R.drawable.icon_checkbox_check, maker.layAbsolute(20, 0, 44, 44)), "1", R.drawable.icon_checkbox, R.drawable.icon_checkbox_check);
		maker.add(maker.createStyledText("男").size(20).color(Color.GRAY).padding(10, 0, 0, 0).get(), maker.layWW(0));
		tbcGender.addButton(maker.addImage(R.drawable.icon_checkbox, maker.layAbsolute(20, 0, 44, 44)), "2", R.drawable.icon_checkbox, R.drawable.icon_checkbox_check);
		maker.add(maker.createStyledText("女").size(20).color(Color.GRAY).padding(10, 0, 0, 0).get(), maker.layWW(0));
		tbcGender.setValue(user.optString("gender", "0"));
		// Gender stays editable while it is unset ("0") or when editing is forced; a stored "1" or
		// "2" locks it.
		tbcGender.setLock(!isForceEdit() && !user.optString("gender", "0").equals("0"));
		maker.escape();
		maker.addLine(Color.LTGRAY);

		maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
		maker.setScalablePadding(30, 10, 30, 10);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		maker.add(maker.createStyledText("出生日期").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
		// The birthday is locked only when the stored value is already in yyyy/MM/dd form. For
		// example "1985/03/07" passes both the length-10 test and the regex and is locked, while
		// "1985/3/7" stays editable.
		fields[1] = maker.add(maker.createStyledEdit(user.optString("birthday")).allowChars("0-9\\/").tag("birthday").hint("必填").format(StyledText.Format.Number)
				.lock(user.optString("birthday", "").length() == 10 && user.optString("birthday", "").matches("^[0-9]{4}\\/[0-9]{2}\\/[0-9]{2}")).get(), maker.layWF(1));
		maker.escape();
		maker.addLine(Color.LTGRAY);

		maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
		maker.setScalablePadding(30, 10, 30, 10);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		maker.add(maker.createStyledText("住家電話").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
		fields[2] = maker.add(maker.createStyledEdit(user.optString("tel")).allowChars("0-9").tag("tel").hint("選填").format(StyledText.Format.Phone).get(), maker.layWF(1));
		maker.escape();
		maker.addLine(Color.LTGRAY);

		maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
		maker.setScalablePadding(30, 10, 30, 10);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		maker.add(maker.createStyledText("行動電話").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
		fields[3] = maker.add(maker.createStyledEdit(user.optString("mobile")).allowChars("0-9").tag("mobile").hint("必填").format(StyledText.Format.Phone).get(), maker.layWF(1));
		maker.escape();
		maker.addLine(Color.LTGRAY);

		maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
		maker.setScalablePadding(30, 10, 30, 10);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		maker.add(maker.createStyledText("Email").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
		
		fields[4] = maker.add(maker.createStyledEdit(user.optString("email")).allowChars("0-9\\a-z\\@._").tag("email").hint("選填").format(StyledText.Format.English).get(), maker.layWF(1));
		// The listener returns false, so the touch still reaches the field and it remains editable
		// while the dialog shows. The warning reappears on each press until it is confirmed.
		fields[4].setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent me)
			{
				// warn once about changing the email
				if (!hint && me.getAction() == MotionEvent.ACTION_DOWN)
				{
					new AlertAction(getActivity()).setData(null, "若您重複修改Email，會導致您無法查詢之前諮詢的問題", null, new Action("確認")
					{
						@Override
						public boolean execute()
						{
							hint = true;
							return true;
						}
					}).execute();
				}
				return false;
			}
		});
		maker.escape();
		maker.addLine(Color.LTGRAY);

		maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
		maker.setScalablePadding(30, 10, 30, 10);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		maker.add(maker.createStyledText("通訊地址").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
		// The city field is locked for typing and can only be set through the picker below.
		fields[5] = maker.add(maker.createStyledEdit(user.optString("city")).tag("city").hint("縣市").lock(true).get(), maker.layWF(1));
		fields[5].setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					// A fresh list copy is built on every press, so sorting never reorders zipData
					// itself.
					ArrayList<JSONObject> list = new ArrayList<JSONObject>();
					for (int i = 0; i < zipData.length(); i++)
					{
						list.add(zipData.optJSONObject(i));
					}
					// order cities by the zip code of their first district
					Collections.sort(list, new Comparator<JSONObject>()
					{
						@Override
						public int compare(JSONObject lhs, JSONObject rhs)
						{
							// Compares the zip of the first entry in each city's districts array
							// as strings. All zips are three digits, so string order matches
							// numeric order: a city whose first zip is "100" sorts before one
							// whose first is "200".
							return lhs.optJSONArray("districts").optJSONObject(0).optString("zip").compareTo(rhs.optJSONArray("districts").optJSONObject(0).optString("zip"));
						}
					});
					pickObject(new ObjectPickModel<JSONObject>("縣市", list)
					{
						@Override
						protected String getDisplayString(JSONObject obj)
						{
							return obj.optString("name");
						}

						@Override
						public void onPicked(int index, JSONObject obj)
						{
							// Picking a city clears zip, district and street, because they
							// belonged to the previous city.
							fields[5].setText(obj.optString("name"));
							fields[6].setText("");
							fields[7].setText("");
							fields[8].setText("");
						}
					});
				}
				return false;
			}
		});
		maker.escape();
		maker.addLine(Color.LTGRAY);

		maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
		maker.setScalablePadding(30, 10, 30, 10);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		String zip = user.optString("zip");
		if (zip != null && zip.isEmpty())
			;
		// The zip field is locked and is only filled by the district picker or by findZip.
		fields[6] = maker.add(maker.createStyledEdit(zip).allowChars("0-9").tag("zip").hint("").format(StyledText.Format.Number).lock(true).get(), maker.layAbsolute(0, 0, 180, -2));
		fields[7] = maker.add(maker.createStyledEdit(user.optString("district")).tag("district").hint("請選擇").lock(true).get(), maker.layWF(1));
		fields[7].setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					ArrayList<JSONObject> list = new ArrayList<JSONObject>();
					// The table spells city names with 台, so a city typed or loaded with 臺 must be
					// normalized before the exact-name match. An empty or unknown city leaves the
					// list empty.
					String cityName = fields[5].getText().toString().replaceAll("臺", "台");
					for (int i = 0; i < zipData.length(); i++)
					{
						if (zipData.optJSONObject(i).optString("name").equals(cityName))
						{
							for (int j = 0; j < zipData.optJSONObject(i).optJSONArray("districts").length(); j++)
							{
								list.add(zipData.optJSONObject(i).optJSONArray("districts").optJSONObject(j));
							}
							// Stops at the first city whose name matches exactly.
							break;
						}
					}
					Collections.sort(list, new Comparator<JSONObject>()
					{
						@Override
						public int compare(JSONObject lhs, JSONObject rhs)
						{
							// Orders districts by zip string. Collections.sort is stable, so
							// districts sharing a zip, such as the three "300" entries, keep their
							// table order.
							return lhs.optString("zip").compareTo(rhs.optString("zip"));
						}
					});
					pickObject(new ObjectPickModel<JSONObject>("鄉鎮市區", list)
					{
						@Override
						protected String getDisplayString(JSONObject obj)
						{
							return obj.optString("name");
						}

						@Override
						public void onPicked(int index, JSONObject obj)
						{
							// Choosing a district also sets the zip, keeping the two fields
							// consistent.
							fields[6].setText(obj.optString("zip"));
							fields[7].setText(obj.optString("name"));
						}
					});
					return false;
				}
				return false;
			}
		});
		maker.escape();
		maker.addLine(Color.LTGRAY);

		maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
		maker.setScalablePadding(30, 10, 30, 10);
		maker.getLastLayout().setBackgroundColor(Color.WHITE);
		// The empty label keeps the street field aligned under the address column.
		maker.add(maker.createStyledText("").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
		fields[8] = maker.add(maker.createStyledEdit(user.optString("street")).tag("street").hint("請輸入地址").get(), maker.layWF(1));
		maker.escape();

		if (isVerifiable())
		{
			maker.addLine(Color.LTGRAY);
			maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
			maker.setScalablePadding(30, 10, 30, 10);
			maker.getLastLayout().setBackgroundColor(Color.WHITE);
			maker.add(maker.createStyledText("驗證碼").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
			// This field gets no tag here; generateVerifyCode later stores the expected code as
			// its tag.
			fields[9] = maker.add(maker.createStyledEdit("").allowChars("0-9").hint("請輸入驗證碼").format(StyledText.Format.Number).get(), maker.layWF(1));
			tvCode = maker.add(maker.createStyledText("").color(Color.RED).size(20).bold().center().get(), maker.layAbsolute(0, 0, 108, 56));
			tvCode.setBackgroundResource(R.drawable.b1_code_border);
			maker.escape();
		}
		// Closes the form column opened before the first row.
		maker.escape();

		maker.addColLayout(false, maker.layFW(0)).setGravity(Gravity.CENTER_HORIZONTAL);
		maker.setScalablePadding(29, 16, 29, 16);

		maker.addRowLayout().setGravity(Gravity.CENTER);
		maker.setScalablePadding(0, 0, 0, 16);
		maker.add(maker.createStyledText("行銷活動及服務訊息接收").underline().size(14).color(Color.GRAY).get(), maker.layWW(0));

		tbc = new ToggleImageButtonController();
		// No initial value is set for the marketing choice; the profile load fills it from
		// RecvMsgFlag.
		tbc.setUnselectValue("3");
		tbc.addButton(maker.addImage(R.drawable.icon_checkbox_check, maker.layAbsolute(20, 0, 44, 44)), "1", R.drawable.icon_checkbox, R.drawable.icon_checkbox_check);
		maker.add(maker.createStyledText("願意").size(14).color(Color.GRAY).padding(10, 0, 0, 0).get(), maker.layWW(0));
		tbc.addButton(maker.addImage(R.drawable.icon_checkbox, maker.layAbsolute(20, 0, 44, 44)), "2", R.drawable.icon_checkbox, R.drawable.icon_checkbox_check);
		maker.add(maker.createStyledText("不願意").size(14).color(Color.GRAY).padding(10, 0, 0, 0).get(), maker.layWW(0));

		maker.escape();

		setButtonEvent(maker.addImage(R.drawable.btn_next, maker.layAbsolute(0, 0, 582, 90)), new AsyncAction<XMLParser>(getActivity())
		{
			@Override
			public boolean beforeExecution()
			{
				// Runs before the request and returns false to cancel it. Checks run in this
				// order: network, birthday, mobile, zip, street, then code. PatternChecker throws
				// on the first failing rule, so later checks in the try block are skipped.
				boolean ret = true;
				if (!PhoneUtil.hasNetwork(context))
				{
					Toast.makeText(context, "無法偵測到網路，請先檢查您的網路連線", Toast.LENGTH_SHORT).show();
					ret =  false;
				}
				else
				{
					PatternChecker checker;
					try
					{
						checker = new PatternChecker(fields[1].getText().toString(), "出生日期");
						checker.alert("您填寫的%s資料錯誤").birthdate("/");

						checker = new PatternChecker(fields[3].getText().toString(), "行動電話");
						// The mobile number must be exactly ten digits, for example "0912345678".
						checker.alert("您填寫的%s資料錯誤").numerical().length(10);

						checker = new PatternChecker(fields[6].getText().toString(), "郵遞區號");
						// The zip must be exactly three digits, which the table's values always
						// are.
						checker.alert("您填寫的%s資料錯誤").numerical().length(3);
					}
					catch (PatternException e)
					{
						Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
						// The birthday field may already be locked by the initial build or by the
						// profile load, so it is unlocked to let the user retype a bad date.
						if (e.getField().equals("出生日期"))
						{
							StyledText.unlock((EditText) fields[1], StyledText.Format.Number);
							fields[1].requestFocus();
						}
						return false;
					}
					if (fields[8].getText().toString().equals(""))
					{
						Toast.makeText(context, "您填寫的地址資料錯誤", Toast.LENGTH_SHORT).show();
						ret =  false;
					}
					else if (isVerifiable() && !fields[9].getText().toString().equals(fields[9].getTag().toString()))
					{
						Toast.makeText(context, "驗證碼輸入錯誤", Toast.LENGTH_SHORT).show();
						ret =  false;
					}
				}
				return ret;
			}

			@Override
			public boolean execute(Context cntxt)
			{// Name, Sex, BirthDate, TelNo, Mobile, Email, ZipCodeC
				// AddressC, RecvMsgFlag
				XMLParser xml = JalnetixAPI.updateProfile(context, fields[0].getText().toString(), tbcGender.getValue(), //
						fields[1].getText().toString(), fields[2].getText().toString(), //
						fields[3].getText().toString(), fields[4].getText().toString(), //
						fields[6].getText().toString(), fields[5].getText().toString() + fields[7].getText() .toString()+ fields[8].getText().toString(), //
						tbc.getValue());
				// The address is sent as city, district and street joined with no separator. The
				// profile load later splits such a string on the administrative suffix characters.
				setResult(xml);
				return true;
			}

			@Override
			public void afterExecution(XMLParser t)
			{
				// Status "0" counts as success. The loop copies slots 0–8 into the user JSON under
				// their tags; gender and the marketing flag come from controllers, not fields, so
				// they are not copied here.
				if (t != null && t.getValue("Status").equals("0"))
				{
					for(int i=0;i<9;i++)
					{
						
						try
						{
							user.put(fields[i].getTag().toString(), fields[i].getText().toString());
						}
						catch (JSONException e)
						{
							Logger.loge(e);
						}	
					}
					// Persists the updated user JSON as a string under USER_OBJ, so the next
					// screen build prefills from it.
					getData().putPreference("USER_OBJ", user.toString());
					
					Toast.makeText(context, "會員個人資料儲存成功", Toast.LENGTH_SHORT).show();
					Logger.flurry("會員專區_點擊資料修改_完成");
					// When the NOT_FIRST_USE argument is present the screen just goes back;
					// otherwise it moves on to ComponentMemberLogon.
					if (getArguments() != null && getArguments().containsKey("NOT_FIRST_USE"))
						new BackAction(getActivity()).execute();
					else
						new GoAction(getActivity(), ComponentMemberLogon.class, 1).execute();
				}
				else if (t != null)
				{
					// FailID 3 shows a message and stays on the form so the user can correct it.
					// FailID 4 and any other id show a message and leave the screen. A null result
					// is treated as a token failure.
					switch (Integer.parseInt(t.optValue("FailID")))
					{
					case 3:
						String defmsg = t.optValue("DataError");
						// A server-supplied DataError message is preferred over the local string
						// resource chosen by the failure id.
						if (defmsg.isEmpty())
							Toast.makeText(context, getString("jalnetix_update_fail_" + t.optValue("FailID")), Toast.LENGTH_SHORT).show();
						else
							Toast.makeText(context, defmsg, Toast.LENGTH_SHORT).show();
						break;
					case 4:
						String defmsg2 = t.optValue("DataError");
						if (defmsg2.isEmpty())
							Toast.makeText(context, getString("jalnetix_update_fail_" + t.optValue("FailID")), Toast.LENGTH_LONG).show();
						else
							Toast.makeText(context, defmsg2, Toast.LENGTH_LONG).show();
						new BackAction(getActivity()).execute();
						break;
					default:
						Toast.makeText(context, getString("jalnetix_update_fail_" + t.optValue("FailID")), Toast.LENGTH_SHORT).show();
						new BackAction(getActivity()).execute();
					}
				}
				else
				{
					Toast.makeText(context, getString("jalnetix_token_fail"), Toast.LENGTH_SHORT).show();
					new BackAction(getActivity()).execute();
				}

			}
		}.customizeLoadingBox());
		maker.escape();

		// Loads the server profile as soon as the view is built. Without a network the load is
		// skipped silently and the fields keep the values prefilled from the cached user JSON.
		new AsyncAction<XMLParser>(getActivity())
		{
			@Override
			public boolean beforeExecution()
			{
				return PhoneUtil.hasNetwork(context);
			}

			@Override
			public boolean execute(Context cntxt)
			{
				XMLParser xml = JalnetixAPI.loadProfile(context);
				setResult(xml);
				return true;
			}

			@Override
			public void afterExecution(XMLParser t)
			{
				if (t != null && t.getValue("Status").equals("0"))
				{
					fields[0].setText(t.optValue("Name").trim());
					tbcGender.setValue(t.optValue("Sex").trim());
					// Recomputes the gender lock from the server value, since it may differ from
					// the cached one.
					tbcGender.setLock(!isForceEdit() && !t.optValue("Sex").trim().equals("0"));
					fields[1].setText(t.optValue("BirthDate"));
					fields[2].setText(t.optValue("TelNo").trim());
					fields[3].setText(t.optValue("Mobile").trim());
					fields[4].setText(t.optValue("Email").trim());
					// This value is provisional; it is replaced by the findZip result once the
					// address has been split.
					fields[6].setText(t.optValue("ZipCodeC").trim());
					
					try
					{
						if(user!=null)
						{
							// Only the email is written back into the cached user here; the
							// birthday is written back further down, and only when it is valid.
							user.put("email", fields[4].getText().toString());
							getData().putPreference("USER_OBJ", user.toString());
						}
					}
					catch (JSONException e)
					{
						Logger.loge(e);
					}
					
					// Address split example: "台北市大安區和平東路1號". 市 is at index 2, so city becomes
					// "台北市" and the rest is "大安區和平東路1號". In the rest, 區 is at index 2, so district
					// becomes "大安區" and street becomes "和平東路1號".
					String address = t.optValue("AddressC").trim();

					{ // 縣、市
						int index = findMinChar(address, "市", "縣");
						Logger.logd("find 縣、市=" + index);
						// If no marker is found after the first character, the city field keeps
						// whatever the cached user JSON put there.
						if (index > 0)
						{
							fields[5].setText(address.substring(0, index + 1).trim()); // 縣、市
							address = address.substring(index + 1);
							Logger.logd("remain " + address);
						}
					}
					{
						int index = findMinChar(address, "鄉", "鎮", "市", "區");
						Logger.logd("find 鄉、鎮、市、區=" + index);
						if (index > 0)
						{
							fields[7].setText(address.substring(0, index + 1).trim()); // 鄉、鎮、市、區
							address = address.substring(index + 1);
							Logger.logd("remain " + address);
						}
					}
					// The zip is rebuilt from the parsed city and district. When no match is
					// found, findZip shows a toast and clears the zip field.
					fields[6].setText(findZip(fields[5].getText().toString(), fields[7].getText().toString()));
					fields[8].setText(address.trim());

					tbc.setValue(t.optValue("RecvMsgFlag").trim());

					// When the birthday is not yyyy/MM/dd, the field gets a date-picker listener
					// instead of being locked. For example "1985/3/7" splits into
					// ["1985","3","7"], so fix is false.
					if ((fields[1].getText().length() != 10 || !fields[1].getText().toString().matches("^[0-9]{4}\\/[0-9]{2}\\/[0-9]{2}")))
					{ // not yyyy/MM/dd
						Logger.logd("can set Birthday");
						final String[] dtparts = fields[1].getText().toString().split("/");
						// fix is true when the month and day parts are both two characters. For
						// example "85/03/07" fails the length-10 test but splits into
						// ["85","03","07"], so only the year needs picking.
						final boolean fix = (dtparts.length > 2 && dtparts[1].trim().length() == 2 && dtparts[2].trim().length() == 2);
						fields[1].setOnTouchListener(new OnTouchListener()
						{
							@Override
							public boolean onTouch(View v, MotionEvent event)
							{
								if (event.getAction() == MotionEvent.ACTION_DOWN)
								{
									DatePickerDialog dpLocal;
									Calendar cal = Calendar.getInstance();
									int month, date;
									if (dtparts.length > 2 && dtparts[1].trim().length() == 2 && dtparts[2].trim().length() == 2)
									{
										// Calendar months are zero-based, so "03" becomes 2.
										month = Integer.parseInt(dtparts[1]) - 1;
										date = Integer.parseInt(dtparts[2]);
									}
									else
									{
										month = cal.get(Calendar.MONTH);
										date = cal.get(Calendar.DATE);
									}
									// The picker always opens at year 1980, with the stored month
									// and day or today's.
									dpLocal = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener()
									{
										public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
										{
											Calendar calSet, today, sixUp;
											calSet = Calendar.getInstance();
											today = Calendar.getInstance();
											sixUp = Calendar.getInstance();
											// calSet keeps the current time of day, but only the
											// date is formatted into the field.
											calSet.set(year, monthOfYear, dayOfMonth);
											Logger.logd("pickDate = " + calSet.getTime().toString());

											SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

											fields[1].setText(sdf.format(calSet.getTime()));
										}
									}, 1980, month, date);

									Calendar dateLimit = Calendar.getInstance();
									// The latest allowed date is one year before the current year,
									// on the known month and day or on 01/01. The earliest is 1912
									// with the same month and day, so with fix only the year can
									// effectively change.
									dateLimit.setTime(new Date(String.valueOf(dateLimit.get(Calendar.YEAR) - 1) + "/" + (fix ? dtparts[1].trim() + "/" + dtparts[2].trim() : "01/01")));
									dpLocal.getDatePicker().setMaxDate(dateLimit.getTimeInMillis());
									dateLimit.setTime(new Date("1912/" + (fix ? dtparts[1].trim() + "/" + dtparts[2].trim() : "01/01")));
									dpLocal.getDatePicker().setMinDate(dateLimit.getTimeInMillis());
									if (fix)
									{
										// month and day are already known, so only the year spinner stays visible
										dpLocal.getDatePicker().setCalendarViewShown(false);
										// Walks two levels into the picker's own child layouts and
										// hides the second and third children of the inner one;
										// this depends on the picker's internal child order.
										LinearLayout l1 = (LinearLayout) dpLocal.getDatePicker().getChildAt(0);
										LinearLayout l2 = (LinearLayout) l1.getChildAt(0);
										l2.getChildAt(1).setVisibility(View.GONE);
										l2.getChildAt(2).setVisibility(View.GONE);
									}
									dpLocal.show();
								}
								// Returning false lets the touch continue to the field as usual.
								return false;
							}
						});
					}
					else
					{
						// A valid birthday is cached in the user JSON, persisted and locked, so it
						// can no longer be changed here.
						try
						{
							if (user != null)
							{
								user.put("birthday", fields[1].getText().toString());
								getData().putPreference("USER_OBJ", user.toString());
							}
							StyledText.lock((EditText) fields[1]);
						}
						catch (JSONException e)
						{
							Logger.loge(e);
						}
					}
					Logger.logd("load profile done and set fields ok");
				}
				else if (t != null)
				{
					// Every failure id shows a message from the failure-id string key and then
					// leaves the screen; ids 3 and 4 use a long toast.
					switch (Integer.parseInt(t.optValue("FailID")))
					{
					case 3:
						Toast.makeText(context, getString("jalnetix_repassword_fail_" + t.optValue("FailID")), Toast.LENGTH_LONG).show();
						new BackAction(getActivity()).execute();
						break;
					case 4:
						Toast.makeText(context, getString("jalnetix_repassword_fail_" + t.optValue("FailID")), Toast.LENGTH_LONG).show();
						new BackAction(getActivity()).execute();
						break;
					default:
						Toast.makeText(context, getString("jalnetix_repassword_fail_" + t.optValue("FailID")), Toast.LENGTH_SHORT).show();
						new BackAction(getActivity()).execute();
					}
				}
				else
				{
					Toast.makeText(context, getString("jalnetix_token_fail"), Toast.LENGTH_SHORT).show();
					new BackAction(getActivity()).execute();
				}

			}

			// Returns the smallest index greater than zero at which any marker occurs, or -1 if
			// none does. Only the first occurrence of each marker is considered, and a marker at
			// index 0 is ignored. For example, with 市 and 縣 in "新竹縣竹北市…", 縣 is at 2 and 市 at 5, so
			// the result is 2.
			private int findMinChar(String text, String... ch)
			{
				int index = -1;
				for (String ch1 : ch)
				{
					int x = text.indexOf(ch1);
					if (x > 0)
					{
						if (index > 0)
							index = Math.min(index, x);
						else
							index = x;
					}
				}
				return index;
			}
		}.customizeLoadingBox().execute();

		// Runs after the layout is built, so fields[9] and tvCode exist when the code is assigned.
		if( isVerifiable() )
			generateVerifyCode();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Leaves the screen on every resume while the user is not logged on.
		if (!JalnetixAPI.isLogon(getActivity()))
			new BackAction(getActivity()).execute();
	}

	protected void generateVerifyCode()
	{
		SecureRandom r = new SecureRandom();
		// nextInt(9000) + 1000 spans 1000–9999, so the code always has four digits and the padding
		// never adds zeros.
		String code = String.format("%04d", r.nextInt(9000) + 1000);
		// The tag holds the expected code that beforeExecution compares against the typed input.
		fields[9].setTag(code);
		tvCode.setText(code);
	}

	@Override
	protected UISetting getUISetting()
	{
		return new UISetting(false, false);
	}

	/**
	 * Parses the inline table, which uses single quotes that org.json accepts, and reshapes its
	 * city-to-district map into the array form the pickers use. On a JSONException it logs the
	 * error and returns an empty array, so the pickers show empty lists and findZip never matches.
	 */
	protected JSONArray loadZipData()
	{
		JSONObject json;
		JSONArray ja;
		try
		{
			json = new JSONObject("{\n" + "'基隆市':{'仁愛區':'200','信義區':'201','中正區':'202','中山區':'203','安樂區':'204','暖暖區':'205','七堵區':'206'},\n"
					+ "'台北市':{'中正區':'100','大同區':'103','中山區':'104','松山區':'105','大安區':'106','萬華區':'108','信義區':'110','士林區':'111','北投區':'112','內湖區':'114','南港區':'115','文山區':'116'},\n"
					+ "'新北市':{\n" + "'萬里區':'207','金山區':'208','板橋區':'220','汐止區':'221','深坑區':'222','石碇區':'223',\n" + "'瑞芳區':'224','平溪區':'226','雙溪區':'227','貢寮區':'228','新店區':'231','坪林區':'232',\n"
					+ "'烏來區':'233','永和區':'234','中和區':'235','土城區':'236','三峽區':'237','樹林區':'238',\n" + "'鶯歌區':'239','三重區':'241','新莊區':'242','泰山區':'243','林口區':'244','蘆洲區':'247',\n"
					+ "'五股區':'248','八里區':'249','淡水區':'251','三芝區':'252','石門區':'253'\n" + "},\n" + "'宜蘭縣':{\n"
					+ "'宜蘭市':'260','頭城鎮':'261','礁溪鄉':'262','壯圍鄉':'263','員山鄉':'264','羅東鎮':'265',\n" + "'三星鄉':'266','大同鄉':'267','五結鄉':'268','冬山鄉':'269','蘇澳鎮':'270','南澳鄉':'272',\n"
					+ "'釣魚台列嶼':'290'\n" + "},\n" + "'新竹市':{'東區':'300','北區':'300','香山區':'300'},\n" + "'新竹縣':{\n"
					+ "'竹北市':'302','湖口鄉':'303','新豐鄉':'304','新埔鎮':'305','關西鎮':'306','芎林鄉':'307',\n" + "'寶山鄉':'308','竹東鎮':'310','五峰鄉':'311','橫山鄉':'312','尖石鄉':'313','北埔鄉':'314',\n"
					+ "'峨嵋鄉':'315'\n" + "},\n" + "'桃園市':{\n"
					+ "'中壢區':'320','平鎮區':'324','龍潭區':'325','楊梅區':'326','新屋區':'327','觀音區':'328',\n" + "'桃園區':'330','龜山區':'333','八德區':'334','大溪區':'335','復興區':'336','大園區':'337',\n"
					+ "'蘆竹區':'338'\n" + "},\n" + "'苗栗縣':{\n"
					+ "'竹南鎮':'350','頭份鎮':'351','三灣鄉':'352','南庄鄉':'353','獅潭鄉':'354','後龍鎮':'356',\n" + "'通霄鎮':'357','苑裡鎮':'358','苗栗市':'360','造橋鄉':'361','頭屋鄉':'362','公館鄉':'363',\n"
					+ "'大湖鄉':'364','泰安鄉':'365','銅鑼鄉':'366','三義鄉':'367','西湖鄉':'368','卓蘭鎮':'369'\n" + "},\n" + "'台中市':{\n"
					+ "'中區':'400','東區':'401','南區':'402','西區':'403','北區':'404','北屯區':'406','西屯區':'407','南屯區':'408',\n" + "'太平區':'411','大里區':'412','霧峰區':'413','烏日區':'414','豐原區':'420','后里區':'421',\n"
					+ "'石岡區':'422','東勢區':'423','和平區':'424','新社區':'426','潭子區':'427','大雅區':'428',\n" + "'神岡區':'429','大肚區':'432','沙鹿區':'433','龍井區':'434','梧棲區':'435','清水區':'436',\n"
					+ "'大甲區':'437','外埔區':'438','大安區':'439'\n" + "},\n" + "'彰化縣':{\n"
					+ "'彰化市':'500','芬園鄉':'502','花壇鄉':'503','秀水鄉':'504','鹿港鎮':'505','福興鄉':'506',\n" + "'線西鄉':'507','和美鎮':'508','伸港鄉':'509','員林鎮':'510','社頭鄉':'511','永靖鄉':'512',\n"
					+ "'埔心鄉':'513','溪湖鎮':'514','大村鄉':'515','埔鹽鄉':'516','田中鎮':'520','北斗鎮':'521',\n" + "'田尾鄉':'522','埤頭鄉':'523','溪州鄉':'524','竹塘鄉':'525','二林鎮':'526','大城鄉':'527',\n"
					+ "'芳苑鄉':'528','二水鄉':'530'\n" + "},\n" + "'南投縣':{\n"
					+ "'南投市':'540','中寮鄉':'541','草屯鎮':'542','國姓鄉':'544','埔里鎮':'545','仁愛鄉':'546',\n" + "'名間鄉':'551','集集鎮':'552','水里鄉':'553','魚池鄉':'555','信義鄉':'556','竹山鎮':'557',\n"
					+ "'鹿谷鄉':'558'\n" + "},\n" + "'嘉義市':{'東區':'600','西區':'600'},\n" + "'嘉義縣':{\n"
					+ "'番路鄉':'602','梅山鄉':'603','竹崎鄉':'604','阿里山':'605','中埔鄉':'606','大埔鄉':'607',\n" + "'水上鄉':'608','鹿草鄉':'611','太保市':'612','朴子市':'613','東石鄉':'614','六腳鄉':'615',\n"
					+ "'新港鄉':'616','民雄鄉':'621','大林鎮':'622','溪口鄉':'623','義竹鄉':'624','布袋鎮':'625'\n" + "},\n" + "'雲林縣':{\n"
					+ "'斗南鎮':'630','大埤鄉':'631','虎尾鎮':'632','土庫鎮':'633','褒忠鄉':'634','東勢鄉':'635',\n" + "'臺西鄉':'636','崙背鄉':'637','麥寮鄉':'638','斗六市':'640','林內鄉':'643','古坑鄉':'646',\n"
					+ "'莿桐鄉':'647','西螺鎮':'648','二崙鄉':'649','北港鎮':'651','水林鄉':'652','口湖鄉':'653',\n" + "'四湖鄉':'654','元長鄉':'655'\n" + "},\n" + "'台南市':{\n"
					+ "'中西區':'700','東區':'701','南區':'702','北區':'704','安平區':'708','安南區':'709',\n" + "'永康區':'710','歸仁區':'711','新化區':'712','左鎮區':'713','玉井區':'714','楠西區':'715',\n"
					+ "'南化區':'716','仁德區':'717','關廟區':'718','龍崎區':'719','官田區':'720','麻豆區':'721',\n" + "'佳里區':'722','西港區':'723','七股區':'724','將軍區':'725','學甲區':'726','北門區':'727',\n"
					+ "'新營區':'730','後壁區':'731','白河區':'732','東山區':'733','六甲區':'734','下營區':'735',\n" + "'柳營區':'736','鹽水區':'737','善化區':'741','大內區':'742','山上區':'743','新市區':'744',\n"
					+ "'安定區':'745'\n" + "},\n" + "'高雄市':{\n"
					+ "'新興區':'800','前金區':'801','苓雅區':'802','鹽埕區':'803','鼓山區':'804','旗津區':'805',\n" + "'前鎮區':'806','三民區':'807','楠梓區':'811','小港區':'812','左營區':'813',\n"
					+ "'仁武區':'814','大社區':'815','岡山區':'820','路竹區':'821','阿蓮區':'822','田寮鄉':'823',\n" + "'燕巢區':'824','橋頭區':'825','梓官區':'826','彌陀區':'827','永安區':'828','湖內鄉':'829',\n"
					+ "'鳳山區':'830','大寮區':'831','林園區':'832','鳥松區':'833','大樹區':'840','旗山區':'842',\n" + "'美濃區':'843','六龜區':'844','內門區':'845','杉林區':'846','甲仙區':'847','桃源區':'848',\n"
					+ "'那瑪夏區':'849','茂林區':'851','茄萣區':'852'\n" + "},\n" + "'屏東縣':{\n"
					+ "'屏東市':'900','三地門':'901','霧臺鄉':'902','瑪家鄉':'903','九如鄉':'904','里港鄉':'905',\n" + "'高樹鄉':'906','鹽埔鄉':'907','長治鄉':'908','麟洛鄉':'909','竹田鄉':'911','內埔鄉':'912',\n"
					+ "'萬丹鄉':'913','潮州鎮':'920','泰武鄉':'921','來義鄉':'922','萬巒鄉':'923','崁頂鄉':'924',\n" + "'新埤鄉':'925','南州鄉':'926','林邊鄉':'927','東港鎮':'928','琉球鄉':'929','佳冬鄉':'931',\n"
					+ "'新園鄉':'932','枋寮鄉':'940','枋山鄉':'941','春日鄉':'942','獅子鄉':'943','車城鄉':'944',\n" + "'牡丹鄉':'945','恆春鎮':'946','滿州鄉':'947'\n" + "},\n" + "'台東縣':{\n"
					+ "'臺東市':'950','綠島鄉':'951','蘭嶼鄉':'952','延平鄉':'953','卑南鄉':'954','鹿野鄉':'955',\n" + "'關山鎮':'956','海端鄉':'957','池上鄉':'958','東河鄉':'959','成功鎮':'961','長濱鄉':'962',\n"
					+ "'太麻里鄉':'963','金峰鄉':'964','大武鄉':'965','達仁鄉':'966'\n" + "},\n" + "'花蓮縣':{\n"
					+ "'花蓮市':'970','新城鄉':'971','秀林鄉':'972','吉安鄉':'973','壽豐鄉':'974','鳳林鎮':'975',\n" + "'光復鄉':'976','豐濱鄉':'977','瑞穗鄉':'978','萬榮鄉':'979','玉里鎮':'981','卓溪鄉':'982',\n"
					+ "'富里鄉':'983'\n" + "},\n" + "'金門縣':{'金沙鎮':'890','金湖鎮':'891','金寧鄉':'892','金城鎮':'893','烈嶼鄉':'894','烏坵鄉':'896'},\n"
					+ "'連江縣':{'南竿鄉':'209','北竿鄉':'210','莒光鄉':'211','東引鄉':'212'},\n"
					+ "'澎湖縣':{'馬公市':'880','西嶼鄉':'881','望安鄉':'882','七美鄉':'883','白沙鄉':'884','湖西鄉':'885'},\n"
					+ "'南海諸島':{'東沙':'817','南沙':'819'}\n" + "}");

			ja = new JSONArray();
			// The cities come out in the order names() returns, which is why both pickers sort
			// their lists before showing them.
			for (int i = 0; i < json.names().length(); i++)
			{
				JSONObject jo = new JSONObject();
				ja.put(jo);
				jo.put("name", json.names().getString(i));
				JSONObject jo2 = json.getJSONObject(json.names().getString(i));
				JSONArray ja2 = new JSONArray();
				for (int j = 0; j < jo2.names().length(); j++)
				{
					JSONObject jo3 = new JSONObject();
					jo3.put("name", jo2.names().getString(j));
					jo3.put("zip", jo2.getString(jo2.names().getString(j)));
					ja2.put(jo3);
				}
				jo.put("districts", ja2);
			}
		}
		catch (JSONException e)
		{
			Logger.loge(e);
			ja = new JSONArray();
		}
		return ja;
	}

	/**
	 * Matches a table city that starts with the normalized city, then its first district whose
	 * name starts with the given district. For example "臺北市" with "大安區" becomes "台北市" and returns
	 * "106". An empty city or district never matches.
	 */
	public String findZip(String city, String district)
	{
		try
		{
			for (int i = 0; i < zipData.length(); i++)
			{
				if (!city.isEmpty() && !district.isEmpty() && zipData.getJSONObject(i).getString("name").startsWith(city.replaceAll("臺", "台")))
				{
					for (int j = 0; j < zipData.getJSONObject(i).getJSONArray("districts").length(); j++)
					{
						if (zipData.getJSONObject(i).getJSONArray("districts").getJSONObject(j).getString("name").startsWith(district))
							return zipData.getJSONObject(i).getJSONArray("districts").getJSONObject(j).getString("zip");
					}
				}
			}
		}
		catch (JSONException e)
		{
			Logger.loge(e);
		}

		// Reached on no match or on a JSONException: the method warns, clears the zip field and
		// returns an empty string.
		Toast.makeText(getActivity(), "尚未填寫郵遞區號，請重新填寫地址", Toast.LENGTH_SHORT).show();
		fields[6].setText("");
		return "";
	}

}
