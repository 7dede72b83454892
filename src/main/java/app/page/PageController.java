/*
 * Marker list-view type to which PageFragment casts its attached view.
 */
package app.page;

import app.page2.BaseListView;

public interface PageController extends BaseListView {

}
