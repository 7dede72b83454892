// Stand-in for the FancyCoverFlow library (not served): a cover flow cell whose child fills the top part and, with reflection on, is drawn again upside down and faded below it.
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

public class FancyCoverFlowItemWrapper extends LinearLayout {
	private boolean reflectionEnabled;
	private float reflectionRatio = 0.4f;
	private int reflectionGap;

	public FancyCoverFlowItemWrapper(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setWillNotDraw(false);
	}

	public void setReflectionEnabled(boolean reflectionEnabled) {
		this.reflectionEnabled = reflectionEnabled;
		requestLayout();
	}

	public void setReflectionRatio(float reflectionRatio) {
		this.reflectionRatio = reflectionRatio;
		requestLayout();
	}

	public void setReflectionGap(int reflectionGap) {
		this.reflectionGap = reflectionGap;
		requestLayout();
	}

	private int getContentHeight(int height) {
		return reflectionEnabled ? Math.max(0, (int) (height * (1 - reflectionRatio)) - reflectionGap) : height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!reflectionEnabled || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int height = MeasureSpec.getSize(heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getContentHeight(height), MeasureSpec.EXACTLY));
		setMeasuredDimension(getMeasuredWidth(), height);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!reflectionEnabled || getChildCount() == 0) {
			return;
		}
		View child = getChildAt(0);
		int mirror = child.getBottom() + reflectionGap;
		canvas.save();
		canvas.clipRect(0, mirror, getWidth(), getHeight());
		canvas.saveLayerAlpha(0, mirror, getWidth(), getHeight(), 0x50);
		// Mirrors the child about the middle of the gap below it.
		canvas.translate(0, child.getBottom() + mirror);
		canvas.scale(1, -1);
		super.dispatchDraw(canvas);
		canvas.restore();
		canvas.restore();
	}
}
