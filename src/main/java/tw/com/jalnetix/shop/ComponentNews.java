/*
 * Shows a swipeable banner pager above two tabs, one listing store news and one listing push
 * reminders. The news and push lists are FaceDataAdapters that read rows from the local database
 * through GenericHelper. onResume starts three HiiirAPI fetches: the banner callback fills the
 * pager, and the news and push callbacks requery their adapters. Building the reminders tab marks
 * stored unread pushes as read, while tvCount shows the unread count after each push fetch.
 * Swiping a reminder calls removeItem, which deletes it locally and, when it has a push id, on the
 * server. A translucent overlay explains the swipe gesture, and onBackPressed also checks whether
 * that overlay is showing.
 */
package tw.com.jalnetix.shop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.viewpagerindicator.CirclePageIndicator;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.BackAction;
import grandroid.action.GoAction;
import grandroid.adapter.FaceDataAdapter;
import grandroid.adapter.JSONAdapter;
import grandroid.adapter.ViewPagerAdapter;
import grandroid.database.GenericHelper;
import grandroid.fancyview.Tab;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.model.News;
import tw.com.jalnetix.shop.model.Push;
import tw.com.jalnetix.shop.util.FrameTabView;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.util.SlideCutListView;
import tw.com.jalnetix.shop.view.UISetting;

/**
 * Implements RemoveListener so the reminders SlideCutListView can hand swipe deletions to
 * removeItem.
 */
public class ComponentNews extends ComponentJalnetix implements SlideCutListView.RemoveListener
{
	/**
	 * Full-screen hint overlay. It is attached to the activity content, not to this component's
	 * layout, and is hidden by a tap or by back.
	 */
	protected FrameLayout llMask;
	protected ViewPager vp;
	/**
	 * Unread-push badge. The reminders tab's createContent dereferences it, so that tab's content
	 * must not be built before it is assigned near the end of onCreateView.
	 */
	protected TextView tvCount;

	/**
	 * Starts with an empty JSONArray, so the pager has no pages until the banner fetch in onResume
	 * supplies data.
	 */
	protected JSONAdapter adapterBanner;
	protected GenericHelper helperPush;
	protected FaceDataAdapter adapterPush;

	protected GenericHelper helperNews;
	protected FaceDataAdapter adapterNews;

