// Stand-in for the grandroid framework (not served): shows the rows of a list adapter as the pages of a ViewPager.
package grandroid.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Page i is adapter.getView(i); the pages follow the adapter's count when this pager adapter is
 * made or notified.
 */
public class ViewPagerAdapter extends PagerAdapter {

	protected BaseAdapter adapter;

	public ViewPagerAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = adapter.getView(position, null, container);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
