/*
 * Builds a two-tab store locator on GeoComponent's map: the first tab shows a map with store
 * markers and a region picker, the second a keyword search with a store list. Moving the camera
 * turns the zoom and visible width into a search range, fetches stores around the new centre and
 * adds markers for them. Each marker's snippet carries the store's JSON, which the bubble and the
 * bottom info panel parse for address, phone, hours and position. Tapping a bubble or a list row
 * shows that panel, and autoMoving with destinationPoint lets the camera listener ignore the
 * resulting camera animation so the panel is not hidden at once. The panel's buttons dial the
 * store or start navigation; onResume centres the map on a passed-in point or on the device
 * location, and onPause stops the locator.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.BackAction;
import grandroid.action.NavigationAction;
import grandroid.adapter.ObjectAdapter;
import grandroid.database.GenericHelper;
import grandroid.fancyview.Tab;
import grandroid.geo.BubbleHandler;
import grandroid.geo.GeoLocator;
import grandroid.geo.LocationResult;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;
import grandroid.view.StyledText;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.api.ProductAPI;
import tw.com.jalnetix.shop.model.Store;
import tw.com.jalnetix.shop.util.FrameTabView;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.util.StoreAdapter;
import tw.com.jalnetix.shop.util.StoreListView;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentMap extends GeoComponent
{
	/**
	 * Created in onResume only when no "mission" argument is given; onPause stops it when present.
	 */
	GeoLocator locator;
	StoreListView storeListView;
	GenericHelper<Store> helper;
	ImageView ivMapBtn;
	EditText	etAddress,etShop;
	/**
	 * The marker last tapped or added from the list; its info window is hidden whenever the map is
	 * tapped or moved by the user.
	 */
	Marker currentItem;
	LinearLayout llInfo;
	Spinner spinner;
	ArrayList<String> cityList;
	FrameTabView tabs;
	/**
	 * Camera target that the listener waits for while autoMoving is true; set from the chosen
	 * marker's position.
	 */
	LatLng destinationPoint;
	/**
	 * True between choosing a store and the camera reaching it, so the camera listener neither
	 * hides the info panel nor starts a new store fetch during that animation.
	 */
	boolean autoMoving;

	/**
	 * Builds both tabs inside a FrameTabView and adds it to fill the layout; all listeners wiring
	 * map, panel, spinner and list are registered here.
	 */
	@Override
	public void onCreateView(final LayoutMaker maker, Bundle savedInstanceState)
	{
		helper = new GenericHelper<Store>(fd, Store.class);
		tabs = new FrameTabView(getActivity())
		{
			@Override
			public boolean changeTab(int newIndex)
			{
				// Logs only when the superclass accepted the switch, so repeated taps on the
				// active tab are not counted if it refuses them.
				boolean res = super.changeTab(newIndex);
				if (res)
				{
					if (newIndex == 0)
					{
						Logger.flurry("門市據點_點擊地圖搜尋Tab");
					}else if(newIndex == 1){
						Logger.flurry("門市據點_點擊關鍵字搜尋Tab");
					}
				}
				return res;
			}
		};
		tabs.setOnTabChangeListener(new FrameTabView.OnTabChangeListener()
		{
            @Override
            public boolean onTabChange(Tab oldTab, Tab newTab) {
                // Inactive tab text turns grey and the active one white (-1 is opaque white as an
                // ARGB int); returning true lets the switch proceed.
                oldTab.getTabButton().setTextColor(Color.rgb(137, 133, 134));
                newTab.getTabButton().setTextColor(-1);
                return true;
            }

		});
		tabs.addTab(new Tab(R.drawable.tab2bg, R.drawable.tab2bg_on_arrow,
				"地圖搜尋")
		{
			@Override
			public void styliseButton(Button btn)
			{
				btn.setTextColor(-1);
				btn.setTextSize(18.0F);
			}

			@Override
			public void createContent(LayoutMaker maker)
			{
				final ObjectAdapter<String> adapterSpinner;

                cityList = new ArrayList<String>();
				// Index 0 is an empty placeholder; the adapter shows a prompt in its place and the
				// selection listener skips it, so the spinner's initial selection does not trigger
				// a search.
				cityList.add("");
                cityList.add("台北市");
                cityList.add("新北市");
                cityList.add("台中市");
                cityList.add("台南市");
                cityList.add("高雄市");
                cityList.add("基隆市");
                cityList.add("新竹市");
                cityList.add("嘉義市");
                cityList.add("桃園市");
                cityList.add("新竹縣");
                cityList.add("苗栗縣");
                cityList.add("彰化縣");
                cityList.add("南投縣");
                cityList.add("雲林縣");
                cityList.add("嘉義縣");
                cityList.add("屏東縣");
                cityList.add("宜蘭縣");
                cityList.add("台東縣");
                cityList.add("澎湖縣");


				adapterSpinner = new ObjectAdapter<String>(getActivity(), cityList)
				{
					@Override
					public View createRowView(int position, String item)
					{
						TextView tv = new TextView(getActivity());
						tv.setPadding(20, 20, 20, 20);
						return tv;
					}

					@Override
					public void fillRowView(int position, View cellRenderer,
											String item)
					{
						TextView tv = (TextView) cellRenderer;
						// Real entries render small and grey; position 0 renders the larger black
						// prompt text instead of the empty string.
						if(position != 0){
						tv.setText(item);
						tv.setTextSize(14);
						tv.setTextColor(Color.rgb(114, 114, 114));
						}else{
							tv.setText("請選擇區域");
							tv.setTextSize(16);
							tv.setTextColor(Color.BLACK);
						}
					}
				};

				maker.addImage(0, maker.layAbsolute(0, 0, 640, 66));
				maker.addFrame(maker.layFF());
				insertMap(maker, maker.layFrameFF());

				// The image and the spinner share the same frame rectangle, so the spinner lies
				// over the image and receives the taps while the image shows the button's look.
				ivMapBtn = maker.addImage(R.drawable.map_search,
						maker.layFrameAbsolute(26, 50, 104, 140));
				spinner = maker.addSpinner(adapterSpinner,maker.layFrameAbsolute(26, 50, 104, 140));
				// Makes the spinner invisible but still clickable: below API 16 its background is
				// cleared, otherwise its whole view is made fully transparent.
				if(Build.VERSION.SDK_INT < 16){
					spinner.setBackgroundResource(0);
					spinner.setBackgroundColor(0x00000000);
				}else{
					spinner.setAlpha(0f);
				}

				// Bottom info panel; the TextViews tagged name, address, tel and times and the
				// image tagged call are looked up by showMapInfoLayout, and the panel starts
				// hidden.
				llInfo = maker.addColLayout(false,
						maker.layFrameAbsolute(0, 0, 640, 340, 80));
				llInfo.setBackgroundColor(Color.WHITE);
				maker.setScalablePadding(24, 0, 24, 0);

				addLine(maker);

				maker.addRowLayout(false, maker.layAbsolute(0, 20));

				ImageView iv = maker.addImage(R.drawable.icon_map,
						maker.layAbsolute(0, 0, 92, 52));
				maker.setScalablePadding(iv, 24, 8, 24, 0);

				maker.add(maker.createStyledText("")
						.tag("name").color(Color.rgb(255, 104, 1))
						.size(20).get());

				maker.escape();

				maker.addRowLayout(false, maker.layAbsolute(92, 0));
				maker.add(maker.createStyledText("地　　址：")
						.color(Color.rgb(70, 70, 70)).size(14).get());
				maker.add(maker.createStyledText("").tag("address")
						.color(Color.rgb(70, 70, 70)).size(14).get());
				maker.escape();

				maker.addRowLayout(false, maker.layAbsolute(92, 0));
				maker.add(maker.createStyledText("").tag("tel")
						.color(Color.rgb(70, 70, 70)).size(14).get());
				maker.escape();
				maker.addRowLayout(false, maker.layAbsolute(92, 0));
				maker.add(maker.createStyledText("營業時間：")
						.color(Color.rgb(70, 70, 70)).size(14).get());
				maker.add(maker.createStyledText("").tag("times")
						.color(Color.rgb(70, 70, 70)).size(14).get());
				maker.escape();
			
				maker.addImage(R.drawable.btn_call,
						maker.layAbsolute(5, 4, 582, 92)).setTag("call");

				maker.escape();

				llInfo.setVisibility(View.GONE);

				maker.escape();
				// Clears any route drawn earlier before the map listeners are installed.
				manager.clearRouteResult();
				map.getMap().setOnMapClickListener(
						new GoogleMap.OnMapClickListener()
						{
							@Override
							public void onMapClick(LatLng latlng)
							{
								// A tap on empty map closes the info panel, restores the search
								// image and spinner, and cancels any pending auto-move.
								if (llInfo != null
										&& llInfo.getVisibility() == View.VISIBLE)
								{
									ivMapBtn.setImageResource(R.drawable.map_search);
									llInfo.setVisibility(View.GONE);
									spinner.setVisibility(View.VISIBLE);
								}
								if (currentItem != null) {
									currentItem.hideInfoWindow();
								}
								autoMoving=false;
							}
						});
				map.getMap().setOnCameraChangeListener(
						new GoogleMap.OnCameraChangeListener() {

							@Override
							public void onCameraChange(CameraPosition cp) {
								// while animating to a selected marker, only wait for the camera to arrive
								if (autoMoving) {
									if (cp.target.equals(destinationPoint)) {
										autoMoving=false;

									}
								} else {
									if (llInfo != null && llInfo.getVisibility() == View.VISIBLE) {
										ivMapBtn.setImageResource(R.drawable.map_search);
										llInfo.setVisibility(View.GONE);
										spinner.setVisibility(View.VISIBLE);
									}
									if (currentItem != null) {
										currentItem.hideInfoWindow();
									}
									// Range comes from countMapScale, e.g. zoom 14 on a
									// 1080-pixel-wide view gives 3240, and stores are then fetched
									// around the new centre.
									int MapScale = countMapScale(cp.zoom, da.getWidth());
									onMoveMap(cp.target.latitude, cp.target.longitude, MapScale);
								}

							}
						});

				manager.setMarkerListener(new GoogleMap.OnMarkerClickListener()
				{

					@Override
					public boolean onMarkerClick(Marker marker)
					{
						// Records the target before the camera moves; returning false leaves the
						// map's default marker handling, which centres the camera and opens the
						// info window, in place.
						currentItem=marker;
						destinationPoint = currentItem.getPosition();
						autoMoving=true;
						manager.clearRouteResult();
						return false;
					}
				});

				manager.setBubbleHandler(new BubbleHandler(getActivity())
				{
					@Override
					public void createBubble(LayoutMaker maker)
					{
						// Bubble is laid out in 640-unit design width: a title and an address
						// column beside a go icon, found later by their TITLE and ADDRESS tags.
						maker.setDrawableDesignWidth(getActivity(), 640);
						maker.addColLayout(false, maker.layFW());
						
						maker.getLastLayout().setBackgroundResource(
								R.drawable.map_bubble);

						maker.addRowLayout(false,
								maker.layAbsolute(0, 0, 536, 100)).setGravity(
								Gravity.CENTER);
						maker.setScalablePadding(12, 6, 12, 12);
						maker.addColLayout(false, maker.layWF(1f));

						maker.add(maker.createStyledText("").size(20)
								.color(Color.BLACK).tag("TITLE").get());
						maker.add(maker.createStyledText("").size(14)
								.color(Color.BLACK).tag("ADDRESS").get());
						maker.escape();

						maker.addImage(R.drawable.icon_go,
								maker.layAbsolute(0, 0, 32, 46));

						maker.escape();
						maker.escape();
					}

					@Override
					public void fillBubble(final LinearLayout ll, LatLng point,
										   final Marker m)
					{
						findView(ll, "TITLE", TextView.class).setText(
								"康是美 " + m.getTitle());

						try
						{
							// The snippet is the store JSON stored by addMarker; if it does not
							// parse, the error is logged and the address line keeps its old text.
							final JSONObject info = new JSONObject(m.getSnippet());
							findView(ll, "ADDRESS", TextView.class).setText(
									info.getString("Address"));
							
						} catch (JSONException ex)
						{
							Logger.loge(ex);
						}

					}

					@Override
					public void onClickBubble(Marker m)
					{
						showMapInfoLayout(m);
					}
				});
				spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// Ignores the placeholder at position 0; any real region fetches its
						// stores with the city name and empty other filters.
						if(position != 0){
						Logger.flurry("門市據點_點擊區域搜尋按鈕", "搜尋區域", cityList.get(position));
						ProductAPI.getStoreSearchList(getActivity(), new OnUIThread<JSONArray>()
						{
							@Override
							public boolean execute(JSONArray json)
							{
								// Sums coordinates to centre the camera on the mean store
								// position, e.g. stores at latitude 25.0 and 25.1 give 25.05; a
								// row that fails to parse is logged and skipped, but still counted
								// in json.length().
								double clat = 0;
								double clng = 0;
								for (int i = 0; i < json.length(); i++)
								{
									try
									{
										JSONObject obj = json.getJSONObject(i);
										LatLng point = new LatLng(obj.getDouble("Lat"), obj.getDouble("Lng"));
										clat += obj.getDouble("Lat");
										clng += obj.getDouble("Lng");
										manager.addMarker(R.drawable.icon_logo,
												obj.getString("Name"),obj.toString() , point);

									} catch (JSONException ex)
									{
										Logger.loge(ex);
									}
								}
								// Skipping the move for an empty result avoids dividing zero by
								// zero.
								if (json.length() > 0) {
									manager.animateTo(clat/json.length(),clng/json.length(),12.0F);
								}
								return true;
							}
						}, cityList.get(position), "", "", "")
								.customizeLoadingBox()
								.execute();
						}
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}
		}, (int) maker.getMatrix().mapRadius(320), (int) maker.getMatrix()
				.mapRadius(88));

		tabs.addTab(new Tab(R.drawable.tab2bg, R.drawable.tab2bg_on_arrow,
                "關鍵字搜尋")
		{
			@Override
			public void styliseButton(Button btn)
			{
				btn.setTextColor(Color.rgb(137, 133, 134));
				btn.setTextSize(18.0F);
			}

			@Override
			public void createContent(LayoutMaker maker)
			{
				// Search bar: two inputs stacked in a weighted column with the search button to
				// their right, followed by the store list filling the rest.
				maker.addRowLayout(false, maker.layAbsolute(0, 0, 640, 314))
						.setGravity(Gravity.CENTER);
				maker.getLastLayout().setBackgroundResource(
						R.drawable.searchbar_bg);

				maker.setScalablePadding(26, 110, 26, 22);

				maker.addColLayout(false, maker.layWF(1f));
				etAddress = maker.createEditText("");
				etAddress.setBackgroundResource(R.drawable.input_search);
				etAddress.setHint("輸入關鍵字(店名、道路名)");
				etAddress.setTextColor(Color.rgb(70, 70, 70));
				// Text size is given in pixels scaled from 22 design units so it follows the
				// layout's scaling.
				etAddress.setTextSize(StyledText.Unit.Px.ordinal(),
						(int) maker.getMatrix().mapRadius(22));

				maker.add(etAddress, maker.layAbsolute(0, 0, 430, 82));

				etShop = maker.createEditText("");
				etShop.setBackgroundResource(R.drawable.input_search);
				etShop.setTextColor(Color.rgb(70, 70, 70));
				etShop.setHint("輸入彩妝名稱(CLIO、媚比琳)");
				etShop.setTextSize(StyledText.Unit.Px.ordinal(),
						(int) maker.getMatrix().mapRadius(22));

				maker.add(etShop, maker.layAbsolute(0, 8, 430, 82));


				maker.escape();

				final ImageView ivSearch = maker.addImage(R.drawable.btn_search,
						maker.layAbsolute(16, 0, 134, 172));

				maker.escape();

				storeListView = new StoreListView(getActivity(), helper, loader);
				maker.add(storeListView, maker.layFF());
				storeListView.getAdapter().setOnClickItem(
						new StoreAdapter.OnClickItem()
						{
							@Override
							public boolean execute(Store item)
							{

								LatLng point = new LatLng(item.getLat(), item.getLng());

								Logger.logd("get store at " + item.getLat() + ", "
										+ item.getLng());
								manager.animateTo(point);
								tabs.changeTab(0);

								// Forces the map tab's button to its selected background after the
								// switch.
								tabs.getTab(0)
										.getTabButton()
										.setBackgroundResource(
												tabs.getTab(0).getTabDownImage());
								// The store's info string becomes the snippet, so
								// showMapInfoLayout parses it as JSON with the same keys as
								// fetched markers.
								currentItem = manager.addMarker(R.drawable.icon_logo,
										item.getName(), item.getInfo(), point);
								currentItem.showInfoWindow();
								showMapInfoLayout(currentItem);
								destinationPoint = currentItem.getPosition();
								autoMoving=true;
								return true;
							}
						});

				etAddress.setSingleLine();
				etAddress.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
				etAddress.setInputType(InputType.TYPE_CLASS_TEXT);
				etAddress.setOnKeyListener(new View.OnKeyListener()
				{

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event)
					{
						boolean consumed = false;
						// Acting only on ACTION_DOWN means one Enter press runs one search instead
						// of two for the down and up events.
						if (event.getAction() == KeyEvent.ACTION_DOWN
								&& keyCode == KeyEvent.KEYCODE_ENTER)
						{
							onSearch("", "", etAddress.getText().toString(),
									etShop.getText().toString());
							consumed = true;
						}
						return consumed;
					}
				});

				etShop.setSingleLine();
				etShop.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
				etShop.setInputType(InputType.TYPE_CLASS_TEXT);
				etShop.setOnKeyListener(new View.OnKeyListener()
				{

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event)
					{
						boolean consumed = false;
						if (event.getAction() == KeyEvent.ACTION_DOWN
								&& keyCode == KeyEvent.KEYCODE_ENTER)
						{
							onSearch("", "", etAddress.getText().toString(),
									etShop.getText().toString());
							consumed = true;
						}
						return consumed;
					}
				});

				ivSearch.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						onSearch("", "", etAddress.getText().toString(),
								etShop.getText().toString());
					}
				});
				
				// Fills the list with stores for a default city and district when the tab is
				// built, before the user types anything.
				onSearch("台北市", "中正區", "", "");

			}
		}, (int) maker.getMatrix().mapRadius(320), (int) maker.getMatrix()
				.mapRadius(88));

		maker.add(tabs, maker.layFF());
	}

	/**
	 * Fills the info panel from the marker's title and snippet JSON (Address, Tel, Times), wires
	 * the call button to dial that Tel value, then shows the panel. It swaps the map button to the
	 * route image and hides the spinner so taps reach the image. If any key is missing, the
	 * JSONException is logged and the later steps are skipped, so the panel may stay hidden with
	 * partly updated text.
	 */
	public void showMapInfoLayout(final Marker item)
	{
		Logger.logd("get item " + item.getTitle() + " "
				+ item.getSnippet());
		try
		{
			((TextView) llInfo.findViewWithTag("name"))
					.setText("康是美 " + item.getTitle());
			final JSONObject info = new JSONObject(item.getSnippet());
			((TextView) llInfo.findViewWithTag("address")).setText(info
					.getString("Address"));
			((TextView) llInfo.findViewWithTag("tel")).setText("電　　話："
					+ info.getString("Tel"));
			((TextView) llInfo.findViewWithTag("times")).setText(Html.fromHtml(info.getString("Times")));
			llInfo.findViewWithTag("call").setOnClickListener(
					new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							try{
							actionDial(getActivity(),info.getString("Tel"));
							}catch(JSONException ex)
							{
								Logger.loge(ex);
							}
						}
					});
			llInfo.setVisibility(View.VISIBLE);

			ivMapBtn.setImageResource(R.drawable.map_road);
			// Route button: starts navigation to the snippet's Lat and Lng, falling back to 24.0
			// and 121.0 when a key is absent, then closes the panel and restores the search state.
			ivMapBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.flurry("門市據點_點擊路徑規畫按鈕");
					Logger.logd("item " + item.getTitle() + " "
							+ item.getSnippet());

					// Parse errors in the coordinates are caught here so the panel is still closed
					// afterwards.
					try{
						Logger.logd("lat "+Double.parseDouble(info.optString("Lat","24.0"))+" , lng "+Double.parseDouble(info.optString("Lng","121.0")));
						new NavigationAction(getActivity(), Double.parseDouble(info.optString("Lat","24.0")), Double.parseDouble(info.optString("Lng","121.0")),0).execute();
					}catch(Exception ex)
					{
						Logger.loge(ex);
					}
					currentItem = item;
					currentItem.hideInfoWindow();
					ivMapBtn.setImageResource(R.drawable.map_search);
					llInfo.setVisibility(View.GONE);
					spinner.setVisibility(View.VISIBLE);
				}
			});
			spinner.setVisibility(View.GONE);
		} catch (JSONException ex)
		{
			Logger.loge(ex);
		}

	}

	// converts a map zoom level into a search range for the visible width
	static public int countMapScale(float MapScale, int daW) {
		double MeterScale = 6;
		// Each zoom step roughly halves the factor: zoom 13 uses 12, so a 720-pixel width gives
		// round(720 * 12 * 0.5) = 4320; zoom 9 or lower uses 190 and zoom 19 or higher uses 0.19.
		switch (Math.round(MapScale)) {
			case 10:
				MeterScale = 95;
				break;
			case 11:
				MeterScale = 48;
				break;
			case 12:
				MeterScale = 24;
				break;
			case 13:
				MeterScale = 12;
				break;
			case 14:
				MeterScale = 6;
				break;
			case 15:
				MeterScale = 3;
				break;
			case 16:
				MeterScale = 1.48;
				break;
			case 17:
				MeterScale = 0.74;
				break;
			case 18:
				MeterScale = 0.37;
				break;
			default:
				if (Math.round(MapScale) >= 19) {
					MeterScale = 0.19;
				} else if (Math.round(MapScale) <= 9) {
					MeterScale = 190;
				}
				break;
		}
		return (int) Math.round(daW * MeterScale * 0.5);
	}

	/**
	 * Fetches stores within range of the given centre without the loading box used by the region
	 * search and adds a marker per store, with the store JSON as snippet; rows that fail to parse
	 * are logged and skipped.
	 */
	public void onMoveMap(Double lat, Double lng,int range){
		ProductAPI.getStoreMapList(getActivity(),	new OnUIThread<JSONArray>() {
			@Override
			public boolean execute(JSONArray json) {
				for (int i = 0; i < json.length(); i++) {
					try {
						JSONObject obj = json.getJSONObject(i);
						LatLng point = new LatLng(obj.getDouble("Lat"), obj.getDouble("Lng"));
						manager.addMarker(R.drawable.icon_logo,
								obj.getString("Name"), obj.toString(), point);

					} catch (JSONException ex) {
						Logger.loge(ex);
					}
				}
				return true;
			}
		}, lat, lng, range).silence().execute();
	}
	
	/**
	 * Clears focus and hides the soft keyboard for both inputs, then reloads the store list with
	 * the filters. Without a network connection it shows an alert whose button runs a back action,
	 * and the list is left unchanged.
	 */
	public void onSearch(String city,String District,String keyWord,String shop)
	{
		etAddress.clearFocus();
		etShop.clearFocus();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etAddress.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(etShop.getWindowToken(), 0);
		if (!PhoneUtil.hasNetwork(getActivity()))
		{
			new AlertAction(getActivity())
					.setData(null,
							"請檢查您的網路設定是否正常連線",
							null,
							new Action("確認")
							{
								@Override
								public boolean execute()
								{
									new BackAction(getActivity()).execute();
									return true;
								}
							}).execute();
			return;
		}
		storeListView.research(city, District, keyWord, shop);

		System.out.println("city = "+city);
		System.out.println("District = "+District);
		System.out.println("keyWord = "+keyWord);
		System.out.println("shop = "+shop);

	}
	
	@Override
	protected UISetting getUISetting()
	{
		// A "mission" argument selects a different UI setting; every other case uses the setting
		// with tab value "3".
		Bundle bundle = getArguments();
		if (bundle != null && bundle.getString("type").equals("mission"))
		{
			return new UISetting(false, false);
		}
		return new UISetting(false, true).setTabValue("3");
	}
	
	

	@Override
	public void onResume()
	{
		super.onResume();

		// Returns early without a network connection, so neither the mission point nor the device
		// location is used.
		if (!PhoneUtil.hasNetwork(getActivity()))
		{
			new AlertAction(getActivity())
					.setData(null,
							"請檢查您的網路設定是否正常連線",
							null,
							new Action("確認")
							{
								@Override
								public boolean execute()
								{
									new BackAction(getActivity()).execute();
									return true;
								}
							}).execute();
			return;
		}

		Bundle bundle = getArguments();
		// A "mission" launch centres on the latitude and longitude strings in the "object" JSON
		// argument at zoom 16 and starts no locator.
		if (bundle != null && bundle.getString("type").equals("mission"))
		{
			JSONObject json;
			try
			{
				json = new JSONObject(bundle.getString("object"));

				manager.animateTo(
						Double.valueOf(json.getString("latitude")).doubleValue(),
						Double.valueOf(json.getString("longitude")).doubleValue(), 16);
			} catch (JSONException ex)
			{
				Logger.loge(ex);
			}
		} else
		{

			// A new locator is created on every resume that is not a mission; each location it
			// reports animates the camera to that point.
			locator = new GeoLocator(getActivity(), 20000L);
			locator.addLocatingJob(new LocationResult()
			{
				@Override
				public boolean gotLocation(Location location)
				{
					manager.animateTo(location.getLatitude(),
							location.getLongitude());
					return false;
				}
			});
			locator.start();
		}

	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Stops location updates while the screen is not shown; locator is null if no non-mission
		// resume has happened.
		if (locator != null)
		{
			locator.stop();
		}
	}
	
	/**
	 * * 拨打电话（跳转到拨号界面，用户手动点击拨打）
	 * 
	 */
	public void actionDial(Context context, String tel)
	{
		// Opens the dialer instead of calling directly, keeping only digits, so "(02) 1234-5678"
		// becomes tel:0212345678. A null, empty or digit-free number opens the dialer with no
		// number filled in.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		if (tel != null && tel.length() > 0)
		{
			String realTel = "";
			for (int i = 0; i < tel.length(); i++)
			{
				char c = tel.charAt(i);
				if (c >= '0' && c <= '9')
					realTel += c;
			}
			if (realTel.length() > 0)
			{
				intent.setData(Uri.parse("tel:" + realTel));
			}
		}
		context.startActivity(intent);
	}
}
