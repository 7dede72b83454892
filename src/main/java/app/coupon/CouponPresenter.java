/*
 * Operations a coupon screen calls: load config, coupon records, gift and referral codes, member
 * number, and selection.
 */
package app.coupon;

import app.page2.BaseView;

public interface CouponPresenter extends BaseView {
    void loadConfig();
    void loadCouponRecords(String cardNo);
    void loadGiftCode(String code);
    void loadReferralCode(String code);
    void onCouponSelected(String code);
    void loadMemberNumber();
}
