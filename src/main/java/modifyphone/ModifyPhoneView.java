/*
 * Callbacks the phone change presenter uses to show dialogs, loading, the next step and the resend
 * countdown label.
 */
package modifyphone;

import android.os.Bundle;

import app.page2.BaseListView;

public interface ModifyPhoneView extends BaseListView {
    void showDialog(int titleRes, Object messageRes, int buttonRes, int IconRes);

    @Override
    void refresh();

    void hideLoading2();

    void showLoginFailDialog();

    void showNextStep(int action, Bundle args, boolean healthInfo);

    void updateVerifyTimer(int seconds);
}
