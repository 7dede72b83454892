/*
 * Test screen that lists every Coupon row in the local database in a two-column grid, loading each
 * coupon's img URL through the shared image loader with a placeholder and ViewLoader debug output
 * turned on.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import grandroid.adapter.JSONAdapter;
import grandroid.adapter.MakerRowAdapter;
import grandroid.cache.lazyloader.ViewLoader;
import grandroid.database.GenericHelper;
import grandroid.image.ImageUtil;
import grandroid.json.JSONConverter;
import grandroid.view.LayoutMaker;

import org.json.JSONObject;

import tw.com.jalnetix.shop.model.Coupon;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentImageLoaderTest extends ComponentJalnetix {

	protected GridView lv;

	@Override
	public void onCreateView(LayoutMaker maker, Bundle bundle) {

		// The stub bitmap is shown while an image loads; the cast needs the named drawable to be a
		// BitmapDrawable.
		loader.setStubBitmap(((BitmapDrawable) ImageUtil.getDrawableByName(getActivity(), "loading2")).getBitmap());

		GenericHelper<Coupon> helper = new GenericHelper<Coupon>(fd, Coupon.class);

		ViewLoader.DEBUG = true;
		// Rows are read once when the view is built and converted to JSON objects for the adapter.
		JSONAdapter adapter = new JSONAdapter(getFace(), JSONConverter.fromList(helper.select(), Coupon.class));
		adapter.setRowAdapter(new MakerRowAdapter<JSONObject>() {

			@Override
			public void fillRowView(Context context, int position, LayoutMaker maker, JSONObject data) throws Exception {
				Logger.logd("fillRowView index=" + position);
				maker.setScalablePadding(30, 30, 30, 30);
				maker.getLastLayout().setBackgroundColor(Color.LTGRAY);
				ImageView iv = maker.addImage(0, maker.layAbsolute(0, 0, 150, 150));
				iv.setBackgroundColor(Color.WHITE);
				loader.displayImage(data.optString("img"), iv);

				// Width 720 is in raw pixels, while the height maps 210 design units through the
				// layout matrix.
				maker.getLastLayout().setLayoutParams(new AbsListView.LayoutParams(720, (int) maker.getMatrix().mapRadius(210)));
			}
		});
		this.lv = maker.addGridViewLater(adapter, 2, maker.layFF());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected UISetting getUISetting() {
		return new UISetting(true, false);
	}
}
