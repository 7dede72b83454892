/*
 * Maps integer page ids to the presenter and the fragment that make up each screen, using two
 * parallel switches over the same 43 ids. createPage returns a new presenter for an id, or null
 * when the id is unknown. createPageFragment returns a new fragment for the same id, or throws
 * when the id is unknown; before returning, it writes the id into a bundle and merges that bundle
 * into the fragment's arguments through applyArguments. pageKey builds a string key from an id. No
 * state is kept between calls, and each call makes fresh objects.
 */
package app.pages;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.article.ArticlePresenter;

import app.articlelist.ArticleListPresenter;

import app.booking.BookingPresenter;

import app.bookingpreview.BookingPreviewPresenter;

import app.carousel.CarouselPresenter;

import app.copdetail.CopDetailPresenter;

import app.coplist.CopListPresenter;

import app.coupon.CouponPresenterImpl;

import app.couponpreview.CouponPreviewPresenter;

import app.couponuse.CouponUsePresenter;

import app.cpwallet.CouponWalletPresenter;

import app.giftdetail.GiftDetailPresenter;

import app.giftgenerate.GiftGeneratePresenter;

import app.giftlist.GiftListPresenter;

import app.giftpreview.GiftPreviewPresenter;

import app.latest.LatestPresenter;

import app.login.LoginPresenter;

import app.main.MainPresenter;

import app.member.MemberInfoPresenter;

import app.member.ModifyMemberInfoPresenter;

import app.membercenter.MemberPresenter;

import app.memberrights.MemberRightsPresenter;

import app.mgm.MgmPresenter;

import app.missioncenter.MissionCenterPresenter;

import app.missionlist.MissionListPresenter;

import app.modifypassword.ModifyPasswordPresenter;

import app.notifications.NotificationsPresenter;

import app.page2.BaseListView;
import app.page2.BasePageFragment;
import app.page2.BasePresenter;

import app.paymentview.PaymentViewPresenter;

import app.phoneverify.PhoneVerifyFragment;
import app.phoneverify.PhoneVerifyPresenterImpl;

import app.photo.PhotoPresenterImpl;

import app.pointhist.PointsHistoryPresenter;

import app.product.ProductPresenter;

import app.productlist.ProductListPresenter;

import app.qa.QaHistoryPresenterImpl;

import app.reservation.ReservationWebViewPresenter;

import app.shopfilter.ShopFilterPresenter;

import app.shops.ShopsPresenter;

import app.splash.SplashPresenter;

import app.supports.SupportsPresenter;

import app.takeanytime.TakeAnytimePresenter;

import app.tou.TouPresenterImpl;

import modifyphone.ModifyPhoneFragment;
import modifyphone.ModifyPhonePresenterImpl;

