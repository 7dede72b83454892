/*
 * Base for game screens. Subclasses supply the game's JSON through getGameObject and get helpers
 * for the win and share dialogs and for back navigation. When share is true, confirming the win
 * dialog opens the coupon screen and then the share dialog. Both share-dialog buttons end on the
 * coupon screen; the confirm button first fires an FBShare event named after the game.
 */
package tw.com.jalnetix.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.GoAction;
import grandroid.view.LayoutMaker;

import org.json.JSONObject;

import tw.com.jalnetix.shop.model.FBJalnetixShare;

public abstract class ComponentGame extends ComponentJalnetix
{

	@Override
	public void onCreateView(LayoutMaker maker, Bundle savedInstanceState)
	{

	}

	protected abstract JSONObject getGameObject();
	
	protected AlertAction createWinDialog(String awardName, final boolean share)
	{

		// With share false the dialog has no title, and confirm only closes it.
		return new AlertAction(getFace()).setData(share?"恭喜您獲得優惠券":null, awardName, null, new Action("確認")
		{

			@Override
			public boolean execute()
			{
				if (share)
				{
					// The coupon screen is launched before the share dialog is shown.
					new GoAction(getFace(), ComponentCoupon.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
							.execute();
					createShareDialog().execute();
				}
				return true;
			}
		});
	}

	protected AlertAction createShareDialog()
	{
		return new AlertAction(getFace())
				.setData(null, "分享優惠訊息給好友", new Action("取消")
				{

					@Override
					public boolean execute()
					{
						new GoAction(getFace(), ComponentCoupon.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
								.execute();
						return true;
					}
				}, new Action("確認")
				{

					@Override
					public boolean execute()
					{
						fireDataEvent(
								FrameMain.DataEventType.FBShare.name(),
								new FBJalnetixShare(
										getGameObject().optString("name"),
										"",
										"https://www.drugstore.example/News/index_intro.aspx?ID=756",
										"我剛剛在樂活藥妝APP玩遊戲獲得優惠券，你也來試試手氣A好康吧!!",
										"http://www.drugstore-app.example/image/fb_share.png",
										"https://www.drugstore.example/News/index_intro.aspx?ID=756", null)
										.logEvent("點擊遊戲任務_FB分享").addLogParam("遊戲名稱", getGameObject().optString("name")));
						new GoAction(getFace(), ComponentCoupon.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
								.execute();
						return true;
					}
				});

	}

	protected void back()
	{
		// Runs the parent's back handling, then pops a fragment if any are stacked; otherwise it
		// opens ComponentIndex with CLEAR_TOP.
		super.onBackPressed();
		FragmentManager fm = getFace().getSupportFragmentManager();
		if (fm.getBackStackEntryCount() > 0)
			fm.popBackStack();
		else
			new GoAction(getFace(), ComponentIndex.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
	}

}
