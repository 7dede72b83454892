// Stand-in for the grandroid framework (not served): builds, fills and handles clicks of the rows of a UniversalAdapter in its place.
package grandroid.adapter;

import android.content.Context;
import android.view.View;

public abstract class RowAdapter<T> {

	public abstract View createRowView(Context context, int index, T item);

	public abstract void fillRowView(Context context, int index, View cellRenderer, T item) throws Exception;

	public void onClickItem(int index, View view, T item) {
	}
}
