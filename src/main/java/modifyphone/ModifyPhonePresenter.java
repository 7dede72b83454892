/*
 * Actions the phone change screen sends to its presenter.
 */
package modifyphone;

import android.os.Bundle;

import app.page2.BaseView;

public interface ModifyPhonePresenter extends BaseView {
    void saveParameter3(Bundle args);

    void submitPhone(String phone);
}
