/*
 * Callbacks the presenter uses to drive the verify screen: countdown text, success and error
 * output, dialogs, and going back.
 */
package app.phoneverify;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.page2.BaseListView;

import dialog.SingleListener;

public interface PhoneVerifyView extends BaseListView {

    /**
     * A value of 0 makes the fragment reveal the resend option.
     */
    void updateCountdown(int remains);

    void showSuccess();

    void showError(String message);

    void showErrorDialog(@StringRes int titleId, Object contentObj, @StringRes int btnRes, @DrawableRes int imgId, SingleListener singleListener);

    void goBack();
}
