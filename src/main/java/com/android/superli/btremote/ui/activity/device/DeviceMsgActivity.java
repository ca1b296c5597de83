/*
 * Detail screen for one device. bindUI styles the status bar from the saved theme, sets a fixed
 * title string and wires four rows to onClick. onClick opens SetNameActivity, ChooseIconActivity
 * or KeyLayoutActivity, or, for the delete button, shows a confirmation dialog asking whether to
 * delete the current remote, with confirm and cancel buttons.
 */
package com.android.superli.btremote.ui.activity.device;

import android.view.View;

import com.android.base.utils.ActivityLauncher;
import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.activity.hid.diy.ChooseIconActivity;
import com.android.superli.btremote.ui.views.dialog.ConfirmDialog;
import com.android.base.utils.PreferenceUtils;
import com.gyf.immersionbar.ImmersionBar;

public class DeviceMsgActivity extends XActivity implements View.OnClickListener {
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The theme preference defaults to 0 when absent; 0 gives dark status-bar text, any other
        // value gives light text.
        int theme = (int)PreferenceUtils.get("theme", 0);
        ImmersionBar.with(this).titleBar(R.id.title_bar).transparentStatusBar()
                .statusBarDarkFont(theme == 0, 0.2f)
                .keyboardEnable(true).init();
        titleView.setText("小米电视");
        findViewById(R.id.set_name_layout).setOnClickListener(this);
        findViewById(R.id.set_icon_layout).setOnClickListener(this);
        findViewById(R.id.set_key_layout).setOnClickListener(this);
        findViewById(R.id.btn_del).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_dev_msg;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if(vid == R.id.set_name_layout) {
            ActivityLauncher.with(this).setTargetClass(SetNameActivity.class).start();
        } else if(vid == R.id.set_icon_layout) {
            ActivityLauncher.with(this).setTargetClass(ChooseIconActivity.class).start();
        } else if(vid == R.id.set_key_layout) {
            ActivityLauncher.with(this).setTargetClass(KeyLayoutActivity.class).start();
        } else if(vid == R.id.btn_del) {
            // A fresh dialog is built on each delete click; builder() is called before the message
            // and buttons are set.
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.builder().setMessage("是否确认删除当前遥控器");
            confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            confirmDialog.show();
        }
    }
}
