/*
 * Lets the user choose Chinese or English as the app language, and marks the active one with a
 * check icon. bindUI finds both option rows and their check images and sends both taps to onClick.
 * initData sets the checks from the current locale. onClick changes the locale through
 * LanguageHelper and then redraws the checks the same way.
 */
package com.android.superli.btremote.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.locale.LanguageHelper;
import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.base.utils.PreferenceUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

public class SwitchLanguageActivity extends XActivity implements View.OnClickListener {

    private LinearLayout chineseOption;
    private ImageView chineseCheck;
    private LinearLayout englishOption;
    private ImageView englishCheck;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        int mThemStatus = (int) PreferenceUtils.get("theme", 0);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.tool_bar);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(mThemStatus==0, 0.2f);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
        chineseOption = findViewById(R.id.ll_option_chinese);
        chineseCheck = findViewById(R.id.iv_chinese_check);
        englishOption = findViewById(R.id.ll_option_english);
        englishCheck = findViewById(R.id.iv_english_check);
        englishOption.setOnClickListener(this);
        chineseOption.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Only an exact match with Locale.CHINA (zh_CN) counts as Chinese; any other locale, zh_TW
        // included, shows the English check. It uses the check views assigned in bindUI, so bindUI
        // must have run first.
        if (LanguageHelper.getCurrentLocale(this).equals(Locale.CHINA)) {
            chineseCheck.setVisibility(View.VISIBLE);
            englishCheck.setVisibility(View.GONE);
        } else {
            chineseCheck.setVisibility(View.GONE);
            englishCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public int getTitleResId() {
        return R.string.switch_language;
    }

    @Override
    public void onClick(View v) {
        // If neither row sent the tap, result stays false and nothing changes. After a successful
        // change, the checks follow the locale LanguageHelper reports, not the tapped row.
        boolean result = false;
        int viewId = v.getId();
        if (viewId == R.id.ll_option_english) {
            result = LanguageHelper.setLocale(this, Locale.ENGLISH);
        } else if (viewId == R.id.ll_option_chinese) {
            result = LanguageHelper.setLocale(this, Locale.CHINA);
        }
        if (result) {
            if (LanguageHelper.getCurrentLocale(this).equals(Locale.CHINA)) {
                chineseCheck.setVisibility(View.VISIBLE);
                englishCheck.setVisibility(View.GONE);
            } else {
                chineseCheck.setVisibility(View.GONE);
                englishCheck.setVisibility(View.VISIBLE);
            }
        }

    }

}
