/*
 * Collects the account, email, phone and a new password typed twice, checks them locally, and
 * posts them to a password-reset endpoint. onViewCreated binds the five fields and wires the
 * buttons, and submit reads those fields, so it can only run after the view exists. Validation
 * stops at the first problem and shows one toast. The request goes out only when every check
 * passes. The dialog can't be cancelled, so it closes only through the close button or a
 * successful reset.
 */
package com.android.superli.btremote.ui.dialog;

import http.AppContext;

import http.HttpResponse;

import net.rentarex.ActivityAwareCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.base.utils.StringUtils;
import com.android.superli.btremote.R;

//找回密码
public class FindPassDialog extends MDialogFragment implements View.OnClickListener
{
    /**
     * Bound in onViewCreated and read by submit. They stay null until the view has been created.
     */
    private EditText accountEdit, emailEdit, phoneEdit, passwordEdit, confirmPasswordEdit;

    private void submit()
    {
        String account = accountEdit.getText().toString(),
                email = emailEdit.getText().toString(),
                phone = phoneEdit.getText().toString(),
                password = passwordEdit.getText().toString(),
                confirmPassword = confirmPasswordEdit.getText().toString();
        // Checks run in field order and the first failure wins. With both the account and the
        // email empty, only the account toast appears.
        if (StringUtils.isBlank(account))
        {
            ToastUtils.showShortRes(R.string.account_not_preset);
        } else if (StringUtils.isBlank(email))
        {
            ToastUtils.showShortRes(R.string.email_not_preset);
        } else if (StringUtils.isBlank(phone))
        {
            ToastUtils.showShortRes(R.string.phone_not_preset);
        } else if (StringUtils.isBlank(password))
        {
            ToastUtils.showShortRes(R.string.password_not_preset);
        } else if (StringUtils.isBlank(confirmPassword))
        {
            ToastUtils.showShortRes(R.string.password_not_preset_again);
        }
        //将用户新设置的密码和用户再输入的密码进行对比,如果不相同则提示并返回
        else if (!StringUtils.contentEquals(confirmPassword, password))
        {
            // Reached only when both password fields are non-blank, so a mismatch toast never
            // hides a missing-field toast.
            ToastUtils.showShortRes(R.string.password_not_same);
        } else
        {
            // The request is tagged with this dialog and carries the values as the parameters
            // "account", "email", "phone" and "pass". The confirmation copy is not sent.
            AppContext.post("https://203.0.113.10:90/app/findPass")
                    .tag(this)
                    .addParam("account", account)
                    .addParam("email", email)
                    .addParam("phone", phone)
                    .addParam("pass", password)
                    .execute(new ActivityAwareCallback(getActivity())
                    {
                        @Override
                        public void onFailure(HttpResponse<String> response)
                        {
                            // Response code 10 is shown as "user not found". Every other failure
                            // gets the generic upload-failure toast.
                            if (response.getCode() == 10)
                            {
                                ToastUtils.showShortRes(R.string.no_found_user);

                            } else
                            {
                                ToastUtils.showShortRes(R.string.upload_fail);

                            }
                        }

                        @Override
                        public void onSuccess(HttpResponse<String> response)
                        {
                            ToastUtils.showShortRes(R.string.upload_success);
                            // Only success closes the dialog. On failure the typed values stay in
                            // place, so the user can correct them and resubmit.
                            FindPassDialog.this.dismiss();
                        }
                    });

        }


    }


    @Override
    public void onClick(View view)
    {

        int id = view.getId();
        if (id == R.id.iv_close)
        {
            dismiss();
        } else if (id == R.id.btn_submit)
        {
            submit();
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps no longer close the dialog. It leaves only through the
        // close button or a successful submission.
        setCancelable(false);
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        View close = view.findViewById(R.id.iv_close), submit = view.findViewById(R.id.btn_submit);
        ClickUtils.setTouchScaleClickListener(close, this);
        ClickUtils.setTouchScaleClickListener(submit, this);
        accountEdit = view.findViewById(R.id.et_account);
        emailEdit = view.findViewById(R.id.et_email);
        phoneEdit = view.findViewById(R.id.et_phone);
        passwordEdit = view.findViewById(R.id.et_password);
        confirmPasswordEdit = view.findViewById(R.id.et_confirm_password);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_find_pass_content, container, false);
    }
}