import tw.com.jalnetix.shop.pages.appbar.articleList.ArticleListFragment;
import tw.com.jalnetix.shop.pages.appbar.booking.PreviewFragment;
import tw.com.jalnetix.shop.pages.appbar.carousel.CarouselFragment;
import tw.com.jalnetix.shop.pages.appbar.cop.detail.CopDetailFragment;
import tw.com.jalnetix.shop.pages.appbar.cop.list.CopListFragment;
import tw.com.jalnetix.shop.pages.appbar.coupon.preview.CouponPreviewFragment;
import tw.com.jalnetix.shop.pages.appbar.coupon.shop.CouponFragment;
import tw.com.jalnetix.shop.pages.appbar.coupon.use.CouponUseFragment;
import tw.com.jalnetix.shop.pages.appbar.giftCard.detail.GiftDetailFragment;
import tw.com.jalnetix.shop.pages.appbar.giftCard.generate.GiftGenerateFragment;
import tw.com.jalnetix.shop.pages.appbar.giftCard.list.GiftListFragment;
import tw.com.jalnetix.shop.pages.appbar.giftCard.preview.GiftPreviewFragment;
import tw.com.jalnetix.shop.pages.appbar.memberRights.MemberRightsFragment;
import tw.com.jalnetix.shop.pages.appbar.mgm.MgmFragment;
import tw.com.jalnetix.shop.pages.appbar.missioncenter.MissionCenterFragment;
import tw.com.jalnetix.shop.pages.appbar.missionlist.MissionListFragment;
import tw.com.jalnetix.shop.pages.appbar.modifyMemberInfo.ModifyMemberInfoFragment;
import tw.com.jalnetix.shop.pages.appbar.modifyPassword.ModifyPasswordFragment;
import tw.com.jalnetix.shop.pages.appbar.notifications.NotificationsFragment;
import tw.com.jalnetix.shop.pages.appbar.paymentView.PaymentViewFragment;
import tw.com.jalnetix.shop.pages.appbar.productList.ProductListFragment;
import tw.com.jalnetix.shop.pages.appbar.qa.history.QaHistoryFragment;
import tw.com.jalnetix.shop.pages.appbar.qa.report.ReportProblemFragment;
import tw.com.jalnetix.shop.pages.appbar.salesforce.SalesforceFragment;
import tw.com.jalnetix.shop.pages.appbar.salesforce.SalesforcePresenter;
import tw.com.jalnetix.shop.pages.appbar.shopFilter.ShopFilterFragment;
import tw.com.jalnetix.shop.pages.appbar.takeAnytime.TakeAnytimeFragment;
import tw.com.jalnetix.shop.pages.appbar.tou.TouFragment;
import tw.com.jalnetix.shop.pages.clpappbar.article.ArticleFragment;
import tw.com.jalnetix.shop.pages.clpappbar.product.ProductFragment;
import tw.com.jalnetix.shop.pages.login.LoginFragment;
import tw.com.jalnetix.shop.pages.login.supports.SupportsFragment;
import tw.com.jalnetix.shop.pages.main.MainFragment;
import tw.com.jalnetix.shop.pages.main.booking.BookingFragment;
import tw.com.jalnetix.shop.pages.main.latest.LatestFragment;
import tw.com.jalnetix.shop.pages.main.member.MemberFragment;
import tw.com.jalnetix.shop.pages.main.member.cpwallet.CouponWalletFragment;
import tw.com.jalnetix.shop.pages.main.member.mbinfo.MemberInfoFragment;
import tw.com.jalnetix.shop.pages.main.member.pointhist.PointsHistoryFragment;
import tw.com.jalnetix.shop.pages.main.shops.ShopsFragment;
import tw.com.jalnetix.shop.pages.splash.SplashFragment;
import tw.com.jalnetix.shop.pages.webview.Reservation.ReservationWebViewFragment;

/**
 * Static-only factory used through its class name. An id added to one switch must also be added to
 * the other, so that createPage and createPageFragment agree on which ids exist.
 */
public class PageFactory {

