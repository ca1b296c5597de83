/*
 * Confirms deletion of the signed-in account. The user types a password, and confirm sends it to
 * the server. On success every stored UserProfile field is emptied, a toast is shown, and the
 * hosting activity is finished and the dialog dismissed. On failure a toast depending on the
 * response code is shown and the dialog stays open for another try.
 */
package com.android.superli.btremote.ui.dialog;

import http.AppContext;

import http.HttpResponse;

import request.RequestBuilder;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.UserProfile;

import com.android.base.utils.ClickUtils;
import com.android.base.utils.StringUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;

public class DelAccountDialog extends MDialogFragment implements View.OnClickListener {

    /**
     * Read only when confirm is tapped, through delAccount.
     */
    private EditText passwordInput;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.del_account_layout, container, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_item_confirm_cancel_tv) {
            dismiss();
        } else if (id == R.id.dialog_item_confirm_sure_tv) {
            delAccount();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (width * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        View cancel = view.findViewById(R.id.dialog_item_confirm_cancel_tv);
        View sure = view.findViewById(R.id.dialog_item_confirm_sure_tv);
        ClickUtils.setTouchScaleClickListener(cancel, this);
        ClickUtils.setTouchScaleClickListener(sure, this);
        passwordInput = view.findViewById(R.id.del_account_ed_pass);
    }

    private void delAccount() {
        String password = passwordInput.getText().toString();
        // A blank password is never sent, and the dialog stays open with a prompt.
        if (StringUtils.isBlank(password)) {
            ToastUtils.showShortRes(R.string.InputPassword);
            return;
        }
        RequestBuilder body = AppContext.get("https://203.0.113.10:90/app/delAccount")
                .tag(this)
                .param("pass", password);
        body.execute(new ActivityAwareCallback(getActivity()) {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                ToastUtils.showShortRes(R.string.SuccessTip);
                // Emptying the user id is what logs the user out: BtShareDialog, for one, treats a
                // blank id as not logged in and sends the user to login.
                UserProfile.setUserInformationId("");
                UserProfile.setAccount("");
                UserProfile.setName("");
                UserProfile.setIcon("");
                UserProfile.setEmail("");
                UserProfile.setPhone("");
                UserProfile.setContent("");
                UserProfile.setRemarks("");
                UserProfile.setGrade("");
                UserProfile.setAddTime("");
                // The hosting activity is finished before the dialog is dismissed, so the user
                // leaves the screen that opened it.
                DelAccountDialog.this.getActivity().finish();
                DelAccountDialog.this.dismiss();
            }

            @Override
            public void onFailure(HttpResponse<String> response) {
                // Response code 8 gets the delFail message, and any other failure gets the generic
                // network tip.
                if (response.getCode() == 8){
                    ToastUtils.showShortRes(R.string.delFail);
                }else {
                    ToastUtils.showShortRes(R.string.NetWorkTip);
                }
            }
        });
    }
}
