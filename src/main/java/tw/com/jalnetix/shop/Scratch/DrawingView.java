/*
 * Paints finger strokes onto an offscreen bitmap and shows that bitmap on screen through a sync
 * matrix, which the event handler supplies and which zoom and two-finger panning change. Each
 * touch point is mapped back into bitmap coordinates with the inverse of that matrix. While the
 * finger moves, the points become a smoothed path that is then committed to the bitmap; in PAINT
 * mode a tap starts a BitmapFiller thread instead. The current bitmap is pushed to a BitmapCacher
 * before each stroke and fill. The drawing canvas exists only after onSizeChanged or reset has
 * run.
 */
package tw.com.jalnetix.shop.Scratch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import grandroid.action.Action;
import grandroid.image.ImageUtil;

import tw.com.jalnetix.shop.util.Logger;

public class DrawingView extends View {
	protected boolean debug;

	/**
	 * Minimum move in bitmap pixels, on either axis, before the path is extended; smaller moves
	 * are dropped without updating the last point, so they add up until one axis reaches 4.
	 */
	private static final float TOUCH_TOLERANCE = 4;
	private static final String TAG = DrawingView.class.getSimpleName();

	private DrawingEventHandler handler;
	private Canvas mCanvas;

	/**
	 * Set when a second pointer goes down; the next ACTION_UP only clears it, so lifting after a
	 * pan commits no stroke and starts no fill.
	 */
	private boolean moved;
	private Bitmap fillBitmap;

	/**
	 * Listener
	 */
	public interface DrawingEventHandler {
		void resetPaint(Paint paint);

		void onStartDrawLine();

		void onUndoAvailable();

		void onUndoUnavailable();

		void onStartWaiting();

		void onEndWaiting();

		void onSizeChanged(int w, int h);

		Matrix getSyncMatrix();

		void onLongPress();

		void onMatrixChagned();

	}

	private int viewWidth;
	private int viewHeight;
	private int canvasWidth;
	private int canvasHeight;

	private Paint mPaint;
	private Path mPath;

	private BitmapCacher cache;
	private Bitmap mBitmap;

	private float minX;
	private float minY;
	private float maxX;
	private float maxY;

	private boolean lock = false;

	public void drawBitmap(Bitmap bmp) {
		Canvas c = new Canvas(getBitmap(false));
		c.drawBitmap(bmp, 0, 0, new Paint());
		countPaint = 0;
		mPath.reset();
		invalidate();
	}

	public DrawingEventHandler getDrawingEventHandler() {
		return handler;
	}

	public void setDrawingEventHandler(DrawingEventHandler handler) {
		this.handler = handler;
	}

	public void lock() {
		lock = true;
	}

	public void unlock() {
		lock = false;
	}

	/**
	 * With mergeUnconfirm the in-progress stroke is drawn into the bitmap first, so the result
	 * includes it.
	 */
	public Bitmap getBitmap(boolean mergeUnconfirm) {
		if (mergeUnconfirm && !mPath.isEmpty())
			mCanvas.drawPath(mPath, mPaint);

		return mBitmap;
	}

	public Bitmap getFillBitmap() {
		return fillBitmap;
	}

	public void setFillBitmap(Bitmap fillBitmap) {
		this.fillBitmap = fillBitmap;
	}

	public int getChangedWidth() {
		return viewWidth;
	}

	public int getChangedHeight() {
		return viewHeight;
	}

	public void keep() {
		cache.push(mBitmap);
		if (handler != null)
			handler.onUndoAvailable();
	}

	protected Paint createPaint() {
		Paint p = new Paint();
		resetPaint(p);

		return p;
	}

	/**
	 * Applies the default pen (opaque black, 12px round stroke), then lets the handler override
	 * it; in the constructor the handler is still null, so only the defaults apply.
	 */
	public void resetPaint(Paint paint) {
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(0xFF000000);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(12);

		if (handler != null)
			handler.resetPaint(paint);
	}

	public DrawingView(Context c) {
		this(c, null);
	}

	public DrawingView(Context c, int w, int h) {
		this(c, Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
	}

	/**
	 * bmp may be null, in which case a bitmap of the view size is created in onSizeChanged.
	 */
	public DrawingView(Context c, Bitmap bmp) {
		super(c);
		mBitmap = bmp;
		canvasWidth = bmp != null ? bmp.getWidth() : 0;
		canvasHeight = bmp != null ? bmp.getHeight() : 0;
		mPath = new Path();
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);

		cache = new BitmapCacher(c);
		ImageUtil.MAX_LENGTH = 1280;

		mPaint = createPaint();
	}

	public void reset(Context c, Bitmap bmp) {
		mBitmap = bmp.isMutable() ? bmp : bmp.copy(Bitmap.Config.ARGB_8888, true);
		mCanvas = new Canvas(mBitmap);
		canvasWidth = bmp.getWidth();
		canvasHeight = bmp.getHeight();
		countPaint = 0;
		mInversedSyncMatrix = new Matrix();
		mPath = new Path();
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);

