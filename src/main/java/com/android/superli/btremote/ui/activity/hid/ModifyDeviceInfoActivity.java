/*
 * Device detail screen that shows a stored device's name, icon and on/off state and writes each
 * change straight back to storage. initData reads a serialized Devicebean from the intent and
 * fills the views found by bindUI, so bindUI must run first. The name and icon rows open dialogs
 * whose callbacks update the bean and save it, and the switch saves state 1 or 0 each time it
 * changes. With no device in the intent the screen still opens, but no change is saved.
 */
package com.android.superli.btremote.ui.activity.hid;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.IconBean;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.ui.dialog.ChangeNameDialog;
import com.android.superli.btremote.ui.dialog.DeviceIconDialog;

import app.core.IconCatalog;

public class ModifyDeviceInfoActivity extends XActivity implements View.OnClickListener {
    private TextView nameView;
    /**
     * Null when the intent carries no Devicebean; every callback then returns early or skips
     * saving.
     */
    private Devicebean device;
    private ImageView iconView;
    private SwitchCompat stateSwitch;

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            device = (Devicebean) intent.getSerializableExtra("Devicebean");
            if (device != null) {
                nameView.setText(device.getName());
                IconBean icon = IconCatalog.findDisplayIcon(device.icon);
                // findDisplayIcon maps the stored icon id to an IconBean whose rid is the drawable
                // that is shown.
                iconView.setImageResource(icon.rid);

                // Only state 1 checks the switch, and any other value shows it off. If the
                // listener from bindUI is already attached, checking it here fires that listener
                // and saves state 1 again.
                if (device.state == 1) {
                    stateSwitch.setChecked(true);
                } else {
                    stateSwitch.setChecked(false);
                }

            }
        }
    }

    @Override
    public void bindUI(View rootView) {
        nameView = findViewById(R.id.tv_name);
        iconView = findViewById(R.id.bt_icon);
        stateSwitch = findViewById(R.id.sc_state);
        View needChangeNameButton = findViewById(R.id.layout_name);
        ClickUtils.setSafeClickListener(needChangeNameButton, this);
        View needChangeIconButton = findViewById(R.id.layout_icon);
        ClickUtils.setSafeClickListener(needChangeIconButton, this);
        stateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (device == null) {
                    return;
                }
                if (isChecked) {
                    device.state = 1;
                } else {
                    device.state = 0;
                }
                // Saves to every stored row whose deviceID matches, in the same way as the icon
                // and name callbacks.
                device.updateAll("deviceID=?", device.deviceID + "");
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_deviceinfo;
    }

    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        if (btnId == R.id.layout_icon) {
            DeviceIconDialog dialog = new DeviceIconDialog();
            dialog.setListener(new DeviceIconDialog.IconSelectListener() {
                @Override
                public void onIconSelected(IconBean selectedIcon) {
                    if (device == null) {
                        return;
                    }

                    // The chosen icon's id is stored, then looked up again through IconCatalog to
                    // get the image that is shown.
                    device.icon = selectedIcon.id;
                    IconBean newIcon = IconCatalog.findDisplayIcon(device.icon);
                    iconView.setImageResource(newIcon.rid);
                    device.updateAll("deviceID=?", device.deviceID + "");
                    ToastUtils.showShortRes(R.string.create_success);
                }
            }).show(getSupportFragmentManager(), "DeviceIconDialog");
        } else if (btnId == R.id.layout_name) {
            // With no device the dialog opens with an empty name.
            String default_name = device != null ? device.getName() : "";
            new ChangeNameDialog().setInitialName(default_name).setListener(new ChangeNameDialog.OnNameConfirmListener() {
                @Override
                public void onNameConfirmed(String newName) {
                    // The label changes even when there is no device to save to.
                    nameView.setText(newName);
                    if (device == null) {
                        return;
                    }
                    // Both name fields take the same text.
                    device.ename = newName;
                    device.cname = newName;
                    device.updateAll("deviceID=?", device.deviceID + "");
                    ToastUtils.showShortRes(R.string.create_success);

                }
            }).show(getSupportFragmentManager(), "ChangeNameDialog");
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting_devices_device_details;
    }
}
