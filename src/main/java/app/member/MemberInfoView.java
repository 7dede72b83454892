/*
 * Declares what a member-profile presenter can ask its screen to do: show or hide loading, show
 * the fetched member record, show per-field form errors, show success and error dialogs, report a
 * login error and show a bind prompt.
 */
package app.member;

import tw.com.jalnetix.shop.repository.data.domains.MemberInfoData;

import app.page2.BaseListView;

public interface MemberInfoView extends BaseListView {

    void showLoading();

    void showModifySuccess(String name, String genderCode, String mobile, String address, String email,
                           String country, String city, String area, String subDistrict, String subscribeFlag);

    /**
     * Each flag marks one form field as failing, and several can be true in the same call.
     */
    void showFormErrors(boolean nameError, boolean genderError, boolean mobileError,
                        boolean addressError, boolean emailError, boolean mailingAddressError);

    void showMemberInfo(MemberInfoData memberInfo, boolean isInit);

    void showLoginError();

    void showErrorDialog(String message, int resId, boolean isCloseActivity);

    void showSuccessDialog(int titleResId, int messageResId, int iconResId, boolean isInit);

    void hideLoading();

    void showBindPrompt();
}
