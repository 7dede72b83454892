// Stand-in for the grandroid framework (not served): a keyed piece of data passed between a Face and its Components.
package grandroid.view.fragment;

public class DataEvent {

	protected String key;
	protected Object data;

	public DataEvent(String key) {
		this.key = key;
	}

	public DataEvent(String key, Object data) {
		this.key = key;
		this.data = data;
	}

	public String getKey() {
		return key;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
