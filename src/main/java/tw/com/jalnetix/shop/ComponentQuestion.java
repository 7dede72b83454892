/*
 * Builds a two-tab screen where a logged-on user sends a question and reads the answers to earlier
 * ones. The first tab holds a form whose name, category and content fields feed submit(), which
 * sends the question with the user's email and, once it is sent, switches to the second tab and
 * fetches the list again. The second tab lists the locally stored questions for the same email,
 * newest first, and marks answered rows as checked. onResume re-reads the email, goes back when
 * the user is not logged on or has no network, and otherwise fetches the list and sets a count
 * badge over the tabs. The email, helper, adapter and form views are fields shared by all of these
 * callbacks.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.BackAction;
import grandroid.adapter.FaceDataAdapter;
import grandroid.adapter.ObjectAdapter;
import grandroid.database.GenericHelper;
import grandroid.fancyview.Tab;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.api.ProductAPI;
import tw.com.jalnetix.shop.model.Question;
import tw.com.jalnetix.shop.util.FrameTabView;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentQuestion extends ComponentJalnetix {

	/**
	 * Holds both tabs; submit() uses it to switch to the answer list.
	 */
	FrameTabView tabs;
	/**
	 * Filled when the form tab builds its content; a spinner position is also an index into this
	 * list, and index 0 is an empty placeholder.
	 */
	ArrayList<String> categoryList;

	EditText etName, etCategory, etContent;
	Spinner spinner;
	TextView tvCount;
	LinearLayout llCount;
	GenericHelper<Question> questionHelper;
	FaceDataAdapter<Question> questionAdapter;
	/**
	 * Read in onCreateView and again in every onResume; every query and send on this screen is
	 * limited to this address.
	 */
	String email;
	/**
	 * Set by submit() just before sending and cleared when the send ends, so a tap on submit is
	 * ignored while a send is still running.
	 */
	boolean submitting;

	public void onCreateView(final LayoutMaker lm, Bundle savedInstanceState) {

		email = user.optString("email", "");
		questionHelper = new GenericHelper<Question>(fd, Question.class);

		// Both the row query and the requery calls pass the email through sqlEscapeString, so it
		// is quoted as a SQL literal, and rows come back newest first by ID.
		questionAdapter = new FaceDataAdapter<Question>(getActivity(), questionHelper, "WHERE Email=" + DatabaseUtils.sqlEscapeString(email) + " ORDER BY ID DESC ", false) {

			public View createRowView(int index, Question data) {
				LinearLayout llword = new LinearLayout(context);

				llword.setOrientation(LinearLayout.VERTICAL);

				LayoutMaker lmcontent = new LayoutMaker(context, llword, false);

				lmcontent.addFrame(lmcontent.layAbsolute(0, 0, 640, -2));
				lmcontent.getLastLayout().setBackgroundResource((R.drawable.qa_bg));

				// Only the first row gets a 30-unit top margin, so its icon sits at y 56 (30 + 26)
				// while every other row's icon sits at y 26.
				int top = (index == 0) ? 30 : 0;
				lmcontent.setScalablePadding(lmcontent.addImage(R.drawable.icon_ques, lmcontent.layFrameAbsolute(28, top + 26, 90, 64, Gravity.TOP)),
						0, 0, 26, 0);
				lmcontent.addColLayout(false, lmcontent.layFrameFF(Gravity.TOP)).setGravity(Gravity.CENTER);
				lmcontent.setScalablePadding(142, 26, 28, 32);

				// The first row also gets a 30-unit spacer image with no drawable, which matches
				// the offset above.
				if (index == 0)
					lmcontent.addImage(0, lmcontent.layAbsolute(0, 0, 640, 30));

				lmcontent.add(lmcontent.createStyledText("").tag("createTime").color(Color.rgb(255, 104, 1)).size(10).get());
				lmcontent.add(lmcontent.createStyledText("").tag("question").color(Color.rgb(70, 70, 70)).size(16).get(), lmcontent.layFW(1f));
				// Each escape closes the layout opened by the matching addFrame or add...Layout
				// call, so the escapes must stay paired with the opening calls.
				lmcontent.escape();

				lmcontent.addImage(R.drawable.qa_arrow, lmcontent.layFrameAbsolute(0, 0, 640, 24, Gravity.BOTTOM));
				lmcontent.escape();

				lmcontent.addRowLayout(false, lmcontent.layFW()).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				lmcontent.setScalablePadding(28, 26, 28, 26);
				ImageView ivAns = lmcontent.addImage(R.drawable.icon_answer, lmcontent.layAbsolute(0, 0, 90, 64));
				ivAns.setTag("ivAns");
				lmcontent.setScalablePadding(ivAns, 0, 0, 26, 0);
				lmcontent.addColLayout(false, lmcontent.layAbsolute(26, 0, 464, -2)).setGravity(Gravity.CENTER);

				lmcontent.add(lmcontent.createStyledText("").tag("ansTime").color(Color.rgb(138, 183, 31)).size(10).get());
				lmcontent.add(lmcontent.createStyledText("").tag("answer").color(Color.rgb(150, 150, 150)).size(16).get(), lmcontent.layFW(1f));
				lmcontent.escape();
				lmcontent.escape();

				return llword;
			}

			// Rows are reused, so each branch sets visibility and gravity both ways; without the
			// else branch a reused row could keep an earlier answer's icon and time.
			public void fillRowView(int index, View cellRenderer, Question data) {
				findView(cellRenderer, "createTime", TextView.class).setText(data.getCreateDate());

				findView(cellRenderer, "question", TextView.class).setText(data.getComment());
				// State "1" means the row has an answer; drawing that row with check "0" sets
				// check to "1" and writes it to the database, so just showing an answer marks it
				// as seen.
				if (data.getState().equals("1")) {
					findView(cellRenderer, "ivAns", View.class).setVisibility(View.VISIBLE);
					findView(cellRenderer, "ansTime", TextView.class).setVisibility(View.VISIBLE);
					findView(cellRenderer, "ansTime", TextView.class).setText(data.getReTime());
					findView(cellRenderer, "answer", TextView.class).setText(data.getReComment());
					findView(cellRenderer, "answer", TextView.class).setGravity(Gravity.TOP | Gravity.LEFT);
					if (data.getCheck().equals("0")) {
						data.setCheck("1");
						questionHelper.update(data);
					}
				} else {
					findView(cellRenderer, "ivAns", View.class).setVisibility(View.GONE);
					findView(cellRenderer, "ansTime", TextView.class).setVisibility(View.GONE);
					// Unanswered rows hide the answer icon and time and show a centred placeholder
					// text in the answer slot.
					findView(cellRenderer, "answer", TextView.class).setText("此問題尚未收到回復");
					findView(cellRenderer, "answer", TextView.class).setGravity(Gravity.CENTER);
				}
			}
		};
		Logger.logd("questionAdapter query WHERE Email='" + email + "' ORDER BY ID DESC is" + questionAdapter.getCount());
		tabs = new FrameTabView(getActivity());
		tabs.setOnTabChangeListener(new FrameTabView.OnTabChangeListener() {

			@Override
			public boolean onTabChange(Tab oldTab, Tab newTab) {
				oldTab.getTabButton().setTextColor(Color.rgb(137, 133, 134));
				newTab.getTabButton().setTextColor(Color.WHITE);
				return true;
			}
		});
		// Each tab button is 320 by 88 design units, mapped to pixels through the layout matrix,
		// so the two buttons together span the 640-unit width.
		tabs.addTab(new Tab(R.drawable.tab2bg, R.drawable.tab2bg_on_arrow, "我要發問") {

			@Override
			public void styliseButton(Button btn) {
				btn.setTextColor(Color.WHITE);
				btn.setTextSize(18);
			}

			@SuppressWarnings("deprecation")
			@Override
			public void createContent(LayoutMaker lm) {

				categoryList = new ArrayList<String>();
				categoryList.add("");
				categoryList.add("體重控制");
				categoryList.add("生理期困擾");
				categoryList.add("婦嬰保健");
				categoryList.add("用藥諮詢");
				categoryList.add("保健食品諮詢");
				categoryList.add("便秘困擾");
				categoryList.add("男性問題");
				categoryList.add("換季過敏");
				categoryList.add("臉部肌膚保養");
				categoryList.add("身體肌膚保養");
				categoryList.add("美容彩妝");
				categoryList.add("其他");

				ObjectAdapter<String> adapterSpinner = new ObjectAdapter<String>(getActivity(), categoryList) {

					// Row 0 is the prompt row and is drawn larger and in black; the category rows
					// are smaller and grey. Both sizes are scaled by xratio.
					public View createRowView(int index, String data) {

						TextView tv = new TextView(getActivity());
						if (index != 0) {
							tv.setTextSize(12 * xratio);
							tv.setTextColor(Color.rgb(114, 114, 114));
						} else {
							tv.setTextSize(14 * xratio);
							tv.setTextColor(Color.BLACK);
						}
						tv.setPadding(20, 20, 20, 20);
						return tv;
					}

					// Position 0 shows a prompt instead of its empty list entry.
					public void fillRowView(int index, View cellRenderer, String data) {
						if (index != 0)
							((TextView) cellRenderer).setText(data);
						else
							((TextView) cellRenderer).setText("請選擇問題類別");
					}
				};

				lm.addRowLayout(false, lm.layAbsolute(0, 33, 640, 76));
				lm.getLastLayout().setBackgroundColor(Color.rgb(237, 237, 237));
				lm.escape();
				addLine(lm, Color.rgb(200, 199, 204));

				boolean smallStyle = false;
				Logger.logd("xratio " + xratio);
				// Screens whose height divided by xratio is under 1137 units use the small style.
				// For example, 1280 / 1.5 gives about 853, which is small, while 1920 / 1.5 gives
				// 1280, which is not.
				if ((da.getHeight() / xratio) < 1137) {
					smallStyle = true;
				}
				Logger.logd("smallStyle " + smallStyle);
				if (smallStyle) {
					// This extra column wraps the rest of the form and is closed by the extra
					// escape under the second smallStyle check below.
					lm.addColLayout(true, lm.layFF());
				}
				lm.addRowLayout(false, lm.layAbsolute(0, 0, 640, 88)).setGravity(Gravity.CENTER);
				lm.setScalablePadding(28, 0, 28, 0);
				lm.add(lm.createStyledText("諮詢者姓名　 ").color(Color.rgb(114, 114, 114)).size(18).gravity(Gravity.CENTER).get(), lm.layWF(0f));
				etName = (EditText) lm.add(lm.createStyledEdit(user.optString("name", "")).hint("請輸入姓名").size(18).get(), lm.layWF(1f));
				etName.setTextColor(Color.rgb(114, 114, 114));
				etName.setHintTextColor(Color.rgb(199, 199, 205));
				lm.escape();
				addLine(lm, Color.rgb(200, 199, 204));

				lm.addRowLayout(false, lm.layAbsolute(0, 0, 640, 88)).setGravity(Gravity.CENTER);
				lm.setScalablePadding(28, 0, 28, 0);
				lm.add(lm.createStyledText("諮詢問題類別 ").color(Color.rgb(114, 114, 114)).gravity(Gravity.CENTER).size(18).get(), lm.layWF(0f));
				lm.addFrame(lm.layWF(1f));
				etCategory = (EditText) lm.add(lm.createStyledEdit("").hint("請選擇類別").size(18).get(), lm.layFrameFF());
				etCategory.setTextColor(Color.rgb(114, 114, 114));
				etCategory.setHintTextColor(Color.rgb(199, 199, 205));
				// The category field is disabled because it only shows the text the spinner copies
				// into it.
				etCategory.setEnabled(false);
				lm.addImage(R.drawable.select_arrow, lm.layFrameAbsolute(0, 0, 50, 34, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
				spinner = lm.addSpinner(adapterSpinner, lm.layFrameFF());
				// The spinner lies invisibly over the category field
				if (Build.VERSION.SDK_INT < 16) {
					spinner.setBackgroundResource(0);
					spinner.setBackgroundColor(0);
				} else {
					spinner.setAlpha(0);
				}
				lm.escape();
				lm.escape();
				addLine(lm, Color.rgb(200, 199, 204));
				lm.addColLayout(false, lm.layFW(1f));
				lm.setScalablePadding(28, 24, 28, 24);
				etContent = (EditText) lm.add(lm.createStyledEdit("").hint("請填寫要諮詢的問題").size(18).gravity(Gravity.TOP | Gravity.LEFT).get(),
						lm.layAbsolute(0, 0, -1, 300));
				// The minimum height is the same 300 design units as the layout height, mapped to
				// pixels so the box keeps its size when content is short.
				etContent.setMinHeight((int) lm.getMatrix().mapRadius(300));
				etContent.setTextColor(Color.rgb(114, 114, 114));
				etContent.setHintTextColor(Color.rgb(199, 199, 205));
				lm.escape();
				// On taller screens an empty weighted column takes the spare height, so the footer
				// stays at the bottom.
				if (!smallStyle) {
					lm.addColLayout(false, lm.layFW(1f));
					lm.escape();
				}
				addLine(lm, Color.rgb(200, 199, 204));
				lm.addColLayout(false, lm.layAbsolute(0, 0, 640, 226)).setGravity(Gravity.CENTER);
				lm.setScalablePadding(28, 15, 28, 10);
				lm.getLastLayout().setBackgroundColor(Color.rgb(237, 237, 237));

				lm.addRowLayout().setGravity(Gravity.CENTER);
				lm.add(lm.createStyledText("聯絡客服請撥消費者服務專線：").color(Color.rgb(150, 150, 150)).size(14).get());
				lm.add(lm.createStyledText("0800-000-000").color(Color.rgb(255, 104, 1)).size(15).get());
				lm.escape();
				lm.add(lm.createStyledText("客服時間：周一~週五 上午09:00-12:00 下午13:00-17:30 例假日除外").color(Color.rgb(150, 150, 150))
						.gravity(Gravity.CENTER).size(9).get(), lm.layFW());

				lm.addRowLayout().setGravity(Gravity.CENTER);
				// Cancel and submit share one row; each image is 288 units wide and they sit 8
				// units apart.
				ImageView ivCencle = lm.addImage(R.drawable.btn_cancel, lm.layAbsolute(0, 8, 288, 90));
				ImageView ivSubmit = lm.addImage(R.drawable.btn_submit, lm.layAbsolute(8, 8, 288, 90));
				lm.escape();
				lm.escape();
				if (smallStyle) {
					lm.escape();
				}
				etName.setSingleLine();
				etName.setInputType(InputType.TYPE_CLASS_TEXT);
				// Pressing Enter on the single-line name field hides the keyboard instead of
				// moving on. Only ACTION_DOWN is handled, so each key press acts once, and
				// returning true consumes the key.
				etName.setOnKeyListener(new View.OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if ((event.getAction() == KeyEvent.ACTION_DOWN)) {

							if (keyCode == KeyEvent.KEYCODE_ENTER) {

								clearFocus();
								return true;
							}
						}
						return false;
					}
				});
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// The chosen list text is copied into the category field. Choosing
						// position 0 copies the empty placeholder, which submit() then rejects as
						// no category.
						etCategory.setText(categoryList.get(position));
						clearFocus();

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				etContent.setSingleLine(false);

				ivSubmit.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// This stops repeat taps from sending twice. The flag is cleared once the
						// send has ended.
						if (!submitting)
							submit();
					}
				});

				ivCencle.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// Cancel also clears the name, unlike a completed send, which keeps it.
						etName.setText("");
						etCategory.setText("");
						spinner.setSelection(0);
						etContent.setText("");
					}
				});

			}
		}, (int) lm.getMatrix().mapRadius(320), (int) lm.getMatrix().mapRadius(88));
		// The second tab shows the answer list and clears the badge.
		tabs.addTab(new Tab(R.drawable.tab2bg, R.drawable.tab2bg_on_arrow, "問答中心") {

			@Override
			public void styliseButton(Button btn) {
				btn.setTextColor(Color.rgb(137, 133, 134));
				btn.setTextSize(18);
			}

			@Override
			public void createContent(LayoutMaker lm) {
				Logger.flurry("健康美麗資訊_問答中心頁籤點擊");
				lm.addImage(0, lm.layAbsolute(0, 0, 640, 60));
				lm.addListView(questionAdapter, lm.layFF());
				// Opening this tab hides the badge and marks each answered row with Read '0' as
				// checked in one batch update.
				tvCount.setVisibility(View.GONE);
				List<Question> l = questionHelper.select("WHERE Read='0' AND State='1' AND  Email=" + DatabaseUtils.sqlEscapeString(email) + " ");
				for (Question q : l) {
					q.setCheck("1");
				}
				Logger.logd("createContent query WHERE Email='" + email + "' ORDER BY ID DESC is" + l.size());
				questionHelper.update(l);
			}
		}, (int) lm.getMatrix().mapRadius(320), (int) lm.getMatrix().mapRadius(88));

		// The badge shares a frame with the tabs and sits at x 548, over the right-hand tab
		// button; it stays hidden until onResume finds a count.
		lm.addFrame(lm.layFF());
		lm.add(tabs, lm.layFrameFF());
		tvCount = lm.add(lm.createStyledText("").color(Color.WHITE).bg(R.drawable.icon_circle).padding(12, 8, 12, 8).center().size(12).get(),
				lm.layFrameAbsolute(548, 6));
		tvCount.setVisibility(View.GONE);
		lm.escape();
		// The first-use hint keeps showing until OK is tapped, which stores false under the same
		// preference key.
		if (getData().getBoolean("showFirstQuestionHint", true)) {
			new AlertAction(getActivity())
					.setData(
							null,
							"購物、商品等相關問題請聯絡客服，請撥消費者服務專線:0800-000-000 客服時間:周一~周五上午09:00-12:00下午13:00-17:30例假日除外。",
							null, new Action("OK") {

								@Override
								public boolean execute() {
									getData().putPreference("showFirstQuestionHint", false);
									return true;
								}
							}).execute();
		}
	}

	public void onResume() {
		super.onResume();
		// The email is read again because the logged-on user may have changed while the screen was
		// paused.
		email = user.optString("email", "");
		if (!JalnetixAPI.isLogon(getActivity())) {
			new BackAction(getActivity()).execute();
		} else {
			// Without a network an alert is shown, and its confirm button goes back instead of
			// loading the list.
			if (!PhoneUtil.hasNetwork(getActivity())) {
				new AlertAction(getActivity()).setData(null, "請檢查您的網路設定是否正常連線", null, new Action("確認") {

					@Override
					public boolean execute() {
						new BackAction(getActivity()).execute();
						return true;
					}
				}).execute();
			} else {
				tvCount.setVisibility(View.GONE);
				// The badge and list are filled only inside the fetch callback, so they read the
				// local table after the fetch has ended.
				ProductAPI.getAdvisoryList(getActivity(), new OnUIThread<JSONArray>() {

					public boolean execute(JSONArray json) {
						// The count is the number of answered rows with Read '0' for this email.
						// For example, 2 such rows show the badge with "2", and 0 rows hide it.
						int count = questionHelper.select("WHERE State='1' AND Read='0' AND  Email=" + DatabaseUtils.sqlEscapeString(email) + " ").size();

						if (count > 0) {
							tvCount.setVisibility(View.VISIBLE);
							tvCount.setText(String.valueOf(count));
						} else{
							tvCount.setVisibility(View.GONE);
						}
						questionAdapter.requery("WHERE Email=" + DatabaseUtils.sqlEscapeString(email) + " ORDER BY ID DESC");
						Logger.logd("execute query WHERE Email='" + email + "' ORDER BY ID DESC is" + questionAdapter.getCount());
						return true;
					}
				}, email).customizeLoadingBox().execute();
			}
		}
	}

	/**
	 * The checks run in order (name, category, content, email), and only the first empty one shows
	 * a toast, so a form missing both name and content only reports the name.
	 */
	protected synchronized void submit() {
		Logger.logd("user: " + user.toString());
		if (etName.getText().toString().equals("")) {
			Toast.makeText(getActivity(), "請輸入姓名", Toast.LENGTH_SHORT).show();
		} else if (etCategory.getText().toString().equals("")) {
			Toast.makeText(getActivity(), "請選擇問題類別", Toast.LENGTH_SHORT).show();
		} else if (etContent.getText().toString().equals("")) {
			Toast.makeText(getActivity(), "請輸入問題內容", Toast.LENGTH_SHORT).show();
		} else if (email.equals("")) {
			Toast.makeText(getActivity(), "請輸入Email，才可使用此功能", Toast.LENGTH_SHORT).show();
		} else {
			Logger.flurry("健康美麗諮詢_我要發問送出");
			// The flag is set before the call so that taps during the request are dropped by the
			// submit listener.
			submitting = true;
			ProductAPI.sendAdvisory(getActivity(), new OnUIThread<JSONObject>() {

				public boolean execute(JSONObject json) {

					// After a send the category and content are cleared but the name is kept for
					// the next question.
					etCategory.setText("");
					spinner.setSelection(0);
					etContent.setText("");

					new AlertAction(getActivity()).setData(null, "很榮幸為您服務，提醒您答覆內容將回覆於問答中心，回覆時間為周一~周五上午09:00-12:00下午13:00-17:30例假日除外，會於上班時間儘速回覆，敬請耐心等候，感謝您。", null, new Action("OK")).execute();
					clearFocus();
					// Switches to the answer list and gives its button the first tab's down image.
					tabs.changeTab(1);
					tabs.getTab(1).getTabButton().setBackgroundResource(tabs.getTab(0).getTabDownImage());
					// The list is fetched again without a loading box, and the adapter is
					// requeried when that fetch ends, so the new question shows up in the list.
					ProductAPI.getAdvisoryList(getActivity(), new OnUIThread<JSONArray>() {

						public boolean execute(JSONArray json) {
							questionAdapter.requery("WHERE  Email=" + DatabaseUtils.sqlEscapeString(email) + " ORDER BY ID DESC");
							Logger.logd("submit query WHERE Email='" + email + "' ORDER BY ID DESC is" + questionAdapter.getCount());
							return true;
						}
					}, email).silence().execute();
					submitting = false;
					return true;
				}
			}, email, etName.getText().toString(), spinner.getSelectedItemPosition(), etContent.getText().toString()).customizeLoadingBox().concat(new Action() {

				public boolean execute() {
					// Runs after the send, sent or not, so a failed send can be tapped again.
					submitting = false;
					return true;
				}
			}).execute();

		}
	}

	/**
	 * Both fields lose focus and the keyboard is hidden for each field's window, so it closes
	 * whichever field had focus.
	 */
	public void clearFocus() {
		etContent.clearFocus();
		etName.clearFocus();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
	}

	@Override
	protected UISetting getUISetting() {

		return new UISetting(false, false);
	}
}
