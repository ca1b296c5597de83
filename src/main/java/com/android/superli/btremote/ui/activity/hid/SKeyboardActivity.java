/*
 * Shows an on-screen keyboard for the Bluetooth HID remote, with a pair of buttons that switch
 * between a keyboard panel and a touch panel. Setup runs through the base class hooks. initData
 * applies the lock-screen setting and starts a Bluetooth scan, and bindUI wires the helpers and
 * views. The keep-screen-on window flag depends on AppSettings.isBright together with three
 * inputs: the HID connection state at creation, BtDevice events received through EventBus on the
 * main thread, and destruction of the activity, which clears it.
 */
package com.android.superli.btremote.ui.activity.hid;

import theme.ColorResolver;

import app.bluetooth.hid.HidBluetoothManager;

import app.remote.controls.BtScanLauncher;
import app.remote.controls.MouseDialogTrigger;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.android.base.mvp.XActivity;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.BtDevice;
import com.android.superli.btremote.bean.hid.HidEventBean;
import com.android.superli.btremote.ui.activity.hid.utils.Qiehuan2;
import com.android.superli.btremote.ui.view.keyboard.SKeyboardView;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import app.core.AppSettings;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Keyboard mode and touch mode are switched by two buttons, and only the button for the other mode
 * is shown at any time.
 */
public class SKeyboardActivity extends XActivity implements View.OnClickListener {
    private SKeyboardView keyboardView;
    private View keyboardPanel;
    private View touchPanel;
    private View touchModeButton;
    private View keyboardModeButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_s_keyboard;
    }

    @Override
    public int getTitleResId() {
        return R.string.keyboard;
    }


    @Override
    public void initData() {
        // Shows the activity above the lock screen only when the user setting asks for it;
        // otherwise the default window behaviour is left alone.
        if(AppSettings.isLockShow()){
            setShowWhenLocked(true);
        }

        BtScanLauncher.launchBluetoothScan(this);
    }

    @Override
    protected void initImmersionBar() {
        // With a title view, ImmersionBar pads it under the status bar and lifts content for the
        // soft keyboard; both branches pick the navigation bar colour and icon contrast from the
        // current theme.
        if (getImmersionTitleViewId() > 0) {
            ImmersionBar.setTitleBar(this, findViewById(getImmersionTitleViewId()));
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(false, 0.2f)
                    .navigationBarColor(ColorResolver.isDarkTheme() ? R.color.blue_background : R.color.immersion_statusbar_color)
                    .navigationBarDarkIcon(!ColorResolver.isDarkTheme())
                    .init();
        } else {
            ImmersionBar.with(this)
                    .navigationBarColor(ColorResolver.isDarkTheme() ? R.color.blue_background : R.color.immersion_statusbar_color)
                    .navigationBarDarkIcon(!ColorResolver.isDarkTheme())
                    .init();
        }
    }

    @Override
    public void bindUI(View rootView) {
        // Both helpers are bound to this activity before the views are looked up; the 3L argument
        // is passed through unchanged.
        new Qiehuan2().setUp(this, 3L);
        new MouseDialogTrigger().bind(this);

        keyboardView = findViewById(R.id.keyboard);
        keyboardPanel = findViewById(R.id.panel_keyboard);
        touchPanel = findViewById(R.id.panel_touch);
        touchModeButton = findViewById(R.id.button_touch_mode);
        keyboardModeButton = findViewById(R.id.button_keyboard_mode);
        // Both mode buttons share this activity as listener, and onClick tells them apart by view
        // id.
        ClickUtils.setSafeClickListener(keyboardModeButton, this);
        ClickUtils.setSafeClickListener(touchModeButton, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BtDevice device) {
        // Only states 6 and 5 change the window flag: 6 clears keep-screen-on, 5 sets it. Any
        // other state leaves the flag as it is, and nothing changes when the bright setting is
        // off.
        if (device.state == 6) {
            if (AppSettings.isBright()) {
                getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else if (device.state == 5) {
            if (AppSettings.isBright()) {
                getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each branch hides the panel and button of the mode being left. keyboardView is unfixed
        // for keyboard mode and fixed for touch mode.
        if (id == R.id.button_keyboard_mode) {
            keyboardView.unfixAll();
            keyboardPanel.setVisibility(View.VISIBLE);
            touchPanel.setVisibility(View.GONE);
            touchModeButton.setVisibility(View.VISIBLE);
            keyboardModeButton.setVisibility(View.GONE);
        } else if (id == R.id.button_touch_mode) {
            keyboardView.fixAll();
            keyboardPanel.setVisibility(View.GONE);
            touchPanel.setVisibility(View.VISIBLE);
            touchModeButton.setVisibility(View.GONE);
            keyboardModeButton.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The initial flag must come from the manager's current connection field, because a
        // BtDevice event may not arrive until the state changes.
        boolean isShow = AppSettings.isBright();
        boolean isConnected = HidBluetoothManager.getInstance().connected;
        if (isShow && isConnected) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared only under the same setting that allowed it to be set.
        if (AppSettings.isBright()) {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A HidEventBean with value 3 is posted on every resume, including the return from another
        // screen, not only on first start.
        EventBus.getDefault().post(new HidEventBean(3));
    }


}
