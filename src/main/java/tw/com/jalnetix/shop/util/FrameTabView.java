package tw.com.jalnetix.shop.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import grandroid.fancyview.Tab;
import grandroid.view.LayoutMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab buttons laid over the tab pages, at the top of one frame; the row scrolls sideways
 * when the buttons are wider than the view. The first tab added is chosen and its page built at
 * once; any other page is built the first time its tab is chosen and kept after that.
 * <p>
 * A tap on a tab button calls changeTab, and when the change happens the button gets its down
 * image. changeTab itself only puts the old tab's button back to its up image, so a change made
 * from code leaves the pressed image of the new tab to the caller.
 */
public class FrameTabView extends FrameLayout {

	public interface OnTabChangeListener {
		/**
		 * Called before the change; false refuses it.
		 */
		public boolean onTabChange(Tab oldTab, Tab newTab);
	}

	protected FrameLayout content;
	protected LinearLayout bar;
	protected List<Tab> tabs = new ArrayList<Tab>();
	protected List<View> pages = new ArrayList<View>();
	protected int current = -1;
	protected OnTabChangeListener onTabChangeListener;

	public FrameTabView(Context context) {
		super(context);
		content = new FrameLayout(context);
		addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		HorizontalScrollView scroller = new HorizontalScrollView(context);
		scroller.setHorizontalScrollBarEnabled(false);
		scroller.setFillViewport(true);
		bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		scroller.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(scroller, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
	}

	/**
	 * id becomes this view's id.
	 */
	public FrameTabView(Context context, int id) {
		this(context);
		setId(id);
	}

	public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
		this.onTabChangeListener = onTabChangeListener;
	}

	/**
	 * Adds the tab's button, width x height pixels, at the end of the row.
	 */
	public void addTab(Tab tab, int width, int height) {
		final int position = tabs.size();
		final Button btn = new Button(getContext());
		btn.setText(tab.getTitle());
		btn.setPadding(0, 0, 0, 0);
		btn.setBackgroundResource(position == 0 ? tab.getTabDownImage() : tab.getTabUpImage());
		tab.setTabButton(btn);
		tab.setPosition(position);
		tab.styliseButton(btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (changeTab(position))
					btn.setBackgroundResource(tabs.get(position).getTabDownImage());
			}
		});
		bar.addView(btn, new LinearLayout.LayoutParams(width, height));
		tabs.add(tab);
		pages.add(null);
		if (position == 0) {
			current = 0;
			showPage(0);
		}
	}

	public Tab getTab(int index) {
		return tabs.get(index);
	}

	/**
	 * Shows the page of tab index. False when index is no tab, is already chosen, or the listener
	 * refused.
	 */
	public boolean changeTab(int index) {
		if (index < 0 || index >= tabs.size() || index == current)
			return false;
		Tab oldTab = tabs.get(current);
		Tab newTab = tabs.get(index);
		if (onTabChangeListener != null && !onTabChangeListener.onTabChange(oldTab, newTab))
			return false;
		oldTab.getTabButton().setBackgroundResource(oldTab.getTabUpImage());
		pages.get(current).setVisibility(View.GONE);
		current = index;
		showPage(index);
		return true;
	}

	protected void showPage(int index) {
		View page = pages.get(index);
		if (page == null) {
			LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(LinearLayout.VERTICAL);
			LayoutMaker lm = new LayoutMaker(getContext(), layout, false);
			tabs.get(index).createContent(lm);
			page = lm.getRootLayout();
			pages.set(index, page);
			content.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		page.setVisibility(View.VISIBLE);
	}
}
