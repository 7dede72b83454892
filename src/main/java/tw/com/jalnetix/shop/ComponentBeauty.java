/*
 * Fills one frame with a FrameTabView built from stored data. onCreateView makes the article and
 * author helpers and the empty frame, then calls refreshTabView; onResume either shows the
 * no-network alert or fetches the list and calls refreshTabView again once it returns. Each
 * rebuild reads the category preference, selects all articles once and splits them per tab, while
 * the followed-author tab selects authors instead. tabIndex is the one piece of state kept across
 * rebuilds: the tab view's changeTab writes it, and refreshTabView reads it to pick the same tab
 * again.
 */
package tw.com.jalnetix.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.BackAction;
import grandroid.action.GoAction;
import grandroid.adapter.ObjectAdapter;
import grandroid.database.GenericHelper;
import grandroid.fancyview.Tab;
import grandroid.image.ImageUtil;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.model.Article;
import tw.com.jalnetix.shop.model.Author;
import tw.com.jalnetix.shop.util.FrameTabView;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

/**
 * Entry page of the expert beauty pack: one tab per article category, in the order of the
 * BeautyCategoryListJson preference, each listing its article cards (opening ComponentBeautyArticle),
 * and the last tab, "關注", listing the followed authors (opening ComponentBeautyAuthor). The
 * stored tables are shown at once and shown again after each getArticleList on resume.
 */
public class ComponentBeauty extends ComponentJalnetix
{
	/**
	 * Matched with equals against each category name, so this tab gets the author list at whatever
	 * position the preference puts it.
	 */
	static final String FOLLOW_CATEGORY = "關注";

	FrameLayout flTabs;
	GenericHelper<Article> helperArticle;
	GenericHelper<Author> helperAuthor;
	/** The chosen tab, kept when the tabs are built again. */
	int tabIndex;

	@Override
	public void onCreateView(LayoutMaker maker, Bundle savedInstanceState)
	{
		// The cast needs the drawable named loading2 to be a bitmap; any other drawable type
		// throws ClassCastException here.
		loader.setStubBitmap(((BitmapDrawable) ImageUtil.getDrawableByName(getActivity(), "loading2")).getBitmap());
		// Both helpers must exist before refreshTabView runs below, since it selects from them.
		helperArticle = new GenericHelper<Article>(fd, Article.class);
		helperAuthor = new GenericHelper<Author>(fd, Author.class);
		// The frame starts empty; refreshTabView clears and refills it on every call.
		flTabs = maker.addFrame(maker.layFF());
		maker.escape();
		// Shows what is already stored, before onResume asks the server for anything.
		refreshTabView();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Without a network the list cannot be updated, so the user is told and sent back once
		// the dialog is confirmed.
		if (!PhoneUtil.hasNetwork(getActivity()))
		{
			new AlertAction(getActivity()).setData(null, "請檢查您的網路設定是否正常連線", null, new Action("確認")
			{
				@Override
				public boolean execute()
				{
					new BackAction(getActivity()).execute();
					return true;
				}
			}).execute();
			// Returning here skips the API call, so no loading box appears behind the alert.
			return;
		}
		HiiirAPI.getArticleList(getActivity(), new OnUIThread<JSONObject>()
		{
			@Override
			public boolean execute(JSONObject result)
			{
				// The response can arrive after the page has left its activity; refreshTabView
				// needs one to build views, so the rebuild is skipped then.
				if (getActivity() != null)
					refreshTabView();
				return true;
			}
		}).customizeLoadingBox().execute();
	}

