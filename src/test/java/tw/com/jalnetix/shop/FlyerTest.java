/*
 * Checks the online flyer: from the left menu, the cover flow of four pages opens the page viewer
 * at the chosen page, and the contents list jumps the viewer to another page. Views are located by
 * type with a local recursive search that, unlike AppTest's, ignores visibility.
 */
package tw.com.jalnetix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import org.junit.Test;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import tw.com.jalnetix.shop.api.HiiirAPI;

/** The online flyer: cover flow, page viewer and contents list. */
public class FlyerTest extends AppTest {

	/** A page's progress bar shows until its image is loaded. */
	private boolean loading(View v) {
		// True as soon as any ProgressBar under v is visible; the visibility of v's own ancestors
		// is not checked.
		if (v instanceof ProgressBar)
			return v.getVisibility() == View.VISIBLE;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (loading(((ViewGroup) v).getChildAt(i)))
					return true;
		return false;
	}

	/** Taps the row of a list (or cover of a gallery) that holds v. */
	private void clickItem(View v) {
		// Climbs until the parent is an AdapterView; a view with no such ancestor fails with a
		// cast or null error.
		while (!(v.getParent() instanceof AdapterView))
			v = (View) v.getParent();
		AdapterView<?> list = (AdapterView<?>) v.getParent();
		int position = list.getPositionForView(v);
		list.performItemClick(v, position, list.getItemIdAtPosition(position));
		idle();
	}

	/**
	 * No visibility test here, so hidden views are also returned.
	 */
	private <T extends View> T find(View v, Class<T> c) {
		if (c.isInstance(v))
			return c.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), c);
				if (t != null)
					return t;
			}
		return null;
	}

	private FancyCoverFlow openFlyer() {
		menu("線上dm");
		waitPage(ComponentDMCoverFlow.class);
		FancyCoverFlow flow = find(page().getView(), FancyCoverFlow.class);
		assertNotNull(flow);
		// Both the adapter's count of 4 and laid-out children are needed before a cover can be
		// selected.
		waitUntil("the flyer's pages", () -> flow.getAdapter().getCount() == 4 && flow.getChildCount() > 0);
		return flow;
	}

	/** A guest on a new install: the start-up makes the device user that the flyer is asked with. */
	@Test
	public void coverFlowOpensViewerAndContents() {
		start();
		waitUntil("the device user", () -> HiiirAPI.isLogon(main));
		FancyCoverFlow flow = openFlyer();

		// Positions start at 0, so selecting 2 opens the third page, shown as "3 / 4".
		flow.setSelection(2);
		idle();
		clickItem(flow.getSelectedView());
		ComponentDMViewer viewer = waitPage(ComponentDMViewer.class);
		waitText("3 / 4");
		ViewPager vp = find(page().getView(), ViewPager.class);
		assertEquals(2, vp.getCurrentItem());
		String img = viewer.array.optJSONObject(2).optString("img");
		waitUntil("the page image", () -> !loading(vp) && viewer.cacher.has(img));
		// Item 1 is the second page, hence "2 / 4".
		vp.setCurrentItem(1);
		waitText("2 / 4");

		click(main.customRightButton);
		waitPage(ComponentDMIndex.class);
		waitText("保養特輯");
		// The contents list shows some page labels, not every one; P.4 is listed, P.2 is not.
		assertTrue(texts().contains("P.4"));
		assertFalse(texts().contains("P.2"));
		clickItem(waitText("會員好康"));
		waitPage(ComponentDMViewer.class);
		waitText("4 / 4");
	}
}
