// Stand-in for the grandroid framework (not served): the size of the display in pixels.
package grandroid.phone;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayAgent {

	protected DisplayMetrics metrics;

	public DisplayAgent(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	public int getWidth() {
		return metrics.widthPixels;
	}

	public int getHeight() {
		return metrics.heightPixels;
	}
}
