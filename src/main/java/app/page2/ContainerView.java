/*
 * Pane navigator that also owns a container view, its id and visibility.
 */
package app.page2;

import android.view.ViewGroup;

public interface ContainerView extends PaneNavigator {
    void setVisible(Boolean visible);
    void setContainerId(int container);
    void clearContainer();
    void attachContainer(ViewGroup container);
    ViewGroup getContainer();
}
