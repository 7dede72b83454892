/*
 * Checks a new mobile number, fetches the user's login data if none is cached, sends a phone
 * change request with that member id and token, and on success starts a resend countdown and moves
 * the view to the next step. A tap runs submitPhone, then validatePhone, then changePhoneNumber,
 * which detours through loadUserData once and comes back when the loaded data is valid. The
 * countingDown flag is shared by these paths and blocks new submissions and navigation while a
 * countdown runs. attachView must run before any other call, because every path uses the stored
 * view.
 */
package modifyphone;

import android.os.Bundle;
import android.text.TextUtils;

import o3.k_2;

import q3.a_2;

import t3.g_2;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.repository.data.domains.BaseNecData;
import tw.com.jalnetix.shop.repository.data.domains.OpLoginData;
import tw.com.jalnetix.shop.repository.data.response.GetBaseNecResponse;

import app.page2.BaseListView;
import app.page2.BasePresenter;
import app.session.SessionManager;
import app.util.CommonUtils;
import app.util.Logger;

public class ModifyPhonePresenterImpl extends BasePresenter implements ModifyPhonePresenter {
    private static final String TAG = "d";

    private ModifyPhoneView view;
    /**
     * Current number from saveParameter3; while it is null the unchanged-number check is skipped.
     */
    private String mobile;
    /**
     * Cached login data; later submissions skip loading while it stays valid.
     */
    private OpLoginData userData;
    private boolean countingDown = false;

    public void startCountdown() {
        if (!countingDown) {
            countingDown = true;
            // The b override ends the countdown and h forwards each value to the view; the d
            // override registers what it receives with addSubscription.
            SessionManager.countdown(30).a(new k_2<Long>() {
                @Override
                public void a(Throwable e) {

                }

                @Override
                public void b() {
                    // Clearing the flag lets submitPhone and the success handler run again; 0
                    // restores the plain send label.
                    countingDown = false;
                    view.updateVerifyTimer(0);
                }

                @Override
                public void h(Long aLong) {
                    // For example, a value of 12 shows 12 on the send button.
                    view.updateVerifyTimer(aLong.intValue());
                }

                @Override
                public void d(r3.b_2 disposable) {
                    addSubscription(disposable);
                }
            });
        }
    }

    @Override
    public void saveParameter3(Bundle args) {
        // A missing bundle or key only logs and leaves mobile as it was.
        if (args == null || args.getString("key_mobile") == null) {
            Logger.warn(TAG, "saveParameter() bundle null");
        } else {
            mobile = args.getString("key_mobile");
        }
    }

    @Override
    public void attachView(BaseListView view) {
        super.attachView(view);
        this.view = (ModifyPhoneView) CommonUtils.castNonNull(view);
    }

    @Override
    public void submitPhone(String str1) {
        // Taps during a countdown are dropped without any message; invalid input has already shown
        // a dialog in validatePhone.
        if (validatePhone(str1) && !countingDown) {
            view.refresh();
            changePhoneNumber(str1);
        }
    }

    @Override
    protected boolean isViewAdded() {
        // Throws if attachView has not stored a view yet.
        return view.isActive();
    }

    // Expects a 10-digit number starting with "09" that differs from the current one
    public boolean validatePhone(String str1) {
        int msgId = -1;

        // matches needs the whole string: "0912345678" passes, while "912345678" or "0812345678"
        // fail.
        if (TextUtils.isEmpty(str1) || !str1.matches("[0][9][0-9]{8}")) {
            msgId = R.string.dialog_register_account_message;
        } else if(mobile != null && mobile.contains(str1)) {
            msgId = R.string.dialog_update_phone_input_new;
        }

        if (msgId != -1) {
            view.showDialog(R.string.dialog_oops_title, msgId, R.string.dialog_know, R.drawable.icon_dialog_sad);
            return false;
        }
        return true;
    }

