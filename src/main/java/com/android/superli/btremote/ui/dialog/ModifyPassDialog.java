/*
 * Collects the current password, a new password and its repeat, checks them locally, then sends
 * the old and new values to a change-password endpoint and closes the dialog on success.
 * onViewCreated binds the three fields and the two buttons. onClick sends the confirm button to
 * changePassword, and the request callback turns the server's result code into a toast. Each
 * failed check shows one tip and stops, so the user sees only the first problem.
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

public class ModifyPassDialog extends MDialogFragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_modify_pass, container, false);
    }

    /**
     * These fields are null until onViewCreated binds them. changePassword reads them safely
     * because it is reached only from button clicks that are wired up in that same method.
     */
    private EditText oldPassEdit, newPassEdit, confirmPassEdit;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_cancel:
                dismiss();
                break;
            case R.id.click_confirm:
                changePassword();
                break;
        }
    }

    /**
     * The checks run in a fixed order: old, new, confirmation, then match. The first failure
     * returns before any request is made.
     */
    private void changePassword() {
        String oldPass = oldPassEdit.getText().toString();
        String newPass = newPassEdit.getText().toString();
        String cNewPass = confirmPassEdit.getText().toString();
        if (StringUtils.isBlank(oldPass)) {
            ToastUtils.showShortRes(R.string.tip_enter_old_pass);
            return;
        }
        if (StringUtils.isBlank(newPass)) {
            ToastUtils.showShortRes(R.string.tip_enter_new_pass);
            return;
        }
        if (StringUtils.isBlank(cNewPass)) {
            ToastUtils.showShortRes(R.string.tip_enter_confirm_password);
            return;
        }
        // The request goes out only when the two new entries match exactly. For example, "abc1"
        // against "abc2" shows the mismatch tip and returns.
        if (!StringUtils.contentEquals(cNewPass, newPass)) {
            ToastUtils.showShortRes(R.string.tip_conflict_new_pass);
            return;
        }
        // The request is tagged with this dialog, and its callback is built with the current
        // activity through ActivityAwareCallback.
        AppContext.request("https://203.0.113.10:90/app/changePass")
                .tag(this)
                .param("oldpass", oldPass)
                .param("newpass", newPass)
                .execute(new ActivityAwareCallback(getActivity()) {
                    @Override
                    public void onSuccess(HttpResponse<String> resp) {
                        ToastUtils.showShortRes(R.string.tip_modify_pass_success);
                        // The dialog closes only on success, so after a failed attempt the typed
                        // values stay in place to be corrected and sent again.
                        ModifyPassDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(HttpResponse<String> resp) {
                        int code = resp.code();
                        // Result code 7 shows the tip_error_old_password text and 8 shows
                        // tip_old_and_new_pass_same. Any other code falls through to
                        // tip_unknown_error.
                        if (code == 7) {
                            ToastUtils.showShortRes(R.string.tip_error_old_password);
                        } else if (code == 8) {
                            ToastUtils.showShortRes(R.string.tip_old_and_new_pass_same);
                        } else {
                            ToastUtils.showShortRes(R.string.tip_unknown_error);
                        }
                    }
                });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The dialog root is sized to 85% of the display width, for example 918 px on a 1080 px
        // screen, and its height follows the content.
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        View cancelBtn = view.findViewById(R.id.click_cancel);
        View confirmBtn = view.findViewById(R.id.click_confirm);
        // Both buttons go through ClickUtils with this dialog as the listener, so their taps
        // arrive in onClick and are told apart by view id.
        ClickUtils.setTouchScaleClickListener(cancelBtn, this);
        ClickUtils.setTouchScaleClickListener(confirmBtn, this);

        oldPassEdit = view.findViewById(R.id.password_confirm);
        newPassEdit = view.findViewById(R.id.new_pass);
        confirmPassEdit = view.findViewById(R.id.confirm_pass);
    }
}
