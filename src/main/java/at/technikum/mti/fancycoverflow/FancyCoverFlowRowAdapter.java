/*
 * Renders each adapter row as an ImageView inside a FancyCoverFlowItemWrapper, and copies the
 * owning FancyCoverFlow's reflection settings onto each wrapper when it is created. Filling a row
 * and handling a click both take the wrapper's first child as the ImageView, so these views must
 * come from createRowView.
 */
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import grandroid.coverflow.CoverFlowRowAdapter;

public class FancyCoverFlowRowAdapter<S> extends CoverFlowRowAdapter<S> {
	protected FancyCoverFlow coverFlow;

	public FancyCoverFlowRowAdapter(FancyCoverFlow coverFlow) {
		this.coverFlow = coverFlow;
	}

	@Override
	public final View createRowView(Context context, int rowIndex, S row) {
		FancyCoverFlowItemWrapper coverFlowItem = new FancyCoverFlowItemWrapper(context);
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Reflection values are read from the cover flow once per row, so changing them later does
		// not affect wrappers that already exist.
		boolean isReflectionEnabled = coverFlow.isReflectionEnabled();
		coverFlowItem.setReflectionEnabled(isReflectionEnabled);
		if(isReflectionEnabled)
		{
			coverFlowItem.setReflectionGap(coverFlow.getReflectionGap());
			coverFlowItem.setReflectionRatio(coverFlow.getReflectionRatio());
		}
		
		coverFlowItem.addView(iv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		coverFlowItem.setLayoutParams(new FancyCoverFlow.LayoutParams(imageWidth, imageHeight));
		return coverFlowItem;
	}

	@Override
	public final void fillRowView(Context context, int rowIndex, View cellRenderer, S row) throws Exception {
		FancyCoverFlowItemWrapper wrapper = (FancyCoverFlowItemWrapper) cellRenderer;
		// Child 0 is the ImageView added in createRowView, and it is passed on to fillImageView
		// with the row.
		fillImageView(context, rowIndex, (ImageView)wrapper.getChildAt(0), row);
	}

	@Override
	public void onClickItem(int rowIndex, View view, S t) {
		if (generator != null) {
			generator.onClickImage(rowIndex, (ImageView) ((ViewGroup)view).getChildAt(0), t);
		}
	}

}
