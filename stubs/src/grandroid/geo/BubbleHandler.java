// Stand-in for the grandroid framework (not served): builds the info bubble of a map marker and handles taps on it.
package grandroid.geo;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import grandroid.view.LayoutMaker;

/**
 * createBubbleView lays a bubble out (createBubble) and fills it for one marker (fillBubble); the
 * map calls onClickBubble when the bubble is tapped.
 */
public abstract class BubbleHandler {

	protected Context context;

	public BubbleHandler(Context context) {
		this.context = context;
	}

	public abstract void createBubble(LayoutMaker maker);

	public abstract void fillBubble(LinearLayout ll, LatLng point, Marker m);

	public void onClickBubble(Marker m) {
	}

	public View createBubbleView(Marker marker) {
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		createBubble(new LayoutMaker(context, ll, false));
		fillBubble(ll, marker.getPosition(), marker);
		return ll;
	}

	/** The view inside root (or root itself) with this tag. */
	@SuppressWarnings("unchecked")
	public <V extends View> V findView(View root, String tag, Class<V> type) {
		return (V) root.findViewWithTag(tag);
	}
}
