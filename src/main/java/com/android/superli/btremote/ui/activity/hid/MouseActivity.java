/*
 * Shows a MouseView with two pickers that set its pointer and scroll rates, and a toggle button
 * that hides or shows the control panel. Each picker choice is stored in preferences as a
 * zero-based position and passed to the view as a one-based rate. Keep-screen-on depends on the
 * keep-bright setting. When that setting is on, the flag is added at creation if the manager's
 * connected field is true. After that, BtDevice state 5 adds it, and state 6 or destroy clears it.
 */
package com.android.superli.btremote.ui.activity.hid;

import app.bluetooth.hid.HidBluetoothManager;

import app.remote.controls.BtScanLauncher;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.BtDevice;
import com.android.superli.btremote.bean.hid.HidEventBean;
import com.android.superli.btremote.ui.activity.hid.utils.Qiehuan2;
import com.android.superli.btremote.ui.view.mouse.MouseView;
import com.android.superli.btremote.ui.view.scroll.ScrollPickerView;
import com.android.superli.btremote.ui.view.scroll.StringScrollPicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.core.AppSettings;

import org.greenrobot.eventbus.ThreadMode;

/** 蓝牙鼠标远程控制界面 */
public class MouseActivity extends XActivity implements View.OnClickListener {

    /** 当前界面标题 */
    @Override
    public int getTitleResId() {
        return R.string.title_hid_mouse;
    }

    /** 当前界面布局 */
    @Override
    public int getLayoutId() {
        return R.layout.activity_mouse;
    }

    /** 鼠标指针视图 */
    private MouseView mouseView;

    @Override
    public void setupWindow() {
        // Showing over the lock screen is opt-in, so the window keeps its default when the setting
        // is off. The scan launcher below runs either way.
        if (AppSettings.isLockShow()) {
            setShowWhenLocked(true);
        }
        BtScanLauncher.launchBluetoothScan(this);
    }

    /** 控制按钮 */
    private ImageView toggleIcon;

    /** 控制面板 */
    private LinearLayout controlPanel;

    @Override
    public void bindUI(View rootView) {
        mouseView = findViewById(R.id.mouseView);

        toggleIcon = findViewById(R.id.ivToggle);
        // Taps on the toggle icon go to onClick below, which flips the panel's visibility.
        ClickUtils.setTouchScaleClickListener(toggleIcon, this);
        controlPanel = findViewById(R.id.buttons);

        StringScrollPicker pointerRatePicker = findViewById(R.id.mProtvSelectTechPursue);
        StringScrollPicker scrollRatePicker = findViewById(R.id.mProtvSelectAirPressure);
        // Both pickers share the labels "1" to "5", so picker position p (0 to 4) stands for rate
        // p + 1.
        List<String> stringList = new ArrayList<>();
        for (int i = 1; i < 6; i++) {
            stringList.add(i + "");
        }
        pointerRatePicker.setData(stringList);
        scrollRatePicker.setData(stringList);

        // The stored values are picker positions, not rates. On first run the pointer picker sits
        // on "2" (position 1) and the scroll picker on "1" (position 0). The int casts expect the
        // stored values to be Integers.
        int mrate = (int) PreferenceUtils.get("chumolingmindu", 1);
        int zrate = (int) PreferenceUtils.get("gunlunlingmindu", 0);

        pointerRatePicker.setSelectedPosition(mrate);
        scrollRatePicker.setSelectedPosition(zrate);
        pointerRatePicker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView verticalScrollPickerView, int position) {
                // Example: choosing "3" gives position 2, which is saved as 2 and applied to the
                // view as rate 3.
                PreferenceUtils.put("chumolingmindu", position);
                mouseView.setRate(position + 1);
            }
        });
        scrollRatePicker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView verticalScrollPickerView, int position) {
                PreferenceUtils.put("gunlunlingmindu", position);
                // Same position-to-rate rule as the pointer picker, applied to the scroll rate.
                mouseView.setZrate(position + 1);
            }
        });

        new Qiehuan2().setUp(MouseActivity.this, 2L);
    }

    /** 根据设备状态切换屏幕常亮 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BtDevice object) {
        // State 6 clears the keep-screen-on flag and state 5 adds it, but only while the
        // keep-bright setting is on. Any other state leaves the window unchanged. MAIN delivery
        // keeps these window changes on the UI thread.
        if (object.state == 6) {
            if (AppSettings.isBright()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else if (object.state == 5) {
            if (AppSettings.isBright()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivToggle) {
            // The panel alternates between VISIBLE and GONE, and the icon changes with it so the
            // icon reflects the panel's state.
            if (controlPanel.getVisibility() == View.VISIBLE)
            {
                controlPanel.setVisibility(View.GONE);
                toggleIcon.setImageResource(R.drawable.ic_show);
            }
            else
            {
                controlPanel.setVisibility(View.VISIBLE);
                toggleIcon.setImageResource(R.drawable.ic_hide);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The connected field is read once here. Later changes reach the window through
        // handleEvent.
        boolean isBright = AppSettings.isBright();
        boolean connected = HidBluetoothManager.getInstance().connected;

        if (isBright && connected) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared under the same setting that allowed it to be added.
        if (AppSettings.isBright()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The null check covers a destroy that happens before bindUI has assigned the field.
        if (mouseView != null) mouseView.stopDrawing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, including the first after creation and each return to the
        // foreground.
        EventBus.getDefault().post(new HidEventBean(3));
    }
}
