package app.member;

import app.page2.BaseView;

public interface MemberInfoPresenter extends BaseView {
    /**
     * Implementations may fetch login data before loading. isInit is passed to the view together
     * with the loaded member info.
     */
    void loadModifyMemberInfo(boolean isInit);

    /**
     * @param name          輸入的姓名
     * @param gender        性別
     * @param mobile        手機號碼
     * @param address       地址
     * @param email         電子郵件
     * @param receiveNotice 接收通知
     * @param country       國別
     * @param city          縣市
     * @param area          地區
     * @param street        街道
     * @param subscribeFlag 是否訂閱電子報
     */
    void checkMemberInfoFormat2(boolean isInit, String name, int gender, String mobile, String address, String email,
                                String receiveNotice, String country, String city, String area, String street,
                                boolean subscribeFlag);
}
