/*
 * Stacks three layers: a DrawingView at the bottom, an optional sketch ImageView over it and a
 * hidden, centered progress bar on top. It also acts as the drawing view's event handler. Once the
 * drawing view has a size, it fits the fill bitmap, or else the drawing bitmap, into the view and
 * gives that matrix to both layers. After a zoom or pan the sketch's image matrix is copied from
 * the drawing view, so both move together. Installing another handler with setDrawingEventHandler
 * stops this syncing.
 */
package tw.com.jalnetix.shop.Scratch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import grandroid.image.ImageUtil;

import tw.com.jalnetix.shop.util.Logger;

public class ScalableDrawingView extends FrameLayout implements DrawingView.DrawingEventHandler{
	private static final String TAG = ScalableDrawingView.class.getSimpleName();

	protected float bmpHWRatio = 0.5625f;
	protected int[] paddings = new int[] { 0, 0, 0, 0 };
	protected float zoomScale = 1.f;
	protected DrawingView dv;
	protected ImageView ivSketch;
	protected ProgressBar pb;

	public ScalableDrawingView(Context c, int canvasWidth, int canvasHeight,
			ImageView ivSketch) {
		this(c, Bitmap.createBitmap(canvasWidth, canvasHeight,
				Bitmap.Config.ARGB_8888), ivSketch);
	}
	
	public void reset(Context c, Bitmap bmp){
		removeView(dv);
		// The old view's bitmaps are recycled before the replacement is built; the new view's
		// matrix is computed again once it is laid out.
		dv.release();
		dv = new DrawingView(c, bmp);
		dv.setDrawingEventHandler(this);
		// Under the sketch, as in the constructor.
		addView(dv, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public ScalableDrawingView(Context context, Bitmap bmp, ImageView ivSketch) {
		super(context);
		dv = new DrawingView(context, bmp);
		dv.setDrawingEventHandler(this);
		addView(dv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// content floating control
		this.ivSketch = ivSketch;
		if (ivSketch != null)
			addView(ivSketch, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

		// progress bar
		pb = new ProgressBar(context);
		pb.setVisibility(View.GONE);
		addView(pb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setFillBitmap(Bitmap fillBitmap) {
		dv.setFillBitmap(fillBitmap);
		// Before the first layout the size is 0, so the matrix is left to onSizeChanged.
		if (dv.getChangedWidth() > 0 && dv.getChangedHeight() > 0)
			calculateSketchMatrix();
	}

	public Bitmap getBitmap() {
		// With a fill bitmap, the drawing (including any unfinished stroke) and the fill bitmap go
		// to ImageUtil.overlay at offset 0,0.
		return (dv.getFillBitmap() != null) ? ImageUtil.overlay(
				dv.getBitmap(true), dv.getFillBitmap(), 0, 0) : dv
				.getBitmap(false);
	}

	public void calculateSketchMatrix(){
		Bitmap bitmap = (dv.getFillBitmap() == null) ? dv.getBitmap(false) : dv
				.getFillBitmap();
		if (bitmap == null||dv.getChangedWidth()<=0||dv.getChangedHeight()<=0)
			return;

		Logger.logd("onSizeChanged w=" + dv.getChangedWidth() + ", h=" + dv.getChangedHeight());
		Logger.logd("onSizeChanged fillbitmap w=" + bitmap.getWidth() + ", h="
				+ bitmap.getHeight());
		// fit the bitmap into the view and center it
		float ratio = Math.min((float) dv.getChangedWidth() / bitmap.getWidth(),
				(float) dv.getChangedHeight() / bitmap.getHeight());
		final Matrix originSketchMatrix = new Matrix();
		originSketchMatrix.setScale(ratio, ratio);

		int x = Math.round((dv.getChangedWidth() - (bitmap.getWidth() * ratio)) / 2.f);
		int y = Math.round((dv.getChangedHeight() - (bitmap.getHeight() * ratio)) / 2.f);
		originSketchMatrix.postTranslate(x,y);
		
		Logger.logd("onSizeChanged matrix=" + originSketchMatrix);

		((Activity) getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (ivSketch == null)
					return;
				ivSketch.setScaleType(ImageView.ScaleType.MATRIX);
				ivSketch.setImageMatrix(originSketchMatrix);

			}
		});

		// set original sync matrix
		dv.setSyncMatrix(originSketchMatrix);

		Logger.logd("after onSizeChanged matrix=" + originSketchMatrix);
	}

	public void setZoomScale(float zoomScale) {
		this.zoomScale = zoomScale;
		dv.setZoomScale(zoomScale);
	}

	public void resetZoomScale() {
		dv.resetZoom();
	}

	public DrawingView getDrawingView() {
		return dv;
	}

	public void setDrawingEventHandler(DrawingView.DrawingEventHandler handler) {
		dv.setDrawingEventHandler(handler);
	}

	public void release() {
		ivSketch = null;
		if (dv != null) {
			dv.release();
			dv = null;
		}
	}

	@Override
	public void resetPaint(Paint paint) {
		
	}

	@Override
	public void onStartDrawLine() {
		
	}

	@Override
	public void onUndoAvailable() {
		
	}

	@Override
	public void onUndoUnavailable() {
		
	}

	@Override
	public void onStartWaiting() {
		pb.setVisibility(View.VISIBLE);
	}

	@Override
	public void onEndWaiting() {
		pb.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onSizeChanged(int w, int h) {
		// The matrix needs a bitmap to size against, so nothing is computed while both are null.
		if(dv.getBitmap(false) == null && dv.getFillBitmap() == null){
			Logger.logd("dv.getFillBitmap and dv.getBitmap is both null");
			return;
		} else 
			calculateSketchMatrix();
	}

	@Override
	public Matrix getSyncMatrix() {
		// Without a sketch the drawing starts unscaled.
		return (ivSketch == null) ? new Matrix() : ivSketch.getImageMatrix();
	}

	@Override
	public void onLongPress() {

	}
	
	@Override
	public void onMatrixChagned(){
		if (ivSketch == null)
			return;
		// If the drawing view has no matrix yet, dv.getSyncMatrix fetches it from this view's
		// getSyncMatrix and caches it.
		ivSketch.setImageMatrix(dv.getSyncMatrix());
		ivSketch.invalidate();
		
	}

}
