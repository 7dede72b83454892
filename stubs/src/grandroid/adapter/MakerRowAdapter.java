// Stand-in for the grandroid framework (not served): a RowAdapter that lays each row out anew with a LayoutMaker.
package grandroid.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import grandroid.view.LayoutMaker;

/**
 * Each row is a vertical LinearLayout, emptied before every fill; the maker's last layout is the
 * row itself.
 */
public abstract class MakerRowAdapter<T> extends RowAdapter<T> {

	@Override
	public View createRowView(Context context, int index, T item) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		return row;
	}

	@Override
	public void fillRowView(Context context, int index, View cellRenderer, T item) throws Exception {
		LinearLayout row = (LinearLayout) cellRenderer;
		row.removeAllViews();
		fillRowView(context, index, new LayoutMaker(context, row, false), item);
	}

	public abstract void fillRowView(Context context, int index, LayoutMaker maker, T item) throws Exception;
}
