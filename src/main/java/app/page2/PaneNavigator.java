/*
 * Page contract for opening panes and for pushing or replacing panes in a given container, with
 * animation and closeAll flags.
 */
package app.page2;

import android.os.Bundle;

import androidx.annotation.IdRes;

public interface PaneNavigator extends PageView {
    void openPane(int id, Bundle args);
    void pushPane(@IdRes int container, int id, Bundle args, boolean animated, boolean closeAll);
    void replacePane(@IdRes int container, int id, Bundle args, boolean animated, boolean closeAll);
    boolean isPaneOpen(int id);
}
