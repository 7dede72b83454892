/*
 * Shows the game hub with two image buttons and badges for new content. The first button routes by
 * the stored "game" preference to the member login, a slot, scratch or collection game, or a toast
 * when nothing is set. The second opens the mission wall. On every resume, countingBubble compares
 * comma-separated id lists from preferences with PlayedGame rows to show the new-game tip and the
 * count of unplayed missions.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import grandroid.action.ContextAction;
import grandroid.action.GoAction;
import grandroid.data.DataAgent;
import grandroid.database.GenericHelper;
import grandroid.view.LayoutMaker;

import org.json.JSONArray;
import org.json.JSONException;

import tw.com.jalnetix.shop.model.PlayedGame;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentGameIndex extends ComponentJalnetix
{
	/**
	 * Hidden when created; countingBubble shows it while any id in "game_id" has no PlayedGame
	 * row.
	 */
	protected ImageView ivNew;
	/**
	 * Shows how many ids in "mission_id" have no PlayedGame row, and is hidden when that count is
	 * 0.
	 */
	protected TextView tvCountGame;
	@Override
	public void onCreateView( LayoutMaker maker, Bundle savedInstanceState )
	{
		maker.setScalablePadding( 19, 20, 19, 10 );

		// Positions are in scaled design units inside the padding set above.
		maker.addFrame( maker.layAbsolute( 0, 0, 602, 366 ) );
		maker.addImage( R.drawable.game01, maker.layFrameAbsolute( 0, 0, 602, 366 ) );
		ivNew = maker.addImage( R.drawable.icon_newtip, maker.layFrameAbsolute( 0, 0, 122, 86, Gravity.RIGHT | Gravity.TOP ) );
		ivNew.setVisibility( View.GONE );

		setButtonEvent( maker.getLastLayout(), new ContextAction( getFace() )
		{
			@Override
			public boolean execute( Context context )
			{
				Logger.flurry( "點擊遊戲任務_樂透遊戲按鈕" );
				DataAgent dataAgent = getData();
				// An empty or absent "game" value and any unrecognised value both give the same
				// "no game yet" toast.
				if ( dataAgent.getPreference( "game", "" ).equals( "" ) )
				{
					Toast.makeText( getFace(), "目前沒有樂透遊戲，敬請期待", Toast.LENGTH_SHORT ).show();
				}
				else if ( dataAgent.getPreference( "game", "" ).equals( "member" ) )
				{
					Toast.makeText( getFace(), dataAgent.getPreference( "message", "" ), Toast.LENGTH_SHORT ).show();

					// For "member" it shows the stored message and opens the non-login member
					// screen with "go" set to "game".
					new GoAction( getFace(), ComponentMemberNonLogin.class, 1 ).addBundleObject( "go", "game" ).setFlag( Intent.FLAG_ACTIVITY_CLEAR_TOP ).execute();
				}
				else if ( dataAgent.getPreference( "game" ).equals( "slot" ) )
				{
					new GoAction( getFace(), ComponentGameLabatt.class, 1 ).setFlag( Intent.FLAG_ACTIVITY_CLEAR_TOP ).execute();
				}
				else if ( dataAgent.getPreference( "game" ).equals( "scratch" ) )
				{
					new GoAction( getFace(), ComponentGameScratch.class, 1 ).setFlag( Intent.FLAG_ACTIVITY_CLEAR_TOP ).execute();
				}
				else if ( dataAgent.getPreference( "game" ).equals( "collection" ) )
				{
					new GoAction( getFace(), ComponentGameDoll.class, 1 ).setFlag( Intent.FLAG_ACTIVITY_CLEAR_TOP ).execute();
				}
				else
				{
					Toast.makeText( getFace(), "目前沒有樂透遊戲，敬請期待", Toast.LENGTH_SHORT ).show();
				}
				return true;
			}

		} );
		maker.escape();


		// The second card sits 20 units below the first.
		maker.addFrame( maker.layAbsolute( 0, 20, 602, 366 ) );
		maker.addImage( R.drawable.game02, maker.layFrameAbsolute( 0, 0, 602, 366 ) );

		tvCountGame = maker.add( maker.createStyledText( "" ).color( 0xffffffff ).bg( R.drawable.icon_circle ).padding( 12, 8, 12, 8 ).center().size( 12 ).get(),
				maker.layFrameWW( Gravity.RIGHT | Gravity.TOP ) );
		tvCountGame.setVisibility( View.GONE );
		( ( FrameLayout.LayoutParams ) tvCountGame.getLayoutParams() ).rightMargin = ( int ) maker.getMatrix().mapRadius( 12 );
		( ( FrameLayout.LayoutParams ) tvCountGame.getLayoutParams() ).topMargin = ( int ) maker.getMatrix().mapRadius( 12 );

		setButtonEvent( maker.getLastLayout(), new ContextAction( getFace() )
		{
			@Override
			public boolean execute( Context context )
			{
				Logger.flurry( "點擊遊戲任務_任務牆按鈕" );
				new GoAction( getFace(), ComponentMission.class, 1 ).setFlag( Intent.FLAG_ACTIVITY_CLEAR_TOP ).execute();
				return true;
			}

		} );
		maker.escape();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		countingBubble();

	}

	protected void countingBubble()
	{
		// Both badges are computed against the same PlayedGame table.
		GenericHelper<PlayedGame> helperGame = new GenericHelper<PlayedGame>( fd, PlayedGame.class );
		String ids = getData().getPreference( "game_id", "" );
		int count = 0;
		if ( getNewCount( helperGame, ids ) > 0 )
		{
			ivNew.setVisibility( View.VISIBLE );
		}
		else
			ivNew.setVisibility( View.GONE );

		ids = getData().getPreference( "mission_id", "" );
		count = getNewCount( helperGame, ids );
		if ( count > 0 )
		{
			tvCountGame.setText( String.valueOf( count ) );
			tvCountGame.setVisibility( View.VISIBLE );
		}
		else
			tvCountGame.setVisibility( View.GONE );
	}

	/**
	 * Wraps ids in brackets to count them as a JSON array, then subtracts the played rows.
	 * Example: "3,5,8" gives 3 entries, and with one matching row it returns 2. An empty string
	 * gives "[]" and skips the query, so it returns 0. Text that isn't a valid array is logged and
	 * returns 0.
	 */
	@SuppressWarnings( "unchecked" )
	protected int getNewCount( GenericHelper<PlayedGame> helperGame, String ids )
	{
		int count = 0;
		try
		{
			JSONArray arr;
			arr = new JSONArray( "[" + ids + "]" );
			count = ids.isEmpty() ? 0 : helperGame.select( "WHERE gameID in (" + ids + ")" ).size();
			count = arr.length() - count;
			Logger.logd( "final count=" + count );
			return count;
		}
		catch ( JSONException e )
		{
			Logger.loge( e );
		}
		return 0;
	}

	@Override
	protected UISetting getUISetting()
	{
		// Uses the shared home background behind both cards.
		return new UISetting( false, false ).setBackground( R.drawable.homebg );
	}

}
