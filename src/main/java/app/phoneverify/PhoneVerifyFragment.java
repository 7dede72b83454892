/*
 * The screen where the user types the SMS verification code. setupViews builds a LoginTemplateView
 * with numeric input, a countdown line and a hidden resend line, and wires the buttons to
 * PhoneVerifyPresenter. It then starts the presenter's countdown and passes in the fragment
 * arguments. attachPresenter must therefore run before onCreateView. The presenter reports back
 * through the PhoneVerifyView methods here: countdown ticks, success (a success view, then a
 * dialog that replaces the pane) and errors (dialogs).
 */
package app.phoneverify;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoginTemplateView;
import tw.com.jalnetix.shop.components.SuccessView;

import app.core.AnalyticsHelper;
import app.page2.BaseView;
import app.page2.BasePaneFragment;
import app.page2.TabNavigator;
import app.util.CommonUtils;
import app.util.UiHelper;

import dialog.DialogBuilder;
import dialog.SingleListener;

public class PhoneVerifyFragment extends BasePaneFragment<TabNavigator> implements PhoneVerifyView {
    /**
     * Set in attachPresenter; setupViews and the next-step button call it.
     */
    private PhoneVerifyPresenter presenter;
    private LoginTemplateView templateView;

    public static PhoneVerifyFragment newInstance() {
        return new PhoneVerifyFragment();
    }

    private void setupViews(View view) {
        templateView = view.findViewById(R.id.logintemplateview);
        templateView.init();
        templateView.getToolBar().setVisibility(View.GONE);
        templateView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bgColor));
        templateView.getTitleText().setText(getResources().getString(R.string.modify_phone_verify_title));
        templateView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        // From Lollipop on, the code is limited to 5 characters and spread out with letter
        // spacing. Below that, spaces are inserted into the text itself, and the limit is 11
        // characters to leave room for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            templateView.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            templateView.getEditText().setLetterSpacing(0.5f);
        } else {
            templateView.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

            templateView.getEditText().addTextChangedListener(new TextWatcher() {
                private String lastText;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                              int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // At exactly 11 characters the text is left as typed.
                    if (editable.length() == 11) {
                        return;
                    }
                    String str = editable.toString();
                    // setText below fires this watcher again; the rewritten text equals lastText,
                    // so the second pass stops here instead of looping.
                    if (!str.equals(lastText)) {
                        // Example: the field holds "1 2" and the user types 3, giving "1 23";
                        // stripping spaces gives "123", which is rebuilt as "1 2 3", with a space
                        // after every character but the last.
                        String curStr = str.replace(" ", "");
                        StringBuilder result = new StringBuilder();
                        for (int i = 0; i < curStr.length(); i++) {
                            if (i != curStr.length() - 1) {
                                result.append(curStr.charAt(i) + " ");
                            } else {
                                result.append(curStr.charAt(curStr.length() - 1));
                            }
                        }
                        lastText = result.toString();
                        templateView.getEditText().setText(result);
                        // setText moves the cursor, so it is put back at the end.
                        templateView.getEditText().setSelection(result.length());
                    }
                }
            });
        }


        //倒數計時數字
        templateView.getItemView(1).setText(String.format(getResources().getString(R.string.modify_phone_hint_verifytime),
                300));
        //重發驗證碼或是重新申請
        templateView.getItemView(2).setLeftRightText(R.string.login_resendsms_question, R.string.login_resendsms_answer);
        // Hidden until updateCountdown reaches 0 and calls showResendOption.
        templateView.getItemView(2).setVisibility(View.INVISIBLE);

        templateView.getItemView(2).setTextRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.reportEvent(getString(R.string.member_phone_verify_category), getString(R.string.click_resend_action));
                // Resend leaves this screen via goBack rather than asking for a new code here.
                goBack();
            }
        });

        templateView.getBottomBarButton().setButtonStates(false, false);
        templateView.getBottomBarButton().setButtonRightText(R.string.login_nextstep);
        templateView.getBottomBarButton().setButtonRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.reportEvent(getString(R.string.member_phone_verify_category), getString(R.string.click_verify_action));
                // Spaces are removed before the text is passed. The presenter sends it only if it
                // is exactly 5 characters.
                presenter.submitCode(templateView.getEditText().getText().toString().replace(" ", ""));
            }
        });

        // Starts the presenter's countdown; restoreArguments then sets member id, token and mobile
        // before the user can submit a code.
        presenter.sendVerifyCode();

        // With null arguments the presenter keeps its previous values.
        presenter.restoreArguments(getArguments());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_loginpassword, container, false);
        setupViews(view);
        ButterKnife.bind(this, view);
        return view;
    }

    public void showResendOption() {
        templateView.getItemView(2).setVisibility(View.VISIBLE);
    }


    @Override
    public void onStart() {
        super.onStart();
        UiHelper.showKeyboard(templateView.getEditText());
        AnalyticsHelper.reportScreen(getString(R.string.member_phone_verify_category));
    }

    @Override
    public void updateCountdown(final int remains) {

        //頁面已移除時不更新倒數
        if (!isAdded()) {
            return;
        }

        templateView.getItemView(1).setText(String.format(getResources().getString(R.string.modify_phone_hint_verifytime), remains));
        // Only 0 is acted on: the resend line appears.
        switch (remains) {
            case 0:
                showResendOption();
                break;
        }
    }

    public void finishWithResult() {
        // Replaces this pane with no arguments; the meaning of 1041 is not shown here.
        replacePane(1041, null, true);
    }

    @Override
    public void showSuccess() {
        // After the success view, a dialog is shown; its confirm button hides the loading
        // indicator started by requestVerifyCode and leaves via finishWithResult.
        showSuccess(new SuccessView.OnSuccessListener() {
            @Override
            public void onSuccess() {

                DialogBuilder dialogBuilder = new DialogBuilder();
                dialogBuilder.setTitle(getString(R.string.dialog_update_phone_success_title));
                dialogBuilder.setMessage(getString(R.string.dialog_update_phone_success_text));
                dialogBuilder.setIconResId(R.drawable.icon_dialog_succeed);
                dialogBuilder.setPositiveText(getString(R.string.dialog_confirm));

                dialogBuilder.setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideLoading();
                        finishWithResult();
                    }
                });
                getPresenter().showDialog(dialogBuilder);
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        // The confirm button also hides the loading indicator, which requestVerifyCode shows
        // before a request that then fails.
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.setTitle(getString(R.string.dialog_oops_title));
        dialogBuilder.setMessage(errorMsg);
        dialogBuilder.setIconResId(R.drawable.icon_dialog_sad);
        dialogBuilder.setPositiveText(getString(R.string.dialog_confirm));
        dialogBuilder.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoading();
            }
        });
        getPresenter().showDialog(dialogBuilder);
    }

    @Override
    public void showErrorDialog(int titleId, Object msgObj, @StringRes int btnRes, @DrawableRes int imgId, SingleListener singleListener) {
        // Shown through the fragment manager; the presenter uses it for the time-up case, with a
        // listener that goes back.
        UiHelper.showDialog(titleId, msgObj, btnRes, imgId, singleListener, getFragmentManager());
    }


    @Override
    public void goBack() {
        // Needs the fragment to be attached to an activity.
        getActivity().onBackPressed();
    }

    @Override
    public void attachPresenter(BaseView presenter) {
        super.attachPresenter(presenter);
        // Narrows the attached BaseView to the presenter type that setupViews needs.
        this.presenter = CommonUtils.castNonNull(presenter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
