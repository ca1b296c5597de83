/*
 * Offers to open WeChat. Confirm launches it through WeixinHelper when it is installed and
 * otherwise shows a not-installed toast, while cancel only closes. The dialog closes after either
 * button, takes 85% of the display width, and fills its text view from the go_weixin_1 string.
 */
package com.android.superli.btremote.ui.dialog;

import wechat.WeixinHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;

public class WeixinDialog extends MDialogFragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_weixin, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_cancel:
                dismiss();
                break;
            case R.id.click_confirm:
                // Installation is checked first, so openWeixin is called only when WeChat is
                // installed, and the toast tells the user why nothing opened otherwise.
                if (WeixinHelper.isWeixinInstalled(getActivity())) {
                    WeixinHelper.openWeixin(getActivity());
                } else {
                    ToastUtils.showShortRes(R.string.tip_not_install_weixin);
                }
                // This runs on both branches, so the dialog never stays open after confirm.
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

        TextView textView = view.findViewById(R.id.win_content);
        // String.format with no arguments still treats the text as a format pattern, so a literal
        // %% in the resource shows as a single %.
        textView.setText(String.format(getString(R.string.go_weixin_1)));
    }
}
