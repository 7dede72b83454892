/*
 * Shows a push-notification settings screen with three on/off rows for news, coupon expiry and
 * follow reminders. The starting states are read from the preferences "push1", "push2" and
 * "push3", each defaulting to true. Tapping a row flips its Boolean field and its switch image,
 * but only in memory. Submit sends each value to the server through HiiirAPI and writes the
 * matching preference inside that request's callback. Cancel leaves without sending or saving
 * anything.
 */
package tw.com.jalnetix.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import grandroid.action.BackAction;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import org.json.JSONObject;

import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.api.OnUIThread;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentPushSetting extends ComponentJalnetix {

    ImageView btnCencel, btnSubmit;
    ImageView ivSwitch1, ivSwitch2, ivSwitch3;

    /**
     * Boxed values that are set in onCreateView before any listener exists. The submit callbacks
     * read them when they run, not when the request is started.
     */
    Boolean newsSwitch, couponSwitch, followSwitch;

    @Override
    public void onCreateView(final LayoutMaker maker, Bundle parameters) {
        maker.getLastLayout().setBackgroundColor(Color.rgb(236, 234, 223));
        // An image with resource 0 is placed as a 44-unit-high block above the first row.
        maker.addImage(0, maker.layAbsolute(0, 0, 640, 44));

        addLine(maker);
        // The click listener is attached to the whole row, so a tap anywhere on the row toggles
        // it, not only a tap on the switch image.
        final LinearLayout llPush1 = maker.addRowLayout(false, maker.layAbsolute(0, 0, 640, 86));
        llPush1.setGravity(Gravity.CENTER);
        maker.getLastLayout().setBackgroundColor(Color.WHITE);

        maker.setScalablePadding(28, 0, 28, 0);
        maker.add(maker.createStyledText("最新消息推播").gravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).color(Color.rgb(130, 130, 130)).get(), maker.layWF(1));
        ivSwitch1 = maker.addImage(0, maker.layAbsolute(0, 6, 110, 80));
        maker.escape();

        addLine(maker);
        final LinearLayout llPush2 = maker.addRowLayout(false, maker.layAbsolute(0, 0, 640, 86));
        llPush2.setGravity(Gravity.CENTER);
        maker.getLastLayout().setBackgroundColor(Color.WHITE);
        maker.setScalablePadding(28, 0, 28, 0);
        maker.add(maker.createStyledText("優惠券到期通知推播").gravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).color(Color.rgb(130, 130, 130)).get(), maker.layWF(1));
        ivSwitch2 = maker.addImage(0, maker.layAbsolute(0, 6, 110, 80));
        maker.escape();

        addLine(maker);
        final LinearLayout llPush3 = maker.addRowLayout(false, maker.layAbsolute(0, 0, 640, 86));
        llPush3.setGravity(Gravity.CENTER);
        maker.getLastLayout().setBackgroundColor(Color.WHITE);
        maker.setScalablePadding(28, 0, 28, 0);
        maker.add(maker.createStyledText("關注提醒設定").gravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).color(Color.rgb(130, 130, 130)).get(), maker.layWF(1));
        ivSwitch3 = maker.addImage(0, maker.layAbsolute(0, 6, 110, 80));
        maker.escape();

        addLine(maker);
        // The button row sits 26 units below the last line, with the two 288-wide buttons
        // centered.
        maker.addRowLayout(false, maker.layAbsolute(0, 26, 640, 90)).setGravity(Gravity.CENTER);
        btnCencel = maker.addImage(R.drawable.btn_cancel, maker.layAbsolute(0, 0, 288, 90));
        btnSubmit = maker.addImage(R.drawable.btn_submit, maker.layAbsolute(8, 0, 288, 90));
        maker.escape();

        // 讀取此使用者之通知設定
        newsSwitch = getData().getBoolean("push1", true);
        couponSwitch = getData().getBoolean("push2", true);
        followSwitch = getData().getBoolean("push3", true);

        // The images show the stored values at open; when nothing is stored they all show on.
        ivSwitch1.setImageResource(newsSwitch ? R.drawable.set_on : R.drawable.set_off);
        ivSwitch2.setImageResource(couponSwitch ? R.drawable.set_on : R.drawable.set_off);
        ivSwitch3.setImageResource(followSwitch ? R.drawable.set_on : R.drawable.set_off);

        // 點開關
        llPush1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the field and the image change here; the stored preference keeps its old
                // value until submit.
                newsSwitch = !newsSwitch;
                ivSwitch1.setImageResource(newsSwitch ? R.drawable.set_on : R.drawable.set_off);
                // Logs the change with ON or OFF as the value of the "開關" parameter.
                Logger.flurry("設定_推播設定_最新消息推播變更", "開關", newsSwitch ? "ON" : "OFF");
            }
        });
        llPush2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponSwitch = !couponSwitch;
                ivSwitch2.setImageResource(couponSwitch ? R.drawable.set_on : R.drawable.set_off);
                Logger.flurry("設定_推播設定_優惠到期通知推播", "開關", couponSwitch ? "ON" : "OFF");
            }
        });
        llPush3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two rows, this toggle logs no event.
                followSwitch = !followSwitch;
                ivSwitch3.setImageResource(followSwitch ? R.drawable.set_on : R.drawable.set_off);
                if(followSwitch){
                }
            }
        });

        // Leaves the screen, so any toggles since opening are discarded and the stored preferences
        // stay as they were.
        btnCencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 回上頁
                new BackAction(getActivity()).execute();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, only a toast is shown; the screen stays open and nothing is sent.
                if (!PhoneUtil.hasNetwork(getActivity())) {
                    Toast.makeText(getActivity(), "無法偵測到網路，請先檢查您的網路連線", Toast.LENGTH_SHORT).show();
                } else {
                    // The three requests are started one after another without waiting for each
                    // other. Each preference is written only inside its own request's callback.
                    HiiirAPI.pushSwitch(getActivity(), "news", newsSwitch, new OnUIThread<JSONObject>() {
                        @Override
                        public boolean execute(JSONObject result) {
                            // Unboxes the current field value, so a toggle made after submit but
                            // before this callback would be the value stored.
                            getData().putPreference("push1", newsSwitch.booleanValue());
                            return true;
                        }
                    }).silence().execute();
                    HiiirAPI.pushSwitch(getActivity(), "coupon", couponSwitch, new OnUIThread<JSONObject>() {
                        @Override
                        public boolean execute(JSONObject result) {
                            getData().putPreference("push2", couponSwitch.booleanValue());
                            return true;
                        }
                    }).silence().execute();
                    // Follow reminders go through a separate call, followSwitch, rather than
                    // pushSwitch with a type string.
                    HiiirAPI.followSwitch(getActivity(), followSwitch, new OnUIThread<JSONObject>() {
                        @Override
                        public boolean execute(JSONObject result) {
                            getData().putPreference("push3", followSwitch.booleanValue());
                            return true;
                        }
                    }).silence().execute();
                    // The success toast and the return to the previous screen come right after the
                    // requests are started, without checking their results here.
                    Toast.makeText(getActivity(), "設定成功", Toast.LENGTH_SHORT).show();
                    new BackAction(getActivity()).execute();
                }
            }
        });

    }

    @Override
    protected UISetting getUISetting() {
        return new UISetting(false, false);
    }
}
