/*
 * Lists a DM's table of contents. It parses the full page array passed as "JSON", keeps only the
 * pages that have an "icon", and shows each one as a row with the icon, the catalog caption and
 * the page number. Tapping a row opens the viewer on that page, passing the full array. A header
 * row holds the title and a close button that goes back.
 */
package tw.com.jalnetix.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import grandroid.action.BackAction;
import grandroid.action.GoAction;
import grandroid.adapter.JSONAdapter;
import grandroid.view.LayoutMaker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentDMIndex extends ComponentJalnetix
{

	@Override
	protected UISetting getUISetting()
	{
		return new UISetting(false, false).noTitleBar();
	}

	@Override
	public void onCreateView(LayoutMaker maker, Bundle savedInstanceState)
	{
		maker.addRowLayout().setBackgroundColor(Color.rgb(248, 132, 33));
		maker.setScalablePadding(20, 0, 0, 0);
		maker.add(maker.createStyledText("目錄清單").color(Color.WHITE).size(28).gravity(Gravity.CENTER_VERTICAL).get(),
				maker.layWF(1));

		// The close button runs a back action. escape then leaves the header row, so the list is
		// added beneath it.
		setButtonEvent(maker.addImage(R.drawable.dm_close, maker.layAbsolute(0, 0, 90, 110)), new BackAction(
				getActivity()));
		maker.escape();

		try
		{
			// If the argument is not a valid JSON array, the JSONException is logged and no list
			// is added, leaving only the header.
			final JSONArray fullArray = new JSONArray(getArguments().getString("JSON"));
			// only pages with an icon are listed; each keeps its 1-based page number
			JSONArray cateArray = new JSONArray();
			for (int i = 0; i < fullArray.length(); i++)
			{
				// put writes "page" into the object inside fullArray itself, so the array later
				// sent to the viewer carries the page numbers too. For example, icons at indexes 0
				// and 3 produce rows "P.1" and "P.4".
				if (fullArray.optJSONObject(i).has("icon"))
					cateArray.put(fullArray.optJSONObject(i).put("page", i + 1));
			}
			JSONAdapter adapter = new JSONAdapter(getActivity(), cateArray)
			{
				@Override
				public View createRowView(int index, JSONObject item)
				{

					LinearLayout layout = new LinearLayout(context);
					layout.setBackgroundResource(R.drawable.listing_background);
					layout.setGravity(Gravity.CENTER_VERTICAL);

					final LayoutMaker maker = new LayoutMaker(context, layout, false);
					// The icon and both text views are tagged ICON, CAPTION and PAGE so
					// fillRowView can find them again in a recycled row.
					ImageView iv = maker.addImage(0, maker.layAbsolute(0, 0, 68, 86));
					maker.setScalablePadding(iv, 12, 12, 12, 12);
					iv.setTag("ICON");
					iv.setScaleType(ScaleType.CENTER_INSIDE);

					maker.add(
							maker.createStyledText("").color(Color.rgb(237, 109, 0)).size(18).tag("CAPTION").padding(
									20, 0, 0, 0).get(), maker.layWW(1f));
					maker.add(
							maker.createStyledText("").color(Color.rgb(237, 109, 0)).size(18).tag("PAGE").padding(10, 0,
									20, 0).get(), maker.layWW(0f));
					return layout;
				}

				@Override
				public void fillRowView(int index, View cellRenderer, JSONObject item) throws JSONException
				{
					// The else branch clears the image so a reused row cannot keep an earlier
					// icon.
					if (item.has("icon"))
					{
						Logger.logd("load icon : " + item.optString("icon"));
						loader.displayImage(item.optString("icon"), findView(cellRenderer, "ICON", ImageView.class));
					}
					else
						findView(cellRenderer, "ICON", ImageView.class).setImageBitmap(null);

					findView(cellRenderer, "CAPTION", TextView.class).setText(item.optString("catalog"));
					findView(cellRenderer, "PAGE", TextView.class).setText("P." + item.optInt("page"));
				}

				@Override
				public void onClickItem(int index, View view, JSONObject item)
				{
					// Converts the 1-based page back to a 0-based index, so "P.4" opens index 3.
					new GoAction(context, ComponentDMViewer.class, 1).addBundleObject("JSON", fullArray.toString())
							.addBundleObject("INDEX", item.optInt("page") - 1).setFlag(
									Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
				}
			};
			maker.addListView(adapter).setBackgroundColor(Color.rgb(236, 234, 222));
		}
		catch (JSONException ex)
		{
			Logger.loge(ex);
		}

	}

}
