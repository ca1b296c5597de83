/*
 * Lets a user sign in. bindUI wires the login, register, policy and forgot-password buttons to
 * onClick and caches the checkbox and the two text fields. login() validates those fields before
 * handing the account and password to LoginPresenter. onLoginResponse and showSuccessAndFinish are
 * public hooks that report the outcome: the first maps a failure code to a toast, and the second
 * toasts and closes the screen. Register starts RegisterActivity with request code 1001, and
 * onActivityResult copies the returned account into the account field.
 */
package com.android.superli.btremote.ui.activity.user;

import http.HttpResponse;

import presenter.LoginPresenter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import app.core.AppSettings;

import com.android.base.magicasakurax.widgets.TintCheckBox;
import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.StringUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.dialog.FindPassDialog;

public class LoginActivity extends XActivity<LoginPresenter> implements View.OnClickListener {

    private TintCheckBox agreeBox;
    private EditText passwordInput;
    private EditText accountInput;

    /**
     * Checks run in order: account, password, then the agreement box. The first failure shows its
     * toast and returns, so the presenter is called only when both fields pass StringUtils.isBlank
     * and the box is checked.
     */
    private void login() {
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (StringUtils.isBlank(account)) {
            ToastUtils.showShortRes(R.string.toast_input_account);
            return;
        }
        if (StringUtils.isBlank(password)) {
            ToastUtils.showShortRes(R.string.toast_input_password);
            return;
        }
        if (!agreeBox.isChecked()) {
            ToastUtils.showShortRes(R.string.toast_agree_agreement);
            return;
        }
        getPresenter().login(account, password);
    }

    /**
     * A null response is dropped without any toast. Code 5 and code 6 each get their own toast,
     * and every other code falls back to the generic login-failed toast. An exception thrown while
     * reading the code is only printed.
     */
    public void onLoginResponse(HttpResponse<String> response) {
        if (response == null) {
            return;
        }

        try {
            int code = response.getCode();
            if (code == 5) {
                ToastUtils.showShortRes(R.string.toast_password_error);
            } else if (code == 6) {
                ToastUtils.showShortRes(R.string.toast_not_account);
            } else {
                ToastUtils.showShortRes(R.string.toast_login_failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success path: the toast is shown, then finish() removes this screen and returns to whichever
     * activity started it.
     */
    public void showSuccessAndFinish() {
        ToastUtils.showShortRes(R.string.toast_login_success);

        finish();
    }

    @Override
    public void bindUI(View rootView) {
        View loginView = findViewById(R.id.login_btn);
        View registerView = findViewById(R.id.register_btn);
        View privacyPolicy = findViewById(R.id.openPrivacyPolicy);
        View userPolicy = findViewById(R.id.openUserAgreement);
        View forgetView = findViewById(R.id.forgetPassBtn);
        ClickUtils.setTouchScaleClickListener(privacyPolicy, this);
        ClickUtils.setTouchScaleClickListener(userPolicy, this);
        ClickUtils.setTouchScaleClickListener(loginView, this);
        ClickUtils.setTouchScaleClickListener(registerView, this);
        ClickUtils.setTouchScaleClickListener(forgetView, this);
        // The fields are assigned here and not where they are declared. login() and getTouchViews
        // read them, so both depend on bindUI having run first.
        agreeBox = (TintCheckBox) findViewById(R.id.agreeCheckBox);
        accountInput = (EditText)findViewById(R.id.login_account);
        passwordInput = (EditText)findViewById(R.id.login_password);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterActivity returns the newly registered account with code 1001
        if (requestCode == 1001 && resultCode == 1001) {
            String realAccount = data.getStringExtra("account");
            accountInput.setText(realAccount);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_btn) {
            login();
        } else if (id == R.id.register_btn) {
            // Request code 1001 pairs with the check in onActivityResult. Changing one without the
            // other stops the account from being filled in after registration.
            ActivityLauncher.with(this)
                    .setTargetClass(RegisterActivity.class)
                    .setRequestCode(1001)
                    .start();
        } else if (id == R.id.openPrivacyPolicy) {
            AppSettings.openPrivacyPolicy(this);
        } else if (id == R.id.openUserAgreement) {
            AppSettings.openUserPolicy(this);
        } else if (id == R.id.forgetPassBtn) {
            // Each tap shows a new FindPassDialog instance under the tag "FindPassDialog".
            new FindPassDialog().show(getSupportFragmentManager(), "FindPassDialog");
        }
    }


    @Override
    public void reloadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected View[] getTouchViews() {
        // Built on every call from the current fields, so before bindUI both entries would be
        // null.
        return new View[]{accountInput, passwordInput};
    }

    @Override
    public int getTitleResId() {
        return R.string.text_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }
}
