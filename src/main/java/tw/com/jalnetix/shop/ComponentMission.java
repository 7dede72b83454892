/*
 * Shows a scrolling list of missions, each row with an image, a title, a date, a type, a reward
 * and an action button. The adapter builds each row with tagged views and fills them per item, and
 * the button opens the mission or, when the mission needs login and there is no session, the login
 * screen. Each resume fetches the mission list; the callback requeries the adapter, marks played
 * entries and returns to the previous page when the response is null or has no missions.
 */
package tw.com.jalnetix.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import grandroid.action.BackAction;
import grandroid.action.GoAction;
import grandroid.action.ToastAction;
import grandroid.adapter.FaceDataAdapter;
import grandroid.database.GenericHelper;
import grandroid.view.LayoutMaker;

import org.json.JSONArray;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.model.Mission;
import tw.com.jalnetix.shop.model.PlayedGame;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentMission extends ComponentJalnetix {

	@Override
	public void onCreateView(LayoutMaker maker, Bundle savedInstanceState) {
		maker.getLastLayout().setBackgroundColor(Color.rgb(236, 234, 223));
		maker.addImage(0, maker.layAbsolute(0, 0, 640, 56)); // 標題

		// A GenericHelper typed to Mission supplies the rows that the adapter lists and requeries.
		GenericHelper<Mission> helper = new GenericHelper<Mission>(
				fd, Mission.class);

		adapter = new FaceDataAdapter<Mission>(getActivity(),
				helper) {

			@Override
			public View createRowView(int position, Mission data) {
				LinearLayout row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				LayoutMaker moduleMaker = new LayoutMaker(context, row, false);
				moduleMaker.addRowLayout(false, moduleMaker.layAbsolute(0, 0, 640, 244));
				moduleMaker.getLastLayout().setBackgroundColor(Color.WHITE);
				moduleMaker.setScalablePadding(30, 10, 22, 20);
				{
					ImageView iv = moduleMaker.addImage(0, moduleMaker.layAbsolute(0, 0, 148, 148));
					iv.setBackgroundColor(Color.YELLOW);
					iv.setTag("image");
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

					moduleMaker.addColLayout(false, moduleMaker.layWF(1));
					moduleMaker.setScalablePadding(16, 0, 8, 0);
					{
						TextView tvTitle = moduleMaker.add(moduleMaker.createStyledText("") // 標題
								.color(Color.rgb(255, 104, 1)).tag("title").size(16).get(), moduleMaker.layFW());
						tvTitle.setSingleLine();
						tvTitle.setEllipsize(TextUtils.TruncateAt.END);
						TextView tvTime = moduleMaker.add(moduleMaker.createStyledText("") // 記錄開始時間
								.color(Color.rgb(70, 70, 70)).tag("time").size(12).get(), moduleMaker.layFW());
						tvTime.setSingleLine();
						moduleMaker.add(moduleMaker.createStyledText("") // 記錄任務類型
								.color(Color.rgb(70, 70, 70)).tag("type").size(12).get(), moduleMaker.layFW());
						TextView tvReward = moduleMaker.add(moduleMaker.createStyledText("") // 記錄任務獎勵
								.color(Color.rgb(70, 70, 70)).tag("reward").size(12).get(), moduleMaker.layFW());
						tvReward.setSingleLine();
						tvReward.setEllipsize(TextUtils.TruncateAt.END);
						moduleMaker.addImage(0, moduleMaker.layAbsolute(0, 12, 408, 64)).setTag("btn");
					}
					moduleMaker.escape();
				}
				moduleMaker.escape();

				return row;
			}

			@Override
			public void fillRowView(int position, View view, final Mission item) {
				loader.displayImage(item.getTitle_img(), findView(view, "image", ImageView.class));
				// Only the exact value "Y" counts as exchanged: the button shows task_ok and its
				// listener is cleared so a tap does nothing; any other value shows task_start and
				// a working listener.
				if (item.getFlag_exchanged().equals("Y")) { // flag_exchanged
															// 是否已交換
					findView(view, "btn", ImageView.class).setImageResource(R.drawable.task_ok);
					findView(view, "btn", ImageView.class).setOnClickListener(null);
				} else {
					findView(view, "btn", ImageView.class).setImageResource(R.drawable.task_start);
					findView(view, "btn", ImageView.class).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Logger.flurry("點擊遊戲任務_任務列表",
									"id", item.getMission_id()); // id任務代號
							// getNeedLogin 是否需登入
							if (item.getNeedLogin() != 0 && !JalnetixAPI.isLogon(context)) {
								Toast.makeText(context, "此活動需要登入會員喔", Toast.LENGTH_SHORT).show();
								new GoAction(getActivity(), ComponentMemberNonLogin.class, 1).addBundleObject("go", "mission_" + item.getMission_id()).execute();
							} else
								new GoAction(getActivity(), ComponentMissionInfo.class, 1).addBundleObject("id", item.getMission_id()).execute();
						}
					});
				}
				findView(view, "title", TextView.class).setText(item.getTitle()); // title標題
				findView(view, "reward", TextView.class).setText("任務獎勵：" + item.getReward()); // reward任務獎勵
				findView(view, "time", TextView.class).setText("發布時間：" + item.getDate());// date 開始時間
				String word = "";
				// Only checkin, share and video have labels; any other mode leaves word empty, so
				// the line ends right after the label's colon.
				if (item.getMode().equals("checkin"))
					word = "FB打卡"; // mode任務模式
				else if (item.getMode().equals("share"))
					word = "FB分享";
				else if (item.getMode().equals("video"))
					word = "觀看影片";
				findView(view, "type", TextView.class).setText("任務類別：" + word); // type任務類別
			}

		};
		maker.addListView(adapter); // 列表
	}

	/**
	 * Kept as a field so the callback in onResume can requery the same adapter.
	 */
	FaceDataAdapter<Mission> adapter;

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning from a mission screen refreshes its row state.
		HiiirAPI.missionListGet(getActivity(), new OnUIThread() {

			@Override
			public boolean execute(Object json) {
				// The requery and the played-state marking run before the response is checked, so
				// the list reloads even when the fetch returned null.
				adapter.requery("");// 重新查詢列表
				PlayedGame.markPlayed(fd, adapter.getList());// 手動映證是否已完成/交換
				try {
					// A null response and an empty or missing mission array both show a toast and
					// then go back; a list with at least one mission stays shown.
					if (json == null) {// 確定無資料
						new ToastAction(getActivity()).setMessage("無法取得資料，請檢查您的網路")// 顯示警語
								.concat(new BackAction(getActivity()))// 回上頁
								.execute();
					} else
					{
						JSONArray missions = ((JSONObject) json).optJSONArray("mission");// 任務列表
						if (missions == null || missions.length() == 0)// 目前任務數量
						{ // 顯示警語
							new ToastAction(getActivity()).setMessage("目前沒有可執行任務，敬請期待").concat(new BackAction(getActivity())).execute();
						}
					}
				} catch (Exception ex) {
					// Any exception is only logged, and the callback still returns true.
					Logger.loge(ex);
				}
				return true;
			}
		}).customizeLoadingBox().execute();
	}

	@Override
	protected UISetting getUISetting() {
		return new UISetting(false, false);
	}

}
