/*
 * Home screen that lists saved devices in a two-column grid, ends the list with an extra
 * add-device tile, and routes taps to a control screen chosen by each device's function code.
 * onRootViewCreated builds the adapter over an empty deviceList, and onLazyInitView later refills
 * that same list from LitePal rows whose state is "1", sorted, and appends the tile. A tap with
 * fun 9999 opens DeviceInfoActivity. Any other tap first shows a dialog if the adapter reports the
 * device offline, otherwise it goes straight to navigateToMode. BtDevice events, handled on the
 * main thread, switch the add icon to the connected image and show the event's state text.
 */
package com.android.superli.btremote.ui.fragment;

import theme.ColorResolver;

import app.core.AppSettings;

import app.ui.dialogs.ConfirmDialogBuilder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.android.base.mvp.XFragment;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ActivityLauncher;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.BtDevice;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.ui.activity.DeviceManagementActivity;
import com.android.superli.btremote.ui.activity.DeviceTypeActivity;
import com.android.superli.btremote.ui.activity.hid.BtScanActivity;
import com.android.superli.btremote.ui.activity.hid.GameActivity;
import com.android.superli.btremote.ui.activity.hid.KeyboardActivity;
import com.android.superli.btremote.ui.activity.hid.MouseActivity;
import com.android.superli.btremote.ui.activity.hid.PPTActivity;
import com.android.superli.btremote.ui.activity.hid.RemoteActivity;
import com.android.superli.btremote.ui.activity.hid.SKeyboardActivity;
import com.android.superli.btremote.ui.activity.hid.TouchActivity;
import com.android.superli.btremote.ui.activity.hid.diy.DeviceInfoActivity;
import com.android.superli.btremote.ui.activity.hid.diy.DiyControlActivity;
import com.android.superli.btremote.ui.adapter.DeviceAdpter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class HomeFragmen extends XFragment implements View.OnClickListener {
    private TextView statusText;
    private ImageView addIcon;
    private DeviceAdpter deviceAdapter;
    /**
     * The list shared with deviceAdapter. It is created once in onRootViewCreated and then cleared
     * and refilled in onLazyInitView, so onLazyInitView depends on onRootViewCreated having run
     * first.
     */
    private List<Devicebean> deviceList;

    public static HomeFragmen newInstance() {
        HomeFragmen fragment = new HomeFragmen();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps a function code to a screen: 1 keyboard, 3 SKeyboard, 2 mouse, 4 remote, 5 PPT, 6 game,
     * 10 touch, 9 DIY control. Only code 9 reads device, and it passes device.deviceID as the
     * "deviceID" extra. Any other code opens nothing.
     */
    private void navigateToMode(int functionType, Devicebean device) {
        if (functionType == 1) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(KeyboardActivity.class)
                    .start();
        } else if (functionType == 3) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(SKeyboardActivity.class)
                    .start();
        } else if (functionType == 2) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(MouseActivity.class)
                    .start();
        } else if (functionType == 4) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(RemoteActivity.class)
                    .start();
        } else if (functionType == 5) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(PPTActivity.class)
                    .start();
        } else if (functionType == 6) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(GameActivity.class)
                    .start();
         }
        else if (functionType == 10) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(TouchActivity.class)
                    .start();
        }
        else if (functionType == 9) {
            ActivityLauncher.with(getActivity())
                .putLong("deviceID",device.deviceID)
                .setTargetClass(DiyControlActivity.class)
                    .start();
        }
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        List<Devicebean> savedDevices = LitePal.where("state=?", "1").find(Devicebean.class);
        // Sorting uses Devicebean's natural ordering. A null or empty query result is replaced by
        // an empty list, so the grid still shows the add tile on its own.
        if (savedDevices != null && savedDevices.size() >= 1) {
            Collections.sort(savedDevices);
        } else {
            savedDevices = new ArrayList<Devicebean>();
        }
        deviceList.clear();
        deviceList.addAll(savedDevices);
        // The current time supplies both id arguments of the synthetic tile, and the tile is
        // always appended last, after the sorted devices.
        long frontID = System.currentTimeMillis();
        deviceList.add(new Devicebean(frontID, getString(R.string.add_device),
                getString(R.string.add_device), 9999, 1, 1, 9999, 9999, "", frontID));
        // setData receives the same list instance again after it has been refilled.
        deviceAdapter.setData(deviceList);
    }

    @Override
    public void onRootViewCreated(View view) {
        addIcon = view.findViewById(R.id.iv_add_device);
        statusText = view.findViewById(R.id.tv_have_connect_device);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        deviceAdapter = new DeviceAdpter(getActivity());
        deviceList = new ArrayList<Devicebean>();
        deviceAdapter.setData(deviceList);
        recyclerView.setHasFixedSize(true);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnDeviceClickListener(new DeviceAdpter.OnDeviceClickListener() {
            @Override
            public void onDeviceClick(Devicebean device, boolean isOnLine) {
                int functionType = device.fun;
                // A fun of 9999 opens DeviceInfoActivity at once and skips both the online check
                // and navigateToMode.
                if (functionType == 9999) {
                    ActivityLauncher.with(getActivity())
                        .setTargetClass(DeviceInfoActivity.class)
                            .start();
                    return;
                }
                // Offline devices first get a dialog whose title names the current device type
                // from AppSettings: 0 keyboard, 1 gamepad, 2 game. Any other value keeps the
                // keyboard label set as the default.
                if (!isOnLine) {
                    String deviceLabel = getString(R.string.str_keyboard);
                    Integer deviceType = AppSettings.getDeviceType();
                    if(deviceType==0){
                        deviceLabel=getString(R.string.str_keyboard);
                    }else if(deviceType==1){
                        deviceLabel=getString(R.string.gamepad);
                    }else if(deviceType==2){
                        deviceLabel=getString(R.string.game);
                    }

                    String noDeviceTip = getString(R.string.no_hid_device);
                    // no_xxx_device is a format string, and its placeholder receives the label
                    // chosen above.
                    String checkTip = String.format(getString(R.string.no_xxx_device), deviceLabel);
                    new ConfirmDialogBuilder(getActivity()).setTitle(checkTip)
                        .setCancelable(true)
                            .setMessage(noDeviceTip)
                                .setListener(new ConfirmDialogBuilder.ConfirmListener() {
                        // Confirm opens DeviceTypeActivity. Cancel, labelled str_Operating, still
                        // continues to the chosen control screen even though the device is
                        // offline.
                        @Override
                        public void onConfirm() {
                            ActivityLauncher.with(getActivity())
                                .setTargetClass(DeviceTypeActivity.class)
                                    .start();
                        }

                        @Override
                        public void cancel() {
                            // functionType and device are captured from the enclosing click, so
                            // this offline path ends at the same navigateToMode call as the online
                            // one.
                            navigateToMode(functionType, device);
                        }
                    }).setConfirmText(getString(R.string.openbt_connect))
                      .setCancelText(getString(R.string.str_Operating))
                            .show();
                    // Returning here keeps the online path below from also running while the
                    // dialog is showing.
                    return;
                }
                navigateToMode(functionType, device);
            }
        });
        View deviceMgmtBtn = view.findViewById(R.id.cv_device_management);
        View addBtn = view.findViewById(R.id.iv_add_device);
        // The management card, the add icon and the status text all share this fragment's onClick,
        // which tells them apart by view id.
        ClickUtils.setTouchScaleClickListener(deviceMgmtBtn, this);
        ClickUtils.setTouchScaleClickListener(addBtn, this);
        ClickUtils.setTouchScaleClickListener(statusText, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BtDevice event) {
        // Nothing in this class switches the icon back, so it stays on the connected image once
        // any BtDevice event arrives.
        addIcon.setImageResource(R.drawable.ic_connected);
        String deviceName = event.getStateText();
        statusText.setText(deviceName);
    }

    @Override
    protected void initImmersionBar() {
        // With a title view id, the status bar is fitted to that view, its font stays light and
        // its alpha is 0.2. In both branches the navigation bar is black with light icons in the
        // dark theme, or white with dark icons otherwise.
        if (getImmersionTitleViewId() > 0) {
            ImmersionBar.setTitleBar(this, rootView.findViewById(getImmersionTitleViewId()));
            ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(false, 0.2f).navigationBarColor(ColorResolver.isDarkTheme() ? R.color.black : R.color.white).navigationBarDarkIcon(!ColorResolver.isDarkTheme()).init();
        } else {
            ImmersionBar.with(this).navigationBarColor(ColorResolver.isDarkTheme() ? R.color.black : R.color.white).navigationBarDarkIcon(!ColorResolver.isDarkTheme()).init();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cv_device_management) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(DeviceManagementActivity.class)
                    .start();
        } else if (id == R.id.tv_have_connect_device ||
                id == R.id.iv_add_device) {
            ActivityLauncher.with(getActivity())
                .setTargetClass(BtScanActivity.class)
                    .start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
