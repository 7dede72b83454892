/*
 * Runs the phone verification for the fragment. restoreArguments keeps the member id, token and
 * mobile, and sendVerifyCode starts a 300 count from SessionManager whose values go to
 * view.updateCountdown. submitCode sends a 5-character code while time remains; once time is up it
 * shows a dialog that goes back. timeUp and countdownId are shared between the countdown callbacks
 * and submitCode.
 */
package app.phoneverify;

import android.os.Bundle;

import o3.k_2;

import q3.a_2;

import r3.b_2;

import t3.g_2;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.repository.data.domains.BaseNecData;
import tw.com.jalnetix.shop.repository.data.response.GetBaseNecResponse;

import app.page2.BaseListView;
import app.page2.BasePresenter;
import app.session.SessionManager;
import app.util.CommonUtils;
import app.util.Logger;

import dialog.SingleListener;

public class PhoneVerifyPresenterImpl extends BasePresenter implements PhoneVerifyPresenter {
    public final static String TAG = "d";

    /**
     * Matches the 300 the fragment shows before the first countdown value arrives.
     */
    public final int COUNTDOWN_SECONDS = 300; //倒數五分鐘

    /**
     * Set in attachView; every method below calls it, so attachView must run first.
     */
    private PhoneVerifyView view;

    private String mobile;
    private String token;
    private String memberId;

    /**
     * Reset by each startCountdown and set only when the current countdown completes; submitCode
     * checks it.
     */
    private boolean timeUp = false;
    /**
     * A counter that is bumped by each new countdown; values from earlier countdowns are ignored.
     */
    private int countdownId = 0;

    @Override
    public void attachView(BaseListView baseListView) {
        super.attachView(baseListView);
        view = CommonUtils.castNonNull(baseListView);
    }

    @Override
    public void restoreArguments(Bundle bundle) {
        if (bundle != null) {
            // The fields are set only when all three strings are present; otherwise earlier values
            // stay.
            if (bundle.getString("key_member_id") != null && bundle.getString("key_token") != null && bundle.getString("key_mobile") != null) {
                memberId = bundle.getString("key_member_id");
                token = bundle.getString("key_token");
                mobile = bundle.getString("key_mobile");
            }
        }
    }

    @Override
    protected boolean isViewAttached() {
        return view.isAttached();
    }

    @Override
    public void sendVerifyCode() {
        startCountdown();
    }

    private void startCountdown() {
        timeUp = false;
        // Example: the first call gets id 1 and a second call gets id 2; values from the first
        // countdown then carry 1, not 2, and are ignored.
        final int id = ++countdownId;
        SessionManager.createCountdown(COUNTDOWN_SECONDS)
                .a(new k_2<Long>() {
                    @Override
                    public void d(b_2 disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void h(Long remains) {
                        // Passes the remaining value to the view only for the latest countdown.
                        if (id != countdownId) {
                            return;
                        }
                        view.updateCountdown(remains.intValue());
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void b() {
                        // A stale countdown that completes leaves timeUp and the view untouched.
                        if (id != countdownId) {
                            return;
                        }
                        // timeUp is set before the view gets 0, so a submit after the resend line
                        // appears is already refused.
                        timeUp = true;
                        view.updateCountdown(0);
                    }
                });
    }

    @Override
    public void submitCode(String code) {
        if (!timeUp) {
            requestVerifyCode(code);
        } else {
            view.showErrorDialog(R.string.dialog_oops_title, R.string.modify_phone_verify_timeup_text,
                    R.string.modify_phone_verify_timeup_button, R.drawable.icon_dialog_sad, new SingleListener() {
                        @Override
                        public void onResult(Object object) {
                            // Confirming the time-up dialog leaves the screen.
                            view.goBack();
                        }
                    });
        }
    }

    public void requestVerifyCode(String code) {
        // Only exactly 5 characters are sent: "12345" is requested, while "1234" or null shows the
        // code error dialog. The fragment strips spaces before calling.
        if (code != null && code.length() == 5) {
            view.showLoading();

            addSubscription(
                    SessionManager
                            .getBaseNecByFourArgs(memberId, token, mobile, code)
                            .s(new g_2<GetBaseNecResponse, BaseNecData>() {
                                @Override
                                public BaseNecData apply(GetBaseNecResponse response) throws Exception {
                                    // Only the response's data is passed on to the success
                                    // handler.
                                    return response.getData();
                                }
                            })
                            .t(a_2.a())
                            .x(new Callback<BaseNecData>(this) {
                                @Override
                                public void handle(BaseNecData data) {
                                    // The result is dropped and logged if the view has gone or is
                                    // detached.
                                    if (view != null && view.isAttached()) {
                                        view.showSuccess();
                                    } else {
                                        Logger.warn(TAG, "sendVerifyRequest() mView null");
                                    }
                                }
                            }, new Callback<Throwable>(this) {
                                @Override
                                public void handle(Throwable error) {
                                    if (view != null && view.isAttached()) {
                                        // The error's message becomes the dialog text; the
                                        // dialog's confirm button hides the loading indicator.
                                        view.showError(error.getMessage());
                                    } else {
                                        Logger.warn(TAG, "sendVerifyRequest() mView null");
                                    }
                                }
                            })
            );
        } else {
            view.showError(view.getContext().getString(R.string.dialog_update_phone_verify_code_error));
        }
    }
}
