/*
 * Reuses the ComponentMemberRepassword screen with the bar2 banner, reached here after the
 * agreement commit succeeds; it drops the back button and returns false from onBackPressed.
 */
package tw.com.jalnetix.shop;

import tw.com.jalnetix.shop.view.UISetting;

public class ComponentMemberAuthorize2
	extends ComponentMemberRepassword
{
	@Override
	protected void addHeaderBanner()
	{
		maker.addRowLayout();
		maker.setScalablePadding( 27 , 27 , 27 , 20 );
		maker.addImage( R.drawable.bar2 , maker.layAbsolute( 0 , 0 , 586 , 84 ) );
		maker.escape();
	}
	
	@Override
	protected UISetting getUISetting()
	{
		return super.getUISetting().noBackButton();
	}
	
	@Override
	public boolean onBackPressed()
	{
		return false;
	}
}
