/*
 * Builds a reflection-enabled FancyCoverFlow gallery for a UniversalAdapter. It inflates the view
 * from a layout and sets its reflection and spacing, then links a FancyCoverFlowRowAdapter that
 * draws each row as an image using the factory's width, height and generator.
 */
package at.technikum.mti.fancycoverflow;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Gallery;

import grandroid.adapter.UniversalAdapter;
import grandroid.coverflow.CoverFlowFactory;
import grandroid.coverflow.CoverGenerator;
import grandroid.coverflow.R;

public class FancyCoverFlowFactory extends CoverFlowFactory {

	public FancyCoverFlowFactory(Activity activity) {
		super(activity);
	}

	@Override
	public <T> Gallery createCoverFlowView(UniversalAdapter<T> adapter,
			CoverGenerator<T> generator) {
		// The adapter's context must be an Activity, because its layout inflater is used; any
		// other context fails this cast.
		Activity a = (Activity) adapter.getContext();
		FancyCoverFlow fancyCoverFlow = (FancyCoverFlow) a.getLayoutInflater().inflate(R.layout.layout_inflate_example, null, false);
		fancyCoverFlow.setGravity(Gravity.CENTER_VERTICAL);
		fancyCoverFlow.setReflectionEnabled(true);
		fancyCoverFlow.setReflectionRatio(0.3f);
		fancyCoverFlow.setReflectionGap(0);
		fancyCoverFlow.setSpacing(spacing);
		FancyCoverFlowRowAdapter<T> ra = new FancyCoverFlowRowAdapter<T>(fancyCoverFlow);
		ra.setImageWidth(width);
		ra.setImageHeight(height);
		ra.setGenerator(generator);
		adapter.setRowAdapter(ra);
		fancyCoverFlow.setAdapter(adapter);
		
		return fancyCoverFlow;
	}

}
