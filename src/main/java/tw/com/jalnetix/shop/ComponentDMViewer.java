/*
 * Pages through a DM's images full screen. The "JSON" argument becomes the page array, and a
 * JSONAdapter builds one FrameLayout per page holding a zoomable image and a progress bar. A
 * ViewPager shows these pages starting at the "INDEX" argument. A ViewLoader fetches each page's
 * "img" URL, showing the progress bar while it loads and hiding it when done, while a bottom label
 * tracks "current / total".
 */
package tw.com.jalnetix.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import grandroid.action.ContextAction;
import grandroid.action.GoAction;
import grandroid.adapter.JSONAdapter;
import grandroid.adapter.ViewPagerAdapter;
import grandroid.cache.lazyloader.ViewLoader;
import grandroid.fancyview.zoomableimage.ImageZoomView;
import grandroid.view.LayoutMaker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.view.UISetting;

public class ComponentDMViewer extends ComponentJalnetix
{

	protected ViewPagerAdapter vpa;
	/**
	 * Page array, also sent to the index screen by the contents button. It stays null if parsing
	 * fails.
	 */
	protected JSONArray array;
	/**
	 * Label showing the 1-based current page over the total, updated on every page change.
	 */
	protected TextView tvPager;
	protected ViewLoader<FrameLayout> vloader;
	protected int index;

	@Override
	protected UISetting getUISetting()
	{

		UISetting s = new UISetting(false, false);
		s.setCustomRightButton(setButtonEvent(maker.createImage(ImageView.class, R.drawable.icon_contents),
				new ContextAction(getActivity())
				{

					@Override
					public boolean execute(Context context)
					{
						return new GoAction(getActivity(), ComponentDMIndex.class, 1)
								.addBundleObject("JSON", array.toString()).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
								.execute();
					}
				}));

		return s;
	}

	@Override
	public void onCreateView(LayoutMaker maker, Bundle savedInstanceState)
	{
		final Activity context = getActivity();
		// page views are FrameLayouts holding the zoom view (child 0) and a progress bar (child 1)
		vloader = new ViewLoader<FrameLayout>(context, cacher, 10, 10, -1)
		{

			@Override
			public void setBitmapToView(FrameLayout view, Bitmap bitmap)
			{
				((ImageZoomView) view.getChildAt(0)).setImage(bitmap);
			}

			// Pages come only from URLs, so resource ids are ignored.
			@Override
			public void setResourceToView(FrameLayout view, int imgID)
			{
			}

			@Override
			public void onImageStartLoading(FrameLayout view)
			{
				((ProgressBar) view.getChildAt(1)).setVisibility(View.VISIBLE);
			}

			@Override
			public Bitmap onImageLoaded(FrameLayout view, Bitmap bmp)
			{
				((ProgressBar) view.getChildAt(1)).setVisibility(View.GONE);
				// Hides the spinner first, then returns whatever the default handling returns for
				// the bitmap.
				return super.onImageLoaded(view, bmp);
			}

		};
		try
		{
			array = new JSONArray(getArguments().getString("JSON"));
			JSONAdapter adapter = new JSONAdapter(context, array)
			{

				@Override
				public View createRowView(int index, JSONObject item)
				{
					FrameLayout layout = new FrameLayout(context);

					ImageZoomView izv = new ImageZoomView(context);
					izv.setGravity(Gravity.TOP);
					layout.addView(izv, maker.layFrameFF());
					layout.addView(new ProgressBar(context), maker.layFrameWW(Gravity.CENTER));
					return layout;
				}

				@Override
				public void fillRowView(int index, View cellRenderer, JSONObject item) throws JSONException
				{

					Log.d("drugstore", "fill page " + index);

					try
					{

						// Catches errors from starting a load per page, so one bad entry only
						// shows a toast and leaves the other pages working.
						vloader.displayImage(item.optString("img"), (FrameLayout) cellRenderer);
					}
					catch (Exception ex)
					{
						Log.e("drugstore", null, ex);
						Toast.makeText(context, "error to load dm", Toast.LENGTH_SHORT).show();
					}
				}

			};
			vpa = new ViewPagerAdapter(adapter);

			// The frame stacks the pager under the page label. The escape at the end closes the
			// frame.
			maker.addFrame(maker.layFF());


			ViewPager vp = new ViewPager(context);
			vp.setAdapter(vpa);
			// Sets the starting page before the label is built, so the first label text already
			// uses it: INDEX 3 with 10 pages shows "4 / 10". If "INDEX" is absent, Bundle.getInt
			// returns 0.
			vp.setCurrentItem(getArguments().getInt("INDEX"));
			maker.add(vp, maker.layFrameFF());

			tvPager = maker.add(
					maker.createStyledText((vp.getCurrentItem() + 1) + " / " + array.length()).size(14).center()
							.padding(10, 10, 10, 10).bgc(Color.argb(200, 0, 0, 0)).color(Color.argb(210, 250, 250, 250))
							.get(), maker.layFrameFW(Gravity.BOTTOM));

			vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{

				@Override
				public void onPageSelected(int page)
				{
					// page is 0-based, hence the +1.
					tvPager.setText((page + 1) + " / " + array.length());
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
				{
				}

				@Override
				public void onPageScrollStateChanged(int state)
				{
				}
			});
			maker.escape();


		}
		catch (JSONException ex)
		{
			Log.e("drugstore", null, ex);
		}

	}

}
