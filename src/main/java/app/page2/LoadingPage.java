/*
 * Pane navigator that can also show a loading indicator.
 */
package app.page2;

public interface LoadingPage extends PaneNavigator {
    void showLoadingIndicator();
}
