/*
 * Drives a points screen. loadPointAccount shows a loading indicator, gathers the config, point
 * account and special missions from SessionManager into one LoadResult, and then pushes the
 * config, account, point count, per-year balances, summed total and optional mission banner to the
 * attached PointsView. calculatePointTotal orders the first two annual balances by year and
 * reports each to the view while summing them. loadBaseNec fetches separate data only to signal
 * success or failure. Every view call depends on attachView having stored the PointsView first,
 * and onRetry re-runs loadPointAccount for action 0.
 */
package app.points;

import android.os.Bundle;

import androidx.annotation.UiThread;

import java.util.List;
import java.util.concurrent.Callable;

import o3.m_2;

import tw.com.jalnetix.shop.repository.data.domains.AnnualPointBalance;
import tw.com.jalnetix.shop.repository.data.domains.BaseNecData;
import tw.com.jalnetix.shop.repository.data.domains.Config;
import tw.com.jalnetix.shop.repository.data.domains.OpLoginData;
import tw.com.jalnetix.shop.repository.data.domains.PointAccount;
import tw.com.jalnetix.shop.repository.data.response.GetBaseNecResponse;
import tw.com.jalnetix.shop.repository.data.response.GetPointAccountResponse;
import tw.com.jalnetix.shop.repository.data.response.GetSpecialMissionsResponse;

import app.page2.BaseListView;
import app.page2.BasePresenter;
import app.session.SessionManager;
import app.util.CommonUtils;
import app.util.Logger;

public class PointsPresenterImpl extends BasePresenter implements PointsPresenter {
    private static final String TAG = "e";
    private PointsView view;

    /**
     * Used as a method reference in loadBaseNec to unwrap the response; the returned BaseNecData
     * is not read further there.
     */
    private static BaseNecData toBaseNecData(GetBaseNecResponse response) throws Exception {
        return response.getBaseNecData();
    }

    /**
     * Passed as a method reference in loadBaseNec; it ignores its argument and only shows the
     * loading indicator, since loadBaseNec never calls showLoading itself.
     */
    private void onSubscribe(r3.b_2 disposable) throws Exception {
        view.showLoading();
    }

    @Override
    public void loadPointAccount() {
        // Shown before any data is requested; only the success path below hides it again.
        view.showLoading();
        addDisposable(
                m_2.e(
                        SessionManager.getConfig(),
                        SessionManager.getPointAccount(),
                        SessionManager.getSpecialMissions()
                )
                        .c(new Callable<LoadResult>() {
                            @Override
                            public LoadResult call() throws Exception {
                                // Starts with every field null; each value handled below fills one
                                // field, so a field whose source delivers nothing stays null.
                                return new LoadResult(null, null, null);
                            }
                        }, new t3.b_2<LoadResult, Object>() {
                            @Override
                            public void a(LoadResult t1, Object t2) throws Exception {
                                // Values are told apart by runtime type; any other type is
                                // ignored, and a later value of the same type overwrites the
                                // earlier one.
                                if (t2 instanceof Config) {
                                    t1.setConfig((Config) t2);
                                } else if (t2 instanceof GetPointAccountResponse) {
                                    t1.setPointAccount(((GetPointAccountResponse) t2).getPointAccount());
                                } else if (t2 instanceof GetSpecialMissionsResponse) {
                                    GetSpecialMissionsResponse response = (GetSpecialMissionsResponse) t2;
                                    // An empty mission list leaves the bundle null, so no banner
                                    // is shown; otherwise only the first mission is kept.
                                    t1.setBundle(response.getMissions().isEmpty() ? null : response.getMissions().get(0));
                                }
                            }
                        })
                        .t(q3.a_2.a())
                        .x(new SafeConsumer<LoadResult>(this) {
                            @Override
                            public void a(LoadResult t) {
                                view.hideLoading();
                                view.showConfig(t.config);
                                PointAccount account = t.pointAccount;
                                view.showPointAccount(account);
                                int points = account.getPoints();
                                view.showPointCount(points);

                                // calculatePointTotal also pushes the per-year rows to the view,
                                // so those rows are sent before the total; both showTotalPoints
                                // arguments receive the same sum.
                                float balance = calculatePointTotal(account.getAnnualBalances());
                                view.showTotalPoints(balance, balance);

                                if (t.bundle != null) {
                                    view.showBanner(t.bundle);
                                }
                            }
                        }, new SafeConsumer<Throwable>(this) {
                            @Override
                            public void a(Throwable throwable) {
                                // The 0 is the same action code that onRetry maps back to
                                // loadPointAccount; the raw message is shown only when handleError
                                // returns false.
                                if (!handleError(throwable, view, 0, false)) {
                                    view.showError(throwable.getMessage());
                                }
                            }
                        })
        );
    }

    @Override
    public OpLoginData getOpLoginData() {
        return SessionManager.getOpLoginData().b();
    }

