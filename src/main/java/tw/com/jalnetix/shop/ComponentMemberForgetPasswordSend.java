/*
 * Shows the forgot-password form, where the member enters a 13-digit card number and the
 * registered phone number to request a temporary password by SMS. The card number can be typed or
 * filled from a barcode scan, which arrives through the "GotBarcode" data event. Submit runs an
 * AsyncAction. beforeExecution validates the input, execute calls HiiirAPI.forgetPassword and logs
 * out on success, and afterExecution reacts to the returned errcode. On success the stored login
 * keys are removed and the member is sent to ComponentMemberRepassword in forget mode with the
 * entered card number.
 */
package tw.com.jalnetix.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.AsyncAction;
import grandroid.action.BackAction;
import grandroid.action.ContextAction;
import grandroid.action.GoAction;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;
import grandroid.view.StyledText;
import grandroid.view.ViewDesigner;
import grandroid.view.fragment.DataEvent;

import cynevel.zxing.client.android.CaptureActivity;

import org.json.JSONObject;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.api.HiiirAPI;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentMemberForgetPasswordSend extends ComponentJalnetix {

    @Override
    public void onCreateView(LayoutMaker maker, Bundle savedInstanceState) {

        maker.setDesigner(new ViewDesigner() {

            @Override
            public EditText stylise(EditText et) {
                // super.stylise runs first, so these settings override the default styling for the
                // edit fields this designer handles.
                super.stylise(et);
                et.setTextSize(20);
                et.setTextColor(Color.GRAY);
                et.setBackgroundColor(Color.TRANSPARENT);
                et.setPadding(0, 0, 0, 0);
                et.setGravity(Gravity.CENTER_VERTICAL);
                et.setSingleLine();
                et.setHintTextColor(Color.LTGRAY);
                return et;
            }
        });

        // Outer column for the whole form; each later addRowLayout/addColLayout is nested in it
        // until the matching escape returns to it.
        maker.addColLayout(true, maker.layFF()).setGravity(Gravity.CENTER_HORIZONTAL);
        TextView tv;
        maker.setScalablePadding(
                maker.add(tv = maker.createStyledText("請輸入您的會員卡號及會員卡登記之手機號碼，以便將臨時密碼透過簡訊寄送給您").size(14).color(Color.GRAY).get(),
                        maker.layFW()),
                30, 30, 30, 30);

        maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
        maker.setScalablePadding(30, 10, 30, 10);
        maker.getLastLayout().setBackgroundColor(Color.WHITE);

        maker.add(maker.createStyledText("會員卡號").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
        // Only digits are accepted; the field is prefilled with the stored USER_ACCOUNT
        // preference, or left empty when none is saved.
        etAccount = (EditText) maker.add(maker.createStyledEdit("").allowChars("0-9").get(), maker.layWF(1.0F));
        etAccount.setText(getData().getPreference("USER_ACCOUNT", ""));
        etAccount.setHint("會員卡背面13碼");

        // Opens the barcode scanner as sub-task FrameMain.ACTION_SCAN_BARCODE in one-dimensional
        // mode; the scanned value comes back through the "GotBarcode" event handled in
        // onDataEvent.
        setButtonEvent(maker.addImage(R.drawable.icon_photo, maker.layAbsolute(0, 0, 58, 44)), new GoAction(getActivity(), CaptureActivity.class).setSubTask(FrameMain.ACTION_SCAN_BARCODE).addBundleObject("SCAN_MODE", "ONE_D_MODE"));
        maker.escape();
        maker.addLine(Color.LTGRAY);
        maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
        maker.setScalablePadding(30, 10, 30, 10);
        maker.getLastLayout().setBackgroundColor(Color.WHITE);

        maker.add(maker.createStyledText("手機號碼").size(20).color(Color.GRAY).get(), maker.layAbsolute(0, 0, 180, -2));
        // etPwd is the phone-number field, not a password field; submit only checks it for being
        // empty.
        etPwd = (EditText) maker.add(maker.createStyledEdit("").allowChars("0-9").hint("請輸入登記時的手機號碼").format(StyledText.Format.Phone).get(), maker.layWF(1.0F));
        maker.escape();

        maker.addColLayout(false, maker.layFW(0.0F));
        maker.setScalablePadding(29, 20, 29, 20);
        maker.addRowLayout().setGravity(Gravity.CENTER_VERTICAL);
        maker.addImage(R.drawable.icon_note, maker.layAbsolute(0, 0, 38, 32));
        maker.add(maker.createStyledText("注意事項").nowrap().size(14).color(Color.rgb(255, 104, 1)).padding(10, 0, 0, 0).get(), maker.layWW(0.0F));
        maker.escape();
        maker.addRowLayout();
        maker.add(maker.createStyledText("1.").size(12).color(Color.GRAY).get(), maker.layWW(0.0F));
        maker.add(maker.createStyledText("請輸入會員卡登記之手機號碼，若號碼已非本人使用或遺忘，請持會員卡親洽門市或致電客服0800-000-000。客服時間：周一~週五 上午09:00-12:00 下午13:00-17:30 例假日除外。").nowrap().size(12).color(Color.GRAY).get(), maker.layWW(0.0F));
        maker.escape();
        maker.addRowLayout();
        maker.add(maker.createStyledText("2.").size(12).color(Color.GRAY).get(), maker.layWW(0.0F));
        maker.add(maker.createStyledText("收到簡訊後，請將臨時密碼於會員登入頁輸入後，即可正常登入。建議您登入後立即變更密碼。").nowrap().size(12).color(Color.GRAY).get(), maker.layWW(0.0F));
        maker.escape();

        maker.escape();

        maker.addRowLayout().setGravity(Gravity.CENTER);
        // Cancel only goes back to the previous screen and sends nothing.
        setButtonEvent(maker.addImage(R.drawable.btn_cancel, maker.layAbsolute(0, 0, 288, 90)), new ContextAction(getActivity()) {

            @Override
            public boolean execute(Context cntxt) {
                new BackAction(getActivity()).execute();
                return true;
            }
        });
        setButtonEvent(maker.addImage(R.drawable.btn_submit, maker.layAbsolute(0, 0, 288, 90)), new AsyncAction<JSONObject>(getActivity()) {

            @Override
            public boolean beforeExecution() {
                // Checks run in order, and the first failure shows its message and returns false,
                // so no request is sent; with a 12-digit card and an empty phone only the
                // card-length alert appears.
                if (!PhoneUtil.hasNetwork(context)) {
                    Toast.makeText(context, "無法偵測到網路，請先檢查您的網路連線", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (etAccount.getText().toString().length() != 13) {
                    new AlertAction(context).setData(null, "卡號長度不正確", null, new Action("確認")).execute();
                    return false;
                } else if (etPwd.getText().toString().equals("")) {
                    new AlertAction(context).setData(null, "尚未填寫手機號碼", null, new Action("確認")).execute();
                    return false;
                }
                return true;
            }
            @Override
            public void afterExecution(JSONObject t) {
                // A null reply, or one without errcode, gets the generic token-fail toast.
                if (t != null && t.has("errcode")) {
                    // errcode is read as a string defaulting to "0" and parsed; codes other than
                    // 0, 1 and 2 match no case and show nothing.
                    switch (Integer.parseInt(t.optString("errcode", "0"))) {
                        // Success: the removed keys force a fresh login with the temporary
                        // password, and the repassword screen gets FORGET_MODE 1, the entered
                        // ACCOUNT and NOT_FIRST_USE 1, with FLAG_ACTIVITY_CLEAR_TOP.
                        case 0:
                            Toast.makeText(context, "已發送臨時密碼到您的手機", Toast.LENGTH_SHORT).show();
                            // 清除密碼，要重新登入
                            getData().getEditor()
                                    .remove("USER_KEY")
                                    .remove("USER_KEEP_PWD")
                                    .remove("USER_PWD_SHA")
                                    .commit();
                            // User already get password, go to user reset page.
                            new GoAction(getFace(), ComponentMemberRepassword.class, 1).addBundleObject("FORGET_MODE", 1).addBundleObject("ACCOUNT", etAccount.getText().toString()).addBundleObject("NOT_FIRST_USE", 1).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).execute();
                            break;
                        // Code 1 means the card number and phone number do not match the
                        // registration.
                        case 1:
                            new AlertAction(context).setData(null, "卡號或手機號碼不符\n(手機請填會員卡登記之號碼)", null, new Action("確認")).execute();
                            break;
                        case 2:
                            Toast.makeText(context, getString("jalnetix_update_fail_3"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else {
                    Toast.makeText(context, getString("jalnetix_token_fail"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean execute(Context cntxt) {
                // Sends the card number and phone text exactly as entered; on errcode "0"
                // JalnetixAPI.logout clears member data here, before afterExecution handles the
                // same result.
                JSONObject result = HiiirAPI.forgetPassword(context, etAccount.getText().toString(), etPwd.getText().toString());
                if (result != null && result.has("errcode") && result.optString("errcode").equals("0")) {
                    // 清除會員資料
                    JalnetixAPI.logout(context);
                }
                // The result, null or not, is passed on to afterExecution through setResult.
                setResult(result);
                return true;
            }
        });
        maker.escape();
        // Subscribes to "GotBarcode" so that onDataEvent receives scanner output; by this point
        // etAccount already exists for the handler to write into.
        watchEvent("GotBarcode");
    }

    @Override
    public void onDataEvent(DataEvent event, boolean isFromSelf) {
        if (event.getKey().equals("GotBarcode")) {
            // The scanned text replaces whatever was typed; its length is checked only when the
            // form is submitted.
            etAccount.setText(event.getData().toString());
        }
    }

    protected EditText etAccount, etPwd;

    @Override
    protected UISetting getUISetting() {
        return new UISetting(false, false);
    }
}
