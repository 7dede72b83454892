/*
 * Holds per-screen UI flags and values: the constructor fills in defaults, and each setter or flag
 * method changes one field and returns the same instance, so calls can be chained, e.g. new
 * UISetting(true, false).noTitleBar().setBackground(x).
 */
package tw.com.jalnetix.shop.view;

import android.view.View;

public class UISetting {
    public boolean showSlidingMenu;
    public boolean showTabMenu;
    public boolean showTitleBar;
    public boolean index;
    public boolean showBack;

    protected int background;
    protected String tabValue;
    protected View customRightButton;

    public UISetting(boolean showSlidingMenu, boolean showTabMenu) {
        this.showSlidingMenu = showSlidingMenu;
        // The back button starts as the inverse of the sliding-menu flag, so new UISetting(true,
        // …) starts with showBack false. noBackButton only clears it, so re-enabling it means
        // writing the public field.
        this.showBack = !showSlidingMenu;
        this.showTabMenu = showTabMenu;
        // The getters return 0 and null until setBackground or setTabValue is called.
        this.background = 0;
        this.tabValue  = null;
        this.index = false;
        this.showTitleBar = true;
    }

    public UISetting setBackground(int background) {
        this.background = background;
        return this;
    }

    public int getBackground() {
        return background;
    }

    public String getTabValue() {
        return tabValue;
    }

    public UISetting setTabValue(String tabValue) {
        this.tabValue = tabValue;
        return this;
    }

    public UISetting noTitleBar() {
        this.showTitleBar = false;
        return this;
    }

    public UISetting noBackButton() {
        this.showBack = false;
        return this;
    }

    /**
     * Sets the public index flag. This method only ever sets it to true; the constructor starts it
     * false.
     */
    public UISetting index() {
        this.index = true;
        return this;
    }

    public View getCustomRightButton() {
        return customRightButton;
    }

    public UISetting setCustomRightButton(View customRightButton) {
        this.customRightButton = customRightButton;
        return this;
    }
}
