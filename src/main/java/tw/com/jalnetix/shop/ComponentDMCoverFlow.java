/*
 * Shows the latest DM's pages as a cover-flow gallery. onCreateView sizes the image loader and its
 * placeholder, then builds the gallery around an initially empty JSONAdapter. It then requests the
 * DMs from the server and, when the reply arrives, swaps the first DM's "dm_img" array into that
 * same adapter. Both the contents button and a cover tap pass that adapter's array on as the
 * "JSON" extra to the index and viewer screens, so those screens see whatever pages had loaded at
 * the moment of the tap.
 */
package tw.com.jalnetix.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowFactory;

import grandroid.action.ContextAction;
import grandroid.action.GoAction;
import grandroid.adapter.JSONAdapter;
import grandroid.coverflow.CoverFlowFactory;
import grandroid.coverflow.CoverGenerator;
import grandroid.image.ImageUtil;
import grandroid.image.PhotoAgent;
import grandroid.image.PhotoHandler;
import grandroid.view.LayoutMaker;

import org.json.JSONArray;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentDMCoverFlow extends ComponentJalnetix
{

	private JSONAdapter adapter;
	/**
	 * Cover size in design units. Every pixel value below goes through the layout matrix's
	 * mapRadius, so these numbers are scaled to the device rather than used as raw pixels.
	 */
	private static int COVER_WIDTH=532,COVER_HEIGHT=710;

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
						// Opens the contents list with the current page array. Before the DM reply
						// arrives, this is the empty array created in onCreateView.
						return new GoAction(getActivity(), ComponentDMIndex.class, 1)
								.addBundleObject("JSON", adapter.getArray().toString()).setFlag(
										Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
					}
				}));

		return s;
	}

	@Override
	public void onCreateView(final LayoutMaker maker, Bundle savedInstanceState)
	{
		final Activity context = getActivity();

		// Caps the decoded image size at the scaled equivalent of 2000 design units. MAX_LENGTH is
		// a static field, so the value outlasts this screen.
		ImageUtil.MAX_LENGTH = (int) maker.getMatrix().mapRadius(2000);
		loader.setRequiredSize(ImageUtil.MAX_LENGTH);

		// stub shown while loading: the loading image centered on a white cover-sized background
		Bitmap bmpBG = Bitmap.createBitmap((int) maker.getMatrix().mapRadius(COVER_WIDTH),
				(int) maker.getMatrix().mapRadius(COVER_HEIGHT), Bitmap.Config.ARGB_8888);
		Canvas can = new Canvas(bmpBG);
		can.drawColor(Color.WHITE);

		Bitmap bmpStub = new PhotoAgent(BitmapFactory.decodeResource(getResources(), R.drawable.loading2)).fixWidth(
				(int) maker.getMatrix().mapRadius(COVER_WIDTH*0.7f)).getBitmap();
		// Centers the stub on the white background. At scale 1 the cover is 532 wide and the stub
		// is 70% of that, about 372, so it starts (532 - 372) / 2 = 80 units in. Integer division
		// drops any odd pixel.
		bmpStub = ImageUtil.overlay(bmpBG, bmpStub, (bmpBG.getWidth() - bmpStub.getWidth()) / 2, (bmpBG.getHeight() - bmpStub.getHeight()) / 2);
		loader.setStubBitmap(bmpStub);

		CoverFlowFactory factory = new FancyCoverFlowFactory(context);
		factory.setCoverSize((int) maker.getMatrix().mapRadius(COVER_WIDTH),
				(int) maker.getMatrix().mapRadius(COVER_HEIGHT));
		// Negative spacing makes neighbouring covers overlap by 20 design units.
		factory.setSpacing(-(int) maker.getMatrix().mapRadius(20));
		JSONArray arr = new JSONArray();

		adapter = new JSONAdapter(getActivity(), arr);
		Gallery v = factory.createCoverFlowView(adapter, new CoverGenerator<JSONObject>()
		{

			@Override
			public void fillImageView(Context context, int index, ImageView iv, JSONObject item)
					throws Exception
			{
				// Items with an "img_id" show a bundled drawable resource. Otherwise
				// "thumbnail_img" is used as a key: it is served from the cache if present and
				// downloaded through the loader only on a miss.
				if (item.has("img_id"))
					iv.setImageResource(item.getInt("img_id"));
				else
				{
					if (cacher.has(item.optString("thumbnail_img")))
					{
						PhotoAgent pa = new PhotoAgent(cacher.getImage(item.optString("thumbnail_img")));
						// Resizes to the cover size so cached and freshly downloaded images render
						// at the same dimensions.
						iv.setImageBitmap(pa.fixSize((int) maker.getMatrix().mapRadius(COVER_WIDTH),
								(int) maker.getMatrix().mapRadius(COVER_HEIGHT)).getBitmap());
					}
					else
						loader.displayImage(item.optString("thumbnail_img"), iv, new PhotoHandler()
						{

							@Override
							public void execute(PhotoAgent agent)
							{
								// Applies the same resize to a downloaded image, through the
								// handler passed to displayImage.
								agent.fixSize((int) maker.getMatrix().mapRadius(COVER_WIDTH),
										(int) maker.getMatrix().mapRadius(COVER_HEIGHT));
							}
						});
				}
			}

			@Override
			public void onClickImage(int index, android.widget.ImageView v, JSONObject element)
			{
				// Passes the tapped position as "INDEX", which the viewer uses as its starting
				// page.
				new GoAction(v.getContext(), ComponentDMViewer.class, 1)
						.addBundleObject("JSON", adapter.getArray().toString()).addBundleObject("INDEX", index)
						.setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
			};
		});
		// Unselected alpha and saturation of 1 keep the side covers fully opaque and in full
		// colour.
		v.setBackgroundResource(R.drawable.basemap);
		((FancyCoverFlow) v).setUnselectedAlpha(1f);
		((FancyCoverFlow) v).setUnselectedSaturation(1f);

		maker.add(v, maker.layFF());

		HiiirAPI.dmGet(context, new OnUIThread<JSONArray>()
		{

			@Override
			public boolean execute(JSONArray json)
			{
				// Has three outcomes. A null reply, or an exception while reading it, shows a
				// load-failure toast. An empty array shows a toast saying there is no DM yet.
				// Otherwise only the first DM, at index 0, is displayed.
				if (json != null)
					try
					{
						if (json.length() > 0)
						{
							// Logs an analytics event with the DM id, which falls back to an empty
							// string if the field is absent.
							Logger.flurry("線上DM_載入DM", "dm_id", json.optJSONObject(0).optString("dm_id", ""));
							adapter.setArray(json.optJSONObject(0).optJSONArray("dm_img"));
							adapter.notifyDataSetChanged();
						}
						else
							Toast.makeText(getActivity(), "目前尚無最新的DM", Toast.LENGTH_SHORT).show();
					}
					catch (Exception ex)
					{
						Log.e("drugstore", null, ex);
						Toast.makeText(getActivity(), "無法載入DM", Toast.LENGTH_SHORT).show();
					}
				else
					Toast.makeText(getActivity(), "無法載入DM", Toast.LENGTH_SHORT).show();
				return true;
			}

		}).execute();
	}

}
