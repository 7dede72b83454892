// Stand-in for the grandroid framework (not served): a page Fragment whose view is built with a LayoutMaker.
package grandroid.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import grandroid.action.Action;
import grandroid.data.DataAgent;
import grandroid.dialog.ObjectPickModel;
import grandroid.view.Face;
import grandroid.view.LayoutMaker;

import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Shown by GoAction inside a Face; the GoAction's bundle is getArguments(). Observes the Face's
 * data events named by watchEvent.
 */
public abstract class Component extends Fragment implements Observer {

	protected View rootView;
	protected Set<String> watchedKeys = new HashSet<String>();
	protected DataAgent pageData;

	/** A maker over a vertical layout that becomes this page's view (rootView). */
	public LayoutMaker createLayoutMaker() {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		LayoutMaker maker = new LayoutMaker(getActivity(), layout, false);
		rootView = maker.getRootLayout();
		return maker;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutMaker maker = createLayoutMaker();
		onCreateView(maker, savedInstanceState);
		return rootView;
	}

	/** Builds the page. */
	public abstract void onCreateView(LayoutMaker maker, Bundle savedInstanceState);

	public Face getFace() {
		return (Face) getActivity();
	}

	/**
	 * The Face's preferences. Kept from the first call, so a callback that ends after the page was
	 * left (e.g. a request sent just before going back) still reads and stores them.
	 */
	public DataAgent getData() {
		if (pageData == null) {
			pageData = getFace().getData();
		}
		return pageData;
	}

	/** Sends a DataEvent to the Face's observers of key. */
	public void fireDataEvent(String key, Object data) {
		getFace().notifyEvent(new DataEvent(key, data));
	}

	/** From now until the view is destroyed, events of key reach onDataEvent. */
	public void watchEvent(String key) {
		if (watchedKeys.add(key)) {
			getFace().registerDataEvent(key, this);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		onDataEvent((DataEvent) data, false);
	}

	/** A watched event arrived; initialData is false for events sent after watchEvent. */
	public void onDataEvent(DataEvent event, boolean initialData) {
	}

	/** False makes back navigation skip this page. */
	public boolean canResume() {
		return true;
	}

	/** Back key on this page: false keeps it here. */
	public boolean onBackPressed() {
		return true;
	}

	/** A click on view runs action. */
	public <T extends View> T setButtonEvent(T view, Action action) {
		return getFace().setButtonEvent(view, action);
	}

	/** Lets the user pick one of model's objects in a dialog. */
	public <T> void pickObject(ObjectPickModel<T> model) {
		model.show(getActivity());
	}

	@Override
	public void onDestroyView() {
		for (String key : watchedKeys) {
			getFace().unregisterDataEvent(key, this);
		}
		watchedKeys.clear();
		super.onDestroyView();
	}
}
