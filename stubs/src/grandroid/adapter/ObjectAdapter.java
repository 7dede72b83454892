// Stand-in for the grandroid framework (not served): a list adapter over a java.util.List.
package grandroid.adapter;

import android.content.Context;

import java.util.List;

public class ObjectAdapter<T> extends UniversalAdapter<T> {

	protected List<T> list;

	public ObjectAdapter(Context context, List<T> list) {
		super(context);
		this.list = list;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}
}
