/*
 * Loads coupon-screen data through SessionManager and pushes each result to a CouponView. Each
 * load builds a chain, registers it with addSubscription, and sends success to a show method.
 * Failures from the coupon, gift-code and referral loads go first to handleError, and the view
 * gets the message through a show…Error method only when handleError declines. attachView must run
 * before any load or selection, since every callback and isViewActive read the view field. The
 * card number and the last gift or referral code are kept so onRetry can repeat a request by its
 * retry type.
 */
package app.coupon;

import java.util.List;

import t3.g_2;

import tw.com.jalnetix.shop.repository.data.RemoteResponse;
import tw.com.jalnetix.shop.repository.data.domains.Config;
import tw.com.jalnetix.shop.repository.data.domains.MyCouponUseData;
import tw.com.jalnetix.shop.repository.data.response.GetMyCouponRecordResponse;

import app.page2.BaseListView;
import app.page2.BasePresenter;

import app.session.SessionManager;
import app.util.CommonUtils;

public class CouponPresenterImpl extends BasePresenter implements CouponPresenter {
    /**
     * Retry types passed to handleError and matched in onRetry to choose which request to repeat.
     */
    private static final int RETRY_TYPE_COUPON = 0;
    private static final int RETRY_TYPE_GIFT_CODE = 1;
    private static final int RETRY_TYPE_REFERRAL = 2;

    private CouponView view;
    /**
     * Last card number given to loadCouponRecords; it stays empty until then, so a coupon retry
     * before any load sends an empty card number.
     */
    private String cardNo = "";
    /**
     * Holds the code from the most recent loadGiftCode or loadReferralCode call, whichever ran
     * last; onRetry reuses it for either retry type.
     */
    private String lastCode = "";

    @Override
    public void loadCouponRecords(final String cardNumber) {
        // Stored before the request starts so onRetry can repeat it with the same card number.
        cardNo = cardNumber;
        addSubscription(SessionManager.getMyCouponRecords(cardNumber)
            .s(new g_2<GetMyCouponRecordResponse, List<MyCouponUseData>>() {
                @Override
                public List<MyCouponUseData> apply(GetMyCouponRecordResponse resp) throws Exception {
                    return resp.getCouponRecords();
                }
            })
            .t(q3.a_2.a())
            .x(new Callback<List<MyCouponUseData>>(this) {
                @Override
                public void accept(List<MyCouponUseData> couponRecords) {
                    view.showCouponRecords(couponRecords);
                }
            }, new Callback<Throwable>(this) {
                @Override
                public void accept(Throwable throwable) {
                    // The view gets the error message only when handleError returns false; the
                    // last argument is false here but true for the gift and referral loads.
                    if (!handleError(throwable, view, RETRY_TYPE_COUPON, false)) {
                        view.showCouponRecordError(throwable.getMessage());
                    }
                }
            }));
    }

    @Override
    public void loadMemberNumber() {
        addSubscription(SessionManager.getMemberNumber()
            .t(q3.a_2.a())
            .x(new Callback<String>(this) {
                @Override
                public void accept(String cardSn) {
                    view.showMemberNumber(cardSn);
                }
            }, new Callback<Throwable>(this) {
                // Failures of this request reach neither handleError nor any view error method.
                @Override
                public void accept(Throwable throwable) {
                }
            }));
    }

    @Override
    public void onCouponSelected(String memberCard) {
        // Forwards the selection straight to the view without any request.
        view.showCouponSelected(memberCard);
    }

    @Override
    public void attachView(BaseListView view) {
        super.attachView(view);
        // The cast to CouponView throws ClassCastException if the attached view is not a
        // CouponView.
        this.view = (CouponView) CommonUtils.castNonNull(view);
    }

    @Override
    protected boolean isViewActive() {
        // Reads the attached view, so calling this before attachView throws NullPointerException.
        return view.isActive();
    }

    @Override
    public void loadConfig() {
        addSubscription(SessionManager.getConfig()
                .t(q3.a_2.a())
                .x(new Callback<Config>(this) {
                    @Override
                    public void accept(Config config) {
                        view.showConfig(config);
                    }
                }, new Callback<Throwable>(this) {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showConfigError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadGiftCode(final String code) {
        // Recorded before the request so onRetry with RETRY_TYPE_GIFT_CODE can resend it.
        lastCode = code;
        addSubscription(SessionManager.getGiftCode(code)
                .s(new g_2<RemoteResponse, String>() {
                    @Override
                    public String apply(RemoteResponse resp) throws Exception {
                        return resp.getData();
                    }
                })
                .t(q3.a_2.a())
                .x(new Callback<String>(this) {
                    @Override
                    public void accept(String data) {
                        view.showGiftCode(data);
                    }
                }, new Callback<Throwable>(this) {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!handleError(throwable, view, RETRY_TYPE_GIFT_CODE, true)) {
                            view.showGiftCodeError(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void loadReferralCode(final String code) {
        // Overwrites the same field loadGiftCode uses, so both retry types resend this code
        // afterwards.
        lastCode = code;
        addSubscription(SessionManager.getReferralCode(code)
                .s(new g_2<RemoteResponse, String>() {
                    @Override
                    public String apply(RemoteResponse resp) throws Exception {
                        return resp.getData();
                    }
                })
                .t(q3.a_2.a())
                .x(new Callback<String>(this) {
                    @Override
                    public void accept(String response) {
                        view.showReferralCode(response);
                    }
                }, new Callback<Throwable>(this) {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!handleError(throwable, view, RETRY_TYPE_REFERRAL, true)) {
                            view.showReferralCodeError(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void onRetry(int retryType) {
        // Repeats the request for the given type with the stored card number or code, e.g.
        // onRetry(2) after loadReferralCode("X") calls loadReferralCode("X"); any other type is
        // ignored.
        switch (retryType) {
            case RETRY_TYPE_COUPON:
                loadCouponRecords(cardNo);
                break;
            case RETRY_TYPE_GIFT_CODE:
                loadGiftCode(lastCode);
                break;
            case RETRY_TYPE_REFERRAL:
                loadReferralCode(lastCode);
                break;
        }
    }
}
