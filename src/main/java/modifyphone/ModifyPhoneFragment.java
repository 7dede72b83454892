/*
 * Builds a phone-number entry screen from a LoginTemplateView and hands the send button tap to its
 * presenter, which calls back into this fragment to show dialogs, toggle the navigator's loading
 * indicator, open the next pane and relabel the send button during the countdown. The presenter
 * must be set through setPresenter before onCreateView runs, since initViews passes the fragment
 * arguments to it and the click listener calls it.
 */
package modifyphone;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoginTemplateView;
import tw.com.jalnetix.shop.pages.login.LoginActivity;

import app.core.AnalyticsHelper;
import app.page2.BaseView;
import app.page2.BasePaneFragment;
import app.page2.TabNavigator;
import app.util.CommonUtils;
import app.util.UiUtils;
import dialog.SingleListener;

public class ModifyPhoneFragment extends BasePaneFragment<TabNavigator> implements ModifyPhoneView {

    private LoginTemplateView loginTemplate;
    private ModifyPhonePresenter presenter;

    /**
     * Reuses the login template for one numeric field: the toolbar is removed, rows 1 and 2 are
     * made INVISIBLE so they keep their space in the layout, and the right bottom button becomes
     * the send button.
     */
    private void initViews(View view) {
        getNavigator().setTitleText("");
        getNavigator().setSubtitleText("");
        loginTemplate = (LoginTemplateView) view.findViewById(R.id.logintemplateview);
        loginTemplate.initLayout();
        loginTemplate.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bgColor));
        loginTemplate.getToolBar().setVisibility(View.GONE);
        loginTemplate.getTitleText().setText(getResources().getString(R.string.modify_phone_sms_title));
        loginTemplate.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The 10-character cap matches the 09 plus eight digits that validatePhone accepts, so
        // longer numbers cannot be typed.
        loginTemplate.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        loginTemplate.getRowView(1).setVisibility(View.INVISIBLE);
        loginTemplate.getRowView(2).setVisibility(View.INVISIBLE);

        loginTemplate.getBottomBarButton().setupButtons(false, false);
        loginTemplate.getBottomBarButton().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bgColor));
        loginTemplate.getBottomBarButton().setButtonRightText(getResources().getString(R.string.login_send_verification));
        loginTemplate.getBottomBarButton().setButtonRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.reportEvent(getString(R.string.member_phone_edit_category), getString(R.string.click_send_action));
                // Sends the raw text; format checks and the block on resending during a countdown
                // happen in submitPhone.
                presenter.submitPhone(loginTemplate.getEditText().getText().toString());
            }
        });

        // Passes the arguments so the presenter can read the current number under key_mobile and
        // reject an unchanged one.
        presenter.saveParameter3(getArguments());
    }

    public static ModifyPhoneFragment newInstance(){
        return new ModifyPhoneFragment();
    }

    @Override
    public void showDialog(int titleRes, Object messageRes, int buttonRes, int IconRes) {
        // A null listener gives the dialog no confirm action.
        UiUtils.showDialog(titleRes, messageRes, buttonRes, IconRes, null, getFragmentManager());
    }

    @Override
    public void refresh() {
        // Here refresh only shows loading; the presenter calls it just before starting the phone
        // change request.
        getNavigator().showLoading();
    }

    @Override
    public void hideLoading2() {
        getNavigator().hideLoading();
    }

    @Override
    public void showLoginFailDialog() {
        hideLoading2();
        UiUtils.showDialog(R.string.dialog_login_fail_title, R.string.dialog_login_lack_userdata, R.string.dialog_relogin, R.drawable.icon_dialog_sad,
                new SingleListener() {
                    @Override
                    public void onConfirm(Object object) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        // CLEAR_TASK with NEW_TASK empties the current task, so back from the
                        // login screen cannot return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getContext().startActivity(intent);
                    }
                }, getFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_loginpassword, container, false);
        initViews(view);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the keyboard reopens whenever the screen becomes visible again.
        UiUtils.showKeyboard(loginTemplate.getEditText());

        AnalyticsHelper.reportScreen(getString(R.string.member_phone_edit_category));
    }

    @Override
    public void setPresenter(BaseView view) {
        super.setPresenter(view);
        // The cast throws if the presenter passed in is not a ModifyPhonePresenter.
        presenter = (ModifyPhonePresenter) CommonUtils.castNonNull(view);
    }

    @Override
    public void showNextStep(int action, Bundle args, boolean healthInfo) {
        replacePane(action, args, healthInfo);
    }

    @Override
    public void updateVerifyTimer(int t) {
        // Countdown ticks can arrive after the fragment is detached, when getResources would
        // throw.
        if (!isAdded()) {
            return;
        }
        // Zero marks the end of the countdown and restores the plain label; e.g. t = 25 is
        // formatted into the timer string instead.
        if (t == 0) {
            loginTemplate.getBottomBarButton().setButtonRightText(getResources().getString(R.string.login_send_verification));
        } else {
            loginTemplate.getBottomBarButton().setButtonRightText(String.format(getResources().getString(R.string.login_send_verification_timer), t));
        }
    }
}
