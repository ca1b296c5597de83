/*
 * Offers to contact support by email, in a dialog 85% of the screen wide. Both buttons go through
 * onClick. Close just dismisses. Submit builds a SENDTO intent with a fixed recipient, opens it
 * through a chooser, and always dismisses afterwards, even when no app could take it.
 */
package com.android.superli.btremote.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

//提示用户发送邮件
public class EmailTipDialog extends MDialogFragment implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {

        int id = view.getId();
        if (id == R.id.iv_close)
        {
            dismiss();
        } else if (id == R.id.btn_submit)
        {

            // ACTION_SENDTO with a bare "mailto:" URI limits the match to email apps. The
            // recipient is passed in EXTRA_EMAIL rather than in the URI.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            intent.putExtra(Intent.EXTRA_TEXT, "");
            try
            {
                // The chooser has an empty title. If starting it throws, the user sees a toast
                // saying there is no mail app, and the app does not crash.
                startActivity(Intent.createChooser(intent, ""));
            } catch (Exception e)
            {
                e.printStackTrace();
                ToastUtils.showShortRes(R.string.not_email_app);
            }
            // Dismissal comes after the try/catch, so the dialog closes on both success and
            // failure.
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
        return inflater.inflate(R.layout.dialog_email_tip_content, container, false);
    }
}
