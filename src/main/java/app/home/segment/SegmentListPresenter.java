/*
 * Presenter for a paged segment list and a voucher count, driving a SegmentView. Segment loading
 * goes through location permission: findLatestInfo and resetLatestInfo call
 * requestLocationPermission, and onLocationResult or onRequestResult(0) call
 * findLatestInfoFromApi, which fetches a page by lastLocation, offset and batchSize, updates the
 * paging fields, and shows the page. The voucher count is a two-step chain: loadVoucherConfig
 * fetches a Config and, if it has an endpoint, loadPersonalInfo fetches the count, with every
 * failure showing "-". Segments survive state saving through Application's cache, while totalCount
 * and offset go into the Bundle.
 */
package app.home.segment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import app.deeplink.LocationPresenter;
import app.deeplink.LocationView;
import app.page2.BaseListView;
import app.page2.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import t3.g_2;

import tw.com.jalnetix.shop.Application;
import tw.com.jalnetix.shop.repository.data.domains.Config;
import tw.com.jalnetix.shop.repository.data.domains.LatestData;
import tw.com.jalnetix.shop.repository.data.domains.PersonalFrontApiModel;
import tw.com.jalnetix.shop.repository.data.domains.SegmentData;
import tw.com.jalnetix.shop.repository.data.response.GetLatestInfoResponse;
import tw.com.jalnetix.shop.repository.data.response.PersonalFrontResponse;

import app.session.SessionManager;

import app.util.CommonUtils;
import app.util.Logger;

public class SegmentListPresenter extends LocationPresenter<SegmentView> implements SegmentPresenter {
    private static final String TAG2 = "c";

    /**
     * Set by resetLatestInfo so that the next non-empty result is shown once through
     * showSegmentsReset, then cleared.
     */
    private boolean needsReset;
    /**
     * Null means nothing loaded yet, which makes findLatestInfo go to the API instead of
     * redisplaying; each API result replaces the list rather than adding to it.
     */
    private List<SegmentData> segments;
    /**
     * Epoch millis of the last accepted findLatestInfo or resetLatestInfo call, 0 meaning none
     * yet; the two methods share it, so either one throttles the other.
     */
    private long lastRequestTime = 0;
    /**
     * Offset sent with the next request; it grows by 8 per response while totalCount exceeds it
     * and goes back to 0 on reset.
     */
    private int offset = 0;
    private int totalCount = 0;
    /**
     * totalCount and batchSize come from the last response; batchSize is 0 for the first request
     * after construction or reset.
     */
    private int batchSize = 0;

    @UiThread
    private void showCachedSegments() {
        // A null or empty list is shown empty with no load-more and skips the reset path, so
        // needsReset stays set for a later non-empty result.
        if (segments == null || segments.isEmpty()) {
            if (segments == null) {
                segments = new ArrayList<>();
            }
            ((SegmentView) view).showSegments(segments, false);
            return;
        }

        // More pages remain while totalCount exceeds offset, e.g. totalCount 20 with offset 16
        // gives true, with offset 24 false.
        boolean canLoadMore = (totalCount - offset) > 0;
        boolean needsReset = this.needsReset;
        if (needsReset) {
            ((SegmentView) view).showSegmentsReset(segments, canLoadMore);
            // Cleared right after use so the reset display happens only once per resetLatestInfo.
            this.needsReset = false;
        } else {
            ((SegmentView) view).showSegments(segments, canLoadMore);
        }
    }

