/*
 * Pane-hosting fragment that forwards pane navigation to its host PaneNavigator. It reads the
 * target container id from the ARG_CONTAINER argument, defaulting to 0 when the key is missing, so
 * arguments must be set before any call. The short forms pass closeAll as true, and onPaneResult
 * is an empty default that subclasses may override.
 */
package app.page2;

import android.os.Bundle;

public abstract class BasePaneFragment<T extends PaneNavigator> extends BasePageFragment<T>
        implements PaneManager.OnPaneResultListener {

    protected void replacePane(int id, Bundle args, boolean animated) {
        replacePaneAnimated(id, args, animated, true);
    }
    protected void replacePaneAnimated(int id, Bundle args, boolean animated, boolean closeAll) {
        int container = getArguments().getInt("tw.com.jalnetix.shop.pages.PaneView.ARG_CONTAINER", 0);
        getPresenter().replacePane(container, id, args, animated, closeAll);
    }
    protected void addPane(int id, Bundle args, boolean animating) {
        addPaneAnimated(id, args, animating, true);
    }
    protected void addPaneAnimated(int id, Bundle args, boolean animating, boolean closeAll) {
        int container = getArguments().getInt("tw.com.jalnetix.shop.pages.PaneView.ARG_CONTAINER", 0);
        getPresenter().pushPane(container, id, args, animating, closeAll);
    }
    protected void openPane(int code, Bundle args) { getPresenter().openPane(code, args); }
    @Override
    public void onPaneResult(int id, Bundle args) {}
}
