/*
 * Implements the settings screen. Some rows open the theme, language, key tone and key vibration
 * screens. Three switches store their flags in AppSettings. One row wipes stored data after
 * confirmation. onResume rewrites the tone and vibration summaries, so values changed in the
 * sub-screens show when the user returns here.
 */
package com.android.superli.btremote.ui.activity;

import app.seed.DatabaseSeeder;
import app.ui.dialogs.ConfirmDialogBuilder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.core.AppSettings;

import com.android.base.magicasakurax.widgets.TintSwitchCompat;
import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.PreferenceUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;

public class SettingActivity extends XActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView toneValueText;
    private TextView vibrationValueText;
    private TintSwitchCompat vibrationSwitch;
    private TintSwitchCompat notificationSwitch;
    private TintSwitchCompat soundSwitch;

    @Override
    public void bindUI(View view) {
        initViews();
    }

    private void initViews() {
        View theme = findViewById(R.id.id_theme);
        View language = findViewById(R.id.id_language);
        View tone = findViewById(R.id.id_tone);
        View vibration = findViewById(R.id.id_vibration);
        View clear = findViewById(R.id.clear);
        // Every row uses this activity as its click handler, and onClick tells them apart by view
        // id.
        ClickUtils.setTouchScaleClickListener(theme, this);
        ClickUtils.setTouchScaleClickListener(language, this);
        ClickUtils.setTouchScaleClickListener(tone, this);
        ClickUtils.setTouchScaleClickListener(vibration, this);
        ClickUtils.setTouchScaleClickListener(clear, this);
        toneValueText = findViewById(R.id.key_tone_value_tv);
        vibrationValueText = findViewById(R.id.key_vibration_value_tv);
        soundSwitch = findViewById(R.id.id_switch_sound);
        vibrationSwitch = findViewById(R.id.id_switch_vibration);
        notificationSwitch = findViewById(R.id.id_switch_notification);

        // The switches are set from AppSettings before the listeners are attached, so this initial
        // state does not trigger onCheckedChanged and write the same values back.
        soundSwitch.setChecked(AppSettings.isBright());
        notificationSwitch.setChecked(AppSettings.isAutoConnect());
        vibrationSwitch.setChecked(AppSettings.isLockShow());

        soundSwitch.setOnCheckedChangeListener(this);
        vibrationSwitch.setOnCheckedChangeListener(this);
        notificationSwitch.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Each switch is matched by id to its own AppSettings setter; a view with any other id
        // changes nothing.
        switch (v.getId()) {
            case R.id.id_switch_sound:
                AppSettings.setBright(isChecked);
                break;
            case R.id.id_switch_vibration:
                AppSettings.setLockShow(isChecked);
                break;
            case R.id.id_switch_notification:
                AppSettings.setAutoConnect(isChecked);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_theme:
                ActivityLauncher.with(this).setTargetClass(ThemeActivity.class).start();
                break;
            case R.id.id_language:
                ActivityLauncher.with(this).setTargetClass(LanguageActivity.class).start();
                break;
            case R.id.id_tone:
                ActivityLauncher.with(this).setTargetClass(KeyToneActivity.class).start();
                break;
            case R.id.id_vibration:
                ActivityLauncher.with(this).setTargetClass(KeyVibrationActivity.class).start();
                break;
            case R.id.clear:
                // Clearing runs only after confirmation; cancelling leaves the stored data
                // untouched.
                new ConfirmDialogBuilder(this)
                        .setTitle(getString(R.string.clear_data))
                        .setMessage(getString(R.string.clear_data_warning))
                        .setListener(new ConfirmDialogBuilder.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Preferences are cleared first and the database is seeded after,
                                // and only then is the success toast shown.
                                PreferenceUtils.clearAll();
                                DatabaseSeeder.seedDatabase();
                                ToastUtils.showShortRes(R.string.f_clear_success);
                            }

                            @Override
                            public void cancel() {

                            }
                        })
                        .show();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from KeyToneActivity and
        // KeyVibrationActivity. The stored key sound is passed straight to setText, and the
        // vibration level is turned into a String so setText does not take it as a resource id.
        toneValueText.setText(AppSettings.getKeySound());
        vibrationValueText.setText(AppSettings.getKeyVibration() + "");
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.setting;
    }
}
