/*
 * Pane navigator that can also show a loading indicator.
 */
package app.page2;

public interface PaneLoading extends PaneNavigator {
    void showLoadingIndicator();
}
