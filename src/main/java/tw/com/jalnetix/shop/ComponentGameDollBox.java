/*
 * Shows the doll collection box for the collection stored in the "collection" preference, together
 * with the reward coupon button. onCreateView parses that JSON into gameObj and id, then builds a
 * count bar, a three-column grid backed by an empty JSONAdapter, the coupon image and two status
 * labels. Each onResume fetches the doll list for id, fills the grid up to the total count with
 * placeholders, and sets the button and labels from exchange_status. When the status is
 * "available", tapping the button requests the reward and shows a win dialog with the returned
 * message.
 */
package tw.com.jalnetix.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.adapter.JSONAdapter;
import grandroid.view.LayoutMaker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentGameDollBox extends ComponentGame {

	/**
	 * Starts with an empty array and is filled only by setArray in onResume.
	 */
	JSONAdapter adapter;
	TextView tvTotal, tvCount,txv,txv_comeback;
	JSONObject gameObj;
	ImageView btn;
	String id;

	@Override
	public void onCreateView(LayoutMaker maker, Bundle icicle) {

		try {
			String collection = getData().getPreference("collection");
			Logger.logd("collection " + collection);
			gameObj = new JSONObject(collection);
			// gameObj is what getGameObject returns and id is sent to both API calls. Both stay
			// null if parsing fails.
			id = gameObj.getString("collection_id");
		} catch (JSONException e) {
			Logger.loge(e);
		}

		adapter = new JSONAdapter(getActivity(), new JSONArray()) {

			public android.view.View createRowView(int position,
					JSONObject object) {
				LinearLayout lay = new LinearLayout(context);
				lay.setOrientation(LinearLayout.VERTICAL);
				LayoutMaker maker = new LayoutMaker(context, lay, false);
				maker.addColLayout();
						maker.setScalablePadding(10, 10, 10, 10);
						ImageView iv = maker.addImage(0, maker.layAbsolute(0, 0,
								192, 222));
						iv.setScaleType(ScaleType.FIT_XY);
						// The "image" tag lets fillRowView find this ImageView again with
						// findView.
						iv.setTag("image");
				maker.escape();	//Col
				return lay;
			}

			@Override
			public void fillRowView(int position, View view, JSONObject object)
					throws JSONException {
				String imgString = object.getString("img");
				// An img value starting with "http" is loaded as a URL. Any other value must parse
				// as an integer, or Integer.valueOf throws NumberFormatException. Placeholder rows
				// from onResume carry their index, so img 4 gives 4 % 3 = 1.
				if(imgString.startsWith("http")) {
					ComponentGameDollBox.this.loader.displayImage(imgString, findView(view, "image", ImageView.class));
				}else{
					int imgResId = 0;
					int imgIndex = Integer.valueOf(imgString);
					
					switch(imgIndex%3)
					{
						case 0:
							imgResId = R.drawable.doll_mark;
							break;
						case 1:
							imgResId = R.drawable.doll_mark;
							break;
						case 2:
							imgResId = R.drawable.doll_mark;
							break;
					}
		
					findView(view, "image", ImageView.class).setImageResource(imgResId);
				}
			}
		};

		maker.addColLayout(true, maker.layFF())
				.setGravity(Gravity.CENTER);

				maker.addRowLayout(false, maker.layAbsolute(0, 0, 640, 120))
						.setGravity(Gravity.CENTER);
				maker.getLastLayout().setBackgroundResource(R.drawable.infor_bar_bg);			
				maker.add(maker.createStyledText("總數：").color(Color.rgb(70, 70, 70)).size(18).get());
				tvTotal = maker.add(maker.createStyledText("").color(Color.rgb(255, 101, 147)).size(20).get());
				maker.add(maker.createStyledText("      已收集：").color(Color.rgb(70, 70, 70)).size(18).get());
				tvCount = maker.add(maker.createStyledText("").color(Color.rgb(255, 101, 147)).size(20).get());
				maker.escape();

				// A three-column grid; the adapter decides how many cells appear.
				maker.addGridView(adapter, 3, maker.layAbsolute(0, 20));
				btn = maker.addImage(R.drawable.coupon, maker.layAbsolute(0, 20, 640, 86));
				txv = maker.add(maker.createStyledText("已完成遊戲").color(Color.RED).size(22).get());
				txv_comeback = maker.add(maker.createStyledText("請按返回繼續抓公仔").color(Color.RED).size(22).get());
				txv.setGravity(Gravity.CENTER);
				txv_comeback.setGravity(Gravity.CENTER);
				// INVISIBLE keeps layout space for the hidden label and button until onResume
				// decides the state, unlike the GONE used there.
				txv_comeback.setVisibility(View.VISIBLE);
				txv.setVisibility(View.INVISIBLE);
				btn.setVisibility(View.INVISIBLE);
		
		maker.escape();
	}

	@Override
	public void onResume() {
		super.onResume();
		HiiirAPI.dollListGet(getActivity(), id, new OnUIThread() {

			@Override
			public boolean execute(Object json) {
				System.out.println("收藏盒json:" + json);
				JSONObject obj = (JSONObject) json;
				// Missing keys fall back to "0" owned and "3" total. The key "num_of_all_dol" is
				// read exactly as spelled.
				tvCount.setText(obj.optString("num_of_own_doll", "0"));
				tvTotal.setText(obj.optString("num_of_all_dol", "3"));
				JSONArray arrayDoll = obj.optJSONArray("doll");
				JSONArray array = new JSONArray();
				// The total is parsed back from tvTotal on every pass, so non-numeric text throws.
				// Owned dolls fill the first slots and the rest get {"img": i}. For example, a
				// total of 3 with one doll gives [doll0, {img:1}, {img:2}].
				for (int i = 0; i < Integer.valueOf(tvTotal.getText().toString()); i++) {
					try {
						if(arrayDoll != null && i<arrayDoll.length())
							array.put(i, arrayDoll.getJSONObject(i));
						else
							array.put(i,new JSONObject().put("img",i));
					} catch (JSONException e) {
						Logger.loge(e);
					}
				}
				// 是否兌換完成 =available 才能領
				if (array != null){
					adapter.setArray(array);
				}
				System.out.println("obj.optString('exchange_status'):" +obj.optString("exchange_status"));
				System.out.println("GG美 = "+obj.optString("exchange_status"));
				// "available" enables claiming at full opacity. "exchanged" shows the button
				// dimmed to 0.4 with no click listener. Any other status hides the
				// button.
				if (obj.optString("exchange_status").equals("available")) {
					btn.setVisibility(View.VISIBLE);
					btn.setAlpha(1f);
					txv.setVisibility(View.VISIBLE);
					txv_comeback.setVisibility(View.GONE);
					btn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							HiiirAPI.dollRewardGet(getActivity(), id,
									new OnUIThread<JSONObject>() {

										@Override
										public boolean execute(JSONObject json) {
											// Only result "OK" reads collection_reward, where
											// flag_reward "Y" selects the winning form of the
											// dialog. Any other result string is shown unchanged
											// in an alert.
											if (json.optString("result").equals("OK")) {
												System.out.println("優惠券json:" + json);
												JSONObject obj = json.optJSONObject("collection_reward");
												System.out.println("優惠券:" + obj);
												boolean reward = obj.optString("flag_reward").equals("Y");
												String msg = obj.optString("msg");
												if (reward) {
													createWinDialog(msg, true).execute();
												} else {
													createWinDialog(msg, false).execute();
												}
											}else{
												AlertAction alert = new AlertAction(getActivity());
												alert.setData(null, json.optString("result"), null, new Action("確認"));
												alert.execute();
											}
											return true;
										}
									}).customizeLoadingBox().execute();
						}
					});
				}else if (obj.optString("exchange_status").equals("exchanged")){
					btn.setVisibility(View.VISIBLE);
					btn.setAlpha(0.4f);
					// Clears a listener set by an earlier "available" refresh, so the dimmed
					// button can no longer request a reward.
					btn.setOnClickListener(null);
					txv_comeback.setVisibility(View.GONE);
					txv.setVisibility(View.VISIBLE);
				}else{
					txv_comeback.setVisibility(View.VISIBLE);
					// Any status other than the two above removes the button and the completion
					// label from the layout.
					btn.setVisibility(View.GONE);
					txv.setVisibility(View.GONE);
				}
				return true;
			}
		}).customizeLoadingBox().execute();

	}

	@Override
	protected UISetting getUISetting() {
		return new UISetting(false, false);
	}

	@Override
	protected JSONObject getGameObject() {
		return gameObj;
	}

}
