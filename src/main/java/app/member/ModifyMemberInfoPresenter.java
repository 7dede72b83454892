/*
 * Drives the member-profile edit screen: it fetches the current member record and shows it,
 * validates an edited form, and submits it. Each fetch runs through loadAsync with one callback
 * for the result and one for a Throwable. Both the fetch and the submit need valid login data in
 * opLoginData. When that data is missing or invalid, loadOpLoginData loads it first and then
 * resumes either the fetch or the submit, chosen by its isUpdate flag. Validated form values are
 * kept in fields so that a deferred submit can still send them. attachView must run first, since
 * most methods use the view.
 */
package app.member;

import android.text.TextUtils;
import android.util.Patterns;

import t3.g_2;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.repository.data.domains.BaseNecData;
import tw.com.jalnetix.shop.repository.data.domains.MemberInfoData;
import tw.com.jalnetix.shop.repository.data.domains.OpLoginData;
import tw.com.jalnetix.shop.repository.data.response.GetBaseNecResponse;
import tw.com.jalnetix.shop.repository.data.response.GetMemberInfoResponse;

import app.session.SessionManager;

import app.util.CommonUtils;
import util.Logger;

import app.page2.BaseListView;
import app.page2.BasePresenter;

public class ModifyMemberInfoPresenter extends BasePresenter implements MemberInfoPresenter{

    private static final String TAG = "c";

    /**
     * Set only by attachView. Several async callbacks check it for null before they use it.
     */
    private MemberInfoView view;

    /**
     * Its user id and token go into every member request. When it is null or invalid,
     * loadOpLoginData reloads it.
     */
    private OpLoginData opLoginData;
    private MemberInfoData memberInfo;

    /**
     * Last validated form values. They are written by checkMemberInfoFormat2 and read by
     * submitMemberInfo and its success callback. gender and subscribeFlag hold string codes.
     */
    private String userName;
    private String gender;
    private String mobile;
    private String addressLine;
    private String email;
    private String receiveNotice;
    private String county;
    private String city;
    private String area;
    private String street;
    private String subscribeFlag;

    @Override
    public void loadModifyMemberInfo(boolean isInit) {
        // Without valid credentials the fetch is deferred: loadOpLoginData(false, false) loads
        // them and then calls this method again, always with isInit false.
        if (opLoginData == null || ! opLoginData.isValid()) {
            Logger.warn(TAG, "[getModifyMemberInfo] mOpLoginData null");
            loadOpLoginData(false, false);
            return;
        }

        view.showLoading();

        // The response is mapped to its MemberInfoData. The first callback below receives that
        // data and the second receives any Throwable.
        loadAsync(
                SessionManager.getMemberInfo(opLoginData.getUserId(), opLoginData.getToken())
                        .s(new g_2<GetMemberInfoResponse, MemberInfoData>() {
                            @Override
                            public MemberInfoData apply(GetMemberInfoResponse getMemberInfoResponse) throws Exception {
                                return getMemberInfoResponse.getMemberInfo();
                            }
                        })
                        .t(q3.a_2.a())
                        .x(new BasePresenter.Callback<MemberInfoData>(this) {
                            @Override
                            public void onResult(MemberInfoData memberInfoData) {
                                if (ModifyMemberInfoPresenter.this.view == null) {
                                    Logger.warn(TAG, "getModifyMemberInfo() mView null");
                                    return;
                                }

                                view.hideLoading();

                                // A null record ends here once loading is hidden, and nothing is
                                // shown.
                                if (memberInfoData == null) {
                                    Logger.warn(TAG, "getModifyMemberInfo() memberInfoData null");
                                    return;
                                }

                                memberInfo = memberInfoData;

                                String memberStatus = memberInfo.getStatus();
                                String bindNumber = memberInfo.getBindNumber();
                                String memberType = memberInfo.getMemberType();

                                // Because && binds tighter than ||, the prompt shows in two cases:
                                // status "Y" with a non-empty bind number, or member type "2"
                                // whatever the status. In both cases the member info is still
                                // shown afterwards.
                                if(memberStatus.equals("Y") && !TextUtils.isEmpty(bindNumber) || TextUtils.equals(memberType, "2")){
                                    view.showBindPrompt();
                                }

                                ModifyMemberInfoPresenter.this.view.showMemberInfo(memberInfo, isInit);
                            }
                        }, new BasePresenter.Callback<Throwable>(this) {
                            @Override
                            public void onResult(Throwable throwable) {
                                if (ModifyMemberInfoPresenter.this.view == null) {
                                    Logger.warn(TAG, "getMemberCardLoginResult() mView null");
                                    return;
                                }

                                // The final true is the isCloseActivity argument of
                                // showErrorDialog.
                                String errorMessage = throwable.getMessage();
                                view.showErrorDialog(errorMessage, R.drawable.icon_dialog_sad, true);
                            }
                        }));
    }

