/*
 * Lets the user pick a key vibration level from 0 to 5 on a scroll picker. The picker opens on the
 * stored level, and each new pick saves the level and vibrates once so the user feels the result.
 */
package com.android.superli.btremote.ui.activity;

import device.VibrationUtils;

import android.view.View;

import app.core.AppSettings;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.view.scroll.ScrollPickerView;
import com.android.superli.btremote.ui.view.scroll.StringScrollPicker;

import java.util.ArrayList;
import java.util.List;

public class KeyVibrationActivity extends XActivity {


    @Override
    public void bindUI(View view) {
        StringScrollPicker stringScrollPicker = findViewById(R.id.id_scroll_vibration);
        List<String> list = new ArrayList<>();
        // Labels "0" to "5" are placed at positions 0 to 5, so a picker position equals the level
        // it shows; for example, position 3 is stored as 3.
        for (int i = 0; i < 6; i++) {
            list.add(i + "");
        }
        stringScrollPicker.setData(list);
        stringScrollPicker.setSelectedPosition(AppSettings.getKeyVibration());
        stringScrollPicker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                AppSettings.setKeyVibration(position);
                // Runs after the new level is saved, so this vibration uses the level just picked.
                VibrationUtils.vibrate();
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vibration;
    }

    @Override
    public int getTitleResId() {
        return R.string.key_vibration;
    }

}