	/**
	 * Builds the tabs again from the preference and the tables; nothing shows before the first
	 * list has been stored.
	 */
	protected void refreshTabView()
	{
		// Cleared first so that each call replaces the tabs instead of stacking a second tab view
		// on the first.
		flTabs.removeAllViews();
		JSONArray categories;
		try
		{
			// The default "[]" gives an empty array and the early return below; a malformed
			// preference is logged and also leaves the frame empty.
			categories = new JSONArray(getData().getPreference("BeautyCategoryListJson", "[]"));
		}
		catch (JSONException e)
		{
			Logger.loge(e);
			return;
		}
		if (categories.length() == 0)
			return;

		// Selected once per rebuild and filtered in memory for each category, rather than queried
		// per tab.
		List<Article> articles = helperArticle.select();
		final FrameTabView tabs = new FrameTabView(getActivity())
		{
			@Override
			public boolean changeTab(int index)
			{
				// tabIndex changes only when the switch succeeds, so a refused switch leaves the
				// remembered tab as it was.
				boolean res = super.changeTab(index);
				if (res)
					tabIndex = index;
				return res;
			}
		};
		tabs.setOnTabChangeListener(new FrameTabView.OnTabChangeListener()
		{
			@Override
			public boolean onTabChange(Tab oldTab, Tab newTab)
			{
				// The same two colors styliseButton gives: gray for tabs not chosen, white for the
				// chosen one.
				oldTab.getTabButton().setTextColor(Color.rgb(137, 133, 134));
				newTab.getTabButton().setTextColor(Color.WHITE);
				return true;
			}
		});
		for (int i = 0; i < categories.length(); i++)
		{
			final int fi = i;
			final String category = categories.optString(i);
			final ObjectAdapter<?> adapter;
			if (category.equals(FOLLOW_CATEGORY))
			{
				// The follow tab lists every stored author, with no filter by category.
				adapter = createAuthorAdapter(helperAuthor.select());
			}
			else
			{
				List<Article> list = new ArrayList<Article>();
				for (Article a : articles)
				{
					// Exact text match; an article whose category is null reads as "" through
					// getCategory.
					if (category.equals(a.getCategory()))
						list.add(a);
				}
				adapter = createArticleAdapter(list);
			}
			// Up to three tabs share the width; more get a width by their name and scroll.
			int width = (int) maker.getMatrix().mapRadius(categories.length() <= 3 ? 640f / categories.length() : category.length() * 20 + 150);
			tabs.addTab(new Tab(R.drawable.tab2bg, R.drawable.tab2bg_on_arrow, category)
			{
				@Override
				public void styliseButton(Button btn)
				{
					// fi is copied into a final local so this inner class can read the loop index;
					// only the first tab starts white.
					btn.setTextColor(fi == 0 ? Color.WHITE : Color.rgb(137, 133, 134));
					btn.setTextSize(18);
				}

				@Override
				public void createContent(LayoutMaker lm)
				{
					// An empty 66-unit image sits above the list as a spacer.
					lm.addImage(0, lm.layAbsolute(0, 0, -1, 66));
					ListView list = lm.addListView(adapter, lm.layFF());
					// Divider, cache hint and selector are all made transparent, so the cards show
					// with no lines between them and no highlight when pressed.
					list.setDivider(new ColorDrawable(Color.TRANSPARENT));
					list.setDividerHeight(0);
					list.setCacheColorHint(Color.TRANSPARENT);
					list.setSelector(new ColorDrawable(0));
				}
			}, width, (int) maker.getMatrix().mapRadius(88));
		}
		flTabs.addView(tabs, maker.layFrameFF());
		// Index 0 needs no switch, and an index past the current categories, left from a longer
		// list, falls back to 0.
		if (tabIndex > 0 && tabIndex < categories.length())
		{
			int index = tabIndex;
			// Reset before the switch: a successful changeTab writes the index back through the
			// override, while a failed one leaves 0.
			tabIndex = 0;
			// Switching from code does not press the tab button, so its pressed image is set here.
			if (tabs.changeTab(index))
				tabs.getTab(index).getTabButton().setBackgroundResource(tabs.getTab(index).getTabDownImage());
		}
		else
			tabIndex = 0;
	}

