/*
 * Marker interface that adds no methods to PageView.
 */
package app.page2;

public interface BasePageView extends PageView {}