    /**
     * Picks the presenter class for a page id with a plain switch and makes a new instance on
     * every call, e.g. createPage(1000, b) returns a new LatestPresenter. Ids with no case leave
     * the result null, so callers must check for null; createPageFragment throws instead.
     */
    public static BasePresenter createPage(int page, Bundle argument) {
        // Stays null unless a case matches, because this switch has no default branch.
        BasePresenter rtn = null;
        // Switch order does not affect matching. The ids are listed in the same order as in
        // createPageFragment, which makes the two switches easy to compare side by side.
        switch (page){
            case 1:
                rtn = new SplashPresenter();
                break;
            case 100:
                rtn = new MainPresenter();
                break;
            case 200:
                rtn = new MemberPresenter();
                break;
            case 4000:
                rtn = new ReservationWebViewPresenter();
                break;
            case 1030:
                rtn = new MissionCenterPresenter();
                break;
            case 1031:
                rtn = new MissionListPresenter();
                break;
            case 3000:
                rtn = new LoginPresenter();
                break;
            case 3001:
                rtn = new SupportsPresenter();
                break;
            case 5000:
                rtn = new CopListPresenter();
                break;
            case 5001:
                rtn = new CopDetailPresenter();
                break;
            case 1000:
                rtn = new LatestPresenter();
                break;
            case 1001:
                rtn = new ShopsPresenter();
                break;
            case 1002:
                rtn = new BookingPresenter();
                break;
            case 1011:
                rtn = new PointsHistoryPresenter();
                break;
            case 1012:
                rtn = new CouponWalletPresenter();
                break;
            case 1013:
                rtn = new MemberInfoPresenter();
                break;
            case 1020:
                rtn = new QaHistoryPresenterImpl();
                break;
            // For id 1021 this switch makes a PhotoPresenterImpl, while createPageFragment makes a
            // ReportProblemFragment, so the presenter and fragment names differ for this id.
            case 1021:
                rtn = new PhotoPresenterImpl();
                break;
            case 1022:
                rtn = new SalesforcePresenter();
                break;
            case 1040:
                rtn = new ModifyPasswordPresenter();
                break;
            case 1041:
                rtn = new ModifyMemberInfoPresenter();
                break;
            case 1042:
                rtn = new ModifyPhonePresenterImpl();
                break;
            case 1043:
                rtn = new PhoneVerifyPresenterImpl();
                break;
            // Ids 2000 through 2019 form a gapless run, and each one has a matching case in
            // createPageFragment.
            case 2000:
                rtn = new CarouselPresenter();
                break;
            case 2001:
                rtn = new ArticlePresenter();
                break;
            case 2002:
                rtn = new ArticleListPresenter();
                break;
            case 2003:
                rtn = new ProductListPresenter();
                break;
            case 2004:
                rtn = new TouPresenterImpl();
                break;
            case 2005:
                rtn = new ShopFilterPresenter();
                break;
            case 2006:
                rtn = new CouponPresenterImpl();
                break;
            case 2007:
                rtn = new CouponPreviewPresenter();
                break;
            case 2008:
                rtn = new GiftListPresenter();
                break;
            case 2009:
                rtn = new GiftGeneratePresenter();
                break;
            case 2010:
                rtn = new GiftPreviewPresenter();
                break;
            case 2011:
                rtn = new GiftDetailPresenter();
                break;
            case 2012:
                rtn = new CouponUsePresenter();
                break;
            case 2013:
                rtn = new MemberRightsPresenter();
                break;
            case 2014:
                rtn = new NotificationsPresenter();
                break;
            case 2015:
                rtn = new ProductPresenter();
                break;
            case 2016:
                rtn = new MgmPresenter();
                break;
            // Id 2017 pairs BookingPreviewPresenter with the booking package's PreviewFragment in
            // createPageFragment.
            case 2017:
                rtn = new BookingPreviewPresenter();
                break;
            case 2018:
                rtn = new TakeAnytimePresenter();
                break;
            case 2019:
                rtn = new PaymentViewPresenter();
                break;
        }
        // Null for any id outside the listed cases, e.g. createPage(0, b) or createPage(2020, b).
        return rtn;
    }

    /**
     * Merges argument into the fragment's existing arguments rather than replacing them. When the
     * fragment has no arguments, the passed bundle object itself becomes its arguments, so later
     * changes the caller makes to that bundle show up in the fragment. Otherwise its entries are
     * copied in with putAll.
     */
    private static void applyArguments(Fragment fragment, Bundle argument) {
        Bundle arguments = fragment.getArguments();
        // Null when the fragment's newInstance did not attach any arguments.
        if (arguments == null) {
            fragment.setArguments(argument);
        } else {
            // putAll copies every mapping, and on a key clash the value from argument replaces the
            // one already there.
            arguments.putAll(argument);
        }
    }

    /**
     * Builds a string key from an id, e.g. pageKey(2003) gives "page_2003". It does not check that
     * either switch knows the id.
     */
    public static String pageKey(int page) {
        return "page_" + page;
    }


