/*
 * Callbacks the coupon presenter invokes with loaded data: coupon records, selected card, config,
 * gift and referral code results and member number. Every load except member number and selection
 * has a matching error callback that receives the throwable's message.
 */
package app.coupon;

import java.util.List;

import tw.com.jalnetix.shop.repository.data.domains.Config;
import tw.com.jalnetix.shop.repository.data.domains.MyCouponUseData;

import app.page2.BaseListView;

public interface CouponView extends BaseListView {
    void showCouponRecords(List<MyCouponUseData> data);
    void showCouponSelected(String memberCard);
    void showCouponRecordError(String message);
    void showConfig(Config config);
    void showConfigError(String message);
    void showGiftCode(String code);
    void showGiftCodeError(String message);
    void showReferralCode(String code);
    void showReferralCodeError(String message);
    void showMemberNumber(String number);
}
