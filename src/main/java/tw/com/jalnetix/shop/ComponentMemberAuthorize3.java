/*
 * Reuses the ComponentMemberProfile screen, switching on forced editing and verification through
 * the isForceEdit and isVerifiable hooks. It shows the bar3 banner, builds a UISetting without a
 * back button and returns false from onBackPressed.
 */
package tw.com.jalnetix.shop;

import tw.com.jalnetix.shop.view.UISetting;

public class ComponentMemberAuthorize3
				extends
				ComponentMemberProfile
{
	@Override
	protected boolean isForceEdit()
	{
		return true;
	}
	
	@Override
	protected boolean isVerifiable()
	{
		return true;
	}
	
	@Override
	protected void addHeaderBanner()
	{
		maker.addRowLayout();
		maker.setScalablePadding( 27 , 27 , 27 , 20 );
		maker.addImage( R.drawable.bar3 , maker.layAbsolute( 0 , 0 , 586 , 84 ) );
		maker.escape();
	}
	
	@Override
	protected UISetting getUISetting()
	{
		return new UISetting( false , false).noBackButton();
	}
	
	@Override
	public boolean onBackPressed()
	{
		return false;
	}
}
