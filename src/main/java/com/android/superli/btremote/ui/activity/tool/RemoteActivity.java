/*
 * Shows a Banner pager of remote-control pages, built by RemoteAdapter from the page numbers 1, 2
 * and 3, with a circle indicator marking the current page. Auto-looping is turned off, so pages
 * change only when the user swipes. Status bar styling follows the saved theme as on the other
 * tool screens.
 */
package com.android.superli.btremote.ui.activity.tool;

import android.view.View;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.ui.adapter.RemoteAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class RemoteActivity extends XActivity implements View.OnClickListener {

    private Banner banner;


    /**
     * 绑定UI到其他组件
     */
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        int theme = (int) PreferenceUtils.get("theme", 0);

        //内容下边沉浸式
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(R.id.toolbar_keyboard)
                .statusBarDarkFont(theme == 0, 0.2f)
                .keyboardEnable(true)
                .init();

        banner = findViewById(R.id.banner);
        //////// 关闭自动轮播
        banner.isAutoLoop(false);
        // Three entries give three pages; the adapter receives the numbers and decides what each
        // page shows.
        List<Integer> remoteList = new ArrayList<Integer>();
        remoteList.add(1);
        remoteList.add(2);
        remoteList.add(3);
        banner.setAdapter(new RemoteAdapter(remoteList));
        //指示器
        banner.setIndicator(new CircleIndicator(this));
        //设置颜色
        banner.setIndicatorSelectedColorRes(R.color.background_pt);
        // Both indicator colours come from color resources and are set after the indicator is
        // attached.
        banner.setIndicatorNormalColorRes(R.color.backgroundPt2);
        //设置边距
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, 45));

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
        return R.layout.activity_tool_remote;
    }


    /**
     * 获取设置标题的id
     *
     * @return 返回标题Id
     */
    @Override
    public int getTitleResId() {
        return R.string.ui_tools_keyboard;
    }

    @Override
    public void onClick(View v) {
    }
}
