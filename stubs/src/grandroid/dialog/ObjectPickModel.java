// Stand-in for the grandroid framework (not served): a list of objects to pick one from in a dialog.
package grandroid.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * show() lists getDisplayString of each object under the title; the pick calls onPicked.
 */
public abstract class ObjectPickModel<T> {

	protected String title;
	protected List<T> list;

	public ObjectPickModel(String title, List<T> list) {
		this.title = title;
		this.list = list;
	}

	public String getTitle() {
		return title;
	}

	public List<T> getList() {
		return list;
	}

	protected String getDisplayString(T obj) {
		return String.valueOf(obj);
	}

	public abstract void onPicked(int index, T obj);

	public void show(Context context) {
		String[] items = new String[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = getDisplayString(list.get(i));
		}
		new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onPicked(which, list.get(which));
			}
		}).show();
	}
}
