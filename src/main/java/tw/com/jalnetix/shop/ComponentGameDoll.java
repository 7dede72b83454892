/*
 * Runs the entry screen of a location-based doll-collecting game for the collection stored in the
 * "collection" preference. onCreateView reads that JSON, marks the collection as played and, when
 * its id differs from the saved one, resets the saved game preferences before building an image
 * layout. onResume then wires two images. The box image opens ComponentGameDollBox. The go image
 * checks GPS and network, starts a fresh GeoLocator, and uses the location it delivers to ask
 * ProductAPI for nearby stores. The camera screen opens only when that store list is non-empty,
 * and onPause stops the current locator.
 */
package tw.com.jalnetix.shop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.GoAction;
import grandroid.geo.GeoLocator;
import grandroid.geo.LocationResult;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.api.ProductAPI;
import tw.com.jalnetix.shop.model.PlayedGame;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentGameDoll extends ComponentJalnetix {
	/**
	 * Created in onCreateView but given click listeners only in onResume, so the view must exist
	 * before onResume runs.
	 */
	ImageView ivBox, ivGo;
	/**
	 * The current locator. A Go tap stops it and replaces it, and onPause stops whichever instance
	 * is current.
	 */
	GeoLocator locator;
	String id;
	Location currentLocat;
	public ProgressDialog PDialog = null;
	LocationManager manager;

	@Override
	public void onCreateView(LayoutMaker maker, Bundle icicle) {
		// This 30-second locator is never started in this class; a Go tap stops it and swaps in a
		// 5-second one.
		locator = new GeoLocator(getActivity(), 30 * 1000);
		try {
			String collection = getData().getPreference("collection");
			Logger.logd("collection " + collection);
			// If the preference is not valid JSON or lacks collection_id, the exception is only
			// logged and id stays null, so the played mark and the reset below are skipped.
			JSONObject obj = new JSONObject(collection);
			id = obj.getString("collection_id");
			PlayedGame.markPlayed(fd, "collection_" + id, true);
			Logger.flurry("點擊遊戲任務_進入樂透遊戲","collection_id", id);
			// When the id matches the saved one, the stored values and shakeTime are kept, so
			// progress survives returning to the same collection; a new id also resets shakeTime
			// to 0.
			if (!getData().getPreference("dollGameSaveId", "").equals(id)) {
				// 不同Game, 將記憶的祕密參數清空
				Logger.logd("init game");
				getData().putPreference("dollGameSaveId", id);
				getData().putPreference("dollGameSave1", "");
				getData().putPreference("dollGameSave2", "");
				getData().putPreference("dollGameSave2", "");
				getData().putPreference("shakeTime", 0);
			}
		} catch (JSONException e) {
			Logger.loge(e);
		}
		maker.getLastLayout().setBackgroundColor(Color.LTGRAY);
		maker.addColLayout(true, maker.layFF());

				maker.addFrame(maker.layFF());
				
						maker.addImage(R.drawable.collection_kv,
								maker.layFrameAbsolute(0, 0, 640, 746));
						// Positions use a 640-wide layout space. The bar starts at y 678, so it
						// overlaps the bottom 68 units of the 746-high key image.
						maker.addRowLayout(false, maker.layFrameAbsolute(0, 678, 640, 134)).setGravity(Gravity.CENTER);
								ivGo = maker.addImage(R.drawable.collection_go,maker.layAbsolute(0, 0, 382, 134));
								ivBox = maker.addImage(R.drawable.collection_boxes,maker.layAbsolute(10, 0, 230, 134));
								maker.escape();
						maker.escape();


				maker.escape();
		
		
	 
	}

	@Override
	protected UISetting getUISetting() {
		return new UISetting(false, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		ivBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				// CLEAR_TOP reuses an existing box screen in the back stack instead of stacking
				// another copy.
				new GoAction(getFace(), ComponentGameDollBox.class, 1).setFlag(
						Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
			}
		});

		ivGo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The progress dialog is shown before any check, so every failing branch below
				// must dismiss it before showing its alert.
				PDialog = ProgressDialog.show(getFace(), "", "", false, true);
				manager = (LocationManager) getActivity().getSystemService(
						Context.LOCATION_SERVICE);
				
				

				// GPS is checked before the network; a location request starts only when both
				// checks pass.
				if (!manager
						.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					Log.e("stop1", "stop");
					PDialog.dismiss();
					AlertAction alert = new AlertAction(getActivity());
					alert.setData(null, "請先確認您的GPS定位功能開啟，才能進行遊戲", null, new Action("確認"));
					alert.execute();
				} else if (!PhoneUtil.hasNetwork(getActivity())) {
					Log.e("stop2", "stop");
					PDialog.dismiss();
					AlertAction alert = new AlertAction(getActivity());
					alert.setData(null, "請檢查您的網路設定是否正常連線", null, new Action("確認"));
					alert.execute();
				}else{
					if (locator != null) {
						Log.e("stop3", "stop");
						locator.stop();
					}
					// The new locator uses a 5-second setting in place of the 30 seconds used at
					// creation.
					locator = new GeoLocator(getActivity(), 5 * 1000);
					locator.addLocatingJob(new LocationResult() {
	
						@Override
							public boolean gotLocation(Location location) {
							Log.e("gotLocation", "gotLocation");
							ProductAPI
									.getStoreMapList(
											getFace(),
											new OnUIThread<JSONArray>() {
				
												public boolean execute(
														JSONArray json) {
													// A non-empty store list within
													// Config.COLLECTION_DOLL_RANGE of the fix opens the
													// camera screen without keeping this one. An empty
													// list shows an alert that no store is nearby.
													if (json.length() > 0) {
														new GoAction(
																getFace(),
																ComponentGameDollCamera.class,
																1)
																.forgetCurrentFace()
																.execute();
													} else {
														PDialog.dismiss();
														AlertAction alert = new AlertAction(
																getFace());
														alert
																.setData(
																		null,
																		"目前您的附近沒有康是美門市，請重新搜尋",
																		null,
																		new Action(
																				"確認"));
														alert.execute();
													}
													PDialog.dismiss();
													return true;
												}
											},
											location.getLatitude(),
											location.getLongitude(),
											Config.COLLECTION_DOLL_RANGE)
									.silence().execute();
							return false;
						}
		
					});
					locator.start();
				}
			}
		});
	}
	@Override
	public void onPause() {
		// Stops location work while the screen is paused; the locator is created again on the next
		// Go tap.
		if(locator!=null)
			locator.stop();
		super.onPause();
	}
}
