/*
 * Collects an account and a password typed twice, validates them, and passes them to
 * RegisterPresenter. onRegisterResponse and onRegisterSuccess are public outcome hooks: the first
 * maps a response code to a failure toast, and the second sends the account back to the calling
 * screen. The layout reuses LoginActivity's view ids for the account and password fields and the
 * two buttons, plus one confirm field. Here the login button simply closes the screen.
 */
package com.android.superli.btremote.ui.activity.user;

import http.HttpResponse;

import presenter.RegisterPresenter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.core.AppSettings;

import com.android.base.magicasakurax.widgets.TintCheckBox;
import com.android.base.mvp.XActivity;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.StringUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;

public class RegisterActivity extends XActivity<RegisterPresenter> implements View.OnClickListener {

    private TintCheckBox agreeBox;
    private EditText passwordInput;
    private EditText accountInput;
    private EditText confirmInput;

    /**
     * Checks run in order: account, password, confirmation present, confirmation equal to
     * password, agreement ticked. The first failure toasts and returns. For example, the password
     * "abc" with the confirmation "abd" passes the blank checks and stops at the mismatch toast.
     */
    private void submitRegister() {
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        String confirm = confirmInput.getText().toString();
        if (StringUtils.isBlank(account)) {
            ToastUtils.showShortRes(R.string.toast_input_account);
            return;
        }
        if (StringUtils.isBlank(password)) {
            ToastUtils.showShortRes(R.string.toast_input_password);
            return;
        }
        if (StringUtils.isBlank(confirm)) {
            ToastUtils.showShortRes(R.string.toast_again_input_password);
            return;
        }
        if (!StringUtils.contentEquals(confirm, password)) {
            ToastUtils.showShortRes(R.string.toast_password_not_same);
            return;
        }
        if (!agreeBox.isChecked()) {
            ToastUtils.showShortRes(R.string.toast_agree_agreement);
            return;
        }
        getPresenter().register(account, password);
    }

    /**
     * A null response is dropped. Code 4 gets the account-exists toast, and every other code gets
     * the generic failure toast. An exception thrown while reading the code is only printed.
     */
    public void onRegisterResponse(HttpResponse<String> response) {
        if (response == null) {
            return;
        }

        try {
            int code = response.getCode();
            if (code == 4) {
                ToastUtils.showShortRes(R.string.toast_account_existed);
            } else {
                ToastUtils.showShortRes(R.string.toast_register_failure);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRegisterSuccess(String account) {

        ToastUtils.showShortRes(R.string.toast_register_success);

        // hands the new account back to LoginActivity, which waits for code 1001
        Intent data = new Intent();
        data.putExtra("account", account);
        setResult(1001, data);
        finish();
    }

    @Override
    public void bindUI(View rootView) {
        View loginView = findViewById(R.id.login_btn);
        View registerView = findViewById(R.id.register_btn);
        View privacyPolicy = findViewById(R.id.openPrivacyPolicy);
        View userPolicy = findViewById(R.id.openUserAgreement);
        ClickUtils.setTouchScaleClickListener(privacyPolicy, this);
        ClickUtils.setTouchScaleClickListener(userPolicy, this);
        ClickUtils.setTouchScaleClickListener(loginView, this);
        ClickUtils.setTouchScaleClickListener(registerView, this);
        agreeBox = (TintCheckBox) findViewById(R.id.agreeCheckBox);
        accountInput = (EditText) findViewById(R.id.login_account);
        passwordInput = (EditText) findViewById(R.id.login_password);
        confirmInput = (EditText) findViewById(R.id.register_confirm);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_btn) {
            // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
            // LoginActivity's check for 1001 then fails, and its account field is left alone.
            finish();
        } else if (id == R.id.register_btn) {
            submitRegister();
        } else if (id == R.id.openPrivacyPolicy) {
            AppSettings.openPrivacyPolicy(this);
        } else if (id == R.id.openUserAgreement) {
            AppSettings.openUserPolicy(this);
        }
    }

    @Override
    public void reloadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_layout;
    }

    @Override
    protected View[] getTouchViews() {
        // The confirm field is included alongside the two fields that LoginActivity also lists.
        // All three are null until bindUI has run.
        return new View[]{accountInput, passwordInput, confirmInput};
    }

    @Override
    public int getTitleResId() {
        return R.string.text_register;
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }
}
