/*
 * Shows the app's privacy policy as fixed text on a scrolling page. bindUI themes the status bar
 * from the saved preference and puts the policy into the text view. There is no data to load, and
 * taps are ignored.
 */
package com.android.superli.btremote.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.base.utils.PreferenceUtils;
import com.gyf.immersionbar.ImmersionBar;

public class PrivacyPolicyActivity extends XActivity implements View.OnClickListener {
    private TextView policyText;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The cast needs the theme preference to hold an Integer. Theme 0 gets dark status-bar
        // text.
        int mThemStatus = (int) PreferenceUtils.get("theme", 0);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.tool_bar);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(mThemStatus==0, 0.2f);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
        NestedScrollView scrollView = findViewById(R.id.menu_scrollview);
        policyText = findViewById(R.id.txt_policy);
        // The policy is a string literal, not a resource, so the locale set in
        // SwitchLanguageActivity does not change it. Edit the wording here.
        policyText.setText("我们尊重并保护您的个人隐私！\n\n" +
                "1. 服务条款的确认和接受\n" +
                "使用本应用既表示您同意接受本协议的所有条款。\n\n" +
                "2、关于敏感权限\n" +
                "一、定位权限：该权限仅用于蓝牙扫描（android 6.0 之后需要同意应用获取定位方可扫描出蓝牙设备）;\n\n" +
                "3. 服务条款的变更和修改\n" +
                "我们在必要时会修改服务条款，服务条款一旦发生变更，将会在重要页面上提示修改内容。如果您继续享用本应用的信息服务，则视为接受服务条款的变更。本应用保留随时修改或中断服务而不需要通知您的权利。本应用行使修改或中断服务的权利，不需对你或第三方负责。\n\n" +
                "总之，我们将用一些合法的方法去保护您的个人隐私。\n\n"
                );

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public int getTitleResId() {
        return R.string.privacy_policy;
    }

    @Override
    public void onClick(View v) {
    }

}
