/*
 * Base activity for the app's screens. onCreate builds the LayoutMaker and its background and
 * scales a 640-unit-wide design to the screen. addTopBanner adds a title bar with a logo, a menu
 * or back button and a setting button. Unless the banner is background-only, it also attaches a
 * SlidingMenu whose left and right menus subclasses fill through createLeftMenu and
 * createRightMenu. An optional ivMask view covers the content while a menu is open and closes the
 * menu on tap. The back key and onResume close an open menu first, and Flurry sessions span
 * onStart to onStop.
 */
package tw.com.jalnetix.shop;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

import grandroid.action.Action;
import grandroid.action.BackAction;
import grandroid.phone.DisplayAgent;
import grandroid.phone.PhoneUtil;
import grandroid.slidemenu.SlidingMenu;
import grandroid.view.Face;
import grandroid.view.LayoutMaker;

import tw.com.jalnetix.shop.util.Logger;

public abstract class FaceJalnetix extends Face {

	protected FrameLayout titleBar;
	protected static final int TOP_BANNER_H = 110;
	protected DisplayAgent da;
	protected LayoutMaker maker;
	protected float xratio;
	protected SlidingMenu smenu;
	protected ImageView btnMenu, btnBack, btnSetting, ivMask;
	protected float daHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		da = new DisplayAgent(this);
		// xratio converts design units to pixels; for example, a 1080 px wide screen gives 1080 /
		// 640 = 1.6875.
		xratio = da.getWidth() / 640f;
		// E.g. 1920 px high, less the statusBar() pixels, is divided by 1.6875 and rounded.
		daHeight = Math.round((da.getHeight() - statusBar()) / xratio);

		maker = new LayoutMaker(this);

		// A return value of 0 from getActivityBackground means a fixed light color is used; any
		// other value is treated as a drawable resource id.
		if (getActivityBackground() == 0) {
			maker.getLastLayout()
					.setBackgroundColor(Color.rgb(0xec, 0xea, 0xdf));
		} else {
			maker.getLastLayout().setBackgroundResource(getActivityBackground());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.setUserId(PhoneUtil.getDeviceID(this));
		FlurryAgent.onStartSession(this);
	}

	protected int getActivityBackground() {
		return 0;
	}

	protected FrameLayout addTopBanner(boolean withMenu) {
		return addTopBanner(withMenu, false);
	}

	/**
	 * When isBackground is true, the same views are drawn but no SlidingMenu is made and no button
	 * gets a handler, so smenu stays null. withMenu chooses whether the menu button or the back
	 * button stays visible.
	 */
	protected FrameLayout addTopBanner(boolean withMenu, boolean isBackground) {
		// The frame is 640 by TOP_BANNER_H design units and starts at the top-left corner.
		titleBar = maker.addFrame(maker.layAbsolute(0, 0, 640, TOP_BANNER_H));
		titleBar.setBackgroundColor(Color.argb(200, 255, 255, 255));

		if (!isBackground) {
			smenu = new SlidingMenu(this);
			smenu.setFadeEnabled(false);
			smenu.setTouchModeAbove(0);
			
			createLeftMenu();
			createRightMenu();

			smenu.attachToActivity(this, 1, false);
		}

		maker.addImage(R.drawable.logo, maker.layFrameAbsolute(20, -10,
				214, 106, Gravity.CENTER));

		ImageView ivMenu = maker.addImage(R.drawable.btn_menu, maker.layFrameAbsolute(0, 0, 90,
				TOP_BANNER_H, Gravity.LEFT));

		if (!isBackground) {
			// The mask is set from the menu's state before toggle runs: if the menu is closed, the
			// mask is shown so that a tap on the content closes the menu; if it is open, the mask
			// is hidden.
			btnMenu = setButtonEvent(ivMenu, new Action() {

				@Override
				public boolean execute() {
					if (ivMask != null) {
						if (smenu.isMenuShowing()) {
							ivMask.setVisibility(View.GONE);
						} else {
							ivMask.setVisibility(View.VISIBLE);
							ivMask.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									smenu.showContent(true);
									ivMask.setVisibility(View.GONE);
								}
							});
						}
					}

					smenu.toggle();
					return true;
				}
			});
			smenu.setTouchmodeMarginThreshold(0);
			// With sliding disabled, the menus open only through the banner buttons.
			smenu.setSlidingEnabled(false);
		}

		btnBack = maker.addImage(R.drawable.btn_back, maker.layFrameAbsolute(
				0, 0, 90, TOP_BANNER_H, Gravity.LEFT));

		if (!isBackground) {
			setButtonEvent(btnBack, new Action() {

				@Override
				public boolean execute() {
					new BackAction(FaceJalnetix.this).execute();
					return super.execute();
				}
			});
		}

		if (withMenu) {
			btnBack.setVisibility(View.GONE);
		} else {
			ivMenu.setVisibility(View.GONE);
		}

		btnSetting = maker.addImage(R.drawable.btn_set,
				maker.layFrameAbsolute(0, 0, 90, TOP_BANNER_H,
						Gravity.RIGHT));

		if (!isBackground) {
			setButtonEvent(btnSetting, new Action() {

				@Override
				public boolean execute() {
					// The setting button opens the secondary menu, or returns to the content if
					// that menu is already showing, and keeps ivMask in step.
					if (smenu.isSecondaryMenuShowing()) {
						smenu.showContent(true);
						if (ivMask != null) {
							ivMask.setVisibility(View.GONE);
						}
					} else {
						if (ivMask != null) {
							ivMask.setVisibility(View.VISIBLE);
							ivMask.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									smenu.showContent(true);
									ivMask.setVisibility(View.GONE);
								}
							});
						}

						smenu.showSecondaryMenu();
					}
					return true;
				}
			});
		}

		// Ends adding into the titleBar frame, which addTopBanner then returns.
		maker.escape();
		return titleBar;
	}

	/**
	 * Adds the visible frame's top to the content view's top; if the sum is 0, 44 is used instead.
	 */
	private int statusBar() {
		Rect rectgle = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
		int StatusBarHeight = rectgle.top;
		int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT)
				.getTop();
		int statusBar = contentViewTop + StatusBarHeight;
		Logger.logd("get statusBar h " + statusBar);
		return statusBar == 0 ? 44 : statusBar;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		boolean b = true;
		// Acts only on the first back press, not on key repeats. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// With a menu open, the first press closes it, hides the mask and returns false.
			// Otherwise startTracking marks the press as tracked and true is returned.
			if (smenu != null && smenu.isMenuShowing()) {
				smenu.showContent(true);
				if (ivMask != null) {
					ivMask.setVisibility(View.GONE);
				}
				b = false;
			} else {
				event.startTracking();
			}
		}
		return b;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// showContent(false) closes the menu without animation, so a screen never resumes with a
		// menu left open.
		if (smenu != null && smenu.isMenuShowing()) {
			smenu.showContent(false);
		}
	}

	@Override
	protected void onStop() {
		// Ends the Flurry session that onStart began, before the superclass stops.
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	protected abstract void createLeftMenu();

	protected abstract void createRightMenu();
}
