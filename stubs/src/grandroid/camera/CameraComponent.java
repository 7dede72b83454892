// Stand-in for the grandroid framework (not served): a page over a camera preview; the camera is a device, so the preview is a plain black view.
package grandroid.camera;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import grandroid.view.LayoutMaker;
import grandroid.view.fragment.Component;

/**
 * The page is a frame: the preview fills it, and the subclass lays its own views out in a column
 * over it (onCreate).
 */
public abstract class CameraComponent extends Component {

	protected View preview;

	@Override
	public void onCreateView(LayoutMaker maker, Bundle savedInstanceState) {
		maker.addFrame(maker.layFF());
		preview = maker.add(new View(getActivity()), maker.layFrameFF());
		preview.setBackgroundColor(Color.BLACK);
		maker.addColLayout(false, maker.layFrameFF());
		onCreate(savedInstanceState, maker);
		maker.escape();
		maker.escape();
	}

	/** Lays the page's views out over the preview. */
	public abstract void onCreate(Bundle savedInstanceState, LayoutMaker maker);
}