    public void changePhoneNumber(String str1) {
        // On the first submission, or after the cached data turns invalid, the data is fetched
        // first and loadUserData calls back here.
        if (userData == null || !userData.isValid()) {
            loadUserData(str1);
        } else {
            addSubscription(SessionManager.requestChangePhone(userData.getMemberId(), userData.getToken(), str1)
                    .s(new g_2<GetBaseNecResponse, BaseNecData>() {
                        @Override
                        public BaseNecData apply(GetBaseNecResponse getBaseNecResponse) throws Exception {
                            return getBaseNecResponse.getData();
                        }
                    })
                    .t(a_2.a())
                    .x(new ResultConsumer<BaseNecData>(this) {
                        @Override
                        public void onResult(BaseNecData data) {
                            if (view == null) {
                                Logger.warn(TAG, "getChangePhoneNumberResult() mView null");
                                return;
                            }

                            view.hideLoading2();

                            if (data == null) {
                                Logger.warn(TAG, "getChangePhoneNumberResult() userData null");
                                return;
                            }

                            // Only the message "00" counts as success; any other leaves the screen
                            // without a dialog.
                            if (!data.getMessage().equals("00")) {
                                Logger.warn(TAG, "getChangePhoneNumberResult() userData.getMessage() not equal 00");
                                return;
                            }

                            if (userData != null && userData.isValid()) {
                                // The countingDown check keeps a success during a countdown from
                                // starting a second timer or opening the next pane twice.
                                if (!countingDown) {
                                    startCountdown();

                                    Bundle args = new Bundle();
                                    // The next pane receives the member id, token and new number,
                                    // under the action id 1043.
                                    args.putString("key_member_id", userData.getMemberId());
                                    args.putString("key_token", userData.getToken());
                                    args.putString("key_mobile", str1);
                                    view.showNextStep(1043, args, true);
                                }
                            } else {
                                Logger.warn(TAG, "getChangePhoneNumberResult() mUserData null");
                                return;
                            }
                        }
                    }, new ResultConsumer<Throwable>(this) {
                        @Override
                        public void onResult(Throwable throwable) {
                            if (view == null) {
                                Logger.warn(TAG, "getFBLoginResult() mView null");
                                return;
                            }
                            view.hideLoading2();
                            // The error text goes in as the message, using showDialog's Object
                            // parameter where other calls pass a resource id.
                            String msg = throwable.getMessage();
                            view.showDialog(R.string.dialog_oops_title, msg, R.string.dialog_know, R.drawable.icon_dialog_sad);
                        }
                    }));
        }
    }

    public void loadUserData(final String str1) {
        addSubscription(SessionManager.getUserData()
                .t(a_2.a())
                .x(new ResultConsumer<OpLoginData>(this) {
                    @Override
                    public void onResult(OpLoginData userData) {
                        // Stored even when null or invalid; changePhoneNumber checks isValid, so
                        // the next submission loads again.
                        ModifyPhonePresenterImpl.this.userData = userData;

                        if (view == null) {
                            Logger.warn(TAG, "getUserData() mView null");
                            return;
                        }

                        if (userData != null && userData.isValid()) {
                            // Valid data now sends changePhoneNumber down its request branch, so
                            // this recursion stops after one round.
                            changePhoneNumber(str1);
                        } else {
                            Logger.warn(TAG, "getUserData() mUserData null");
                            // Invalid data ends the flow with the dialog that sends the user to
                            // the login screen.
                            view.showLoginFailDialog();
                        }
                    }
                }, new ResultConsumer<Throwable>(this) {
                    @Override
                    public void onResult(Throwable throwable) {
                        // Hides the loading shown by submitPhone and reports the error.
                        Logger.warn(TAG, "getUserData() fail");
                        if (view == null) {
                            return;
                        }
                        view.hideLoading2();
                        view.showDialog(R.string.dialog_oops_title, throwable.getMessage(), R.string.dialog_know, R.drawable.icon_dialog_sad);
                    }
                }));
    }

}
