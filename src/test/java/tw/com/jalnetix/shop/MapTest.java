/*
 * Tests the store locator reached from the tab bar's third item: GPS position and area choice
 * place markers on the map, and the keyword tab lists stores page by page. locate sets a fake GPS
 * fix before the page opens so the first query uses it. Lists are read from the adapter of the
 * pull-to-refresh view rather than from the screen, and paging is driven by firing the list's idle
 * scroll event by hand.
 */
package tw.com.jalnetix.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tw.com.jalnetix.shop.model.Store;

/** The store locator, from the tab bar. */
public class MapTest extends AppTest {

	/** The device is at lat, lng (GPS on). */
	static void locate(double lat, double lng) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The provider must be enabled first, otherwise the simulated fix is not reported as a GPS
		// location.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(l);
	}

	static List<String> markers(GoogleMap map) {
		List<String> out = new ArrayList<String>();
		for (Marker m : map.getMarkers())
			out.add(m.getTitle());
		return out;
	}

	/** From the start, tab 3 (stores). */
	ComponentMap openMap() {
		start();
		waitPage(ComponentIndex.class);
		click(main.menus.getChildAt(2));
		return waitPage(ComponentMap.class);
	}

	/** The keyword tab, once its first list (台北市中正區) has come. */
	ComponentMap openKeywordTab() {
		ComponentMap page = openMap();
		click(waitText("關鍵字搜尋"));
		waitUntil("the first list", () -> listed(page).contains("重慶店"));
		return page;
	}

	void search(ComponentMap page, String keyword) {
		page.etAddress.setText(keyword);
		page.etAddress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle();
	}

	/** The stores in the keyword tab's list. */
	static List<String> listed(ComponentMap page) {
		List<String> out = new ArrayList<String>();
		// Reads the adapter's data, so rows scrolled off screen are included.
		for (Store s : page.storeListView.getAdapter().getList())
			out.add(s.getName());
		return out;
	}

	void tapListed(ComponentMap page, String name) {
		ListView lv = page.storeListView.getRefreshableView();
		int row = listed(page).indexOf(name);
		// Positions count the list's header rows, so the header count is added to the data index;
		// no row view is passed.
		lv.performItemClick(null, row + lv.getHeaderViewsCount(), 0);
		idle();
	}

	/** Scrolls the store list to its end, which asks for the next page. */
	void pullMore(ComponentMap page) {
		ListView lv = page.storeListView.getRefreshableView();
		// Scrolls a screen at a time until the last row is visible or the list can move no
		// further.
		while (lv.getLastVisiblePosition() < lv.getCount() - 1 && lv.canScrollList(1))
			lv.scrollListBy(lv.getHeight());
		// The scroll listener is called directly with the idle state, which is where the page asks
		// for the next page.
		shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// If no load started, isRefreshing is already false and this returns at once.
		waitUntil("the next page", () -> !page.storeListView.isRefreshing());
	}

	@Test
	public void findsStoresNearTheUserByAreaAndByKeyword() {
		// A fix beside the seeded store 重慶店, so it is near and the Taichung store is not.
		locate(25.0436, 121.5129);
		ComponentMap page = openMap();
		GoogleMap map = page.map.getMap();
		waitUntil("the stores near the user as markers", () -> markers(map).contains("重慶店"));
		assertFalse(markers(map).contains("台中中山店"));

		// Choosing the area by its index in cityList makes the page query that area's stores.
		page.spinner.setSelection(page.cityList.indexOf("台中市"));
		waitUntil("the stores of the chosen area as markers", () -> markers(map).contains("台中中山店"));

		click(waitText("關鍵字搜尋"));
		waitUntil("the stores of 台北市中正區 listed", () -> listed(page).contains("中華店"));
		assertFalse(listed(page).contains("大安店"));

		search(page, "站前");
		// An exact list, so the keyword must narrow the results to the one store.
		waitUntil("the store of that name", () -> listed(page).equals(List.of("站前店")));
		search(page, "火星路");
		waitUntil("the empty result", () -> "未搜尋到相關內容，請重新輸入。".equals(ShadowToast.getTextOfLatestToast()));
		// The empty result must also clear the list, not only show the toast.
		assertTrue(listed(page).toString(), listed(page).isEmpty());
	}

	@Test
	public void storeListPagesAndANewSearchStartsAtItsFirstPage() {
		ComponentMap page = openKeywordTab();
		// The first page holds five stores; 古亭店 only appears once the next page is loaded.
		assertEquals(5, listed(page).size());
		pullMore(page);
		assertTrue(listed(page).toString(), listed(page).contains("古亭店"));

		search(page, "台北市");
		// A new search replaces the list, dropping stores from the earlier later pages.
		waitUntil("the new search", () -> !listed(page).contains("古亭店"));
		pullMore(page);
		assertTrue(listed(page).toString(), listed(page).containsAll(List.of("古亭店", "大安店")));
	}

	@Test
	public void aListedStoreShowsOnTheMapToCallOrRoute() {
		ComponentMap page = openKeywordTab();
		tapListed(page, "站前店");
		assertEquals(View.VISIBLE, page.llInfo.getVisibility());
		assertTrue(markers(page.map.getMap()).contains("站前店"));
		waitText("台北市中正區忠孝西路一段50號");

		// The call button is found by its "call" tag inside the info panel.
		click(page.llInfo.findViewWithTag("call"));
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0223111112", dial.getDataString());

		click(page.ivMapBtn);
		Intent route = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		// The route intent carries the store's coordinates; the info panel closes once it is sent.
		assertTrue(route.getDataString(), route.getDataString().contains("25.0461,121.517"));
		assertEquals(View.GONE, page.llInfo.getVisibility());
	}
}