	/**
	 * Article cards: author, title, subtitle and up to three product images; an article already
	 * read has a gray title. A tap opens the article.
	 */
	protected ObjectAdapter<Article> createArticleAdapter(List<Article> list)
	{
		return new ObjectAdapter<Article>(getActivity(), list)
		{
			@Override
			public View createRowView(int index, Article item)
			{
				LinearLayout row = new LinearLayout(context);
				row.setOrientation(LinearLayout.VERTICAL);
				row.setGravity(Gravity.CENTER_HORIZONTAL);
				LayoutMaker m = new LayoutMaker(context, row, false);
				// Card sizes are design units in a 590-wide frame; the two escape calls at the end
				// close the image row and this frame.
				m.addFrame(m.layAbsolute(0, 20, 590, 390));
				m.addImage(R.drawable.block_product, m.layFrameAbsolute(0, 0, 590, 356));
				m.addImage(R.drawable.btn_detail, m.layFrameAbsolute(0, 0, 208, 54, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
				m.addColLayout(false, m.layFrameAbsolute(20, 0, 590, 60));
				m.add(m.createStyledText("").size(17).color(Color.WHITE).gravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).tag("author").get(), m.layFF());
				m.escape();
				m.addColLayout(false, m.layFrameAbsolute(20, 80, 570, 90));
				TextView tv = m.add(m.createStyledText("").size(14).color(Color.rgb(138, 183, 31)).gravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).tag("title").get(), m.layFW());
				tv.setSingleLine();
				tv.setEllipsize(TruncateAt.END);
				tv = m.add(m.createStyledText("").size(12).color(Color.DKGRAY).gravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).tag("subtitle").get(), m.layFW());
				tv.setSingleLine();
				tv.setEllipsize(TruncateAt.END);
				m.escape();
				m.addRowLayout(false, m.layFrameAbsolute(0, 150, 590, 180)).setGravity(Gravity.CENTER);
				for (int p = 0; p < 3; p++)
				{
					// The first image is offset 14 and the next two 32, giving three 160-unit
					// images across the card.
					ImageView iv = m.addImage(0, m.layAbsolute((p == 0 ? 0 : 18) + 14, 0, 160, 160));
					iv.setScaleType(ScaleType.FIT_CENTER);
					// Tags product0 to product2 are how fillRowView finds these images again.
					iv.setTag("product" + p);
				}
				m.escape();
				m.escape();
				return row;
			}

			@Override
			public void fillRowView(int index, View cellRenderer, Article item)
			{
				findView(cellRenderer, "author", TextView.class).setText(item.getType() + "：" + item.getName());
				TextView title = findView(cellRenderer, "title", TextView.class);
				title.setText(item.getTitle());
				// Set on every fill because rows are reused; without the else color, a reused row
				// would keep the gray of a read article.
				title.setTextColor(item.isRead() ? Color.GRAY : Color.rgb(138, 183, 31));
				findView(cellRenderer, "subtitle", TextView.class).setText(item.getSubtitle());
				JSONArray products = item.getProduct();
				for (int p = 0; p < 3; p++)
				{
					ImageView iv = findView(cellRenderer, "product" + p, ImageView.class);
					// getProduct returns an empty array when there is no data, so optJSONObject
					// gives null and the slot is hidden.
					JSONObject obj = products.optJSONObject(p);
					if (obj == null)
					{
						// INVISIBLE keeps the slot's space, so the images that remain do not
						// shift; VISIBLE is set again below for reused rows.
						iv.setVisibility(View.INVISIBLE);
					}
					else
					{
						iv.setVisibility(View.VISIBLE);
						// The image path in Imgs is joined to the store URL resource; author
						// photos below use their img value as it is.
						loader.displayImage(getString(R.string.jalnetix_store_url) + obj.optString("Imgs"), iv);
					}
				}
			}

			@Override
			public void onClickItem(int index, View view, Article item)
			{
				// Logs the tap with the author and article ids before opening the article.
				Logger.flurry("達人藥妝包_點擊文章詳細內容按鈕", "author_id", item.getAuthor_id(), "article_id", item.getArticle_id());
				new GoAction(getActivity(), ComponentBeautyArticle.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).addBundleObject("id", item.getArticle_id()).execute();
			}
		};
	}

	/**
	 * Followed author cards: photo, title and name, speciality and intro. A tap opens the author.
	 */
	protected ObjectAdapter<Author> createAuthorAdapter(List<Author> list)
	{
		return new ObjectAdapter<Author>(getActivity(), list)
		{
			@Override
			public View createRowView(int index, Author item)
			{
				LinearLayout row = new LinearLayout(context);
				row.setOrientation(LinearLayout.VERTICAL);
				LayoutMaker m = new LayoutMaker(context, row, false);
				// Example: the 204-unit photo plus 11 units of padding above and below fills the
				// 226-unit row height.
				m.addRowLayout(false, m.layAbsolute(0, 0, 640, 226)).setGravity(Gravity.CENTER_VERTICAL);
				m.getLastLayout().setBackgroundColor(Color.WHITE);
				m.setScalablePadding(20, 11, 20, 11);
				ImageView iv = m.addImage(0, m.layAbsolute(0, 0, 204, 204));
				iv.setScaleType(ScaleType.CENTER_CROP);
				iv.setTag("img");
				// Weight 1 gives the text column all the width left between the photo and the
				// arrow icon.
				m.addColLayout(false, m.layWF(1));
				m.setScalablePadding(20, 0, 0, 0);
				m.add(m.createStyledText("").size(16).color(Color.rgb(138, 183, 31)).tag("name").get(), m.layFW());
				m.add(m.createStyledText("").size(14).color(Color.DKGRAY).tag("professional").get(), m.layFW());
				TextView tv = m.add(m.createStyledText("").size(11).color(Color.DKGRAY).tag("intro").get(), m.layFW());
				// Long intros stop at four lines and end with an ellipsis.
				tv.setMaxLines(4);
				tv.setEllipsize(TruncateAt.END);
				m.escape();
				m.addImage(R.drawable.icon_go, m.layAbsolute(0, 0, 32, 46));
				m.escape();
				addLine(m);
				return row;
			}

			@Override
			public void fillRowView(int index, View cellRenderer, Author item)
			{
				loader.displayImage(item.getImg(), findView(cellRenderer, "img", ImageView.class));
				findView(cellRenderer, "name", TextView.class).setText(item.getType() + "：" + item.getName());
				findView(cellRenderer, "professional", TextView.class).setText("專業：" + item.getProfessional());
				findView(cellRenderer, "intro", TextView.class).setText(item.getIntro());
			}

			@Override
			public void onClickItem(int index, View view, Author item)
			{
				new GoAction(getActivity(), ComponentBeautyAuthor.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).addBundleObject("id", item.getAuthor_id()).execute();
			}
		};
	}

	@Override
	protected UISetting getUISetting()
	{
		return new UISetting(false, false);
	}
}