    private void findLatestInfoFromApi() {
        Logger.debug(TAG2, "[findLatestInfoFromApi]+");

        // Requests with lastLocation, the literal 8 that also serves as the offset step below, the
        // current offset and batchSize, and a fixed version string; the subscription is handed to
        // addDisposable.
        addDisposable(
                SessionManager.getNearbyShops(lastLocation, 8, offset, batchSize, "3.0.5")
                        .s(new g_2<GetLatestInfoResponse, List<SegmentData>>() {
                            @Override
                            public List<SegmentData> apply(GetLatestInfoResponse response) throws Exception {

                                LatestData latestData = response.getData();
                                // These fields are written in the mapping step, so they are
                                // already updated when onResult below calls showCachedSegments.
                                totalCount = latestData.getTotalCount();
                                batchSize = latestData.getBatchSize();

                                // advance the page only while more items remain
                                if (totalCount - offset > 0) {
                                    // Example: with totalCount 20, three responses move offset to
                                    // 8, 16 and 24; after the third, 20 - 24 is not positive, so
                                    // offset stays at 24 and canLoadMore turns false.
                                    offset += 8;
                                }

                                List<SegmentData> list = latestData.getSegments();

                                return list;
                            }
                        })
                        .t(q3.a_2.a())
                        .x(new BasePresenter.Callback<List<SegmentData>>(this) {
                            @Override
                            public void onResult(List<SegmentData> data) {
                                // Marks a successful load in the session; checkNeedRefresh later
                                // reads getLatestUpdateDate to decide whether to reset.
                                SessionManager.setLatestUpdateDate();
                                SegmentListPresenter.this.segments = data;
                                showCachedSegments();
                            }
                        }, new BasePresenter.Callback<Throwable>(this) {

                            @Override
                            public void onResult(Throwable throwable) {
                                // The view's own error message is shown only when handleError does
                                // not take the error.
                                if (!handleError(throwable, view, 0, false)) {
                                    ((SegmentView) view).showError(throwable.getMessage());                                }
                            }
                        }));
    }

    private void restoreSegments() {
        // Shows restored segments with the restored paging state, or starts a fresh, throttled
        // load when there are none.
        if (segments != null) {
            boolean canLoadMore = (totalCount - offset) > 0;
            ((SegmentView) view).showSegments(segments, canLoadMore);
        } else {
            findLatestInfo();
        }
    }

    /**
     * Second step of the voucher chain: an unsuccessful response, null data, a disabled presale
     * voucher flag or any error each show "-" instead of a count.
     */
    private void loadPersonalInfo(String endpoint) {
        addDisposable(
                SessionManager.getPersonalFront(endpoint)
                        .s(new g_2<PersonalFrontResponse, PersonalFrontResponse>() {
                            @Override
                            public PersonalFrontResponse apply(PersonalFrontResponse response) throws Exception {
                                return response;
                            }
                        })
                        .t(q3.a_2.a())
                        .x(new BasePresenter.Callback<PersonalFrontResponse>(this) {
                            @Override
                            public void onResult(PersonalFrontResponse response) {
                                if (!response.isSuccess()) {
                                    Logger.error(TAG2, "IsSuccess：" + response.isSuccess());
                                    Logger.error(TAG2, "Message：" + response.getMessage());
                                    ((SegmentView) view).showVoucherCount("-");
                                    return;
                                }
                                PersonalFrontApiModel model = response.getData();

                                if (model == null) {
                                    Logger.error(TAG2, "PersonalFrontApiModel：" + model);
                                    ((SegmentView) view).showVoucherCount("-");
                                    return;
                                }

                                if (!model.isPresaleVoucherAvailableEnable()) {
                                    Logger.error(TAG2, "PresaleVoucherAvailableEnable：false");
                                    ((SegmentView) view).showVoucherCount("-");
                                    return;
                                }

                                Logger.debug(TAG2, "[ApiGetHomePagePersionalInfoSucceed]提貨券數量：" + model.getVoucherCount());
                                ((SegmentView) view).showVoucherCount(model.getVoucherCount());
                            }
                        }, new BasePresenter.Callback<Throwable>(this) {
                            @Override
                            public void onResult(Throwable throwable) {
                                Logger.error(TAG2, "ApiGetHomePagePersionalInfoError：" + throwable.getMessage());
                                ((SegmentView) view).showVoucherCount("-");
                            }
                        })
                );
    }

