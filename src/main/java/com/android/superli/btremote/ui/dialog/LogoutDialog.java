/*
 * Confirms cancelling the account and then clears the user's stored data. Confirming shows a
 * success toast, sets every UserProfile field to an empty string, finishes the host activity, and
 * dismisses. No server request is made here; the clearing only affects local storage.
 */
package com.android.superli.btremote.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;

import app.core.UserProfile;

//注销账号时提示
public class LogoutDialog extends MDialogFragment implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {

        int id = view.getId();
        if (id == R.id.iv_close)
        {
            // Closing leaves every stored field untouched.
            dismiss();
        } else if (id == R.id.btn_submit)
        {
            //清空注销账号时所有保存的信息
            ToastUtils.showShortRes(R.string.upload_success);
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
            // Finishing the host activity also closes the screen that opened the dialog; dismiss
            // still runs after it.
            getActivity().finish();
            dismiss();
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The width is 85% of the display, and the height follows the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        View close = view.findViewById(R.id.iv_close), submit = view.findViewById(R.id.btn_submit);
        ClickUtils.setTouchScaleClickListener(close, this);
        ClickUtils.setTouchScaleClickListener(submit, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_logout_content, container, false);
    }
}
