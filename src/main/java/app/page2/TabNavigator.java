/*
 * Title page that can also switch tabs, optionally with smooth scrolling.
 */
package app.page2;

public interface TabNavigator extends TitlePageView {
    /**
     * 切換到某個 tab
     */
    void selectTab(int tab_id, boolean smoothScroll);
}
