/*
 * A settings screen that shows the saved theme flag and the current locale, and sends taps on its
 * rows to other screens or to an email chooser. onRootViewCreated finds the views, makes this
 * fragment the click listener and restores the theme switch; initData then labels the language
 * row. onClick picks an action by the tapped view's id, usually opening an activity through
 * ActivityLauncher. Toggling the theme switch posts the new Boolean on the default EventBus for a
 * subscriber to apply.
 */
package com.android.superli.btremote.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.locale.LanguageHelper;
import com.android.base.utils.ActivityLauncher;
import com.android.base.mvp.XFragment;
import com.android.superli.btremote.R;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.ui.activity.AboutUsActivity;
import com.android.superli.btremote.ui.activity.IntroductionActivity;
import com.android.superli.btremote.ui.activity.PrivacyPolicyActivity;
import com.android.superli.btremote.ui.activity.ScanActivity;
import com.android.superli.btremote.ui.activity.SwitchLanguageActivity;
import com.android.superli.btremote.ui.views.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class SettingFragment extends XFragment implements View.OnClickListener {


    /**
     * Restored from the "theme" preference in onRootViewCreated; this fragment publishes its
     * changes on EventBus and does not save them.
     */
    private SwitchButton themeSwitch;
    private TextView languageText;

    public SettingFragment() {
        // Required empty public constructor
    }

    public static SettingFragment newInstance() {

        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        // Passing an empty Bundle means getArguments() is non-null even though no keys are set.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Only an exact match on Locale.CHINA (language and country both) shows the first label;
        // every other locale, including other Chinese variants, shows "English". languageText is
        // assigned in onRootViewCreated, which runs before this.
        if (LanguageHelper.getCurrentLocale(getActivity()).equals(Locale.CHINA)) {
            languageText.setText("\u7b80\u4f53\u4e2d\u6587");
        } else {
            languageText.setText("English");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_language:
                //切换语言
                ActivityLauncher.with(getActivity())
                        .setTargetClass(SwitchLanguageActivity.class)
                        .start();
                break;
            case R.id.version_desc:
                //版本说明
                ActivityLauncher.with(getActivity())
                        .setTargetClass(IntroductionActivity.class)
                        .start();
                break;
            case R.id.policy:
                //用户协议
                ActivityLauncher.with(getActivity())
                        .setTargetClass(PrivacyPolicyActivity.class)
                        .start();
                break;
            case R.id.contact_us:
                //邮件联系
                Intent email = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle
                // email addresses; the recipient goes in EXTRA_EMAIL, which must be a String
                // array.
                email.setData(Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                email.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    // Any exception from the launch is printed and swallowed, so the tap then has
                    // no visible effect.
                    activity.startActivity(Intent.createChooser(email, "Send mail..."));
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case R.id.pair_sapparatus:
                //配对设备
                ActivityLauncher.with(getActivity())
                        .setTargetClass(ScanActivity.class)
                        .start();
                break;
            case R.id.about_us:
                //关于我们
                ActivityLauncher.with(getActivity())
                        .setTargetClass(AboutUsActivity.class)
                        .start();
                break;
        }
    }

    @Override
    public void onRootViewCreated(View view) {
        themeSwitch = view.findViewById(R.id.switch_theme);
        languageText = view.findViewById(R.id.language);

        view.findViewById(R.id.switch_language).setOnClickListener(this);
        view.findViewById(R.id.policy).setOnClickListener(this);
        view.findViewById(R.id.about_us).setOnClickListener(this);
        view.findViewById(R.id.setting_more).setOnClickListener(this);
        view.findViewById(R.id.contact_us).setOnClickListener(this);
        view.findViewById(R.id.pair_sapparatus).setOnClickListener(this);
        view.findViewById(R.id.version_desc).setOnClickListener(this);

        // The preference is read as an int with a default of 0, so a missing key or 0 leaves the
        // switch off and any other value turns it on.
        int theme = (int) PreferenceUtils.get("theme", 0);
        if (theme == 0) {
            themeSwitch.setChecked(false);
        } else {
            themeSwitch.setChecked(true);
        }


        // The listener is registered after the initial setChecked, so restoring the saved state
        // posts no event; only later toggles post one. Subscribers receive the value as a Boolean
        // event.
        themeSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                //切换主题
                EventBus.getDefault().post(isChecked);
            }
        });
    }

    /**
     * This layout must contain every id looked up in onRootViewCreated, because the findViewById
     * results are used without null checks.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }
}
