// Stand-in for the grandroid framework (not served): a list adapter whose rows are made by createRowView and filled by fillRowView.
package grandroid.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * A row view is made once (createRowView) and filled for each item shown in it (fillRowView). A
 * RowAdapter set with setRowAdapter does both instead. A tap on a row calls onClickItem, unless the
 * list has an item click listener of its own.
 */
public abstract class UniversalAdapter<T> extends BaseAdapter {

	protected Context context;
	protected RowAdapter<T> rowAdapter;

	public UniversalAdapter(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setRowAdapter(RowAdapter<T> rowAdapter) {
		this.rowAdapter = rowAdapter;
		notifyDataSetChanged();
	}

	@Override
	public abstract T getItem(int position);

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** By default a TextView showing the item. */
	public View createRowView(int index, T item) {
		return new TextView(context);
	}

	public void fillRowView(int index, View cellRenderer, T item) throws Exception {
		if (cellRenderer instanceof TextView) {
			((TextView) cellRenderer).setText(String.valueOf(item));
		}
	}

	public void onClickItem(int index, View view, T item) {
		if (rowAdapter != null) {
			rowAdapter.onClickItem(index, view, item);
		}
	}

	/** The view inside root (or root itself) with this tag. */
	@SuppressWarnings("unchecked")
	public <V extends View> V findView(View root, String tag, Class<V> type) {
		return (V) root.findViewWithTag(tag);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T item = getItem(position);
		View view = convertView;
		if (view == null) {
			view = rowAdapter != null ? rowAdapter.createRowView(context, position, item) : createRowView(position, item);
		}
		try {
			if (rowAdapter != null) {
				rowAdapter.fillRowView(context, position, view, item);
			} else {
				fillRowView(position, view, item);
			}
		} catch (Exception ex) {
			Log.e("grandroid", "fill row " + position, ex);
		}
		if (parent instanceof AdapterView && !(parent instanceof Spinner)
				&& ((AdapterView<?>) parent).getOnItemClickListener() == null) {
			((AdapterView<?>) parent).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> list, View row, int position, long id) {
					int index = position - (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
					if (index >= 0 && index < getCount()) {
						onClickItem(index, row, getItem(index));
					}
				}
			});
		}
		return view;
	}
}
