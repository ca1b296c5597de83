/*
 * A dialog that lets a user change the bound email, confirmed with their password. onCreateView
 * inflates the layout, then onViewCreated sizes it, wires cancel and confirm to onClick and fills
 * in the stored email. Confirm runs submitEmail, which checks both fields, posts them to the
 * server and, on success, saves the email in UserProfile, posts a UserBean on EventBus and closes.
 * A failure only shows a toast, so the dialog stays open for another try.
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
import com.android.superli.btremote.bean.UserBean;

import app.core.UserProfile;

import org.greenrobot.eventbus.EventBus;

public class BindEmailDialog extends MDialogFragment implements View.OnClickListener {
    private EditText emailInput;
    private EditText passwordInput;

    /**
     * Both fields must be non-blank; the first blank one shows its own toast and returns before
     * any request is sent.
     */
    private void submitEmail() {
        // Final so the success callback can save the exact email that was sent, whatever the field
        // holds later.
        final String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (StringUtils.isBlank(email)) {
            ToastUtils.showShortRes(R.string.tip_input_bind_email);
            return;
        }
        if (StringUtils.isBlank(password)) {
            ToastUtils.showShortRes(R.string.tip_input_user_password);
            return;
        }
        AppContext.post("https://203.0.113.10:90/app/changeEmail")
                .tag(this)
                .param("email", email)
                .param("pass", password)
                .execute(new ActivityAwareCallback(getActivity()) {
                    @Override
                    public void onFailure(HttpResponse<String> response) {
                        // A failure code of 8 gets the user-not-found message; any other failure
                        // gets the generic submit-failed message.
                        if (response.getCode() == 8) {
                            ToastUtils.showShortRes(R.string.toast_user_nonexists);
                        } else {
                            ToastUtils.showShortRes(R.string.tip_submit_failed);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        ToastUtils.showShortRes(R.string.tip_submit_succ);
                        UserProfile.setEmail(email);
                        // An empty UserBean is posted as the change notice; the new email is
                        // already saved in UserProfile by this point.
                        EventBus.getDefault().post(new UserBean());
                        BindEmailDialog.this.dismiss();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.confirm) {
            submitEmail();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The width is 85% of the display width, for example 1080 px gives (int) 918.0 = 918, and
        // the height wraps the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        View leftButton = view.findViewById(R.id.cancel);
        View rightButton = view.findViewById(R.id.confirm);
        ClickUtils.setTouchScaleClickListener(leftButton, this);
        ClickUtils.setTouchScaleClickListener(rightButton, this);
        emailInput = view.findViewById(R.id.et_email);
        passwordInput = view.findViewById(R.id.et_password);
        // Filled with the current email so the user edits it rather than typing it again.
        emailInput.setText(UserProfile.getEmail());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_bind_email, container, false);
    }
}
