package tw.com.jalnetix.shop;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.GoAction;
import grandroid.adapter.JSONAdapter;
import grandroid.adapter.ViewPagerAdapter;
import grandroid.database.GenericHelper;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.api.ProductAPI;
import tw.com.jalnetix.shop.model.Coupon;
import tw.com.jalnetix.shop.model.News;
import tw.com.jalnetix.shop.model.PlayedGame;
import tw.com.jalnetix.shop.model.Push;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

/**
 * Home screen with a self-advancing banner pager and the navigation grid. Three badges show unread
 * pushes, unplayed games and missions, and ready coupons.
 */
public class ComponentIndex extends
									ComponentJalnetix
{
	protected TextView tvCountPush, tvCountGame, tvCountCoupon;
	protected GenericHelper<Push> helperPush;
	protected GenericHelper<PlayedGame> helperGame;
	protected GenericHelper<Coupon> helperCoupon;
	protected JSONAdapter adapter;
	protected ViewPager vp;
	protected Thread bannerThread;
	protected int currentItem;
	protected boolean run=true;
	
	/**
	 * The banner adapter starts empty and is filled once indexBannerGet answers. The auto-advance
	 * thread is only started from that callback.
	 */
	@Override
	public void onCreateView( final LayoutMaker maker , Bundle savedInstanceState )
	{
		JSONArray banners = new JSONArray();
		adapter = new JSONAdapter( getActivity() , banners )
		{			
			@Override
			public View createRowView( int position , JSONObject object )
			{
				LinearLayout ll=new LinearLayout( context );
				ll.setGravity(Gravity.CENTER);
				ImageView iv=new ImageView( context );
				iv.setScaleType(ScaleType.CENTER_CROP);
				iv.setTag("BANNER");
				ll.addView( iv , maker.layAbsolute(   0 ,  0 , 594 , 274) );
								
				return ll;
			}
			
			@Override
			public void fillRowView( int position , View view , final JSONObject item ) throws JSONException
			{
				Logger.logd("ready to load banner image: "+item.optString("banner",""));
				loader.displayImage( item.optString("banner","") , findView( view , "BANNER" , ImageView.class) );
				findView( view , "BANNER" , ImageView.class).setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick( View arg0 )
					{
						GenericHelper<News> helper=new GenericHelper<News>( fd , News.class );
						// Single quotes are doubled so the id stays inside its SQL string literal.
						News news=helper.selectSingle("WHERE news_id='"+item.optString("news_id").replace("'", "''")+"' ");
						if( news!=null )
						{
							String url=news.getUrl();
							// Only URLs beginning with "http" open in ComponentWeb. Other values,
							// and a news id that has no local row, make the tap do nothing.
							if( url.startsWith("http") )
							{
								Logger.flurry("首頁_點擊首頁Banner","index_banner_id",item.optString("index_banner_id"));								
								new GoAction(getActivity(), ComponentWeb.class ,1).addBundleObject("URL", url).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
							}
						}
					}
				});
			}		
		};

		maker.addColLayout( false , maker.layFF() ).setGravity(Gravity.CENTER);;

		maker.addColLayout( false , maker.layFW(1) );
		maker.escape();			
		
		// In the same units as the 640-wide banner, each grid row is 30 + 178 + 18 + 178 + 18 +
		// 178 + 30 = 630 wide.
		maker.addFrame(   maker.layAbsolute( 0 , 60 , 640 , 324 ) );
		maker.addImage( R.drawable.shadow , maker.layFrameAbsolute( 0 , 0 , 640 , 80 ,  Gravity.CENTER | Gravity.BOTTOM ) );

		vp=new ViewPager( getActivity() );
		vp.setAdapter( new ViewPagerAdapter( adapter ) );
		vp.setOnPageChangeListener(new OnPageChangeListener()
		{			
			@Override
			public void onPageSelected(int arg0 )
			{
				currentItem=arg0;
			}
			
			@Override
			public void onPageScrolled(int arg0 , float arg1 , int arg2 )
			{
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0 )
			{
				
			}
		});

		CirclePageIndicator cpi=new CirclePageIndicator(getActivity());
		cpi.setViewPager(vp);
		cpi.setFillColor(Color.rgb(255, 104, 1));
		cpi.setPageColor(Color.rgb(130, 130, 130));
		cpi.setStrokeWidth(0);

		maker.add( vp , maker.layFrameAbsolute( 0 , 0 , 640 , 274 ,  Gravity.TOP ) );		
		// A y of -30 with BOTTOM gravity places the dot indicator in the bottom 30 units of the
		// 274-high pager.
		maker.add( cpi , maker.layFrameAbsolute( 0 , -30 , 640 , 30 ,  Gravity.BOTTOM ) );
		
		
		maker.escape();

		maker.addRowLayout( false , maker.layFW(1) );		
		maker.setScalablePadding( 30 , 0, 30 , 7 );
		addIntexButton( R.drawable.home_nav01 , false , new Action(){

			@Override
			public boolean execute()
			{
				Logger.flurry("首頁_點擊線上DM");
				new GoAction(getActivity(), ComponentDMCoverFlow.class,1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
				
				return true;
			}} );

		addIntexButton( R.drawable.home_nav02 , true , new Action(){

			@Override
			public boolean execute()
			{
				Logger.flurry("首頁_點擊會員專區");
				if( JalnetixAPI.isLogon(getActivity()) )
				{
					new GoAction(getActivity(), ComponentMemberLogon.class,1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();	
				}else
					new GoAction(getActivity(), ComponentMemberNonLogin.class,1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
				return true;
			}} );

		addIntexButton( R.drawable.home_nav03 , true , new Action(){

			@Override
			public boolean execute()
			{
				Logger.flurry("首頁_點擊門市據點");
				new GoAction(getActivity(), ComponentMap.class,1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();			
				return true;
			}} );
		maker.escape();

		maker.addRowLayout( false , maker.layFW(1) );		
		maker.setScalablePadding( 30 , 7, 30 , 7 );
		FrameLayout flNews = addIntexButton( R.drawable.home_nav04 , false , new Action(){

			@Override
			public boolean execute()
			{
				Logger.flurry("首頁_點擊最新消息");
				new GoAction(getActivity(), ComponentNews.class,1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
				return true;
			}} );

	
		// The badge is added after addIntexButton has placed its image, so the frame draws it
		// above the icon in the top-right corner. It stays GONE until count() finds a non-zero
		// value.
		tvCountPush=maker.createStyledText("").color(Color.WHITE).bg(R.drawable.icon_circle).padding(12,8,12,8).center().size(12).get();
		tvCountPush.setVisibility(View.GONE);
		flNews.addView( tvCountPush , maker.layFrameWW(Gravity.RIGHT | Gravity.TOP) );

		addIntexButton( R.drawable.home_nav05 , true , new Action(){

			@Override
			public boolean execute()
			{
				Logger.flurry("首頁_點擊熱銷商品");
				new GoAction(getActivity(), ComponentProduct.class,1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
				return true;
			}} );
		addShoppingButton( R.drawable.home_nav06 , true , new Action(){

			@Override
			public boolean execute()
			{
				Logger.flurry("首頁_點擊網路購物");
				startActivity( new Intent( Intent.ACTION_VIEW ).setData( Uri.parse( "http://shop.example" ) ) );
				return true;
			}} );
		maker.escape();
		
		maker.addRowLayout( false , maker.layFW(1) );		
		maker.setScalablePadding( 30 , 7, 30 , 7 );
		addIntexButton( R.drawable.home_nav07 , false , new Action(){
					
			@Override
			public boolean execute()
			{
				Logger.flurry("首頁_點擊達人藥妝包");
				new GoAction(getActivity(), ComponentBeauty.class ,1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
				return true;
			}} );
	
		FrameLayout flQues=addIntexButton( R.drawable.home_nav08 , true , new Action(){
					
			@Override
			public boolean execute()
			{
				Logger.flurry("首頁_點擊遊戲任務");
				new GoAction(getActivity(), ComponentGameIndex.class ,1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
				return true;
			}} );

		tvCountGame=maker.createStyledText("").color(Color.WHITE).bg(R.drawable.icon_circle).padding(12,8,12,8).center().size(12).get();
		tvCountGame.setVisibility(View.GONE);
		flQues.addView( tvCountGame , maker.layFrameWW(Gravity.RIGHT | Gravity.TOP) );

		
		FrameLayout flCoupon = addIntexButton( R.drawable.home_nav09 , true , new Action(){
					
			@Override
			public boolean execute()
			{
				Logger.flurry("首頁_點擊優惠券");
				new GoAction(getActivity(), ComponentCoupon.class ,1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
				return true;
			}} );
		
		tvCountCoupon=maker.createStyledText("").color(Color.WHITE).bg(R.drawable.icon_circle).padding(12,8,12,8).center().size(12).get();
		tvCountCoupon.setVisibility(View.GONE);
		flCoupon.addView( tvCountCoupon , maker.layFrameWW(Gravity.RIGHT | Gravity.TOP) );
		
		maker.escape();

		maker.addColLayout( false , maker.layFW(1));
		maker.add( maker.createStyledText(" ").size(10).get() , maker.layFW(1));
		maker.add( maker.createStyledText("實際活動內容以門市公告為主，本公司保留活動變更之權利").size(10).color(Color.GRAY).center().get() , maker.layFW(0));
		maker.add( maker.createStyledText(" ").size(10).get() , maker.layFW(0));
		maker.escape();
		maker.escape();
		
		if( PhoneUtil.hasNetwork(getActivity()))
		{
			HiiirAPI.newsGet( getActivity() , null ).customizeLoadingBox().execute();
			HiiirAPI.indexBannerGet( getActivity() , new OnUIThread<JSONArray>()
			{
				@Override
				public boolean execute( JSONArray data )
				{
					// The pager is given a fresh ViewPagerAdapter so it picks up the newly set
					// array.
					adapter.setArray( data );
					vp.setAdapter( new ViewPagerAdapter( adapter ) );
					
					// This runs later on the UI thread, after bannerThread has been assigned
					// below. It is null after onDestroy, so a response arriving after that starts
					// nothing. Without network the thread is never started.
					if( bannerThread!=null )
						bannerThread.start();
					return true;
				}
			}).silence().execute();
		}
		else
		{
			new AlertAction( getActivity() ).setData( null , "請檢查您的網路設定是否正常連線" , null , new Action("確認")).execute();
		}
		// advances the banner every five seconds while there is more than one
		bannerThread=new Thread( new Runnable()
		{
			@Override
			public void run()
			{
				while( run )
				{
					try
					{
						// Sleeping first means the first page stays up a full five seconds.
						Thread.sleep(5000);
						
						// With zero or one banner the loop ends for good. It is not restarted if
						// banners arrive later.
						if( adapter.getCount()>1 )
						{
							// After the last page it wraps to 0. With 3 banners the order is
							// 0→1→2→0.
							if( currentItem>=adapter.getCount()-1 )
								currentItem=0;
							else
								currentItem++;
							
							// The fragment may already be detached while this thread is still
							// sleeping.
							if( getActivity()!=null )
							{
								getActivity().runOnUiThread( new Runnable()
								{
									public void run()
									{
										vp.setCurrentItem( currentItem , true );
									}
								} );
							}
						}else
							run=false;
					}catch( InterruptedException ex )
					{
						Logger.loge(ex);
					}
					catch(Exception e){
						Logger.loge(e);
					}
				}
			}
		} );
	}
	
	/**
	 * Adds one 178-wide grid cell holding a centred icon. padding=true shifts the cell 18 units
	 * from the previous one.
	 */
	protected FrameLayout addIntexButton( int res , boolean padding , Action action )
	{
		FrameLayout ll=maker.addFrame( maker.layAbsolute( padding?18:0 , 0 , 178 , -1 ) );
		ll.setBackgroundResource(R.drawable.home_navbg);
		if( action!=null )
			setButtonEvent( ll , action );
		
		ImageView iv=maker.addImage( res , maker.layFrameFF(Gravity.CENTER) );
		iv.setScaleType( ScaleType.CENTER_INSIDE );
		maker.escape();
		
		return ll;
	}

	protected FrameLayout addShoppingButton( int res , boolean padding , Action action )
	{
		FrameLayout ll=maker.addFrame( maker.layAbsolute( padding?18:0 , 0 , 178 , -1 ) );
		ll.setBackgroundResource(R.drawable.home_navbg);
		// The shopping_new layout is inflated before the icon. The frame therefore draws the icon
		// on top of it.
		LayoutInflater.from( getContext() ).inflate( R.layout.shopping_new , ll , true );

		if( action!=null )
			setButtonEvent( ll , action );

		ImageView iv=maker.addImage( res , maker.layFrameFF(Gravity.CENTER) );
		iv.setScaleType( ScaleType.CENTER_INSIDE );
		maker.escape();
		
		return ll;
	}

	enum CountUnit
	{
		Push , Question , Coupon , Game , Mission
	};
	
	/**
	 * Reads local tables and preferences only and updates one badge. A count of 0 hides the badge.
	 */
	private void count( CountUnit type )
	{
		int count=0;
		switch( type )
		{
			case Push:
				helperPush=new GenericHelper<Push>( fd , Push.class );
				count=helperPush.select( "WHERE read=0 " ).size();
				if( count!=0 )
				{
					tvCountPush.setVisibility(View.VISIBLE);
					tvCountPush.setText(String.valueOf(count));
				}
				else
					tvCountPush.setVisibility(View.GONE);
				break;
			case Mission:
			case Game:
				Logger.logd("enter count("+type.name()+")");
				helperGame=new GenericHelper<PlayedGame>( fd , PlayedGame.class );
				// game_id and mission_id are read as comma-separated id lists. They are joined for
				// both Game and Mission, so both cases compute the same number.
				String ids = getData().getPreference("game_id", "");
				Logger.logd("ids="+ids);
				String mids = getData().getPreference("mission_id", "");
				Logger.logd("mids="+mids);
				// A comma is inserted only when both lists are non-empty. For example, "3,5" and
				// "7" give "3,5,7", while "" and "7" give "7".
				if( !ids.isEmpty()&&!mids.isEmpty() )
					ids+="," + mids;
				else
					ids+=mids;
				int played=0;
				// With no ids the query is skipped, and the count below is 0 - 0 = 0.
				if( !ids.isEmpty() )
				{
					played = helperGame.select( "WHERE gameID in (" + ids + ")" ).size();
				}
				
				Logger.logd("played count="+played);
				try
				{
					// The list is parsed as a JSON array to count its ids. For "3,5,7" with one
					// played, the badge shows 3 - 1 = 2. If parsing fails, count stays 0 and the
					// badge is hidden.
					JSONArray arr = new JSONArray("[" + ids + "]");
					count = arr.length() -  played;
					Logger.logd("final count="+count);
				}
				catch( JSONException ex )
				{
					Logger.loge(ex);
				}
				if( count!=0 )
				{
					tvCountGame.setVisibility(View.VISIBLE);
					tvCountGame.setText(String.valueOf(count));
				}
				else
					tvCountGame.setVisibility(View.GONE);
				break;

			case Coupon:
				helperCoupon = new GenericHelper<Coupon>( fd , Coupon.class );
				count=helperCoupon.select( "WHERE status='ready' " ).size();
				if( count!=0 )
				{
					tvCountCoupon.setVisibility(View.VISIBLE);
					tvCountCoupon.setText(String.valueOf(count));
				}
				else
					tvCountCoupon.setVisibility(View.GONE);
		
				break;
		}
	}

	/**
	 * Badges are first drawn from local data. Each API callback then recounts its own badge after
	 * fresh data arrives.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		count( CountUnit.Push );
		count( CountUnit.Coupon );
		count( CountUnit.Game );
		count( CountUnit.Mission );
		if( PhoneUtil.hasNetwork(getActivity()))
		{
			HiiirAPI.gameGet( getActivity() , new OnUIThread()
			{			
				@Override
				public boolean execute( Object data )
				{				
					// Copies the "game" preference into "GAME_ID". count() reads "game_id", not
					// this key.
					if( data!=null && !getData().getPreference("game").isEmpty())
					{
						getData().putPreference("GAME_ID",getData().getPreference("game"));
					}
					count( CountUnit.Game );
					return true;
				}		
			}).silence().execute();
			
			HiiirAPI.missionListGet( getActivity() , new OnUIThread()
			{			
				@Override
				public boolean execute( Object data )
				{				
					count( CountUnit.Mission );
					return true;
				}		
			}).silence().execute();
			
			HiiirAPI.pushGet( getActivity() , new OnUIThread()
			{			
				@Override
				public boolean execute( Object data )
				{				
					count( CountUnit.Push );
					return true;
				}
			}).silence().execute();

			HiiirAPI.couponGet( getActivity() , new OnUIThread()
			{
				@Override
				public boolean execute(Object data)
				{
					count( CountUnit.Coupon );
					return true;
				}
			}).silence().execute();

			
			// The advisory list is only requested for a user with an email. Its result is not used
			// here.
			if(!user.optString("email", "").equals(""))
			{
				ProductAPI.getAdvisoryList( getActivity(), new OnUIThread(){

					@Override
					public boolean execute(Object data)
					{
						return true;
					}}, user.optString("email", ""))
				.silence().execute();
			}
		}
	}
	
		
	@Override
	protected UISetting getUISetting()
	{
		return new UISetting( true , false).index().setBackground(R.drawable.homebg);
	}
	@Override
	public void onDestroy()
	{
		// Ends the banner loop the next time it wakes, and stops a pending banner callback from
		// starting it.
		run=false;
		if(bannerThread!=null){
			bannerThread=null;
		}
		super.onDestroy();
	}
}
