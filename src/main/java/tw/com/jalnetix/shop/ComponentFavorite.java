/*
 * Shows the favorited products. onCreateView builds a header with a count and a notice, then a
 * ProductAdapter over the local Product table with delete, share and cart buttons. Each onResume
 * asks the server for favorites, and its callback requeries the rows where favorite=1. The requery
 * callback then writes the new row count into the header.
 */
package tw.com.jalnetix.shop;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import grandroid.adapter.FaceDataAdapter;
import grandroid.database.GenericHelper;
import grandroid.image.ImageUtil;
import grandroid.view.LayoutMaker;

import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.model.FBJalnetixShare;
import tw.com.jalnetix.shop.model.Product;
import tw.com.jalnetix.shop.util.ProductAdapter;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentFavorite extends ComponentJalnetix
{

	FaceDataAdapter<Product> adapter;
	TextView tvCount;

	@Override
	protected UISetting getUISetting()
	{
		return new UISetting(false, false);
	}
	
	@Override
	public void onCreateView(LayoutMaker maker, Bundle savedInstanceState)
	{
		// Placeholder bitmap shown while product images are loading.
		loader.setStubBitmap(((BitmapDrawable) ImageUtil.getDrawableByName(getActivity(), "loading2")).getBitmap());
		GenericHelper<Product> helper = new GenericHelper<Product>(fd, Product.class);
		maker.addColLayout(false, maker.layAbsolute(0, 0, 640, 120)).setGravity(Gravity.CENTER);
		maker.getLastLayout().setBackgroundResource(R.drawable.infor_bar_bg);
		
		maker.addRowLayout(false, maker.layFW()).setGravity(Gravity.CENTER);
		maker.add(maker.createStyledText("共有 ").color(Color.rgb(70, 70, 70)).size(18).get());
		tvCount = maker.add(maker.createStyledText("").color(Color.rgb(255, 101, 147)).size(19).get());
		maker.add(maker.createStyledText(" 個慾望商品").color(Color.rgb(70, 70, 70)).size(18).get());
		maker.escape();

		maker.add(maker.createStyledText("商品促銷價格與期間依門市實際公告為主").color(Color.rgb(70,70,70)).center().size(12).get(), maker.layFW());
		maker.escape();		
		
		// After each requery the OnRequery callback sets tvCount from the adapter's count, keeping
		// the header in step with the rows shown.
		adapter = new ProductAdapter<Product>(getActivity(), helper, loader, new int[]{ProductAdapter.BTN_DELECT, ProductAdapter.BTN_FB, ProductAdapter.BTN_CAR}, false, new ProductAdapter.OnRequery()
		{
			
			@Override
			public void execute(FaceDataAdapter adapter)
			{
				tvCount.setText(String.valueOf(adapter.getCount()));
			}
		});
		((ProductAdapter)adapter).setFbOnItemClick(new ProductAdapter.OnItemClick()
		{
			
			@Override
			public void execute(Product item)
			{
				// A share tap fires an FBShare data event carrying the product, an analytics event
				// name, and the product's id and name.
				fireDataEvent(FrameMain.DataEventType.FBShare.name(), new FBJalnetixShare(getActivity(), item).logEvent("慾望清單_點擊商品_完成FB分享").addLogParam("id", item.getID()).addLogParam("name", item.getName()));
			}
		});
		ListView lv = maker.addListView(adapter, maker.layFF());
		lv.setDivider(new ColorDrawable(Color.rgb(200,199,204)));
		lv.setDividerHeight(1);
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		HiiirAPI.favoriteGet(getActivity(), new OnUIThread()
		{
			
			@Override
			public boolean execute(Object result)
			{
				// The result object is not inspected; the list is always read from the local table
				// with the favorite filter.
				adapter.requery("WHERE favorite=1");
				return true;
			}
		}).customizeLoadingBox().execute();
	}

}
