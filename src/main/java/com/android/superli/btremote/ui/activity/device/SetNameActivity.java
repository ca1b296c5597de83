package com.android.superli.btremote.ui.activity.device;

import android.view.View;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.base.utils.PreferenceUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Screen for setting a device name. bindUI styles the status bar from the saved theme, where 0
 * (also the default) gives dark text, and sets a fixed title string. No click listeners are
 * registered and initData loads nothing.
 */
public class SetNameActivity extends XActivity implements View.OnClickListener {
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        int theme = (int)PreferenceUtils.get("theme", 0);
        ImmersionBar.with(this).titleBar(R.id.title_bar).transparentStatusBar()
                .statusBarDarkFont(theme == 0, 0.2f)
                .keyboardEnable(true).init();
        titleView.setText("小米电视");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_set_name;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
