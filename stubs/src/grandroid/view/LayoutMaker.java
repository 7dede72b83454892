// Stand-in for the grandroid framework (not served): builds nested Android views laid out in 640-unit design coordinates scaled to the screen width.
package grandroid.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Adds views to the current layout ("last layout"). addFrame/addRowLayout/addColLayout add a layout
 * and make it current; escape() returns to its parent. Sizes and margins are design units: 640 is
 * the screen width, -1 and -2 stay MATCH_PARENT and WRAP_CONTENT.
 */
public class LayoutMaker {

	public static final float DESIGN_WIDTH = 640f;

	protected Context context;
	protected ViewGroup rootLayout;
	protected ViewGroup mainLayout;
	protected ViewGroup lastLayout;
	protected LinkedList<ViewGroup> parents = new LinkedList<ViewGroup>();
	protected float ratio;
	protected Matrix matrix;
	protected int drawableDesignWidth;
	protected ViewDesigner designer = new ViewDesigner();

	/**
	 * A vertical layout; on an Activity it becomes the content view.
	 */
	public LayoutMaker(Context context) {
		this(context, createColumn(context), false);
		if (context instanceof Activity) {
			((Activity) context).setContentView(rootLayout);
		}
	}

	/**
	 * Builds into the given layout; with scrollable it is wrapped in a ScrollView, which is then the
	 * root layout.
	 */
	public LayoutMaker(Context context, ViewGroup layout, boolean scrollable) {
		this.context = context;
		mainLayout = layout;
		lastLayout = layout;
		rootLayout = scrollable ? wrapScroll(layout) : layout;
		ratio = context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
		matrix = new Matrix();
		matrix.setScale(ratio, ratio);
	}

	protected static LinearLayout createColumn(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		return layout;
	}

	protected ScrollView wrapScroll(ViewGroup layout) {
		ScrollView sv = new ScrollView(context);
		sv.setFillViewport(true);
		sv.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return sv;
	}

	/** The outermost view (the ScrollView when the maker was made scrollable). */
	public ViewGroup getRootLayout() {
		return rootLayout;
	}

	public ViewGroup getMainLayout() {
		return mainLayout;
	}

	public ViewGroup getLastLayout() {
		return lastLayout;
	}

	/** Makes layout the current one; escape() returns to the layout current before. */
	public void setLastLayout(ViewGroup layout) {
		parents.push(lastLayout);
		lastLayout = layout;
	}

	/** Leaves the current layout for its parent. */
	public void escape() {
		if (!parents.isEmpty()) {
			lastLayout = parents.pop();
		}
	}

	/** Scales design units to pixels: mapRadius(r) gives r * width / 640. */
	public Matrix getMatrix() {
		return matrix;
	}

	public void setDesigner(ViewDesigner designer) {
		this.designer = designer;
	}

	/** Resource images are then decoded unscaled and resized as if drawn for a screen this wide. */
	public void setDrawableDesignWidth(Context context, int designWidth) {
		drawableDesignWidth = designWidth;
	}

	protected int scale(float units) {
		int px = Math.round(units * ratio);
		if (px == 0 && units != 0) {
			px = units > 0 ? 1 : -1;
		}
		return px;
	}

	protected int size(int units) {
		if (units == ViewGroup.LayoutParams.MATCH_PARENT || units == ViewGroup.LayoutParams.WRAP_CONTENT) {
			return units;
		}
		return scale(units);
	}

	// ---- layout params for a LinearLayout parent ----

