// Stand-in for the grandroid framework (not served): opens a route to a place in a maps app or the browser.
package grandroid.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NavigationAction extends ContextAction {

	protected static final String[] MODES = { "driving", "walking", "transit", "bicycling" };

	protected double lat, lng;
	protected int mode;

	/** mode: 0 driving, 1 walking, 2 transit, 3 bicycling. */
	public NavigationAction(Context context, double lat, double lng, int mode) {
		super(context);
		this.lat = lat;
		this.lng = lng;
		this.mode = mode;
	}

	@Override
	public boolean execute(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination="
				+ lat + "," + lng + "&travelmode=" + MODES[mode]));
		if (findActivity(context) == null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}
}
