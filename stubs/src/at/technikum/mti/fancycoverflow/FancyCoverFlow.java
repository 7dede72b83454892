// Stand-in for the FancyCoverFlow library (not served): a horizontal Gallery that keeps the reflection settings for its cells and can fade the colour of unselected cells.
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;

public class FancyCoverFlow extends Gallery {
	private boolean reflectionEnabled;
	private float reflectionRatio = 0.4f;
	private int reflectionGap;
	private float unselectedSaturation = 1f;
	private final Paint saturationPaint = new Paint();

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isReflectionEnabled() {
		return reflectionEnabled;
	}

	public void setReflectionEnabled(boolean reflectionEnabled) {
		this.reflectionEnabled = reflectionEnabled;
	}

	public float getReflectionRatio() {
		return reflectionRatio;
	}

	/**
	 * Any ratio is stored as given in this stub, unlike the FancyCoverFlow library, which throws
	 * IllegalArgumentException for a ratio outside (0, 0.5].
	 */
	public void setReflectionRatio(float reflectionRatio) {
		this.reflectionRatio = reflectionRatio;
	}

	public int getReflectionGap() {
		return reflectionGap;
	}

	public void setReflectionGap(int reflectionGap) {
		this.reflectionGap = reflectionGap;
	}

	/**
	 * 1 keeps unselected cells in full colour, 0 draws them grey.
	 */
	public void setUnselectedSaturation(float unselectedSaturation) {
		this.unselectedSaturation = unselectedSaturation;
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(unselectedSaturation);
		saturationPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
		invalidate();
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (unselectedSaturation >= 1f || child == getSelectedView()) {
			return super.drawChild(canvas, child, drawingTime);
		}
		canvas.saveLayer(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), saturationPaint);
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return more;
	}
}
