/*
 * Builds the member home screen for a logged-in user: a greeting, a balance tile, a coupon badge
 * and a ring of image tiles that each log a Logger.flurry event and navigate to a member feature.
 * The balance and name come from the user JSON object, and the coupon count comes from Coupon rows
 * with status 'ready'. Each time the screen resumes with a network connection and a stored
 * USER_KEY, it logs in again in the background, merges the returned profile fields into the
 * USER_OBJ preference and refreshes the balance text. If there is no network or no key, or the
 * login reply is invalid, it goes back; canResume allows resuming only while JalnetixAPI.isLogon
 * is true.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cynevel.crypt.X;

import grandroid.action.Action;
import grandroid.action.AsyncAction;
import grandroid.action.BackAction;
import grandroid.action.ContextAction;
import grandroid.action.GoAction;
import grandroid.database.GenericHelper;
import grandroid.dialog.GDialog;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.api.XMLParser;
import tw.com.jalnetix.shop.model.Coupon;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentMemberLogon extends ComponentJalnetix {

    @Override
    public void onCreateView(LayoutMaker maker, Bundle savedInstanceState) {
        // Both tests pass for any scaled height above 960, so the greeting sits at 60; for example
        // a scaled height of 1000 gives 60, while 900 keeps 4.
        int bannerHeight = 4;
        if (da.getHeight() / xratio >= 1137 || da.getHeight() / xratio > 960) {
            bannerHeight = 60;
        }

        maker.addFrame(maker.layFF());

        // Greeting row centred across the top, with the member name from user in green.
        maker.addRowLayout(false, maker.layFrameAbsolute(0, bannerHeight, -1, -2)).setGravity(Gravity.CENTER);
        maker.add(maker.createStyledText("您好！").color(Color.DKGRAY).size(24).get());
        maker.add(maker.createStyledText(user.optString("name")).color(Color.rgb(138, 183, 31)).size(24).get());
        maker.escape();

        maker.addFrame(maker.layFrameWW(Gravity.CENTER));
        maker.setScalablePadding(0, 80, 0, 0);
        // Each tile is a frame holding a normal image and an overlay image; getLastLayout after
        // the images returns that frame, so the whole tile takes the click.
        maker.addFrame(maker.layFrameAbsolute(173, 0));
        maker.addImage(R.drawable.d_member01, maker.layFrameAbsolute(0, 0, 152, 164));
        maker.addImage(R.drawable.d_member01_1, maker.layFrameAbsolute(0, 0, 152, 164));
        // Balances of 100000 or more show their first five digits plus "..." (1234567 becomes
        // "12345..."); smaller ones are shown in full, and a missing balance shows 0.
        tvBalance = maker.add(maker.createStyledText((user.optInt("balance") >= 100000) ? String.valueOf(user.optInt("balance")).substring(0, 5) + "..." : String.valueOf(user.optInt("balance"))).size(24).center().color(Color.WHITE).get(), maker.layFrameAbsolute(0, 36, 152, -2));
        tvBalance.setSingleLine();
        setButtonEvent(maker.getLastLayout(), new ContextAction(getActivity()) {

            @Override
            public boolean execute(Context cntxt) {
                Logger.flurry("會員專區_點擊有效點數");
                new GoAction(getActivity(), ComponentMemberBalance.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                return true;
            }
        });

        maker.escape();

        // Badge value is balance / 300 in integer division, so 900 shows "3元" and 299 shows "0元";
        // it is set only here and is not updated in onResume.
        maker.add(maker.createStyledText(user.optInt("balance") / 300 + "元").size(12).padding(12, 8, 12, 8).center().bg(R.drawable.icon_circle).color(Color.WHITE).get(), maker.layFrameAbsolute(283, 0));
        maker.addFrame(maker.layFrameAbsolute(346, 100));
        maker.addImage(R.drawable.d_member02, maker.layFrameAbsolute(0, 0, 152, 152));
        maker.addImage(R.drawable.d_member02_1, maker.layFrameAbsolute(0, 0, 152, 152));
        setButtonEvent(maker.getLastLayout(), new Action() {

            @Override
            public boolean execute() {
                Logger.flurry("會員專區_點擊優惠券按鈕");
                new GoAction(getActivity(), ComponentCoupon.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                return true;
            }
        });
        maker.escape();
        // Starts at "0"; the real count and visibility are set at the end of onCreateView.
        tvCountCoupon = maker.add(maker.createStyledText("0").size(12).padding(12, 8, 12, 8).center().bg(R.drawable.icon_circle).color(Color.WHITE).get(), maker.layFrameAbsolute(456, 100));

        maker.addFrame(maker.layFrameAbsolute(346, 300));
        maker.addImage(R.drawable.d_member03, maker.layFrameAbsolute(0, 0, 152, 152));
        maker.addImage(R.drawable.d_member03_1, maker.layFrameAbsolute(0, 0, 152, 152));
        setButtonEvent(maker.getLastLayout(), new ContextAction(getActivity()) {

            @Override
            public boolean execute(Context cntxt) {
                Logger.flurry("會員專區_點擊推播設定");
                new GoAction(getActivity(), ComponentPushSetting.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                return true;
            }
        });
        maker.escape();
        maker.addFrame(maker.layFrameAbsolute(173, 388));
        maker.addImage(R.drawable.d_member04, maker.layFrameAbsolute(0, 0, 152, 164));
        maker.addImage(R.drawable.d_member04_1, maker.layFrameAbsolute(0, 0, 152, 164));
        setButtonEvent(maker.getLastLayout(), new ContextAction(getActivity()) {

            @Override
            public boolean execute(Context cntxt) {
                Logger.flurry("會員專區_點擊會員權益");
                // Opens the entitlement page in ComponentWeb, with the URL taken from JalnetixAPI
                // and type "member".
                new GoAction(getActivity(), ComponentWeb.class, 1).addBundleObject("type", "member").addBundleObject("URL", JalnetixAPI.getEntitlementURL(getActivity())).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                return true;
            }
        });

        maker.escape();
        maker.addFrame(maker.layFrameAbsolute(0, 300));
        maker.addImage(R.drawable.d_member05, maker.layFrameAbsolute(0, 0, 152, 152));
        maker.addImage(R.drawable.d_member05_1, maker.layFrameAbsolute(0, 0, 152, 152));
        setButtonEvent(maker.getLastLayout(), new Action() {

            @Override
            public boolean execute() {
                Logger.flurry("會員專區_點擊密碼修改");
                new GoAction(getActivity(), ComponentMemberRepassword.class, 1).addBundleObject("NOT_FIRST_USE", "1").setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                return true;
            }
        });
        maker.escape();
        maker.addFrame(maker.layFrameAbsolute(0, 100));
        maker.addImage(R.drawable.d_member06, maker.layFrameAbsolute(0, 0, 152, 152));
        maker.addImage(R.drawable.d_member06_1, maker.layFrameAbsolute(0, 0, 152, 152));
        setButtonEvent(maker.getLastLayout(), new Action() {

            @Override
            public boolean execute() {
                Logger.flurry("會員專區_點擊資料修改");
                // Profile editing first asks for password confirmation in a dialog instead of
                // navigating directly.
                new PasswordConfirmDialog(getFace()).show(GDialog.DialogStyle.Android);
                return true;
            }
        });
        maker.escape();

        // Centre member-card icon placed over the tiles; the click is bound to the image itself,
        // not to a frame.
        setButtonEvent(maker.addImage(R.drawable.d_icon_title, maker.layFrameAbsolute(154, 181, 190, 190)), new Action() {

            @Override
            public boolean execute() {
                Logger.flurry("會員專區_點擊電子會員卡");
                new GoAction(getActivity(), ComponentMemberCard.class, 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                return super.execute();
            }
        });
        // These two escapes close the centred tile frame and then the outer full-screen frame.
        maker.escape();

        maker.escape();

        // Counts locally stored coupons with status 'ready'; the badge is hidden when there are
        // none, so "0" never shows.
        int countCoupon = new GenericHelper<Coupon>(fd, Coupon.class).select("WHERE status='ready' ").size();
        if (countCoupon != 0) {
            tvCountCoupon.setVisibility(View.VISIBLE);
            tvCountCoupon.setText(String.valueOf(countCoupon));
        } else {
            tvCountCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Kept as a field so onResume can refresh the balance after re-login.
     */
    TextView tvBalance;

    TextView tvCountCoupon;

    @Override
    protected UISetting getUISetting() {
        return new UISetting(true, true).setTabValue("4").setBackground(R.drawable.d_bg);
    }

    @Override
    public boolean canResume() {
        // Resuming is allowed only while JalnetixAPI.isLogon reports a logged-in member.
        return JalnetixAPI.isLogon(getFace());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-login needs both a network connection and a stored USER_KEY; if either is missing the
        // screen backs out.
        if (PhoneUtil.hasNetwork(getActivity()) && getData().getPreferences().contains("USER_KEY")) {
            // resuming, update points and etc.
            new AsyncAction<XMLParser>(getActivity()) {

                @Override
                public boolean execute(Context cntxt) {
                    try {
                        // Account comes from the stored USER_OBJ JSON, and the key is the USER_KEY
                        // preference passed through X.o().des; if USER_OBJ lacks "account", the
                        // JSONException is logged and no result is set.
                        XMLParser parser = JalnetixAPI.login(cntxt, new JSONObject(getData().getPreference("USER_OBJ", "{}")).getString("account"), X.o().des(getData().getPreference("USER_KEY")), PhoneUtil.getDeviceID(cntxt));
                        setResult(parser);
                    } catch (JSONException ex) {
                        Logger.loge(ex);
                    }
                    return true;
                }

                @Override
                public void afterExecution(XMLParser t) {
                    // An invalid or null reply leaves the screen by BackAction; a valid reply
                    // whose Status is not "0" changes nothing.
                    if (t != null && t.isValid()) {
                        if (t.getValue("Status").equals("0")) {
                            try {
                                // Starts from the stored USER_OBJ so that fields the login reply
                                // does not carry, such as account and name, are kept.
                                JSONObject u = new JSONObject(getData().getPreference("USER_OBJ", "{}"));

                                if (getData().getPreferences().contains("USER_ID")) {
                                    u.put("userID", getData().getPreference("USER_ID"));
                                }
                                String balance = t.getValue("Balance");
                                // An absent or empty Balance is stored as 0, so parseInt receives
                                // "0".
                                if (balance == null || balance.isEmpty()) {
                                    balance = "0";
                                }
                                // needOffering and needPassword become true only when the reply
                                // value is exactly "Y".
                                u.put("needOffering", t.getValue("MbrAgreeStatus").equals("Y"));
                                u.put("needPassword", t.getValue("PasswordStatus").equals("Y"));
                                u.put("gender", t.getValue("Sex"));
                                u.put("birthYM", t.getValue("BirthYM"));
                                u.put("balance", Integer.parseInt(balance));
                                // Saves the merged object and LOGON "1" together in one commit,
                                // then replaces the in-memory user so later reads see the new
                                // balance.
                                getData().getEditor().putString("USER_OBJ", u.toString()).putString("LOGON", "1").commit();
                                user = u;
                                Logger.logd("user=" + user.toString());
                                // Uses the same five-digit truncation as the initial balance text.
                                tvBalance.setText((user.optInt("balance") >= 100000) ? String.valueOf(user.optInt("balance")).substring(0, 5) + "..." : String.valueOf(user.optInt("balance")));
                            } catch (JSONException ex) {
                                Logger.loge(ex);
                            }
                        }
                    } else {
                        new BackAction(getFace()).execute();
                    }
                }
            }.customizeLoadingBox().execute();
        } else {
            // no network or no stored key, back.
            new BackAction(getFace()).execute();
        }
    }
}
