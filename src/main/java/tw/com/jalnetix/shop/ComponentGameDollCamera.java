/*
 * Runs a shake-to-catch doll game gated on being near a store. onCreate reads the stored
 * collection JSON for the collection id, the background image and the saved shake count, then lays
 * out a box with an image view. onResume checks GPS and then the network, and only if both pass
 * does it start a GeoLocator and a shake listener. Each location fix calls onMove, and a non-empty
 * store list sets locat, which must be true before shakes count. Counted shakes are persisted, and
 * from the second one a single dollGet request leads to dollPost, whose reply picks the toast and
 * the next screen; onPause stops the locator and sensor.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.GoAction;
import grandroid.action.ThreadAction;
import grandroid.cache.ImageCacher;
import grandroid.cache.lazyloader.ImageLoader;
import grandroid.database.FaceData;
import grandroid.geo.GeoLocator;
import grandroid.geo.LocationResult;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.api.ProductAPI;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.util.SensorManagerHelper;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentGameDollCamera extends JalnetixCameraComponent
{
	ImageView ivDoll;

	GeoLocator locator;
	/**
	 * Starts at 0, so the first shake after locat turns true always passes the interval check.
	 */
	long lastShakeTime;
	/**
	 * Minimum gap in milliseconds between two counted shakes; shakes inside the gap are ignored.
	 */
	final long SHAKE_INTERVAL = 4500;
	/**
	 * Used both as the GeoLocator interval and as the interval of its locating job.
	 */
	final long LOCATE_INTERVAL = 30000;
	Thread shakeThread;
	SensorManagerHelper sensorHelper;
	LocationManager manager;
	/**
	 * Restored from data in onCreate and written back on every counted shake, so the count carries
	 * over between visits.
	 */
	int shakeTime = 0;
	String id;
	/**
	 * Set before dollGet and never reset here, so each screen instance sends at most one catch
	 * request.
	 */
	boolean dialog;
	String background;
	/**
	 * locat becomes true once any store list comes back non-empty and is never set back to false
	 * here; run is not used.
	 */
	boolean run,locat;
	/**
	 * True when dollPost reports flag_catched "Y", meaning the doll was already caught; it selects
	 * both the toast and the target screen.
	 */
	boolean flag_new;
	@Override
	public void onCreate( Bundle savedInstanceState, LayoutMaker maker )
	{
		cacher = new ImageCacher( new FaceData( getActivity(), "JalnetixImage" ), getActivity().getExternalCacheDir() );
		loader = new ImageLoader( getActivity(), cacher, 10, 10, -1 );

		try
		{
			// A missing key or bad JSON jumps to the catch, leaving id and background null and
			// skipping the read of shakeTime, which then stays 0.
			String collection = getData().getPreference( "collection" );
			Logger.logd( "collection " + collection );
			JSONObject gameObj = new JSONObject( collection );
			id = gameObj.getString( "collection_id" );
			background = gameObj.getString( "background_img" );

			shakeTime = getData().getInt( "shakeTime", 0 );

		}
		catch ( JSONException ex )
		{
			Logger.loge( ex );
		}

		// Sizes below are in units of a 640-wide design and are scaled by the maker.
		maker.setDrawableDesignWidth( getActivity(), 640 );
		maker.addFrame( maker.layFW( 1f ) );
		{

			maker.addImage( R.drawable.box, maker.layFrameAbsolute( 0, 0, 560, 554, Gravity.CENTER ) );
			ivDoll = maker.addImage( 0, maker.layFrameAbsolute( 0, 0, 410, 522, Gravity.CENTER ));

			ivDoll.setScaleType( ImageView.ScaleType.FIT_CENTER );
			maker.escape();
			 TextView cs = maker.createStyledText( "快搖晃手機，抓住虛擬公仔！" ).color( Color.rgb( 248, 132, 33 ) ).center().get();
			 maker.add( cs, maker.layFW() );
			 cs= maker.createStyledText( "" ).get();
			 maker.add( cs, maker.layFW() );

		}

		// The collection background fills the doll view until a catch replaces it with the doll
		// image.
		loader.displayImage( background, ivDoll );
	}

	/**
	 * Queries stores around the given fix; any result enables shaking, and an empty list shows an
	 * alert asking the user to check for a nearby store.
	 */
	public void onMove( Double lat, Double lng, int range )
	{
		ProductAPI.getStoreMapList( getActivity(), new OnUIThread<JSONArray>()
		{

			@Override
			public boolean execute( JSONArray json )
			{
				Logger.logd( "get store count " + json.length() );
				if ( json.length() > 0 )
				{
					locat = true;
				}
				else
				{
					new AlertAction( getActivity() ).setData( null,"請確認附近是否有康是美門市", null, new Action( "重新搜尋" ) ).execute();
				}
				return true;
			}

		}, lat, lng, range ).silence().execute();
	}

	public void onResume()
	{
		super.onResume();

		manager = ( LocationManager ) ( LocationManager ) getActivity().getSystemService( Context.LOCATION_SERVICE );
		// GPS is checked before the network; either failure shows an alert whose confirm button
		// calls back(), and locator and sensorHelper are then never created.
		if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) )
		{

			new AlertAction( getActivity() ).setData( null, "請先確認您的GPS定位功能開啟，才能進行遊戲", null, new Action( "確認" )
			{
				@Override
				public boolean execute()
				{
					back();
					return true;
				}

			} ).execute();

		}
		else if ( !PhoneUtil.hasNetwork( getActivity() ) )
		{
			new AlertAction( getActivity() ).setData( null, "請檢查您的網路設定是否正常連線", null, new Action( "確認" )
			{
				@Override
				public boolean execute()
				{
					back();
					return true;
				}
			} ).execute();
		}
		else
		{
			locator = new GeoLocator( getActivity(), LOCATE_INTERVAL );

			locator.addLocatingJob( new LocationResult()
			{
				@Override
				public boolean gotLocation( Location location )
				{
					Logger.logd( "get location " + location.getLatitude() + " " + location.getLongitude() );

					// Every fix, about every 30 seconds, repeats the store query with the
					// configured doll range.
					onMove( location.getLatitude(), location.getLongitude(), Config.COLLECTION_DOLL_RANGE );

					return true;
				}

			}, LOCATE_INTERVAL );

			locator.start();

			sensorHelper = new SensorManagerHelper( getActivity() );
			sensorHelper.setOnShakeListener( new SensorManagerHelper.OnShakeListener()
			{
				public void onShake()
				{
					if(locat)
					{
					Log.e(  "SHAKE_INTERVAL", SHAKE_INTERVAL + "" );

					Log.e( "lastShakeTime", lastShakeTime + "" );
					Log.e( "System.currentTimeMillis()", System.currentTimeMillis() + "" );
					// Example: lastShakeTime 10000 and a shake at 13000 gives 3000, which is
					// ignored; a shake at 15000 gives 5000 > 4500 and is counted.
					if ( SHAKE_INTERVAL < System.currentTimeMillis() - lastShakeTime )
					{
						lastShakeTime = System.currentTimeMillis();

						shakeTime++;
						getData().putPreference( "shakeTime", shakeTime );
						Log.e(  "shakeTime", shakeTime + "" );
						Logger.logd( "shake " + shakeTime );
						Toast.makeText( getActivity(), shakeTime+":", Toast.LENGTH_LONG ).show();
						// Requests start from the second counted shake; with a saved count of 1,
						// the first counted shake in this session already reaches 2 and triggers.
						if ( shakeTime > 1 )
						{
							if ( !dialog )
							{
								dialog = true;
								// Sends the collection id and the shake count as a string; the
								// reply's img is shown and its collection_doll_id is posted back.
								HiiirAPI.dollGet( getActivity(), id, String.valueOf( shakeTime ), new OnUIThread<JSONObject>()
								{
									@Override
									public boolean execute( JSONObject result )
									{
										loader.displayImage( result.optString( "img" ), ivDoll );
										String dollid =result.optString( "collection_doll_id" );
										HiiirAPI.dollPost( getActivity(), id,dollid, new OnUIThread<JSONObject>()
												{

													@Override
													public boolean execute( JSONObject json )
													{
														flag_new=json.optString( "flag_catched" ).equals( "Y" );
														//狀態判斷
														if(flag_new){
														Toast.makeText( getActivity(), "已重複抓取，請返回遊戲繼續", Toast.LENGTH_LONG ).show();
														}else{
														Toast.makeText( getActivity(), "已成功捕捉", Toast.LENGTH_LONG ).show();
														}
														// Its body, once three seconds pass, reopens this
														// screen on a repeat catch or opens the doll box on
														// a new catch, both with clear-top.
														new ThreadAction( getActivity(),3000){

															@Override
															public boolean execute( final Context context )
															{

																try
																{
																	getActivity().runOnUiThread( new Runnable(){

																		@Override
																		public void run()
																		{
																			if(flag_new){
																				Toast.makeText( getActivity(), "已重複抓取，請返回遊戲繼續", Toast.LENGTH_LONG ).show();
																				GoAction go_back=new GoAction( getActivity(),ComponentGameDollCamera.class, 1 );
																				go_back.setFlag( Intent.FLAG_ACTIVITY_CLEAR_TOP );
																				go_back.execute();
																			}else{
																			Toast.makeText( getActivity(), "已成功捕捉", Toast.LENGTH_LONG ).show();
																			GoAction go_box=new GoAction( getActivity(),ComponentGameDollBox.class, 1 );
																			go_box.setFlag( Intent.FLAG_ACTIVITY_CLEAR_TOP );
																			go_box.execute();	
																			}
																		}} );
																}catch(Exception e){}
																return true;
															}


														};
														return true;
													}

												} ).silence().execute();
										return true;
									}
								} ).silence().execute();
							}
						}
					}
					}
				}

			} );

		}

	}

	@Override
	public void onPause()
	{
		// locator and sensorHelper stay null when the GPS or network check failed in onResume.
		if ( locator != null )
			locator.stop();
		if ( sensorHelper != null )
			sensorHelper.stop();
		super.onPause();
	
	}

	/**
	 * Pops the fragment back stack when it has entries; otherwise it opens the index screen with
	 * clear-top.
	 */
	protected void back()
	{
		super.onBackPressed();
		FragmentManager fm = getActivity().getSupportFragmentManager();
		if ( fm.getBackStackEntryCount() > 0 )
			fm.popBackStack();
		else
			new GoAction( getActivity(), ComponentIndex.class, 1 ).setFlag( Intent.FLAG_ACTIVITY_CLEAR_TOP ).execute();

	}


	@Override
	public boolean onBackPressed()
	{
		// 對話框
		new AlertAction( getActivity() ).setData( null, "遊戲進行中，是否確認要離開？", new Action( "取消" ), new Action( "確定" )
		{
			@Override
			public boolean execute()
			{
				back();
				return super.execute();
			}
		} ).execute();

		return false;
	}

	@Override
	protected UISetting getUISetting()
	{
		return new UISetting( false, false );
	}
}
