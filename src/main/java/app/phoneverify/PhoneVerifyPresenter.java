/*
 * Actions the verify screen sends to its presenter: argument restore, countdown start and code
 * submission.
 */
package app.phoneverify;

import android.os.Bundle;

import app.page2.BaseView;

public interface PhoneVerifyPresenter extends BaseView {

    void restoreArguments(Bundle bundle);

    void submitCode(String code);

    void sendVerifyCode();

}