	@Override
	public void onCreateView(final LayoutMaker maker, Bundle savedInstanceState)
	{
		adapterBanner = new JSONAdapter(getActivity(), new JSONArray())
		{

			public View createRowView(int index, JSONObject item)
			{
				LinearLayout layout = new LinearLayout(context);
				layout.setGravity(Gravity.CENTER);

				ImageView iv = new ImageView(context);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setTag("banner");
				// Each page is a single 640x294 image, the same size as the pager frame built
				// further down.
				layout.addView(iv, maker.layAbsolute(0, 0, 640, 294));
				return layout;
			}

			public void fillRowView(int index, View cellRenderer, final JSONObject item) throws JSONException
			{
				// Defaults to an empty string, so a banner object without a "banner" key gives the
				// loader an empty address rather than throwing.
				loader.displayImage(item.optString("banner", ""), findView(cellRenderer, "banner", ImageView.class));
				findView(cellRenderer, "banner", ImageView.class).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The banner JSON supplies only news_id. The target URL comes from the
						// News row stored locally with that id, so a banner whose news row is
						// absent does nothing.
						GenericHelper<News> helper = new GenericHelper<News>(fd, News.class);
						// quotes are doubled so the id cannot break out of the SQL literal
						News news = helper.selectSingle("WHERE news_id='" + item.optString("news_id").replace("'", "''") + "' ");
						if (news == null)
							return;

						String url = news.getUrl();
						// Only URLs beginning with "http" open ComponentWeb; a tap on a banner
						// with any other value is ignored.
						if (url.startsWith("http"))
						{
							Logger.flurry("最新消息_點擊廣告Banner", "news_banner_id", item.optString("news_banner_id"));
							new GoAction(getActivity(), ComponentWeb.class, 1).addBundleObject("URL", url).execute();
						}
					}
				});
			}
		};
		
		// These two selects only log push ids, first in default order and then by push_order_id
		// descending. They have no effect on the adapter.
		helperPush = new GenericHelper<Push>(fd, Push.class);
		List<Push> list = helperPush.select();
		for ( Push p : list )
			Logger.logd("push_id "+p.getPush_id());
		
		list = helperPush.select("ORDER BY push_order_id DESC");
		for ( Push p : list )
			Logger.logd("push_id "+p.getPush_id());
		
		// Rows are ordered by push_order_id descending, and every later requery passes the same
		// clause so the order stays the same.
		adapterPush = new FaceDataAdapter<Push>(getActivity(), helperPush, "ORDER BY push_order_id DESC", false)
		{

			@Override
			public View createRowView(int index, Push item)
			{
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setBackgroundColor(Color.WHITE);
				layout.setGravity(Gravity.CENTER);
				LayoutMaker maker = new LayoutMaker(context, layout, false);

				// Strip image with resource 0, tagged "tag", which fillRowView shows only on the
				// first row.
				View v = maker.addImage(0, maker.layAbsolute(0, 0, 640, 22));
				v.setTag("tag");

				// Each addRowLayout or addColLayout here is paired with a later escape, so the
				// final escape returns to the row's outer layout.
				maker.addRowLayout(false, maker.layFW()).setGravity(Gravity.CENTER_VERTICAL);
				maker.setScalablePadding(layout, 18, 12, 18, 12);
				View icon = maker.addImage(R.drawable.icon_message, maker.layFrameAbsolute(0, 0, 132, 102));
				maker.setScalablePadding(icon, 0, 0, 20, 0);

				maker.addColLayout(false, maker.layAbsolute(0, 0, 430, -2));
				maker.add(maker.createStyledText("").size(8).tag("date").color(Color.rgb(0xff, 0x68, 1)).get(), maker.layFW());
				TextView msgView = maker.add(maker.createStyledText("").size(16).tag("msg").color(Color.rgb(70, 70, 70)).gravity(Gravity.CENTER|Gravity.LEFT).get(), maker.layFW(1));
				maker.escape();
				
				
				maker.addImage(R.drawable.icon_go, maker.layAbsolute(0, 0, 32, 46)).setTag("icon_go");
				maker.escape();

				return layout;
			}

			@Override
			public void fillRowView(int index, final View cellRenderer, final Push item)
			{

				// Row views can be reused, so both branches must set the visibility. GONE removes
				// the strip's space on every row after the first.
				if (index == 0)
					findView(cellRenderer, "tag", View.class).setVisibility(View.VISIBLE);
				else
					findView(cellRenderer, "tag", View.class).setVisibility(View.GONE);
				
				// Only type 2 pushes open a detail page in the click handler, so only they show
				// the arrow. INVISIBLE keeps the arrow's space so text lines up across rows.
				if (item.getType() == 2)
					findView(cellRenderer, "icon_go", View.class).setVisibility(View.VISIBLE);
				else
					findView(cellRenderer, "icon_go", View.class).setVisibility(View.INVISIBLE);

				findView(cellRenderer, "date", TextView.class).setText(item.getDate());
				findView(cellRenderer, "msg", TextView.class).setText(item.getAlert());
				
			}

		};

		
		helperNews = new GenericHelper<News>(fd, News.class);
		// An empty clause lists news rows in the helper's default order.
		adapterNews = new FaceDataAdapter<News>(getActivity(), helperNews, "", false)
		{

			@Override
			public View createRowView(int index, News item)
			{
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setBackgroundColor(Color.WHITE);
				layout.setGravity(Gravity.CENTER);
				LayoutMaker maker = new LayoutMaker(context, layout, false);

				View v = maker.addImage(0, maker.layAbsolute(0, 0, 640, 22));
				v.setTag("tag");

				maker.addRowLayout(false, maker.layFW()).setGravity(Gravity.CENTER_VERTICAL);
				maker.setScalablePadding(layout, 18, 12, 18, 12);

				// Stacks a date background, a centred arrow icon and the date text in one 122x102
				// frame.
				maker.addFrame(maker.layAbsolute(0, 0, 122, 102));
				maker.setScalablePadding(0, 0, 20, 0);
				
				maker.addImage(R.drawable.date_bg, maker.layFrameAbsolute(0, 0, 102, 102));
				maker.addImage(R.drawable.date_icon_arrrow, maker.layFrameAbsolute(0, 0, 12, 12, Gravity.CENTER));
				maker.add(maker.createStyledText("").size(7).tag("date").color(Color.WHITE).gravity(Gravity.CENTER).get(), maker.layFrameFF());
				maker.escape();

				maker.addColLayout(false, maker.layAbsolute(0, 0, 430, -2));
				TextView titleView = maker.add(maker.createStyledText("").size(18).tag("title").color(Color.rgb(70, 70, 70)).gravity(Gravity.CENTER | Gravity.LEFT).get(), maker.layFW(1));
				TextView subTitleView = maker.add(maker.createStyledText("").size(14).tag("sub_title").color(Color.rgb(150, 150, 150)).gravity(Gravity.CENTER | Gravity.LEFT).get(), maker.layFW(1));

				maker.escape();

				maker.addImage(R.drawable.icon_go, maker.layAbsolute(0, 0, 32, 46));
				return layout;
			}

			@Override
			public void fillRowView(int index, final View cellRenderer, final News item)
			{
				if (index == 0)
					findView(cellRenderer, "tag", View.class).setVisibility(View.VISIBLE);
				else
					findView(cellRenderer, "tag", View.class).setVisibility(View.GONE);

				// Puts the start date and end date on either side of a blank line, so they sit
				// above and below the centred arrow.
				findView(cellRenderer, "date", TextView.class).setText(item.getShow_start_date()+"\n\n"+item.getShow_end_date());
				findView(cellRenderer, "title", TextView.class).setText(item.getTitle());
				findView(cellRenderer, "sub_title", TextView.class).setText(item.getSubtitle());
			}
			
			@Override
			public void onClickItem(int index, View cellRenderer, News item)
			{
				super.onClickItem(index, cellRenderer, item);
				
				Logger.flurry("最新消息_點擊門市活動最新消息", "news_id", item.getNews_id());
				// Besides the row's URL, passes type "news" so ComponentWeb receives both values.
				new GoAction(getActivity(), ComponentWeb.class, 1).addBundleObject("type", "news").addBundleObject("URL", item.getUrl()).execute();

			}

		};

		// Banner area: the pager fills the 640x294 frame, and a 48-unit strip along its bottom
		// holds the page indicator.
		maker.addFrame(maker.layAbsolute(0, 0, 640, 294));
		vp = new ViewPager(getActivity());
		vp.setAdapter(new ViewPagerAdapter(adapterBanner));
		CirclePageIndicator cpi = new CirclePageIndicator(getActivity());
		cpi.setViewPager(vp);
		cpi.setFillColor(Color.rgb(0xff, 0x68, 1));
		cpi.setPageColor(Color.rgb(130, 130, 130));
		cpi.setStrokeWidth(0);
		maker.add(vp, maker.layFrameAbsolute(0, 0, 640, 294));

		maker.addFrame(maker.layFrameAbsolute(0, 0, 640, 48, Gravity.BOTTOM));
		ImageView iv = maker.addImage(0, maker.layFrameFF());
		// Alpha 204 of 255 makes the strip 80% opaque white, so the banner shows faintly through
		// it.
		iv.setBackgroundColor(Color.argb(204, 255, 255, 255));

		maker.add(cpi, maker.layFrameWW(Gravity.CENTER));
		maker.escape();
		// Closes first the indicator strip frame and then the banner frame.
		maker.escape();

		llMask = new FrameLayout(getActivity());

		LinearLayout ll = new LinearLayout(getActivity());
		// Alpha 102 of 255 dims everything beneath the overlay to 40% black.
		ll.setBackgroundColor(Color.argb(102, 0, 0, 0));
		llMask.addView(ll, maker.layFF());

		llMask.addView(maker.createImage(ImageView.class, R.drawable.icon_tip), maker.layFrameAbsolute(144, 510, 100, 66));
		llMask.addView(maker.createStyledText("往右滑動可刪除提醒訊息").color(Color.WHITE).size(16).get(), maker.layFrameAbsolute(266, 522));
		llMask.setVisibility(View.GONE);
		// Added to the activity's content so the overlay covers the whole screen, tabs included.
		getActivity().addContentView(llMask, maker.layFF());

		FrameTabView tabs = new FrameTabView(getActivity(), 88)
		{
			@Override
			public boolean changeTab(int newIndex)
			{
				boolean res = super.changeTab(newIndex);
				return res;
			}

		};
		tabs.setOnTabChangeListener(new FrameTabView.OnTabChangeListener()
		{

			@Override
			public boolean onTabChange(Tab oldTab, Tab newTab)
			{
				// Unselected tab text turns grey and selected tab text white, matching the initial
				// colours each Tab sets in styliseButton.
				oldTab.getTabButton().setTextColor(Color.rgb(137, 133, 134));
				newTab.getTabButton().setTextColor(Color.WHITE);
				return true;
			}
		});
		// Each tab button is scaled through maker's matrix from 320 by 88 design units. That is
		// half of the 640-unit width, so the two tabs share one row.
		tabs.addTab(new Tab(R.drawable.tab2bg, R.drawable.tab2bg_on_arrow, "門市活動")
		{

			@Override
			public void styliseButton(Button btn)
			{
				btn.setTextColor(Color.WHITE);
				btn.setTextSize(18);
			}

			@Override
			public void createContent(LayoutMaker lm)
			{
				// A 66-unit spacer with image resource 0 sits above each tab's list.
				lm.addImage(0, lm.layAbsolute(0, 0, -1, 66));
				ListView list = lm.addListView(adapterNews, lm.layFF());
				list.setDivider(new ColorDrawable(Color.rgb(200, 199, 204)));
				list.setDividerHeight(1);
			}
		}, (int) maker.getMatrix().mapRadius(320), (int) maker.getMatrix().mapRadius(88));
		tabs.addTab(new Tab(R.drawable.tab2bg, R.drawable.tab2bg_on_arrow, "提醒訊息")
		{

			@Override
			public void styliseButton(Button btn)
			{
				btn.setTextColor(Color.rgb(137, 133, 134));
				btn.setTextSize(18);
			}

			@Override
			public void createContent(LayoutMaker lm)
			{
				lm.addImage(0, lm.layAbsolute(0, 0, -1, 66));
				SlideCutListView list = new SlideCutListView(getActivity());
				list.setDivider(new ColorDrawable(Color.rgb(200, 199, 204)));
				list.setDividerHeight(1);
				// A transparent cache hint and selector stop the list from drawing default colours
				// over the white rows while scrolling or pressing.
				list.setCacheColorHint(Color.argb(0, 0, 0, 0));
				list.setSelector(new ColorDrawable(0));
				list.setRemoveListener(ComponentNews.this);
				list.setAdapter(adapterPush);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
					{
						Push item = (Push)adapterPush.getItem(position);
						
						if (item.getType() == 2)
						{
							Logger.flurry("最新消息_點擊提醒訊息", "push_id", item.getPush_id());
							
							// Builds the detail URL from the configured web base. For example,
							// push id 57 gives the base followed by "push_intro_detail.php?id=57".
							String url = getString(R.string.hiiir_web_url) + "push_intro_detail.php?id="+item.getPush_id();
							new GoAction(getActivity(), ComponentWeb.class, 1).addBundleObject("URL", url).execute();
						}
						else if (item.getType() == 3)
						{
							
						}
					}
				});
				lm.add(list, lm.layFF());

				// The badge is hidden because the following lines mark every stored unread push as
				// read.
				tvCount.setVisibility(View.GONE);
				
				// opening this tab marks every unread push as read
				List<Push> l = helperPush.select("WHERE read=0 ");
				for ( Push i : l )
					i.setRead(1);
				helperPush.update(l);
				
				// The overlay appears only while the "hint" preference is unset or true and the
				// list already has rows. Tapping it stores false, so it does not return.
				if (getData().getBoolean("hint", true) && list.getCount() > 0)
				{
					llMask.setVisibility(View.VISIBLE);
					llMask.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							llMask.setVisibility(View.GONE);
							getData().putPreference("hint", false);
						}
					});
				}
			}
		}, (int) maker.getMatrix().mapRadius(320), (int) maker.getMatrix().mapRadius(88));
		maker.addFrame(maker.layFF());
		maker.add(tabs, maker.layFrameFF());

		tvCount = maker.add(maker.createStyledText("").color(Color.WHITE).bg(R.drawable.icon_circle).padding(12, 8, 12, 8).center().size(12).get(), maker.layFrameAbsolute(548, 6));
		maker.escape();
		// The tab index defaults to 0, the news tab. Bundle.getInt also yields 0 when the
		// arguments lack "page", and 1 selects reminders.
		int page = 0;
		Bundle bundle = this.getArguments();
		if (bundle != null)
		{
			Logger.logd("get page "+page);
			page = bundle.getInt("page");
		}
		tabs.changeTab(page);
		
		// When the reminders tab is the starting tab, its button background is set to the tab's
		// down image directly.
		if (page == 1)
			tabs.getTab(page).getTabButton().setBackgroundResource(tabs.getTab(page).getTabDownImage());

	}
	
	@Override
	public void onResume()
	{
		super.onResume();

		// The three fetches run only when a network is available. Otherwise an alert appears whose
		// button runs a BackAction.
		if ( PhoneUtil.hasNetwork( getActivity() ) )
		{
			HiiirAPI.newsBannerGet(getActivity(), new OnUIThread<JSONArray>()
			{
				public boolean execute(JSONArray json)
				{
					// Replaces the banner data and sets a new ViewPagerAdapter so the pager
					// rebuilds its pages from the new array.
					adapterBanner.setArray(json);
					vp.setAdapter(new ViewPagerAdapter(adapterBanner));
					return true;
				}
			}).silence().execute();
			
			HiiirAPI.newsGet(getActivity(), new OnUIThread<JSONArray>()
			{
				public boolean execute(JSONArray json)
				{
					// The JSON is only logged. The list is refreshed by rereading the database
					// through requery("").
					Logger.logd("newsGet: "+json.toString());
		
					adapterNews.requery("");
					return true;
				}
			}).silence().execute();

			// The badge stays hidden until the push fetch reports. Its callback recounts unread
			// rows.
			tvCount.setVisibility(View.GONE);
			
			HiiirAPI.pushGet(getActivity(), new OnUIThread<JSONArray>()
				{
					public boolean execute(JSONArray json)
					{
	
						// Counts unread pushes in the local database after the fetch. For example,
						// 3 unread rows show "3" and 0 hides the badge.
						int count = helperPush.select("WHERE read=0 ").size();
						if (count != 0)
						{
							tvCount.setVisibility(View.VISIBLE);
							tvCount.setText(String.valueOf(count));
						}
						else
							tvCount.setVisibility(View.GONE);
	
						adapterPush.requery("ORDER BY push_order_id DESC");
						return true;
					}
				}).silence().execute();
		}
		else
		{
			new AlertAction(getActivity()).setData(null, "請檢查您的網路設定是否正常連線", null, new Action("確認"){

				@Override
				public boolean execute()
				{
					new BackAction(getActivity()).execute();
					return true;
				}}).execute();
		}
	}

	@Override
	public boolean onBackPressed()
	{
		// While the overlay is visible, back only hides it and returns false; otherwise it returns
		// true. Back does not store the "hint" preference, so the overlay can appear again the
		// next time the reminders tab is built.
		if (llMask.getVisibility() == View.VISIBLE)
		{
			llMask.setVisibility(View.GONE);
			return false;
		}
		else
			return true;
	}

	@Override
	protected UISetting getUISetting()
	{
		return new UISetting(false, true).setTabValue("1");
	}

	@Override
	public void removeItem(SlideCutListView.RemoveDirection direction, int position)
	{
		// The position refers to the adapter's current order, so the item is read before the
		// requery changes that order.
		Push item = (Push)adapterPush.getItem(position);
		String pushId = item.getPush_id(); 
		// Deletes by the local _id, requeries, shows a toast, and only then notifies the server
		// when the push id is non-empty. The server call passes no callback and runs silenced.
		helperPush.delete(item.get_id());
		adapterPush.requery("ORDER BY push_order_id DESC");
		Toast.makeText(getActivity(), "推播已刪除", Toast.LENGTH_SHORT).show();

		if ( !pushId.equals("") )
		{
			HiiirAPI.pushDelete(getActivity(), pushId, null).silence().execute();
		}
	}
}
