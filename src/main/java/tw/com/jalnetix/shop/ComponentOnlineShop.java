/*
 * Builds a fixed page of two online-store rows separated by addLine calls on a beige background.
 * Each ShopLayout adds a tappable row that opens its URL in another app through a VIEW intent.
 * getUISetting returns tab value "5".
 */
package tw.com.jalnetix.shop;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import grandroid.view.LayoutMaker;

import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentOnlineShop extends ComponentJalnetix
{

	@Override
	public void onCreateView(LayoutMaker maker, Bundle savedInstanceState)
	{
		maker.getLastLayout().setBackgroundColor(Color.rgb(236, 234, 223));
		maker.addImage(0, maker.layAbsolute(0, 0, 640, 56));
		addLine(maker);
		new ShopLayout("樂天", R.drawable.icon_rakuten, "http://store1.example/gold/").add(maker);
		addLine(maker);
		new ShopLayout("雅虎", R.drawable.icon_yahoo, "http://store2.example/store/shop").add(maker);
		addLine(maker);
	}

	@Override
	protected UISetting getUISetting()
	{
		return new UISetting(false, true).setTabValue("5");
	}
	
	/**
	 * Holds a store's name, icon resource and URL. add builds the row into maker's current layout
	 * and returns that row.
	 */
	protected class ShopLayout
	{
		String name, url;
		int icon;

		public ShopLayout(String name, int icon, String url)
		{
			this.name = name;
			this.icon = icon;
			this.url = url;
		}

		public LinearLayout add(LayoutMaker maker)
		{
			// A 640x132 white row. The row layout opened here is closed by the last escape in this
			// method, and the inner column by the first.
			LinearLayout layout = maker.addRowLayout(false, maker.layAbsolute(0, 0, 640, 132));
			layout.setBackgroundColor(Color.WHITE);
			layout.setGravity(Gravity.CENTER);
			maker.setScalablePadding(16, 10, 16, 10);
			View icon = maker.addImage(this.icon, maker.layAbsolute(0, 0, 122, 102));
			maker.setScalablePadding(icon, 0, 0, 20, 0);

			maker.addColLayout(false, maker.layWF(1)).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			maker.add(maker.createStyledText(name).size(18).color(Color.rgb(70, 70, 70)).get());
			maker.add(maker.createStyledText("網路門市").size(11).color(Color.rgb(150, 150, 150)).get());
			maker.escape();

			maker.addImage(R.drawable.icon_go, maker.layAbsolute(0, 0, 32, 46));

			maker.escape();

			layout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Logger.flurry("網路購物_點擊" + name + "按鈕");
					// "android.intent.action.VIEW" is Intent.ACTION_VIEW, so the system picks an
					// app able to show the URL, such as a browser.
					startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
				}
			});
			return layout;
		}
	}

}
