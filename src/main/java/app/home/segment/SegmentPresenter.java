/*
 * Operations the segment list presenter exposes for loading, resetting and refreshing segments and
 * for fetching the voucher count.
 */
package app.home.segment;

import app.page2.BaseView;

public interface SegmentPresenter extends BaseView {

    void loadVoucherConfig();
    void resetLatestInfo();
    void findLatestInfo();
    void checkNeedRefresh();
    void refreshLatestInfo();
}