    /**
     * Builds the fragment for a page id and tags it with that id. The switch picks the fragment
     * class; then the id is written into the bundle and the bundle is merged into the fragment's
     * arguments. Unknown ids throw before any bundle work, so in that case the caller's bundle is
     * left untouched. For a known id, a bundle the caller passes in is changed in place by the
     * putInt.
     */
    public static BaseListView createPageFragment(int page, Bundle argument) {
        // Declared as BasePageFragment so it can go to applyArguments as a Fragment and be
        // returned as a BaseListView. Every branch either assigns it or throws, so it is always
        // set after the switch.
        BasePageFragment rtn;
        // Same id order as createPage; each case only calls the fragment's static newInstance.
        switch (page) {
            case 1:
                rtn = SplashFragment.newInstance();
                break;
            case 100:
                rtn = MainFragment.newInstance();
                break;
            case 200:
                rtn = MemberFragment.newInstance();
                break;
            case 4000:
                rtn = ReservationWebViewFragment.newInstance();
                break;
            case 1030:
                rtn = MissionCenterFragment.newInstance();
                break;
            case 1031:
                rtn = MissionListFragment.newInstance();
                break;
            case 3000:
                rtn = LoginFragment.newInstance();
                break;
            case 3001:
                rtn = SupportsFragment.newInstance();
                break;
            case 5000:
                rtn = CopListFragment.newInstance();
                break;
            case 5001:
                rtn = CopDetailFragment.newInstance();
                break;
            case 1000:
                rtn = LatestFragment.newInstance();
                break;
            case 1001:
                rtn = ShopsFragment.newInstance();
                break;
            case 1002:
                rtn = BookingFragment.newInstance();
                break;
            case 1011:
                rtn = PointsHistoryFragment.newInstance();
                break;
            case 1012:
                rtn = CouponWalletFragment.newInstance();
                break;
            case 1013:
                rtn = MemberInfoFragment.newInstance();
                break;
            case 1020:
                rtn = QaHistoryFragment.newInstance();
                break;
            case 1021:
                rtn = ReportProblemFragment.newInstance();
                break;
            case 1022:
                rtn = SalesforceFragment.newInstance();
                break;
            case 1040:
                rtn = ModifyPasswordFragment.newInstance();
                break;
            case 1041:
                rtn = ModifyMemberInfoFragment.newInstance();
                break;
            case 1042:
                rtn = ModifyPhoneFragment.newInstance();
                break;
            case 1043:
                rtn = PhoneVerifyFragment.newInstance();
                break;
            case 2000:
                rtn = CarouselFragment.newInstance();
                break;
            case 2001:
                rtn = ArticleFragment.newInstance();
                break;
            case 2002:
                rtn = ArticleListFragment.newInstance();
                break;
            case 2003:
                rtn = ProductListFragment.newInstance();
                break;
            case 2004:
                rtn = TouFragment.newInstance();
                break;
            case 2005:
                rtn = ShopFilterFragment.newInstance();
                break;
            case 2006:
                rtn = CouponFragment.newInstance();
                break;
            case 2007:
                rtn = CouponPreviewFragment.newInstance();
                break;
            case 2008:
                rtn = GiftListFragment.newInstance();
                break;
            case 2009:
                rtn = GiftGenerateFragment.newInstance();
                break;
            case 2010:
                rtn = GiftPreviewFragment.newInstance();
                break;
            case 2011:
                rtn = GiftDetailFragment.newInstance();
                break;
            case 2012:
                rtn = CouponUseFragment.newInstance();
                break;
            case 2013:
                rtn = MemberRightsFragment.newInstance();
                break;
            case 2014:
                rtn = NotificationsFragment.newInstance();
                break;
            case 2015:
                rtn = ProductFragment.newInstance();
                break;
            case 2016:
                rtn = MgmFragment.newInstance();
                break;
            case 2017:
                rtn = PreviewFragment.newInstance();
                break;
            case 2018:
                rtn = TakeAnytimeFragment.newInstance();
                break;
            case 2019:
                rtn = PaymentViewFragment.newInstance();
                break;

            // Unlike createPage, an unmatched id fails here, e.g. createPageFragment(2020, null)
            // throws with the message "No matched view! page = 2020".
            default:
                throw new IllegalArgumentException("No matched view! page = " + page);
        }

        // A null bundle is replaced with a new one so the page id always has somewhere to go. In
        // that case the fragment's arguments hold at least the id.
        if (argument == null) {
            argument = new Bundle();
        }
        // The id is stored under a literal key string, so code reading the arguments must use the
        // same string. Any entry already under that key is overwritten.
        argument.putInt("tw.com.jalnetix.shop.constants.Page.ARG_PAGE", page);

        // Runs after the id is written, so the id reaches the fragment through both the
        // setArguments path and the putAll path.
        applyArguments(rtn, argument);
        // Returned through the BaseListView type, so callers that need Fragment methods must cast.
        return rtn;
    }
}
