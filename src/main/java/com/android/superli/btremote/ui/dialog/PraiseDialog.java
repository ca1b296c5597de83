/*
 * Asks the user to rate the app. Cancel just closes it, while confirm opens this package's page in
 * an app store through a market: link and then closes. If no app can handle that link, the
 * exception is caught and a toast says no market is installed. The dialog takes 85% of the display
 * width.
 */
package com.android.superli.btremote.ui.dialog;

import android.content.ActivityNotFoundException;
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

public class PraiseDialog extends MDialogFragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_praise, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_cancel:
                dismiss();
                break;
            case R.id.click_confirm:
                Uri uri = Uri.parse("market://details?id=" + "com.android.superli.btremote");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
                // NEW_DOCUMENT with MULTIPLE_TASK starts it in a task of its own instead of on top
                // of this app's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_DOCUMENT|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    ToastUtils.showShortRes(R.string.tip_no_market_installed);
                }
                // This is reached on both paths, so the dialog closes whether or not the store
                // opened.
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        View cancelBtn = view.findViewById(R.id.click_cancel);
        View confirmBtn = view.findViewById(R.id.click_confirm);
        ClickUtils.setTouchScaleClickListener(cancelBtn, this);
        ClickUtils.setTouchScaleClickListener(confirmBtn, this);
    }

}