	public LinearLayout.LayoutParams layAbsolute(int x, int y, int width, int height) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size(width), size(height));
		lp.leftMargin = scale(x);
		lp.topMargin = scale(y);
		return lp;
	}

	public LinearLayout.LayoutParams layAbsolute(int x, int y) {
		return layAbsolute(x, y, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	protected LinearLayout.LayoutParams lay(int width, int height, float weight) {
		return new LinearLayout.LayoutParams(width, height, weight);
	}

	public LinearLayout.LayoutParams layFF() {
		return lay(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
	}

	public LinearLayout.LayoutParams layFW() {
		return layFW(0);
	}

	public LinearLayout.LayoutParams layFW(float weight) {
		return lay(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
	}

	public LinearLayout.LayoutParams layWF(float weight) {
		return lay(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, weight);
	}

	public LinearLayout.LayoutParams layWW(float weight) {
		return lay(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
	}

	// ---- layout params for a FrameLayout parent ----

	public FrameLayout.LayoutParams layFrameAbsolute(int x, int y, int width, int height, int gravity) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size(width), size(height), gravity);
		lp.leftMargin = scale(x);
		lp.topMargin = scale(y);
		return lp;
	}

	public FrameLayout.LayoutParams layFrameAbsolute(int x, int y, int width, int height) {
		return layFrameAbsolute(x, y, width, height, Gravity.LEFT | Gravity.TOP);
	}

	public FrameLayout.LayoutParams layFrameAbsolute(int x, int y) {
		return layFrameAbsolute(x, y, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** Width and height in design units (or -1/-2). */
	public FrameLayout.LayoutParams layFrame(int width, int height, int gravity) {
		return new FrameLayout.LayoutParams(size(width), size(height), gravity);
	}

	public FrameLayout.LayoutParams layFrameFF() {
		return layFrameFF(Gravity.LEFT | Gravity.TOP);
	}

	public FrameLayout.LayoutParams layFrameFF(int gravity) {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, gravity);
	}

	public FrameLayout.LayoutParams layFrameFW(int gravity) {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
	}

	public FrameLayout.LayoutParams layFrameWW(int gravity) {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
	}

	// ---- adding views ----

	public <T extends View> T add(T view, ViewGroup.LayoutParams lp) {
		if (lp == null) {
			lastLayout.addView(view);
		} else {
			lastLayout.addView(view, lp);
		}
		return view;
	}

	public <T extends View> T add(T view) {
		return add(view, layWW(0));
	}

	protected <T extends ViewGroup> T enter(T layout, boolean scrollable, ViewGroup.LayoutParams lp) {
		add(scrollable ? wrapScroll(layout) : layout, lp);
		parents.push(lastLayout);
		lastLayout = layout;
		return layout;
	}

	public FrameLayout addFrame(ViewGroup.LayoutParams lp) {
		return enter(new FrameLayout(context), false, lp);
	}

	public LinearLayout addRowLayout(boolean scrollable, ViewGroup.LayoutParams lp) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		return enter(layout, scrollable, lp);
	}

	public LinearLayout addRowLayout() {
		return addRowLayout(false, layFW());
	}

	public LinearLayout addColLayout(boolean scrollable, ViewGroup.LayoutParams lp) {
		return enter(createColumn(context), scrollable, lp);
	}

	public LinearLayout addColLayout(boolean scrollable) {
		return addColLayout(scrollable, layFW());
	}

	public LinearLayout addColLayout() {
		return addColLayout(false, layFW());
	}

	/** A line across the current layout: vertical in a row, horizontal otherwise. */
	public View addLine(int color, int thickness) {
		View line = new View(context);
		line.setBackgroundColor(color);
		boolean inRow = lastLayout instanceof LinearLayout
				&& ((LinearLayout) lastLayout).getOrientation() == LinearLayout.HORIZONTAL;
		if (inRow) {
			add(line, lay(scale(thickness), ViewGroup.LayoutParams.MATCH_PARENT, 0));
		} else {
			add(line, lay(ViewGroup.LayoutParams.MATCH_PARENT, scale(thickness), 0));
		}
		return line;
	}

	public View addLine(int color) {
		return addLine(color, 1);
	}

	public ImageView addImage(int resId, ViewGroup.LayoutParams lp) {
		return add(createImage(ImageView.class, resId), lp);
	}

	public ImageView addImage(Bitmap bitmap, ViewGroup.LayoutParams lp) {
		ImageView iv = createImage(ImageView.class, 0);
		iv.setImageBitmap(bitmap);
		return add(iv, lp);
	}

	/** An image view of the given class (constructed with a Context), showing resId unless 0. */
	public <T extends ImageView> T createImage(Class<T> c, int resId) {
		T iv;
		try {
			iv = c.getConstructor(Context.class).newInstance(context);
		} catch (Exception ex) {
			throw new IllegalArgumentException("cannot create " + c.getName(), ex);
		}
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		if (resId != 0) {
			Bitmap bmp = drawableDesignWidth > 0 ? loadResourceImage(resId) : null;
			if (bmp != null) {
				iv.setImageBitmap(bmp);
			} else {
				iv.setImageResource(resId);
			}
		}
		return iv;
	}

	/**
	 * Decodes a drawable resource. After setDrawableDesignWidth it is decoded at its own pixel size
	 * and scaled by screen width / design width. Null for a resource that is no bitmap.
	 */
	public Bitmap loadResourceImage(int resId) {
		if (drawableDesignWidth <= 0) {
			return BitmapFactory.decodeResource(context.getResources(), resId);
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId, opts);
		if (bmp == null) {
			return null;
		}
		float s = context.getResources().getDisplayMetrics().widthPixels / (float) drawableDesignWidth;
		int w = Math.max(1, Math.round(bmp.getWidth() * s));
		int h = Math.max(1, Math.round(bmp.getHeight() * s));
		return Bitmap.createScaledBitmap(bmp, w, h, true);
	}

	public StyledText createStyledText(String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		return new StyledText(this, tv);
	}

	/** An EditText styled by the current ViewDesigner, for further styling. */
	public StyledText createStyledEdit(String text) {
		return new StyledText(this, createEditText(text));
	}

	public EditText createEditText(String text) {
		EditText et = new EditText(context);
		et.setText(text);
		return designer.stylise(et);
	}

	public ListView addListView(ListAdapter adapter, ViewGroup.LayoutParams lp) {
		ListView lv = new ListView(context);
		lv.setAdapter(adapter);
		return add(lv, lp);
	}

	public ListView addListView(ListAdapter adapter) {
		return addListView(adapter, layFF());
	}

	/** The adapter is set once the list is laid out. */
	public ListView addListViewLater(final ListAdapter adapter, ViewGroup.LayoutParams lp) {
		final ListView lv = add(new ListView(context), lp);
		lv.post(new Runnable() {
			@Override
			public void run() {
				lv.setAdapter(adapter);
			}
		});
		return lv;
	}

	public GridView addGridView(ListAdapter adapter, int columns, ViewGroup.LayoutParams lp) {
		GridView gv = new GridView(context);
		gv.setNumColumns(columns);
		gv.setAdapter(adapter);
		return add(gv, lp);
	}

	/** The adapter is set once the grid is laid out. */
	public GridView addGridViewLater(final ListAdapter adapter, int columns, ViewGroup.LayoutParams lp) {
		final GridView gv = new GridView(context);
		gv.setNumColumns(columns);
		add(gv, lp);
		gv.post(new Runnable() {
			@Override
			public void run() {
				gv.setAdapter(adapter);
			}
		});
		return gv;
	}

	public Spinner addSpinner(SpinnerAdapter adapter, ViewGroup.LayoutParams lp) {
		Spinner spinner = new Spinner(context);
		spinner.setAdapter(adapter);
		return add(spinner, lp);
	}

	/** Padding in design units. */
	public <T extends View> T setScalablePadding(T view, int left, int top, int right, int bottom) {
		view.setPadding(scale(left), scale(top), scale(right), scale(bottom));
		return view;
	}

	/** Padding of the current layout, in design units. */
	public ViewGroup setScalablePadding(int left, int top, int right, int bottom) {
		return setScalablePadding(lastLayout, left, top, right, bottom);
	}

	/** Background of the current layout. */
	public void styliseBackground(int resId) {
		lastLayout.setBackgroundResource(resId);
	}
}