		cache = new BitmapCacher(c);
		ImageUtil.MAX_LENGTH = 1280;

		mPaint = createPaint();
		resetZoom();
	}

	public void setPaintCountMax(int paintCountMax) {
		this.paintCountMax = paintCountMax;
	}

	public void overlay(Bitmap bmp, Matrix m) {
		mCanvas.drawBitmap(bmp, m, mPaint);
	}

	public void overlay(Bitmap bmp) {
		mCanvas.drawBitmap(bmp, 0, 0, mPaint);
	}

	public int getColor(int x, int y) {
		return mBitmap.getPixel(x, y);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		// Without a bitmap the view makes one of its own size; a given bitmap keeps its size, so
		// the canvas and view sizes can differ and the sync matrix maps between them.
		if (mBitmap == null) {
			mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			canvasWidth = w;
			canvasHeight = h;
			mCanvas = new Canvas(mBitmap);
		} else {
			// a Canvas needs a mutable bitmap, so copy immutable ones first
			if (!mBitmap.isMutable()) {
				Bitmap bmp = Bitmap.createBitmap(mBitmap.getWidth(),
						mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(bmp);
				c.drawBitmap(mBitmap, 0, 0, new Paint());
				mBitmap.recycle();
				mBitmap = bmp;
			}

			mCanvas = new Canvas(mBitmap);
		}

		if (handler != null)
			handler.onSizeChanged(viewWidth, viewHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mBitmap != null) {
			// Drawing the pending path into the backing bitmap on each onDraw is what makes an
			// unfinished stroke visible; nothing reaches the screen until a sync matrix exists.
			mCanvas.drawPath(mPath, mPaint);

			if (syncMatrix != null) {
				RectF r = new RectF(0, 0, canvasWidth, canvasHeight);
				Logger.logd("before transform = " + r);
				syncMatrix.mapRect(r);
				Logger.logd("after transform = " + r);
				canvas.drawBitmap(mBitmap, syncMatrix, mBitmapPaint);
			}
		}
	}

	private float mX, mY;

	private Matrix syncMatrix;
	private Matrix originSyncMatrix;

	public Matrix getSyncMatrix() {
		if (syncMatrix == null && handler != null) {
			syncMatrix = handler.getSyncMatrix();
			originSyncMatrix = new Matrix(syncMatrix);
		}

		return syncMatrix;
	}

	/**
	 * Stores the given matrix object itself, so later pans change the caller's matrix in place.
	 * Its inverse maps touches, a copy serves as the zoom origin, and the stroke bounds reset to
	 * the canvas extents.
	 */
	public void setSyncMatrix(Matrix syncMatrix) {
		this.syncMatrix = syncMatrix;
		try {
			syncMatrix.invert(mInversedSyncMatrix);
		} catch (Exception ex) {
			Logger.loge(ex);
		}
		originSyncMatrix = new Matrix(syncMatrix);
		minX = 0;
		maxX = canvasWidth;

		minY = 0;
		maxY = canvasHeight;
	}

	/**
	 * Scale is absolute, not cumulative: each call starts again from the original matrix, so any
	 * pan is lost. The view center stays put, e.g. in a 1080x1920 view the point (540, 960) maps
	 * to itself at any scale.
	 */
	public void setZoomScale(float scale) {
		if (syncMatrix != null) {
			// scale around the view center, starting from the original matrix
			float[] center = new float[] { viewWidth / 2, viewHeight / 2 };
			syncMatrix = new Matrix(originSyncMatrix);
			syncMatrix.postTranslate(-center[0], -center[1]);
			syncMatrix.postScale(scale, scale);
			syncMatrix.postTranslate(center[0], center[1]);
			syncMatrix.invert(mInversedSyncMatrix);
		}

		invalidate();
		if (handler != null)
			handler.onMatrixChagned();
	}

	public void resetZoom() {
		if (syncMatrix != null) {
			syncMatrix.set(originSyncMatrix);
			syncMatrix.invert(mInversedSyncMatrix);
		}

		invalidate();
		if (handler != null)
			handler.onMatrixChagned();
	}

	private int mActivePointerId = INVALID_POINTER_ID;

	private static final int INVALID_POINTER_ID = -1;

	private Matrix mInversedSyncMatrix = new Matrix();

	private Paint mBitmapPaint;

	private int countPaint;

	public void changeStrokeWidth(int size) {
		mPaint.setStrokeWidth(size);
	}

	public void changeColor(int color) {
		mPaint.setColor(color);
	}

	/**
	 * Restoring the plain paint first means leaving ERASER drops the CLEAR mode; ERASER makes
	 * strokes clear pixels to transparent, while PEN, PAINT and MOVE keep the plain paint.
	 */
	public void changeMode(PainterMode m) {
		mPaint.setXfermode(null);
		mPaint.setAlpha(0xFF);
		mPaint.setStyle(Paint.Style.STROKE);
		mode = m;

		switch (m) {
		case ERASER:
			mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			break;
		}
	}

	private PainterMode mode = PainterMode.PEN;
	private PainterMode lastMode = PainterMode.PEN;

	/**
	 * Clamps only the start point, e.g. x = -3 becomes 0 and x = canvasWidth + 5 becomes
	 * canvasWidth.
	 */
	private void touch_start(float x, float y) {
		mPath.reset();
		// clamp the start point into the canvas
		if (x <= 0)
			mX = 0;
		else if (x >= (canvasWidth))
			mX = canvasWidth;
		else
			mX = x;

		if (y <= 0)
			mY = 0;
		else if (y >= (canvasHeight))
			mY = canvasHeight;
		else
			mY = y;

		mPath.moveTo(mX, mY);
	}

	/**
	 * Curves to the midpoint of the last and new points, with the last point as control, which
	 * smooths the line; e.g. from (10, 10) to (16, 11) dx is 6, so the curve ends at (13, 10.5).
	 */
	private boolean touch_move(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
			return true;
		}

		return false;

	}

	private void touch_up() {
		// A stroke whose last x lies exactly on the left or right bound is neither finished nor
		// committed.
		if (mX != minX && mX != maxX) {
			mPath.lineTo(mX, mY);
			// commit the path to our offscreen
			mCanvas.drawPath(mPath, mPaint);
		}

		// no path, remove 1 cache
		if (mPath.isEmpty())
			cache.pop();

		mPath.reset();
	}

	private Action paintFinishAction;
	private int paintCountMax;

	public void setPaintFinishAction(Action paintFinishAction) {
		this.paintFinishAction = paintFinishAction;
	}

	/**
	 * Touches are ignored while locked or after release; each one is mapped through the inverse
	 * sync matrix so it lands in bitmap coordinates at any zoom or pan.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (lock || mBitmap == null)
			return true;

		countPaint++;
		Logger.logd("countPaint " + countPaint);

		// Once the count passes paintCountMax, the action runs on every further event, not just
		// once.
		if (paintFinishAction != null && countPaint > paintCountMax)
			paintFinishAction.execute();

		// map the touch point into bitmap coordinates
		float[] p = new float[] { event.getX(), event.getY() };

		if (mInversedSyncMatrix != null)
			mInversedSyncMatrix.mapPoints(p);

		float x = p[0];
		float y = p[1];

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// A second finger switches to MOVE until it lifts and remembers the mode to return to. The
		// pan anchor uses raw view coordinates because translations are posted after the matrix,
		// in view space.
		case MotionEvent.ACTION_POINTER_DOWN: {
			lastMode = mode;
			mode = PainterMode.MOVE;

			mActivePointerId = event.getPointerId(0);
			final int pointerIndex = event.findPointerIndex(mActivePointerId);

			// Remember where we started
			mX = event.getX(pointerIndex);
			mY = event.getY(pointerIndex);

			moved = true;
		}
			break;

		case MotionEvent.ACTION_POINTER_UP:
			mode = lastMode;
			break;

		default:
			// In PAINT mode no path is drawn: a tap that did not end a pan locks the view, shows
			// waiting, saves an undo state and fills from the rounded touch point with the current
			// color.
			if (mode == PainterMode.PAINT) {
				if (event.getAction() == MotionEvent.ACTION_UP
						&& fillBitmap != null) {
					if (!moved) {
						lock();
						handler.onStartWaiting();
						keep();
						new Thread(new BitmapFiller(this, fillBitmap, mBitmap,
								mPaint.getColor(), Math.round(x), Math.round(y)))
								.start();
					} else // cancel last moving
						moved = false;
				}

				break;
			}

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				keep();
				touch_start(x, y);
				invalidate();
				handler.onStartDrawLine();
				break;

			case MotionEvent.ACTION_UP:

				if (!moved) {
					touch_up();
					invalidate();
				} else
					moved = false;
				break;

			case MotionEvent.ACTION_MOVE:
				// Extra fingers outside MOVE mode are ignored so they do not bend the stroke.
				if (event.getPointerCount() > 1 && mode != PainterMode.MOVE)
					return true;

				if (mode == PainterMode.MOVE) {
					final int pointerIndex = event
							.findPointerIndex(mActivePointerId);
					float newX = event.getX(pointerIndex);
					float newY = event.getY(pointerIndex);

					syncMatrix.postTranslate(
							newX - mX,
							newY
									- mY);

					mX = newX;
					mY = newY;
					syncMatrix.invert(mInversedSyncMatrix);

					invalidate();

					if (handler != null)
						handler.onMatrixChagned();
					break;
				}

				if (!moved) {
					if (touch_move(x, y)) {
						invalidate();
					}
				}
				break;
			}
		}
		return true;
	}

	/**
	 * Recycles both bitmaps and drops the handler, canvas and cache; after this, touches are
	 * ignored and onDraw draws nothing until reset supplies a bitmap.
	 */
	public void release() {
		mBitmap.recycle();
		mBitmap = null;
		if (fillBitmap != null) {
			fillBitmap.recycle();
			fillBitmap = null;
		}
		handler = null;
		mCanvas = null;
		cache.clear();
	}
}
