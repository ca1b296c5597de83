/*
 * Shows a one-time carousel of introduction pages, which ScanActivity opens on first launch, and
 * closes when the toolbar skip button is tapped. All setup happens in bindUI: the status bar is
 * matched to the saved theme, the banner is filled, and the toolbar action button is shown.
 */
package com.android.superli.btremote.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.DataBean;
import com.android.superli.btremote.ui.adapter.ImageTitleAdapter;
import com.android.base.utils.PreferenceUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

public class IntroductionActivity extends XActivity implements View.OnClickListener {
    private Banner banner;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The stored value is cast to int, so it must have been saved as an Integer. Theme 0 gives
        // dark status-bar text; any other value gives light text.
        int mThemStatus = (int) PreferenceUtils.get("theme", 0);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.tool_bar);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(mThemStatus==0, 0.2f);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
        banner = findViewById(R.id.banner);
        // With looping off, the pages stop at the last one instead of wrapping round to the first.
        // The circle indicator sits 45 up from the bottom edge.
        banner.isAutoLoop(false);
        banner.setAdapter(new ImageTitleAdapter(DataBean.getTestData()));
        banner.setIndicator(new CircleIndicator(this));
        banner.setIndicatorSelectedColorRes(R.color.colorAccent);
        banner.setIndicatorNormalColorRes(R.color.white);
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, 45));
        TextView textView = findViewById(R.id.tv_action_btn);
        // The shared toolbar's action button is labelled and made visible here. Tapping it only
        // finishes this screen, which returns to the screen beneath it in the back stack.
        textView.setText("已知悉，跳过>");
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduction;
    }

    @Override
    public int getTitleResId() {
        return R.string.introduction;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_action_btn) {
            finish();
        }
    }

}
