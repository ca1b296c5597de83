/*
 * Collects a name and an icon for a new custom remote, saves it as a Devicebean through LitePal,
 * and opens DiyControlActivity for it. The icon defaults to id 33 and can be changed through
 * DeviceIconDialog. A share button leads to BtShareActivity and is shown only under one package
 * name when not offline.
 */
package com.android.superli.btremote.ui.activity.hid.diy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.IconBean;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.ui.dialog.DeviceIconDialog;

import app.core.AppSettings;

public class DeviceInfoActivity extends XActivity implements View.OnClickListener {


    private EditText nameInput;
    private ImageView iconView;
    /**
     * Holds the chosen icon id; initData sets it to 33 with its matching drawable, and the dialog
     * replaces both together.
     */
    private int iconId = -1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info;
    }


    @Override
    public int getTitleResId() {
        return R.string.diy_group_name;
    }


    @Override
    public void initData() {
        iconId = 33;
        iconView.setImageResource(R.drawable.icon_large_33);
    }

    @Override
    public void bindUI(View rootView) {

        nameInput = findViewById(R.id.nameInput);
        iconView = findViewById(R.id.diyIcon);

        View iconButton = findViewById(R.id.diyIconBtn);
        View confirmButton = findViewById(R.id.btnConfirm);
        View shareButton = findViewById(R.id.btnBtShare);
        ClickUtils.setSafeClickListener(iconButton, this);
        ClickUtils.setTouchScaleClickListener(confirmButton, this);
        ClickUtils.setTouchScaleClickListener(shareButton, this);
        // The share button is visible only for this package name with the offline flag off; every
        // other case hides it.
        if (getPackageName().equals("com.android.superli.iremote")) {
            if (AppSettings.isOfflineVersion()) {
                shareButton.setVisibility(View.GONE);
            } else {
                shareButton.setVisibility(View.VISIBLE);
            }
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected View[] getTouchViews() {
        return new View[]{nameInput};
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diyIconBtn:
                new DeviceIconDialog().setListener(new DeviceIconDialog.IconSelectListener() {
                    @Override
                    public void onIconSelected(IconBean icon) {
                        iconId = icon.id;
                        iconView.setImageResource(icon.rid);
                    }
                }).show(getSupportFragmentManager(), "DeviceIconDialog");
                break;
            case R.id.btnConfirm:
                String name = nameInput.getText().toString();
                // An empty name shows hint_41 and saves nothing.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortRes(R.string.hint_41);
                    return;
                }

                // The current time in milliseconds serves as the device id, used both in the saved
                // record and in the extra that DiyControlActivity reads back.
                long deviceID = System.currentTimeMillis();
                // The int argument is the same time in whole seconds, e.g. 5,000 ms gives 5, which
                // keeps the value within int range.
                Devicebean device = new Devicebean(
                        deviceID, name, name, iconId, 2, 1, (int) (deviceID / 1000), 9, "",
                        deviceID
                );
                device.save();
                Intent intent = new Intent(this, DiyControlActivity.class);
                intent.putExtra("deviceID", deviceID);
                startActivity(intent);
                // Finishes so that going back from the control screen does not return to this
                // form.
                finish();
                break;
            case R.id.btnBtShare:
                startActivity(new Intent(this, BtShareActivity.class));


                break;
        }
    }


}
