/*
 * Detail screen opened from FqsActivity rows; it only applies the theme-dependent status bar
 * styling over the activity_fqs_msg layout, reuses the list screen's title string and handles no
 * input.
 */
package com.android.superli.btremote.ui.activity.fqs;

import android.view.View;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.base.utils.PreferenceUtils;
import com.gyf.immersionbar.ImmersionBar;

public class FqsMsgActivity extends XActivity implements View.OnClickListener {


    /**
     * 绑定UI到其他组件
     */
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);


        // Same rule as the list screen: 0, which is also the value when unset, picks dark status
        // bar text.
        int theme = (int) PreferenceUtils.get("theme", 0);

        //内容下边沉浸式
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .transparentStatusBar()
                .statusBarDarkFont(theme == 0, 0.2f)
                .keyboardEnable(true)
                .init();

    }

    /**
     * 初始化其它参数
     */
    @Override
    public void initData() {
    }

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_fqs_msg;
    }


    /**
     * 获取设置标题的id
     *
     * @return 返回标题Id
     */
    @Override
    public int getTitleResId() {
        return R.string.ui_fqs_contact;
    }

    @Override
    public void onClick(View v) {

    }


}
