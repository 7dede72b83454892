// Stand-in for the grandroid framework (not served): makes a cover flow view (a Gallery) of an adapter's items in a given cover size and spacing.
package grandroid.coverflow;

import android.app.Activity;
import android.widget.Gallery;

import grandroid.adapter.UniversalAdapter;

/**
 * A subclass makes the Gallery: it gives the adapter a row adapter that shows the covers
 * (width x height) through the generator, and spaces them by spacing pixels.
 */
public abstract class CoverFlowFactory {

	protected Activity activity;
	protected int width;
	protected int height;
	protected int spacing;

	public CoverFlowFactory(Activity activity) {
		this.activity = activity;
	}

	public void setCoverSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public abstract <T> Gallery createCoverFlowView(UniversalAdapter<T> adapter, CoverGenerator<T> generator);
}
