// Stand-in for the grandroid framework (not served): shows a bitmap that can be zoomed with two fingers or a double tap and panned.
package grandroid.fancyview.zoomableimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * The image first fits the view, placed by the gravity (centred by default); it zooms up to 4
 * times that and pans within its edges. While it can pan sideways a ViewPager around it does not
 * take the drag.
 */
public class ImageZoomView extends View {

	protected static final float MAX_ZOOM = 4f;

	protected Bitmap bitmap;
	protected int gravity = Gravity.CENTER;
	protected Matrix matrix = new Matrix();
	protected Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	protected float fitScale = 1f;
	protected ScaleGestureDetector scaleDetector;
	protected GestureDetector gestureDetector;

	public ImageZoomView(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				matrix.postTranslate(-dx, -dy);
				keepInside();
				invalidate();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoomBy(getZoom() > 1.01f ? 1f / getZoom() : 2f, e.getX(), e.getY());
				return true;
			}
		});
	}

	public void setImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		fit();
		invalidate();
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
		fit();
		invalidate();
	}

	/** The zoom relative to the fitted image. */
	protected float getZoom() {
		float[] v = new float[9];
		matrix.getValues(v);
		return v[Matrix.MSCALE_X] / fitScale;
	}

	protected void fit() {
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		fitScale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		matrix.setScale(fitScale, fitScale);
		keepInside();
	}

	protected void zoomBy(float factor, float x, float y) {
		if (bitmap == null) {
			return;
		}
		float zoom = getZoom();
		factor = Math.max(1f / zoom, Math.min(factor, MAX_ZOOM / zoom));
		matrix.postScale(factor, factor, x, y);
		keepInside();
		invalidate();
	}

	/** A side smaller than the view is placed by the gravity; a larger one covers the view. */
	protected void keepInside() {
		if (bitmap == null) {
			return;
		}
		RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(r);
		float dx = 0, dy = 0;
		if (r.width() <= getWidth()) {
			int h = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
			float target = h == Gravity.LEFT ? 0 : h == Gravity.RIGHT ? getWidth() - r.width() : (getWidth() - r.width()) / 2;
			dx = target - r.left;
		} else if (r.left > 0) {
			dx = -r.left;
		} else if (r.right < getWidth()) {
			dx = getWidth() - r.right;
		}
		if (r.height() <= getHeight()) {
			int v = gravity & Gravity.VERTICAL_GRAVITY_MASK;
			float target = v == Gravity.TOP ? 0 : v == Gravity.BOTTOM ? getHeight() - r.height() : (getHeight() - r.height()) / 2;
			dy = target - r.top;
		} else if (r.top > 0) {
			dy = -r.top;
		} else if (r.bottom < getHeight()) {
			dy = getHeight() - r.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (bitmap == null) {
			return false;
		}
		RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(r);
		return direction < 0 ? r.left < -0.5f : r.right > getWidth() + 0.5f;
	}
}
