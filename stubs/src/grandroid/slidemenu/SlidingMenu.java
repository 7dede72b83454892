// Stand-in for the grandroid framework (not served): a frame with left and right menus behind the activity's content, which slides aside to show them (no gestures).
package grandroid.slidemenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import grandroid.view.LayoutMaker;

public class SlidingMenu extends FrameLayout {

	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	protected static final int NONE = 0, LEFT = 1, RIGHT = 2;

	protected FrameLayout leftMenu, rightMenu;
	protected View content;
	protected int menuWidth;
	protected int showing = NONE;
	// Kept for the callers' settings; this menu opens only through its methods.
	protected boolean fadeEnabled = true, slidingEnabled = true;
	protected int touchModeAbove, touchmodeMarginThreshold;

	public SlidingMenu(Context context) {
		super(context);
		// The left menu is designed 524 of the screen's 640 units wide.
		menuWidth = getResources().getDisplayMetrics().widthPixels * 524 / 640;
		leftMenu = addMenu(Gravity.LEFT);
		rightMenu = addMenu(Gravity.RIGHT);
	}

	protected FrameLayout addMenu(int gravity) {
		FrameLayout menu = new FrameLayout(getContext());
		menu.setVisibility(View.GONE);
		addView(menu, new FrameLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
		return menu;
	}

	/**
	 * Moves the activity's content view (SLIDING_CONTENT) or the window's whole view
	 * (SLIDING_WINDOW) into this frame, above the menus.
	 */
	public void attachToActivity(Activity activity, int slideStyle, boolean actionbarOverlay) {
		ViewGroup parent = slideStyle == SLIDING_WINDOW ? (ViewGroup) activity.getWindow().getDecorView()
				: (ViewGroup) activity.findViewById(android.R.id.content);
		View view = parent.getChildAt(0);
		parent.removeView(view);
		setContent(view);
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** A maker for a new left menu, built in a vertical layout. */
	public LayoutMaker createLeftMenuMaker() {
		return createMenuMaker(leftMenu);
	}

	/** A maker for a new right (secondary) menu, built in a vertical layout. */
	public LayoutMaker createRightMenuMaker() {
		return createMenuMaker(rightMenu);
	}

	protected LayoutMaker createMenuMaker(FrameLayout menu) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		menu.removeAllViews();
		menu.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return new LayoutMaker(getContext(), layout, false);
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		show(LEFT, true);
	}

	public void showSecondaryMenu() {
		show(RIGHT, true);
	}

	public void showContent() {
		show(NONE, true);
	}

	public void showContent(boolean animate) {
		show(NONE, animate);
	}

	/** True while either menu shows. */
	public boolean isMenuShowing() {
		return showing != NONE;
	}

	public boolean isSecondaryMenuShowing() {
		return showing == RIGHT;
	}

	protected void show(int which, boolean animate) {
		showing = which;
		if (which != NONE) {
			leftMenu.setVisibility(which == LEFT ? View.VISIBLE : View.GONE);
			rightMenu.setVisibility(which == RIGHT ? View.VISIBLE : View.GONE);
		}
		float x = which == LEFT ? menuWidth : which == RIGHT ? -menuWidth : 0;
		Runnable after = new Runnable() {
			@Override
			public void run() {
				if (showing == NONE) {
					leftMenu.setVisibility(View.GONE);
					rightMenu.setVisibility(View.GONE);
				}
			}
		};
		content.animate().cancel();
		if (animate) {
			content.animate().translationX(x).setDuration(250).withEndAction(after);
		} else {
			content.setTranslationX(x);
			after.run();
		}
	}

	public void setFadeEnabled(boolean fadeEnabled) {
		this.fadeEnabled = fadeEnabled;
	}

	public void setSlidingEnabled(boolean slidingEnabled) {
		this.slidingEnabled = slidingEnabled;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setTouchmodeMarginThreshold(int touchmodeMarginThreshold) {
		this.touchmodeMarginThreshold = touchmodeMarginThreshold;
	}
}
