/*
 * Offers three device types (phone, pad and TV) in a list. Selecting one shows a confirmation
 * dialog whose text tells the user to continue in the system Bluetooth settings. Both the confirm
 * path and the cancel path end with ActivityStack.instance.finishAll(); confirm first launches the
 * Bluetooth settings screen.
 */
package com.android.superli.btremote.ui.activity;

import app.ui.dialogs.ConfirmDialogBuilder;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.DeviceType;
import com.android.superli.btremote.ui.adapter.DeviceTypeAdpter;

import java.util.ArrayList;
import java.util.List;

import app.core.ActivityStack;

public class DeviceTypeActivity extends XActivity implements View.OnClickListener {
    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public int getTitleId() {
        return R.string.select_device_type;
    }

    @Override
    public void bindUI(View rootView) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        DeviceTypeAdpter adpter = new DeviceTypeAdpter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adpter);

        // Ids 0, 1 and 2 match list positions, and the labels come from string resources, so they
        // follow the device language.
        List<DeviceType> deviceTypes = new ArrayList<>();
        deviceTypes.add(new DeviceType(0, getString(R.string.device_type_phone)));
        deviceTypes.add(new DeviceType(1, getString(R.string.device_type_pad)));
        deviceTypes.add(new DeviceType(2, getString(R.string.device_type_tv)));
        adpter.setData(deviceTypes);

        adpter.setOnDeviceTypeSelectedListener(new DeviceTypeAdpter.OnDeviceTypeSelectedListener() {
            @Override
            public void onDeviceTypeSelected(DeviceType deviceType) {
                String tip = getString(R.string.select_device_type_tip);
                new ConfirmDialogBuilder(DeviceTypeActivity.this)
                        .setTitle(getString(R.string.bt_enable_title))
                        .setCancelable(false)
                        .setMessage(tip)
                        .setListener(new ConfirmDialogBuilder.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The settings screen is requested before finishAll runs, so the
                                // launch is already issued when this app's activities are
                                // finished.
                                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                startActivity(intent);
                                ActivityStack.instance.finishAll();
                            }

                            @Override
                            public void cancel() {
                                ActivityStack.instance.finishAll();
                            }
                        })
                        .setConfirmText(getString(R.string.action_setting))
                        .show();
            }
        });

        // The shared list layout's skip_text view is made visible here and carries the same tip
        // text as the dialog.
        TextView textView =  findViewById(R.id.skip_text);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.select_device_type_tip);
    }

    @Override
    public void onClick(View v) {
    }
}
