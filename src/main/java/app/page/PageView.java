/*
 * Empty marker interface extending BaseView, implemented by PageFragment.
 */
package app.page;

import app.page2.BaseView;

public interface PageView extends BaseView {

}