    @Override
    public String getAccountId() {
        // Read from SessionManager's config id, not from the point account loaded above.
        return SessionManager.getConfigId();
    }

    @UiThread
    private float calculatePointTotal(List<AnnualPointBalance> history) {
        // A null or empty list returns 0 before any view call, so neither history row is updated.
        if (history == null || history.size() < 1) {
            Logger.debug(TAG, "[setPointHistory] history data is error");
            return 0F;
        }

        AnnualPointBalance historyThisYear = history.get(0);
        if (historyThisYear == null) {
            Logger.debug(TAG, "[setPointHistory] historyThisYear is error");
            return 0F;
        }

        try {
            // The display year is one more than the stored year, e.g. "2022" is shown as 2023; an
            // unparsable year leaves the display year unset, and the lookup further down then
            // falls back to the raw year string.
            historyThisYear.setDisplayYear(Integer.parseInt(historyThisYear.getYear()) + 1);
        } catch (Exception e) {
            Logger.warn(TAG, "[setPointHistory] ignored");
        }

        float totalPoints = 0;
        AnnualPointBalance historyNextYear = null;
        if (history.size() >= 2) {
            AnnualPointBalance candidate = history.get(1);
            if (candidate != null) {
                try {
                    // Both years are parsed again here; if either fails, the catch leaves
                    // historyNextYear null, so only one row is shown and counted.
                    int yearEnd = Integer.parseInt(historyThisYear.getYear()) + 1;
                    int yearBegin = Integer.parseInt(candidate.getYear()) + 1;
                    candidate.setDisplayYear(yearBegin);
                    // Worked example: entries with years "2022" then "2023" give yearEnd 2023 and
                    // yearBegin 2024, so they swap, and showHistory gets "2024" while
                    // showThisYearHistory gets "2023". Equal years do not swap.
                    if (yearBegin > yearEnd) {
                        Logger.debug(TAG, "[setPointHistory] exchange");
                        // 時間越近寫得越前面
                        AnnualPointBalance tmpHistory = candidate;
                        candidate = historyThisYear;
                        historyThisYear = tmpHistory;
                    }
                    // the second entry is only shown when both years could be parsed
                    historyNextYear = candidate;
                } catch (Exception ignored) {
                }
            }
        }

        {
            float sum = historyThisYear.getSum();
            // A display year of 0 means it was never set, so the stored year string is shown
            // instead.
            String year = historyThisYear.getDisplayYear() != 0 ? Integer.toString(historyThisYear.getDisplayYear()) : historyThisYear.getYear();
            view.showHistory(year, sum);
            totalPoints += sum;
        }

        if (historyNextYear != null) {
            float sum = historyNextYear.getSum();
            String year = historyNextYear.getDisplayYear() != 0 ? Integer.toString(historyNextYear.getDisplayYear()) : historyNextYear.getYear();
            view.showThisYearHistory(year, sum);
            totalPoints += sum;
        } else {
            // Gives the second row an empty year and 0 when no second entry qualifies; nothing is
            // added to the total.
            view.showThisYearHistory("", 0F);
        }

        return totalPoints;
    }

    @Override
    public void onRetry(int action) {
        // Only action 0 is handled; any other code is ignored.
        switch (action) {
            case 0: {
                loadPointAccount();
                break;
            }
        }
    }

    @Override
    public void attachView(BaseListView view) {
        super.attachView(view);
        // The view field is set only here, so every load method needs attachView to have run
        // first.
        this.view = (PointsView) CommonUtils.castNonNull(view);
    }

    @Override
    protected boolean isViewDetached() {
        return view.isDetached();
    }

    @Override
    public void loadBaseNec() {
        // Unlike loadPointAccount, errors here skip handleError and have no retry action; both
        // outcomes hide the loading indicator, and the result value itself is not used.
        addDisposable(SessionManager.getBaseNec()
                .s(PointsPresenterImpl::toBaseNecData)
                .z(k4.a_2.b())
                .t(q3.a_2.a())
                .j(this::onSubscribe)
                .x(new SafeConsumer<BaseNecData>(this) {
                    @Override
                    public void a(BaseNecData result) {
                        view.hideLoading();
                        view.showBaseNecSuccess();
                    }
                }, new SafeConsumer<Throwable>(this) {
                    @Override
                    public void a(Throwable throwable) {
                        view.hideLoading();
                        view.showBaseNecError();
                    }
                })
        );
    }

    /**
     * Mutable holder that the callback in loadPointAccount fills one field at a time; the success
     * callback reads its fields directly.
     */
    private static class LoadResult {
        Config config;
        PointAccount pointAccount;
        Bundle bundle;

        public LoadResult(Config config, PointAccount pointAccount, Bundle bundle) {
            this.config = config;
            this.pointAccount = pointAccount;
            this.bundle = bundle;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }

        public void setPointAccount(PointAccount pointAccount) {
            this.pointAccount = pointAccount;
        }
    }
}