    @Override
    public void checkMemberInfoFormat2(boolean isInit, String name, int gender, String mobile, String address,
                                       String email, String receiveNotice, String country, String city, String area,
                                       String street, boolean subscribeFlag) {

        if (view == null) {
            Logger.warn(TAG, "checkMemberInfoFormat() mView null");
            return;
        }

        // Every check runs before any return, so one showFormErrors call can mark all failing
        // fields together.
        boolean nameError = TextUtils.isEmpty(name);
        boolean genderError = (gender != 1) && (gender != 2);
        // Spaces are removed before the length check. "0912 345 678" becomes 10 characters and
        // passes, while "0912 345" becomes 7 and fails. Other separators such as dashes still
        // count toward the length.
        boolean mobileError = TextUtils.isEmpty(mobile) || (mobile.replaceAll(" ", "").length() < 10);
        boolean addressError = TextUtils.isEmpty(address);
        boolean emailError = TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches();
        // Country is not checked here. Only city, area and street are required for the mailing
        // address.
        boolean mailingAddressError = TextUtils.isEmpty(city) ||
                TextUtils.isEmpty(area) || TextUtils.isEmpty(street);

        if (nameError || genderError || mobileError || addressError || emailError || mailingAddressError) {
            view.showFormErrors(nameError, genderError, mobileError, addressError, emailError, mailingAddressError);
            return;
        }

        {
            // Values are kept in fields because submitMemberInfo reads them from here. It may do
            // so later, after the login data has been loaded.
            this.userName = name;
            this.gender = String.valueOf(gender);
            this.mobile = mobile;
            this.addressLine = address;
            this.email = email;
            this.county = country;
            this.city = city;
            this.area = area;
            this.receiveNotice = receiveNotice;
            this.street = street;
            // The boolean is sent as "1" for true and "2" for false. Gender is likewise sent as
            // "1" or "2", the only values that pass validation.
            this.subscribeFlag = (subscribeFlag) ? "1" : "2";

            // When the fields are valid but the credentials are not, loadOpLoginData(isInit, true)
            // loads the credentials and then calls submitMemberInfo(isInit).
            if (opLoginData == null || !opLoginData.isValid()) {
                Logger.warn(TAG, "[checkMemberInfoFormat] mOpLoginData null");
                loadOpLoginData(isInit, true);
                return;
            }

            submitMemberInfo(isInit);
        }
    }

    /**
     * Sends the fields stored by checkMemberInfoFormat2, so that call must have passed validation
     * first. It also needs valid opLoginData, because it reads the user id and token without a
     * check.
     */
    public void submitMemberInfo(boolean isInit){
        view.showSubmitLoading();

        loadAsync(
                SessionManager.submitForm(opLoginData.getUserId(), opLoginData.getToken(), userName,
                        gender, mobile, addressLine, email, receiveNotice, county, city, area, street,
                        subscribeFlag)
                        .s(new g_2<GetBaseNecResponse, BaseNecData>() {

                            @Override
                            public BaseNecData apply(GetBaseNecResponse getBaseNecResponse)
                                    throws Exception {
                                return getBaseNecResponse.getBaseNec();
                            }
                        })
                        .t(q3.a_2.a())
                        .x(new BasePresenter.Callback<BaseNecData>(this) {
                            @Override
                            public void onResult(BaseNecData result) {
                                // The BaseNecData result is not used. The view is updated from the
                                // stored fields instead, and isInit is passed on to the success
                                // dialog.
                                view.hideLoading();

                                view.showModifySuccess(userName, gender, mobile, addressLine, email, county, city, area,
                                        street, subscribeFlag);

                                view.showSuccessDialog(
                                        R.string.dialog_info_title_awesome,
                                        R.string.dialog_info_modify_success,
                                        R.drawable.icon_dialog_smile, isInit);
                            }
                        }, new BasePresenter.Callback<Throwable>(this) {
                            @Override
                            public void onResult(Throwable throwable) {
                                // Both the view and its activity must exist before the dialog is
                                // shown.
                                if (view == null
                                        || view.getActivity() == null) {
                                    Logger.warn(TAG, "changeMemberInfo() mView null");
                                    return;
                                }

                                view.hideLoading();

                                view.showErrorDialog(throwable.getMessage(), R.drawable.icon_dialog_sad, true);
                            }
                        }));
    }

    @Override
    protected boolean isUserLoggedIn() {
        // Delegates to the view, so attachView must have run first.
        return view.isLoggedIn();
    }

    @Override
    public void attachView(BaseListView view) {
        // The base class receives the view first. The field then keeps it as a MemberInfoView, so
        // the view passed in must implement that interface.
        super.attachView(view);
        this.view = (MemberInfoView) CommonUtils.castNonNull(view);
    }

    /**
     * Loads the login data and then resumes one of two paths. With isUpdate true it submits,
     * passing isInit on; with isUpdate false it refetches the member info, always with isInit
     * false. An invalid or failed load ends in showLoginError.
     */
    public void loadOpLoginData(boolean isInit, boolean isUpdate) {
        if (view == null) {
            Logger.warn(TAG, "getUser() mView null");
            return;
        }

        view.showLoading();

        loadAsync(
                SessionManager.getOpLoginData()
                        .t(q3.a_2.a())
                        .x(new BasePresenter.Callback<OpLoginData>(this) {
                            @Override
                            public void onResult(OpLoginData opLoginData) {
                                // Stored before the view check, so the result is kept even when
                                // the view is gone.
                                ModifyMemberInfoPresenter.this.opLoginData = opLoginData;

                                if (ModifyMemberInfoPresenter.this.view == null) {
                                    Logger.warn(TAG, "[getOpLoginData] mView null");
                                    return;
                                }

                                if (ModifyMemberInfoPresenter.this.opLoginData == null ||
                                        !ModifyMemberInfoPresenter.this.opLoginData.isValid()) {
                                    Logger.warn(TAG, "[getOpLoginData] mOpLoginData null");
                                    view.showLoginError();
                                    return;
                                }
                                if (isUpdate)
                                    submitMemberInfo(isInit);
                                else {
                                    loadModifyMemberInfo(false);
                                }
                            }
                        }, new BasePresenter.Callback<Throwable>(this) {
                            @Override
                            public void onResult(Throwable throwable) {
                                Logger.warn(TAG, "getUser() fail");

                                view.showLoginError();
                            }
                        }));
    }
}
