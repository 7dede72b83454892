/*
 * Shows a member-agreement screen: a banner, a web view of the offering document from JalnetixAPI,
 * a checkbox whose state lives in getData() under "MEMBER_OFFERING", and a next button. Pressing
 * next runs an AsyncAction in three stages. beforeExecution gates on the network and the checkbox,
 * execute commits the agreement, and afterExecution picks the next screen from the returned Status
 * and FailID. On success it moves to ComponentMemberAuthorize2 with FLAG_ACTIVITY_CLEAR_TOP.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import grandroid.action.AsyncAction;
import grandroid.action.GoAction;
import grandroid.fancyview.AdvanceWebView;
import grandroid.fancyview.ToggleImageButtonController;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.api.XMLParser;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentMemberAuthorize1
				extends
				ComponentJalnetix
{

	/**
	 * Holds the checkbox state under "MEMBER_OFFERING"; beforeExecution reads it through
	 * getValue() when next is pressed.
	 */
	ToggleImageButtonController tb;

	@Override
	public void onCreateView( LayoutMaker maker , Bundle savedInstanceState )
	{

		maker.addRowLayout();
		maker.setScalablePadding( 27 , 27 , 27 , 20 );
		maker.addImage( R.drawable.bar1 , maker.layAbsolute( 0 , 0 , 586 , 84 ) );
		maker.escape();

		// Weight 1 lets the document view fill the height left over, while the checkbox column
		// below takes weight 0.
		AdvanceWebView awv = new AdvanceWebView( getActivity() , JalnetixAPI.getOfferingDocURL(getActivity()));
		maker.add( awv , maker.layFW( 1 ) );

		maker.addColLayout( false , maker.layFW( 0 ) ).setGravity( Gravity.CENTER_HORIZONTAL );
		maker.setScalablePadding( 0 , 0 , 0 , 20 );
		maker.addRowLayout().setGravity( Gravity.CENTER );
		maker.setScalablePadding( 50 , 20 , 50 , 20 );

		tb = new ToggleImageButtonController( getData() , "MEMBER_OFFERING" );
		// beforeExecution compares against this "0", so a box that was never ticked blocks the
		// commit; ticking it stores "1".
		tb.setUnselectValue("0");
		ImageView ivCheck = maker.addImage( R.drawable.icon_checkbox , maker.layAbsolute( 0 , 0 , 44 , 44 ) );
		tb.addButton( ivCheck , "1" , R.drawable.icon_checkbox , R.drawable.icon_checkbox_check );
		maker.add( maker.createStyledText( "我已閱讀並同意會員要約書" ).underline().size( 14 ).color( Color.GRAY ).padding( 10 , 0 , 0 , 0 ).get() , maker.layWW(0));
		maker.escape();
		

		// execute hands its parser to setResult, and afterExecution receives it as result, which
		// may be null.
		setButtonEvent( maker.addImage( R.drawable.btn_next , maker.layAbsolute( 0 , 0 , 582 , 90 ) ) , new AsyncAction<XMLParser>( getActivity() ){

			@Override
			public boolean beforeExecution()
			{
				// The network check comes first, so an offline user with an unticked box sees only
				// the network toast; returning false stops execute from running.
				if( !PhoneUtil.hasNetwork(context))
					Toast.makeText(context,"無法偵測到網路，請先檢查您的網路連線", Toast.LENGTH_SHORT).show();
				else if( tb.getValue().equals("0") )
					Toast.makeText(context,"請先確認並同意會員要約書", Toast.LENGTH_SHORT).show();
				else
					return true;
				
				return false;
			}

			@Override
			public boolean execute(Context context)
			{
				XMLParser parser=JalnetixAPI.commitAgreement(context);
				setResult(parser);
				return true;
			}

			@Override
			public void afterExecution(XMLParser result)
			{
				// Status "0" is the only case treated as success here.
				if( result!=null && result.getValue("Status").equals("0"))
					new GoAction( getActivity() , ComponentMemberAuthorize2.class , 1 ).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
				else
				{
					if( result!=null )
						switch( Integer.parseInt(result.optValue("FailID")) )
						{
							case 3:
								Toast.makeText(context,getString("jalnetix_update_fail_"+result.optValue("FailID")), Toast.LENGTH_SHORT).show();
								break;
							default:
								Toast.makeText(context,getString("jalnetix_update_fail_"+result.optValue("FailID")), Toast.LENGTH_SHORT).show();
								new GoAction( getActivity() , ComponentMemberNonLogin.class , 1 ).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
								break;
						}
					else
						Toast.makeText(context,getString("jalnetix_update_fail_2"), Toast.LENGTH_SHORT).show();
					
				}
			}
		}.customizeLoadingBox() );

		// Closes the centred column opened before the checkbox row.
		maker.escape();
	}
	
	@Override
	public boolean onBackPressed()
	{
		return false;
	}

	@Override
	protected UISetting getUISetting()
	{
		return new UISetting( false , false).noBackButton();
	}
}
