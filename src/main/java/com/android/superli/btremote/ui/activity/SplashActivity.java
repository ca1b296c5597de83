/*
 * Entry screen that first closes every other open activity, then either goes straight to
 * MainActivity when the privacy agreement was already accepted, or shows PrivacyDialog and waits.
 * Only when the user agrees does it initialize the UMConfigure SDK with channel "official" and
 * seed the local database before launching MainActivity and finishing itself.
 */
package com.android.superli.btremote.ui.activity;

import app.seed.DatabaseSeeder;

import android.view.View;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.dialog.PrivacyDialog;
import com.umeng.commonsdk.UMConfigure;

import app.core.ActivityStack;
import app.core.AppSettings;

/**
 * 启动页
 */
public class SplashActivity extends XActivity {

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void bindUI(View rootView) {
        //关闭其他界面
        ActivityStack.instance.finishAllExcept(SplashActivity.class);

        //是否已经同意协议标记
        if (AppSettings.isAgreed()) {
            ActivityLauncher.with(this)
                    .setTargetClass(MainActivity.class)
                    .start();
            finish();
        } else {
            PrivacyDialog privacyDialog = new PrivacyDialog();
            privacyDialog.setListener(new PrivacyDialog.PrivacyCallback() {
                @Override
                public void onAgree() {
                    // SDK init and database seeding run only on this agree path, before
                    // MainActivity opens.
                    UMConfigure.init(SplashActivity.this, "YOUR_UMENG_APP_KEY", "official", 1, "");
                    DatabaseSeeder.seedDatabase();
                    ActivityLauncher.with(SplashActivity.this)
                            .setTargetClass(MainActivity.class)
                            .start();
                    finish();
                }
            });
            // Until the user agrees, the splash stays open under the dialog.
            privacyDialog.show(getSupportFragmentManager(), "EmailTipDialog");
        }
    }
}
