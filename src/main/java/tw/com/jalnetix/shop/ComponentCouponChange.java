/*
 * Looks up one coupon in the local database by the serial passed in the arguments, draws its card,
 * and walks the user through a short sequence of pages that each pair a step picture with a
 * CODE_128 barcode. A CouponCondition picked once from the coupon's type and activation serial
 * decides how many pages there are, which picture each page uses and which string it encodes. The
 * next button moves `page` forward and leaves the screen after the last page. A light toggle
 * raises the window brightness to full while it is on. onPause undoes the boost and onResume
 * applies it again, both driven by the shared fields `lightOn`, `autoLightset` and
 * `curBrightnessValue`.
 */
package tw.com.jalnetix.shop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import grandroid.action.BackAction;
import grandroid.database.GenericHelper;
import grandroid.view.LayoutMaker;
import grandroid.view.StyledText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import tw.com.jalnetix.shop.model.Coupon;
import tw.com.jalnetix.shop.util.BarCode;
import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentCouponChange extends ComponentJalnetix {
    /**
     * Index of the page shown, passed to every CouponCondition method; it starts at 0 and only the
     * next button increases it.
     */
    int page = 0;
    TextView tvHint;// 提示文字
    ImageView btnNext;// 下一頁
    ImageView ivBar;// 條碼
    ImageView bar;// 條碼步驟圖
    TextView tvCode;// 代碼文字
    Coupon coupon;// DB資料
    /**
     * Chosen once in onCreateView and then read both by the first render and by the next button.
     */
    CouponCondition condition;
    // 以下為開燈介面
    ImageView ivLight;
    /**
     * True when the system brightness mode was automatic at creation; only then does the toggle
     * switch the mode to manual and later back to automatic.
     */
    boolean autoLightset;
    /**
     * True while the brightness boost is on; onPause and onResume read it to undo and reapply the
     * boost.
     */
    boolean lightOn;
    /**
     * System SCREEN_BRIGHTNESS saved when the boost starts, on its 0 to 255 scale, and divided by
     * 255 when it is restored to the window.
     */
    int curBrightnessValue;

    @Override
    public void onCreateView(LayoutMaker lay,Bundle savedInstanceState) {
        GenericHelper<Coupon> helper = new GenericHelper<Coupon>(fd, Coupon.class);
        // String.valueOf turns a missing serial into the text "null", so the query still runs
        // instead of failing on replace.
        String serial = getArguments().getString("serial");
        // 跳脫單引號以避免 SQL 注入
        coupon = helper.selectSingle("WHERE serial_num='" + String.valueOf(serial).replace("'", "''") + "' ");
        // Built right after the lookup because the initial page render and the next button both
        // depend on it; create returns null for a type other than 0 or 1.
        condition = new CouponConditionCreater().create(coupon);

        // 頁面布置
        lay.addColLayout(true, lay.layFF()).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); // 大框
        lay.getLastLayout().setBackgroundColor(Color.rgb(236, 234, 223));

        // Step picture for the current page; its resource is set from the condition after the
        // layout is built and again on each page change.
        bar = lay.addImage(0, lay.layAbsolute(0, 0, 586, 140));      //條碼陣列圖

        lay.setScalablePadding(bar, 0, 28, 0, 28);
        // 資料
        lay.addRowLayout(false, lay.layAbsolute(0, 0, 640, 200));
        lay.getLastLayout().setBackgroundColor(Color.WHITE);
        ImageView icon = lay.addImage(0, lay.layFrameAbsolute(0, 0, 200, 200));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Loads a remote image only when an image path is present, otherwise the icon stays empty.
        if (coupon.getImg() != null && coupon.getImg().length() > 0) {
            loader.displayImage(coupon.getImg(), icon);
        }

        lay.addColLayout(false, lay.layAbsolute(34, 0, 400, 200)).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // Keeps the first ten characters of the start and end times, so both strings must be at
        // least ten characters long.
        lay.add(lay.createStyledText(coupon.getUse_start_time().substring(0, 10) + "~" + coupon.getUse_end_time().substring(0, 10))
                .color(Color.rgb(255, 104, 1)).size(12).get(), lay.layFW());
        TextView tvTitle = lay.add(lay.createStyledText(coupon.getTitle()).color(Color.rgb(70, 70, 70)).size(19).get(), lay.layFW());
        tvTitle.setMaxLines(2);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        TextView tvSN = lay.add(lay.createStyledText("序號：" + coupon.getSerial_num()).color(Color.rgb(70, 70, 70)).size(19).get(), lay.layFW());
        tvSN.setSingleLine();
        // The two escapes close the text column and then the white data row, so the views that
        // follow are added to the outer column.
        lay.escape();
        lay.escape();
        // 開燈
        lay.addRowLayout(false, lay.layFW()).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Starts with the off picture; it is set again from lightOn after the layout is finished.
        ivLight = lay.addImage(R.drawable.off_lights, lay.layAbsolute(0, 0, 122, 62));
        lay.addImage(R.drawable.description, lay.layAbsolute(4, 0, 490, 84));
        lay.escape();

        // 條碼框
        lay.addFrame(lay.layAbsolute(0, 30, 590, 230));
        lay.addImage(R.drawable.coupon_border, lay.layFrameAbsolute(0, 0, 590, 230));
        // Sized 400 by 100 to match the bitmap that showBarCode generates, so FIT_CENTER does not
        // have to rescale it.
        ivBar = lay.addImage(0, lay.layFrameAbsolute(0, -10, 400, 100, Gravity.CENTER));//條碼
        ivBar.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 條碼號碼
        tvCode = lay.add(lay.createStyledText("").color(Color.BLACK).size(StyledText.Unit.Auto, 36)
                .padding(0, 0, 0, 20).get(), lay.layFrameWW(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        lay.escape();
        // 提示文字與換頁按鈕
        tvHint = lay.add(lay.createStyledText("請門市人員刷過此條碼").color(Color.rgb(138, 183, 31)).center().size(16).get(), lay.layFW());

        btnNext = lay.addImage(R.drawable.btn_next, lay.layAbsolute(0, 20, 582, 90));

        //注意事項
        lay.addColLayout(false, lay.layFW());
        lay.setScalablePadding(30, 20, 30, 40);
        lay.addRowLayout(false, lay.layFW());
        lay.addImage(R.drawable.icon_note, lay.layAbsolute(0, 0, 38, 32));
        lay.add(lay.createStyledText("注意事項").color(Color.rgb(255, 104, 1)).size(14).get(), lay.layWF(1.0f)).setLineSpacing(8, 1.0f);
        lay.escape();
        lay.add(lay.createStyledText(coupon.getNotice()).color(Color.GRAY).size(14).get(), lay.layWF(1.0f));
        lay.escape();
        lay.escape();

        // Renders page 0 before the listeners are attached, so the first step is visible without a
        // tap.
        bar.setImageResource(condition.getBarRes(page));
        showBarCode(condition.getBarNum(page));

        // 自動設定螢幕亮度 (開/關)
        try {
            // If the setting cannot be read, autoLightset keeps its default of false and the
            // toggle then never changes the system mode.
            autoLightset = Settings.System.getInt(getActivity().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        ivLight.setImageResource(lightOn ? R.drawable.on_lights : R.drawable.off_lights);
        ivLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning on switches the mode to manual only when it was automatic, so turning
                // off can put back exactly what was found.
                if (!lightOn) {
                    lightOn = true;
                    ivLight.setImageResource(R.drawable.on_lights);
                    if (autoLightset) {
                        Settings.System.putInt(getActivity().getContentResolver(),
                                Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    }
                    try {
                        // Saves the current system brightness before the window override, because
                        // the off branch and onPause restore from this value.
                        curBrightnessValue = Settings.System.getInt(getActivity().getContentResolver(),
                                android.provider.Settings.System.SCREEN_BRIGHTNESS);
                        WindowManager.LayoutParams layoutpars = getActivity().getWindow().getAttributes();
                        // A window screenBrightness of 1 is the full level, and it only affects
                        // this window.
                        layoutpars.screenBrightness = 1;
                        getActivity().getWindow().setAttributes(layoutpars);
                    } catch (Settings.SettingNotFoundException e) {
                        Logger.loge(e);
                    }
                } else {
                    lightOn = false;
                    ivLight.setImageResource(R.drawable.off_lights);
                    WindowManager.LayoutParams layoutpars = getActivity().getWindow().getAttributes();
                    // Converts the saved system value to the window's 0 to 1 scale; for example
                    // 204 becomes 204 / 255 = 0.8.
                    layoutpars.screenBrightness = (float) curBrightnessValue / 255f;
                    getActivity().getWindow().setAttributes(layoutpars);
                    if (autoLightset)
                        Settings.System.putInt(getActivity().getContentResolver(),
                                Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                }

            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a three-page CouponPersonal, taps move page from 0 to 1 to 2, and at page 2
                // the check 2 < 3 - 1 fails, so the next tap runs BackAction instead.
                if (condition.hasNextPage(page)) {
                    page++;
                    bar.setImageResource(condition.getBarRes(page));
                    showBarCode(condition.getBarNum(page));
                } else
                    new BackAction(getActivity()).execute();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the boost that onPause removed and reads the system brightness again, so a
        // later restore uses the latest value.
        if (lightOn) {
            if (autoLightset)
                Settings.System.putInt(getActivity().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            ivLight.setImageResource(R.drawable.on_lights);
            try {
                curBrightnessValue = Settings.System.getInt(getActivity().getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS);
                WindowManager.LayoutParams layoutpars = getActivity().getWindow().getAttributes();
                layoutpars.screenBrightness = 1;
                getActivity().getWindow().setAttributes(layoutpars);
            } catch (Settings.SettingNotFoundException e) {
                Logger.loge(e);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Gives the window its saved brightness back and returns the mode to automatic when
        // leaving the screen, while lightOn stays true so onResume can boost again.
        if (lightOn) {
            WindowManager.LayoutParams layoutpars = getActivity().getWindow().getAttributes();
            layoutpars.screenBrightness = (float) curBrightnessValue / 255f;
            getActivity().getWindow().setAttributes(layoutpars);
            if (autoLightset) {
                Settings.System.putInt(getActivity().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            }
        }
    }

    /**
     * The text and the bitmap are set only after encoding succeeds, so on a WriterException both
     * still show the previous page's code.
     */
    protected void showBarCode(String code) {
        try {
            final int WIDTH = 400;
            final int HEIGHT = 100;
            final BarcodeFormat format = BarcodeFormat.CODE_128;
            final Bitmap bitmap = BarCode.encodeAsBitmap(code, format, WIDTH, HEIGHT);
            tvCode.setText(code);
            ivBar.setImageBitmap(bitmap);
        } catch (WriterException e) {
            Logger.loge(e);
        }
    }

    @Override
    protected UISetting getUISetting() {
        return new UISetting(false, false);
    }

    /**
     * Page model for one coupon kind: pages are numbered from 0 to getMaxPage() - 1, and each
     * index maps to a step picture and a barcode string.
     */
    abstract class CouponCondition {
        protected Coupon coupon;

        public CouponCondition(Coupon coupon) {
            this.coupon = coupon;
        }

        public boolean hasNextPage(int currentIdx) {
            // With getMaxPage() of 2, index 0 has a next page and index 1 does not.
            return currentIdx < getMaxPage() - 1;
        }

        public abstract int getBarRes(int currentIdx);

        public abstract String getBarNum(int currentIdx);

        public abstract int getMaxPage();
    }

    class CouponConditionCreater {
        public CouponCondition create(Coupon coupon) {
            // Type 0 with an empty activation serial gets one page, type 0 otherwise gets two,
            // type 1 with an empty activation serial gets two, and type 1 otherwise gets three.
            if (coupon.getType() == 0 && coupon.getActive_serial_num().equals(""))
                return new CouponPublicNoAction(coupon);
            else if (coupon.getType() == 0)
                return new CouponPublic(coupon);
            else if (coupon.getType() == 1 && coupon.getActive_serial_num().equals(""))
                return new CouponPersonalNoAction(coupon);
            else if (coupon.getType() == 1)
                return new CouponPersonal(coupon);
            return null;
        }
    }

    /**
     * Two pages: the coupon serial, then the activation serial; an index outside that range gives
     * resource 0 and an empty string.
     */
    class CouponPublic extends CouponCondition {

        public CouponPublic(Coupon coupon) {
            super(coupon);
        }

        @Override
        public int getBarRes(int currentIdx) {
            switch (currentIdx) {
                case 0:
                    return R.drawable.couponbar_1;
                case 1:
                    return R.drawable.couponbar_2;
                default:
                    return 0;
            }
        }

        @Override
        public String getBarNum(int currentIdx) {
            switch (currentIdx) {
                case 0:
                    return coupon.getSerial_num();
                case 1:
                    return coupon.getActive_serial_num();
                default:
                    return "";
            }
        }

        @Override
        public int getMaxPage() {
            return 2;
        }

    }

    /**
     * One page that encodes only the coupon serial.
     */
    class CouponPublicNoAction extends CouponCondition {

        public CouponPublicNoAction(Coupon coupon) {
            super(coupon);
        }

        @Override
        public int getBarRes(int currentIdx) {
            switch (currentIdx) {
                case 0:
                    return R.drawable.couponbar_4;
                default:
                    return 0;
            }
        }

        @Override
        public String getBarNum(int currentIdx) {
            switch (currentIdx) {
                case 0:
                    return coupon.getSerial_num();
                default:
                    return "";
            }
        }

        @Override
        public int getMaxPage() {
            return 1;
        }

    }

    /**
     * Three pages: the user's account value, then the coupon serial, then the activation serial.
     */
    class CouponPersonal extends CouponCondition {

        public CouponPersonal(Coupon coupon) {
            super(coupon);
        }

        @Override
        public int getBarRes(int currentIdx) {
            switch (currentIdx) {
                case 0:
                    return R.drawable.cardbar_1;
                case 1:
                    return R.drawable.cardbar_2;
                case 2:
                    return R.drawable.cardbar_3;
                default:
                    return 0;
            }
        }

        @Override
        public String getBarNum(int currentIdx) {
            switch (currentIdx) {
                case 0:
                    // Reads the account field from the inherited user object, so this page shows
                    // the member's account rather than coupon data.
                    return user.optString("account");
                case 1:
                    return coupon.getSerial_num();
                case 2:
                    return coupon.getActive_serial_num();
                default:
                    return "";
            }
        }

        @Override
        public int getMaxPage() {
            return 3;
        }

    }

    /**
     * Two pages: the user's account value, then the coupon serial.
     */
    class CouponPersonalNoAction extends CouponCondition {

        public CouponPersonalNoAction(Coupon coupon) {
            super(coupon);
        }

        @Override
        public int getBarRes(int currentIdx) {
            switch (currentIdx) {
                case 0:
                    return R.drawable.couponbar_3;
                case 1:
                    return R.drawable.couponbar_3_on;
                default:
                    return 0;
            }
        }

        @Override
        public String getBarNum(int currentIdx) {
            switch (currentIdx) {
                case 0:
                    return user.optString("account");
                case 1:
                    return coupon.getSerial_num();
                default:
                    return "";
            }
        }

        @Override
        public int getMaxPage() {
            return 2;
        }

    }
}