    @Override
    public void loadVoucherConfig() {
        addDisposable(
                SessionManager.getConfig()
                        .t(q3.a_2.a())
                        .x(new BasePresenter.Callback<Config>(this) {
                            @Override
                            public void onResult(Config config) {
                                String endpoint = config.getEndpoint();
                                if (endpoint == null || endpoint.isEmpty()) {
                                    ((SegmentView) view).showVoucherCount("-");
                                    return;
                                }

                                loadPersonalInfo(endpoint);
                            }
                        }, new BasePresenter.Callback<Throwable>(this) {
                            @Override
                            public void onResult(final Throwable throwable) {
                                ((SegmentView) view).showError(throwable.getMessage());
                                ((SegmentView) view).showVoucherCount("-");
                            }
                        })
                    );
    }

    @Override
    public void resetLatestInfo() {
        long currentTime = System.currentTimeMillis();
        // ignore calls repeated within one second
        if (lastRequestTime > 0 && currentTime - lastRequestTime < 1000) {
            return;
        } else {
            Logger.debug(TAG2, "[resetLatestInfo] ");
            lastRequestTime = currentTime;

            // With segments null, a later findLatestInfo requests permission instead of
            // redisplaying the old list.
            segments = null;
            lastLocation = null;
            needsReset = true;
            offset = 0;
            totalCount = 0;
            batchSize = 0;
            requestLocationPermission(true);
        }
    }

    @Override
    public void onRequestResult(int resultCode) {
        if (resultCode == 0) {
            findLatestInfoFromApi();
        }
    }

    @Override
    protected boolean canLoadMore() {
        return view.hasMore();
    }

    @Override
    public void findLatestInfo() {
        long currentTime = System.currentTimeMillis();
        // ignore calls repeated within one second
        if (lastRequestTime > 0 && currentTime - lastRequestTime < 1000) {
            return;
        } else {
            Logger.debug(TAG2, "[findLatestInfo] ");
            lastRequestTime = currentTime;

            if (segments == null) {
                requestLocationPermission(false);
            } else {
                showCachedSegments();
            }
        }
    }

    @Override
    protected void onLocationResult(boolean locationPermissionGranted) {
        findLatestInfoFromApi();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        } else {
            segments = ((SegmentView) view).getSegments();
            if (segments != null) {
                Application.setCachedSegments(new ArrayList<>(segments));
                outState.putInt("STATE_TOTAL_COUNT", totalCount);
                outState.putInt("STATE_OFFSET", offset);
            }
        }
    }

    @Override
    public void attachView(BaseListView baseView) {
        super.attachView(baseView);
        view = (LocationView) CommonUtils.castNonNull(baseView);
    }

    @Override
    public void checkNeedRefresh() {
        addDisposable(SessionManager.getLatestUpdateDate()
                .s(new g_2<String, Boolean>() {
                    @Override
                    public Boolean apply(String latestUpdateDate) throws Exception {

                        if (TextUtils.isEmpty(latestUpdateDate)) {
                            return Boolean.TRUE;
                        }

                        String today = CommonUtils.getTodayDateString();
                        if (TextUtils.isEmpty(today)) {
                            return Boolean.FALSE;
                        }

                        return !TextUtils.equals(latestUpdateDate, today);
                    }
                })
                .t(q3.a_2.a())
                .x(new BasePresenter.Callback<Boolean>(this) {
                    @Override
                    public void onResult(Boolean needsRefresh) {

                        Logger.debugMulti(TAG2, "[checkNeedRefresh] need=", needsRefresh);

                        if (needsRefresh) {
                            SegmentListPresenter.this.resetLatestInfo();
                        }
                    }
                }, new BasePresenter.Callback<Throwable>(this) {
                    // Errors are dropped, so the list stays as it is.
                    @Override
                    public void onResult(Throwable throwable) {

                    }
                }));
    }

    @Override
    public void onRestoreInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        } else {
            segments = Application.getCachedSegments();
            if (segments == null) {
                return;
            }

            totalCount = outState.getInt("STATE_TOTAL_COUNT", 0);
            offset = outState.getInt("STATE_OFFSET", 0);
            restoreSegments();
        }
    }

    @Override
    public void refreshLatestInfo() {
        findLatestInfoFromApi();
    }
}
