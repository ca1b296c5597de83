/*
 * Shows a key layout and opens KeySetActivity from its edit button. bindUI first forces this
 * activity's night mode from the saved theme and then styles the status bar through its own
 * key_title_bar view.
 */
package com.android.superli.btremote.ui.activity.device;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.base.utils.ActivityLauncher;
import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.base.utils.PreferenceUtils;
import com.gyf.immersionbar.ImmersionBar;

public class KeyLayoutActivity extends XActivity implements View.OnClickListener {
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        int theme = (int)PreferenceUtils.get("theme", 0);
        // setLocalNightMode affects only this activity's delegate: theme 0 (the default) forces
        // day mode, any other value forces night mode.
        if(theme == 0) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        ImmersionBar.with(this).titleBar(R.id.key_title_bar).transparentStatusBar()
                .statusBarDarkFont(theme == 0, 0.2f)
                .keyboardEnable(true).init();
        // The edit button has its own listener, so the activity's onClick receives nothing from
        // it.
        findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.with(KeyLayoutActivity.this).setTargetClass(KeySetActivity.class).start();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_key_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
