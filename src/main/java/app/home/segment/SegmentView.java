/*
 * View contract the segment presenter drives: it gives back its current segments for state saving
 * and shows segments, the voucher count or "-", and errors, with a separate reset variant.
 */
package app.home.segment;

import androidx.annotation.NonNull;

import java.util.List;

import app.deeplink.LocationView;

import tw.com.jalnetix.shop.repository.data.domains.SegmentData;

public interface SegmentView extends LocationView {

    List<SegmentData> getSegments();

    void showSegments(@NonNull List<SegmentData>  segments, boolean canLoadMore);

    void showVoucherCount(String count);

    void showError(String message);

    void showSegmentsReset(@NonNull List<SegmentData>  segments, boolean canLoadMore);
}
