/*
 * Shows one mission, looked up in the local database by the "id" argument, and runs its reward
 * flow for the "checkin", "share" and "video" modes. onCreateView builds the layout and loads the
 * mission, and onResume fills the texts and wires ivBtn by mode and by the fbShare and flag state,
 * so each return to the screen rebuilds the button. Check-in needs GPS and network, takes one
 * location fix, has the server check it, fires a share event, and then claims the reward with that
 * fix. Share claims with zero coordinates after sharing, and video shows its reward button only
 * after the video was opened.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.BackAction;
import grandroid.action.GoAction;
import grandroid.database.GenericHelper;
import grandroid.geo.GeoLocator;
import grandroid.geo.LocationResult;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.model.FBJalnetixShare;
import tw.com.jalnetix.shop.model.Mission;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentMissionInfo extends ComponentJalnetix
{

	ImageView ivPic, ivBtn, ivMap;
	Mission mission;
	TextView tvTitle, tvDes, tvType, tvShareWord;
	LinearLayout llShare;
	String id;

	GeoLocator locator;
	boolean locating;
	LocationManager manager;
	/**
	 * Becomes true only in a share callback; while true, onResume shows the coupon button instead
	 * of the share or check-in button.
	 */
	boolean fbShare;
	/**
	 * Set when the video picture is clicked; the onResume that follows uses it to show the reward
	 * button.
	 */
	boolean flag;
	/**
	 * The fix that passed the server check, kept so the coupon button rebuilt in onResume can
	 * claim with it.
	 */
	Location checkinLocation;

	@Override
	public void onCreateView(LayoutMaker lm, Bundle savedInstanceState)
	{
		// In the shown code this instance is only stopped, either in onPause or before a check-in
		// click replaces it.
		locator = new GeoLocator(getActivity(), 30000L);
		id = getArguments().getString("id");
		GenericHelper<Mission> gh = new GenericHelper<>(fd, Mission.class);
		// Single quotes are doubled so the id stays inside the SQL string literal, e.g. a'b
		// becomes 'a''b'; a null id is concatenated as the text null.
		mission = gh.selectSingle("WHERE mission_id='" + (id == null ? null : id.replace("'", "''")) + "' ");

		Logger.flurry("遊戲任務_進入任務資訊頁", "mission_id", id);

		lm.getLastLayout().setBackgroundColor(Color.rgb(236, 234, 223));
		lm.addColLayout(true, lm.layFW());
		lm.getLastLayout().setBackgroundColor(Color.WHITE);
		// This first image is only a coloured strip at the top; ivPic is reassigned at once to the
		// 390-high picture that onResume fills.
		ivPic = lm.addImage(0, lm.layAbsolute(0, 0, 640, 56));
		ivPic.setBackgroundColor(Color.rgb(236, 234, 223));
		ivPic = lm.addImage(0, lm.layAbsolute(0, 0, 640, 390));
		lm.addColLayout(false, lm.layFW());
		lm.setScalablePadding(24, 30, 24, 30);
		tvTitle = lm.add(lm.createStyledText("").color(Color.rgb(255, 104, 1)).size(22).get(), lm.layFW());
		tvType = lm.add(lm.createStyledText("").color(Color.rgb(70, 70, 70)).size(16).get(), lm.layFW());
		lm.addRowLayout();
		lm.add(lm.createStyledText("任務說明：").color(Color.rgb(70, 70, 70)).size(16).get(), lm.layWF(0));
		tvDes = lm.add(lm.createStyledText("").color(Color.rgb(70, 70, 70)).size(16).get(), lm.layWF(1));
		lm.escape();
		// Kept so video mode can hide the whole share-message row.
		llShare = lm.addRowLayout();
		lm.add(lm.createStyledText("分享訊息：").color(Color.rgb(70, 70, 70)).size(16).get(), lm.layWF(0));
		tvShareWord = lm.add(lm.createStyledText("").color(Color.rgb(70, 70, 70)).size(16).get(), lm.layWF(1));
		lm.escape();
		// Image and click listener are left empty here and set in onResume by mission mode.
		ivBtn = lm.addImage(0, lm.layAbsolute(0, 30, 586, 64));
		ivMap = lm.addImage(R.drawable.findstore, lm.layAbsolute(0, 30, 586, 68));
		// Hidden by default; only check-in mode makes the map button visible.
		ivMap.setVisibility(View.GONE);
		lm.escape();
		lm.addImage(0, lm.layAbsolute(0, 0, 640, 40));

		lm.escape();

		// A newly built view starts at the share or check-in step, not at the coupon step.
		fbShare = false;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// With no mission row, the texts stay blank and no button is wired.
		if (mission != null)
		{
			tvTitle.setText(mission.getTitle());
			tvDes.setText(mission.getDescription());
			String type = "";
			if (mission.getMode().equals("checkin"))
			{
				ivMap.setVisibility(View.VISIBLE);
				type = "FB打卡";
				final JSONObject json = mission.getCheckin();
				if (json != null)
				{
					loader.displayImage(json.optString("img"), ivPic);
					tvShareWord.setText(json.optString("share_msg"));
					// Share already done for this check-in: the button goes straight to the reward
					// using the saved fix.
					if (fbShare)
					{
						ivBtn.setImageResource(R.drawable.mission_coupon);
						ivBtn.setOnClickListener(new OnClickListener()
						{

							@Override
							public void onClick(View arg0)
							{
								getReword(checkinLocation);
							}
						});
					}
					else
					{
						ivBtn.setImageResource(R.drawable.punch);
						ivMap.setOnClickListener(new OnClickListener()
						{

							@Override
							public void onClick(View arg0)
							{
								// Opens the map with the check-in JSON serialised as a string
								// under "object".
								new GoAction(getActivity(), ComponentMap.class, 1).forgetCurrentFace().addBundleObject("type", "mission").addBundleObject("object", json.toString()).execute();
							}
						});
						ivBtn.setOnClickListener(new OnClickListener()
						{

							@Override
							public void onClick(View arg0)
							{
								Logger.logd("click");
								manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
								// GPS must be enabled before locating; otherwise an alert is shown
								// whose confirm action leaves this screen.
								if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
								{
									Logger.logd("no gps");
									new AlertAction(getActivity()).setData(null, "請先確認您的GPS定位功能開啟，才能進行遊戲", null, new Action("確認")
									{

										@Override
										public boolean execute()
										{
											new BackAction(getActivity()).execute();
											return true;
										}
									}).execute();
								}
								else if (!PhoneUtil.hasNetwork(getActivity()))
								{
									Logger.logd("no net");
									new AlertAction(getActivity()).setData(null, "請檢查您的網路設定是否正常連線", null, new Action("確認")
									{

										@Override
										public boolean execute()
										{
											new BackAction(getActivity()).execute();
											return true;
										}
									}).execute();
								}
								else
								{
									// Stopping the previous locator first keeps two locators from
									// delivering fixes at once.
									if (locator != null)
									{
										locator.stop();
									}
									locator = new GeoLocator(getActivity(), 5*1000);
									locator.addLocatingJob(new LocationResult()
									{

										@Override
										public boolean gotLocation(final Location location)
										{
											Logger.logd("get location " + location.getLatitude() + " " + location.getLongitude());
											// The server decides whether the fix counts for this
											// mission id; the reply is handled on the UI thread.
											HiiirAPI.missionLocationCheck(getActivity(), id, location.getLatitude(), location.getLongitude(), new OnUIThread<JSONObject>()
											{

												@Override
												public boolean execute(JSONObject json2)
												{
													try
													{
														// Only "OK" leads to sharing; any other result text
														// is shown to the user as the alert message. A reply
														// without "result" throws and is only logged.
														if (json2.getString("result").equals("OK"))
														{
															fireDataEvent(FrameMain.DataEventType.FBShare.name(), new FBJalnetixShare(mission.getTitle(), "", "https://www.shop.example/News/index_intro.aspx?ID=756", json.optString("share_msg"), json.optString("img"), "https://www.shop.example/News/index_intro.aspx?ID=756", new Action()
															{

																@Override
																public boolean execute()
																{
																	// Saving state here lets a later onResume keep the
																	// coupon button instead of reverting to the check-in
																	// button.
																	fbShare = true;
																	checkinLocation = location;
																	ivBtn.setImageResource(R.drawable.mission_coupon);
																	ivBtn.setOnClickListener(new OnClickListener()
																	{

																		@Override
																		public void onClick(View arg0)
																		{
																			getReword(location);
																		}
																	});
																	return true;
																}
															}));
														}
														else
														{
															new AlertAction(getActivity()).setData(null, json2.optString("result", ""), null, new Action("確認")).execute();
														}
													}
													catch (JSONException ex)
													{
														Logger.loge(ex);
													}
													return true;
												}
											}).customizeLoadingBox().execute();
											// Stopping after the first fix keeps later fixes
											// from checking in again.
											locator.stop();
											return true;
										}
									});
									// Started only after the job is added, so the first fix
									// reaches the callback above.
									locator.start();
								}
							}
						});
					}
				}
			}
			else if (mission.getMode().equals("share"))
			{
				type = "FB分享";
				final JSONObject json = mission.getShare();
				if (json != null)
				{
					loader.displayImage(json.optString("img"), ivPic);
					tvShareWord.setText(json.optString("share_msg"));
					if (fbShare)
					{
						ivBtn.setImageResource(R.drawable.mission_coupon);
						ivBtn.setOnClickListener(new OnClickListener()
						{

							@Override
							public void onClick(View arg0)
							{
								// Share mode sends 0, 0 as coordinates because no location is
								// involved.
								getReword();
							}
						});
					}
					else
					{
						ivBtn.setImageResource(R.drawable.share);
						ivBtn.setOnClickListener(new OnClickListener()
						{

							@Override
							public void onClick(View arg0)
							{
								fireDataEvent(FrameMain.DataEventType.FBShare.name(), new FBJalnetixShare(mission.getTitle(), "", "https://www.shop.example/News/index_intro.aspx?ID=756", json.optString("share_msg"), json.optString("img"), "https://www.shop.example/News/index_intro.aspx?ID=756", new Action()
								{

									@Override
									public boolean execute()
									{
										// Records the completed share so onResume keeps the coupon
										// step.
										fbShare = true;
										ivBtn.setImageResource(R.drawable.mission_coupon);
										ivBtn.setOnClickListener(new OnClickListener()
										{

											@Override
											public void onClick(View arg0)
											{
												getReword();
											}
										});
										return true;
									}
								}));
							}
						});
					}
				}
			}
			else if (mission.getMode().equals("video"))
			{
				type = "觀看影片";
				final JSONObject json = mission.getVideo();
				if (json != null)
				{
					loader.displayImage(json.optString("youtube_img"), ivPic);
					ivPic.setOnClickListener(new OnClickListener()
					{

						@Override
						public void onClick(View arg0)
						{
							String url;
							// Only a value starting with "http" is used; anything else, including
							// a missing key, falls back to a fixed video address.
							if (json.optString("youtube_url").startsWith("http"))
								url = json.optString("youtube_url");
							else
								url = "http://www.youtube.com/watch?v=8-JXOnFOXQk";
							new GoAction(getActivity(), FrameWebVideo.class).addBundleObject("URL", url).execute();
							// Set before leaving for the video screen, so the onResume on return
							// shows the reward button.
							flag = true;
						}
					});
					// Video missions have no share message, so the row is hidden.
					llShare.setVisibility(View.GONE);
					ivBtn.setImageResource(R.drawable.mission_coupon);
					// Until the video has been opened at least once, the reward button stays
					// hidden.
					if (flag)
					{
						ivBtn.setVisibility(View.VISIBLE);
						ivBtn.setOnClickListener(new OnClickListener()
						{

							@Override
							public void onClick(View arg0)
							{
								getReword();
							}
						});
					}
					else
					{
						ivBtn.setVisibility(View.GONE);
					}
				}
			}
			tvType.setText("任務類別：" + type);
		}
	}

	/**
	 * Claims the reward with the check-in coordinates. On "OK" with a mission_reward object it
	 * shows the coupon dialog, on "OK" without one it shows nothing, and otherwise it shows the
	 * result text as an alert.
	 */
	protected void getReword(Location location)
	{
		HiiirAPI.missionRewordGet(getActivity(), id, location.getLatitude(), location.getLongitude(), new OnUIThread<JSONObject>()
		{

			@Override
			public boolean execute(JSONObject json)
			{
				if (json.optString("result").equals("OK"))
				{
					JSONObject json2 = json.optJSONObject("mission_reward");
					if (json2 != null)
					{
						// Only the exact value "Y" makes the dialog's confirm open the coupon
						// list; any other value just closes it.
						boolean flag = json2.optString("flag_reward").equals("Y");
						createCouponDialog(json2.optString("msg"), flag).execute();
					}
				}
				else
				{
					new AlertAction(getActivity()).setData(null, json.optString("result"), null, new Action("確認")).execute();
				}
				return true;
			}
		}).customizeLoadingBox().execute();
	}

	/**
	 * Same reply handling as the Location overload, but sends 0, 0 for modes without a location.
	 */
	protected void getReword()
	{
		HiiirAPI.missionRewordGet(getActivity(), id, 0, 0, new OnUIThread<JSONObject>()
		{

			@Override
			public boolean execute(JSONObject json)
			{
				if (json.optString("result").equals("OK"))
				{
					JSONObject json2 = json.optJSONObject("mission_reward");
					if (json2 != null)
					{
						boolean flag = json2.optString("flag_reward").equals("Y");
						createCouponDialog(json2.optString("msg"), flag).execute();
					}
				}
				else
				{
					new AlertAction(getActivity()).setData(null, json.optString("result"), null, new Action("確認")).execute();
				}
				return true;
			}
		}).customizeLoadingBox().execute();
	}

	/**
	 * The title is fixed, and msg from the server is the body. Confirming with flag true navigates
	 * to the coupon screen.
	 */
	protected AlertAction createCouponDialog(String msg, final boolean flag)
	{
		return new AlertAction(getActivity()).setData("恭喜你獲得優惠券", msg, null, new Action("確認")
		{

			@Override
			public boolean execute()
			{
				if (flag)
					new GoAction(getActivity(), ComponentCoupon.class, 1).execute();
				return true;
			}
		});
	}

	// Great-circle distance in metres between two GPS points
	@SuppressWarnings("unused")
	private double gps2m(double lat_a, double lng_a, double lat_b, double lng_b)
	{
		double radLat1 = (lat_a * Math.PI / 180.0);
		double radLat2 = (lat_b * Math.PI / 180.0);
		double a = radLat1 - radLat2;
		double b = (lng_a - lng_b) * Math.PI / 180.0;
		// Haversine central angle in radians. Example: two points one degree of latitude apart on
		// one meridian give a = 0.017453 and b = 0, so s = 2·asin(sin(a/2)) ≈ 0.017453, which
		// times EARTH_RADIUS is about 111319 m.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		s = Math.round(s * 10000) / 10000;
		return s;
	}

	/**
	 * Equatorial radius of the WGS-84 ellipsoid in metres, which scales the angle above into a
	 * distance.
	 */
	private final double EARTH_RADIUS = 6378137;

	@Override
	protected UISetting getUISetting()
	{
		return new UISetting(false, false);
	}

	@Override
	public void onPause()
	{
		// Stops any running fix so location updates do not keep arriving while the screen is
		// paused.
		if (locator != null)
		{
			locator.stop();
		}
		super.onPause();
	}

}
