// Stand-in for the grandroid framework (not served): a list adapter over the objects of a JSONArray.
package grandroid.adapter;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONAdapter extends UniversalAdapter<JSONObject> {

	protected JSONArray array;

	public JSONAdapter(Context context, JSONArray array) {
		super(context);
		this.array = array;
	}

	public JSONArray getArray() {
		return array;
	}

	public void setArray(JSONArray array) {
		this.array = array;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return array == null ? 0 : array.length();
	}

	@Override
	public JSONObject getItem(int position) {
		return array.optJSONObject(position);
	}
}
