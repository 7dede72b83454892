// Stand-in for the grandroid framework (not served): a list adapter over the rows a GenericHelper selects.
package grandroid.adapter;

import android.content.Context;

import grandroid.database.GenericHelper;
import grandroid.database.Identifiable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows helper.select(where). The rows are read at construction (unless lazy) and again on each
 * requery(where).
 */
public class FaceDataAdapter<T extends Identifiable> extends UniversalAdapter<T> {

	protected GenericHelper<T> helper;
	protected String where;
	protected List<T> list = new ArrayList<T>();

	public FaceDataAdapter(Context context, GenericHelper<T> helper) {
		this(context, helper, "", false);
	}

	public FaceDataAdapter(Context context, GenericHelper<T> helper, String where, boolean lazy) {
		super(context);
		this.helper = helper;
		this.where = where;
		if (!lazy) {
			requery(where);
		}
	}

	public void requery(String where) {
		this.where = where;
		list = helper.select(where);
		notifyDataSetChanged();
	}

	public List<T> getList() {
		return list;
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
