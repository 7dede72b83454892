/*
 * Shows the user's coupons in a two-tab list, one tab per coupon type, backed by a local table
 * that a generic helper reads. Each tab sets the shared type field, updates the count and
 * requeries the adapter. The row binder picks each row's action button by coupon status: expired
 * rows offer deletion, ready and exchanged rows open another screen, and lock rows do nothing.
 * onResume requests coupons when a network is present and then refreshes the count and list from
 * the local table; without a network it alerts and goes back.
 */
package tw.com.jalnetix.shop;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.AsyncAction;
import grandroid.action.BackAction;
import grandroid.action.GoAction;
import grandroid.adapter.FaceDataAdapter;
import grandroid.database.GenericHelper;
import grandroid.fancyview.Tab;
import grandroid.image.ImageUtil;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import java.util.List;

import org.json.JSONObject;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.model.Coupon;
import tw.com.jalnetix.shop.model.FBJalnetixShare;
import tw.com.jalnetix.shop.util.FrameTabView;
import tw.com.jalnetix.shop.util.FrameTabView.OnTabChangeListener;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentCoupon extends ComponentJalnetix {

	/**
	 * Reads and deletes Coupon rows in the local table; the adapter, the tab pages, the delete
	 * callback and onResume all query through it.
	 */
	GenericHelper<Coupon> helper;
	FaceDataAdapter<Coupon> adapter;
	TextView tvCount;
	/**
	 * Coupon type of the tab shown, 0 or 1, used in every WHERE clause so the count, the list and
	 * requeries after deletion match the chosen tab.
	 */
	int type;
	/**
	 * Set on the first request so that later resumes fetch quietly, without the loading box.
	 */
	boolean couponLoaded;
	List<Coupon> list;

	@Override
	@SuppressWarnings("deprecation")
	public void onCreateView(final LayoutMaker lm, Bundle bundle) {

		// Tab to open at start, from the "tabIndex" argument; it falls back to 0 when there are no
		// arguments or no such key.
		int tabIndex = (getArguments() == null) ? 0 : getArguments().getInt("tabIndex", 0);

		// The named drawable must be a BitmapDrawable, or this cast throws.
		loader.setStubBitmap(((BitmapDrawable) ImageUtil.getDrawableByName(getActivity(), "loading2")).getBitmap());

		helper = new GenericHelper<>(fd, Coupon.class);
		// Empties the local coupon table each time the view is built, so rows left from an earlier
		// build are not shown.
		helper.truncate();
		adapter = new FaceDataAdapter<Coupon>(getActivity(), helper) {

			@Override
			public View createRowView(int rawPos, final Coupon item) {

				LinearLayout circle = new LinearLayout(context);
				circle.setOrientation(LinearLayout.HORIZONTAL);
				LayoutMaker lm = new LayoutMaker(context, circle, false);
				lm.addFrame(lm.layAbsolute(0, 0, 640, 300));
				lm.getLastLayout().setBackgroundColor(Color.WHITE);
				lm.setScalablePadding(30, 0, 22, 34);
				ImageView img = lm.addImage(0, lm.layFrameAbsolute(0, 30, 148, 148));
				img.setTag("image");
				img.setScaleType(ScaleType.CENTER_INSIDE);

				ImageView share = lm.addImage(R.drawable.btn_sharefb, lm.layFrameAbsolute(0, 0, 164, 66, 83));
				share.setTag("fb");

				ImageView btnChange = lm.addImage(0, lm.layFrameAbsolute(0, 0, 408, 64, 85));
				btnChange.setTag("change");

				lm.addColLayout(false, lm.layFrameAbsolute(0, 0, 412, 220, 53));
				lm.setScalablePadding(10, 30, 0, 0);

				lm.add(lm.createStyledText("").color(Color.rgb(0xff, 0x68, 0x01)).tag("time").size(12).get(), lm
						.layFW());

				TextView tvTitle = lm
						.add(lm.createStyledText("").color(Color.rgb(0x46, 0x46, 0x46)).tag("title").size(18).get(), lm
								.layFW());
				tvTitle.setMaxLines(2);
				tvTitle.setEllipsize(TruncateAt.END);

				TextView tvCode = lm.add(
						lm.createStyledText("").color(Color.rgb(0x46, 0x46, 0x46)).tag("code").size(18).get(), lm
								.layFW());
				tvCode.setSingleLine();

				lm.escape();

				lm.addImage(0, lm.layFrameAbsolute(0, 0, 104, 70, 53)).setTag("label");

				lm.escape();

				return circle;
			}

			@Override
			public void fillRowView(int rawPos, View view, final Coupon item) {

				loader.displayImage(item.getImg(), findView(view, "image", ImageView.class));
				String status = item.getStatus();
				// Expired coupons get the timeout image, a button that asks for confirmation
				// before deleting, and no share button.
				if (status.equals("expired")) {
					findView(view, "change", ImageView.class).setImageResource(R.drawable.btn_timeout);
					findView(view, "change", ImageView.class).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							new AlertAction(ComponentCoupon.this.getActivity()).setData(null, "請確認是否刪除",
									new Action("取消"), new Action("確認") {
										@Override
										public boolean execute() {
											// Deletes on the server with the coupon id and serial;
											// only on success is the local row removed by _id and
											// the list requeried for the current type.
											HiiirAPI.couponDel(ComponentCoupon.this.getActivity(),
													item.getCoupon_id(), item.getSerial_num(), new OnUIThread() {
														@Override
														public boolean execute(Object result) {
															helper.delete(item.get_id());
															adapter.requery("WHERE type=" + type);
															return true;
														}
													}).customizeLoadingBox().execute();
											return true;
										}
									}).execute();
						}
					});
					findView(view, "fb", View.class).setVisibility(View.INVISIBLE);
				} else {
					if (status.equals("ready")) {
						findView(view, "change", ImageView.class).setImageResource(R.drawable.btn_change);
						findView(view, "change", ImageView.class).setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										// Passes the serial to the next screen under the key
										// "serial".
										new GoAction(getActivity(), ComponentCouponChange.class, 1)
												.setFlag(FLAG_ACTIVITY_CLEAR_TOP).addBundleObject("serial",
														item.getSerial_num()).execute();
									}
								});
					} else if (status.equals("lock")) {
						findView(view, "change", ImageView.class).setImageResource(R.drawable.btn_use);
						// Locked coupons show the use image but have no click action.
						findView(view, "change", ImageView.class).setOnClickListener(null);
					} else if (status.equals("exchanged")) {
						findView(view, "change", ImageView.class).setImageResource(R.drawable.btn_change_on);
						findView(view, "change", ImageView.class).setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										new GoAction(getActivity(), ComponentCouponFinish.class, 1).setFlag(
												FLAG_ACTIVITY_CLEAR_TOP).addBundleObject("serial",
												item.getSerial_num()).execute();
									}
								});
					}
					// The share button is shown for every status except expired.
					findView(view, "fb", View.class).setVisibility(View.VISIBLE);

					findView(view, "fb", View.class).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Sends the share as a data event, leaving the share itself to whoever
							// listens for FBShare.
							fireDataEvent(FrameMain.DataEventType.FBShare.name(),
									new FBJalnetixShare(item.getTitle(),
											"",
											"https://www.shop.example/News/index_intro.aspx?ID=756",
											"我下載康是美APP拿到折價好康耶~快來下載康是美APP一起A好康拿優惠",
											item.getImg(),
											"https://www.shop.example/News/index_intro.aspx?ID=756", null));
						}
					});
				}

				// Visibility is reset first because rows are reused, and an earlier coupon may
				// have hidden the label.
				findView(view, "label", ImageView.class).setVisibility(View.VISIBLE);
				if (item.getProperty().equals("game")) {
					findView(view, "label", ImageView.class).setImageResource(R.drawable.label_game);
				} else if (item.getProperty().equals("member")) {
					findView(view, "label", ImageView.class).setImageResource(R.drawable.label_member);
				} else {
					findView(view, "label", ImageView.class).setVisibility(View.GONE);
				}

				// Keeps the first ten characters of each time string, so both must have at least
				// ten characters or substring throws.
				findView(view, "time", TextView.class).setText(item.getUse_start_time().substring(0, 10)
						+ "~" + item.getUse_end_time().substring(0, 10));
				findView(view, "title", TextView.class).setText(item.getTitle());
				findView(view, "code", TextView.class).setText("序號：" + item.getSerial_num());
			}
		};

		lm.addFrame(lm.layFF());

		lm.addColLayout(false, lm.layFrameFF(48));

			lm.addColLayout(false, lm.layFW());
			lm.getLastLayout().setBackgroundResource(R.drawable.infor_bar_bg);
			lm.addImage(0, lm.layAbsolute(0, 0, 640, 88));

			lm.addRowLayout(false, lm.layAbsolute(0, 0, 640, 88)).setGravity(Gravity.CENTER);

				lm.add(lm.createStyledText("共有 ").color(Color.rgb(0x46, 0x46, 0x46)).size(18).get());
				// Count sits between two fixed texts and is filled by the tab pages and onResume
				// with the number of ready coupons of the current type.
				tvCount = lm.add(lm.createStyledText("").color(Color.rgb(0xff, 0x65, 0x93)).size(19).get());
				lm.add(lm.createStyledText(" 張可使用的優惠券").color(Color.rgb(0x46, 0x46, 0x46)).size(18).get());

			lm.escape();

		lm.escape();

		// The list shows every status of the current type, while the count above it includes only
		// ready ones.
		ListView lv = lm.addListViewLater(adapter, lm.layFF());
		lv.setDivider(new ColorDrawable(Color.LTGRAY));
		lv.setDividerHeight(1);

		lm.escape();

		FrameTabView tabs = new FrameTabView(getFace());
		tabs.setOnTabChangeListener(new OnTabChangeListener() {
			@Override
			public boolean onTabChange(Tab oldTab, Tab newTab) {
				// the member tab requires a logged-in user
				if (newTab.getPosition() == 1) {
					if (!JalnetixAPI.isLogon(getFace())) {
						Toast.makeText(getFace(), "會員專屬優惠券需登入才可使用", Toast.LENGTH_SHORT).show();
						new GoAction(getFace(), ComponentMemberNonLogin.class, 1).setFlag(
								FLAG_ACTIVITY_CLEAR_TOP).addBundleObject("go", "coupon").execute();
						// Returning false refuses the change, so the current tab stays selected
						// while the login screen opens with "go" set to "coupon".
						return false;
					}
				}
				// Colours the leaving tab grey and the new tab white, the same colours the tabs'
				// styliseButton methods use at start.
				oldTab.getTabButton().setTextColor(Color.rgb(0x89, 0x85, 0x86));
				newTab.getTabButton().setTextColor(Color.WHITE);
				// A tab's page is built only on its first choice, so its createContent (which
				// sets type and requeries) is run here on every choice.
				newTab.createContent(null);
				return true;
			}
		});
		tabs.addTab(new Tab(R.drawable.tab2bg, R.drawable.tab2bg_on_arrow, "好康優惠券") {
			@Override
			public void styliseButton(Button b) {
				b.setTextColor(Color.WHITE);
				b.setTextSize(18);
			}

			@Override
			public void createContent(LayoutMaker lm) {
				type = 0;
				tvCount.setText(String.valueOf(helper.select("WHERE type=" + type + " AND status='ready' ").size()));
				adapter.requery("WHERE type=" + type);
			}
		}, (int) (lm.getMatrix().mapRadius(320)), (int) (lm.getMatrix().mapRadius(88)));

		tabs.addTab(new Tab(R.drawable.tab2bg, R.drawable.tab2bg_on_arrow, "會員專屬優惠券") {
			@Override
			public void styliseButton(Button b) {
				b.setTextColor(Color.rgb(0x89, 0x85, 0x86));
				b.setTextSize(18);
			}

			@Override
			public void createContent(LayoutMaker lm) {
				type = 1;
				tvCount.setText(String.valueOf(helper.select("WHERE type=" + type + " AND status='ready' ").size()));
				adapter.requery("WHERE type=" + type);
			}
		}, (int) (lm.getMatrix().mapRadius(320)), (int) (lm.getMatrix().mapRadius(88)));
		tabs.setBackgroundColor(Color.TRANSPARENT);

		lm.add(tabs, lm.layFrameFW(48));

		// A positive tabIndex switches tab once the tabs have been added to the layout.
		if (tabIndex > 0)
			tabs.changeTab(tabIndex);

		lm.escape();
	}

	@Override
	protected UISetting getUISetting() {
		// Flags passed to the base class's UI setup.
		return new UISetting(true, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("1111");
		if (PhoneUtil.hasNetwork(getActivity())) {
			System.out.println("2222");

			// The callback does not read the JSON result; it recounts and requeries from the local
			// table for whichever type is current when the callback runs.
			AsyncAction couponRequest = HiiirAPI.couponGet(getActivity(), new OnUIThread<JSONObject>() {
				@Override
				public boolean execute(JSONObject result) {
					tvCount.setText(String.valueOf(helper.select("WHERE type=" + type + " AND status='ready' ").size()));
					adapter.requery("WHERE type=" + type);
					return true;
				}
			});
			// show the loading box only on the first load
			if (couponLoaded)
				couponRequest.silence().execute();
			else {
				couponLoaded = true;
				couponRequest.customizeLoadingBox().execute();
			}
		} else {
			// Without a network the alert's only button goes back, so the coupon screen is left.
			new AlertAction(getActivity()).setData(null, "請檢查您的網路設定是否正常連線", null, new Action("確認") {
				@Override
				public boolean execute() {
					new BackAction(getActivity()).execute();
					return true;
				}
			}).execute();
		}
	}

}
