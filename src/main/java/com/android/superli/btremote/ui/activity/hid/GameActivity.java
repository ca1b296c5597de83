/*
 * Full-screen gamepad screen that turns touches on four buttons and one joystick into gamepad
 * reports posted on the EventBus. Each press, release or stick move changes the single padReport
 * object and posts it again, so receivers always see the combined button and axis state. The
 * keep-screen setting and BtDevice events control FLAG_KEEP_SCREEN_ON: onCreate sets it only if a
 * HID connection already exists, BtDevice states 5 and 6 set or clear it later, and onDestroy
 * clears it. A function-strip button opens a mouse dialog over the pad.
 */
package com.android.superli.btremote.ui.activity.hid;

import theme.ColorResolver;

import app.bluetooth.hid.HidBluetoothManager;
import app.bluetooth.hid.GamePadReport;

import app.remote.controls.BtScanLauncher;

import device.VibrationUtils;

import android.os.Bundle;
import android.util.Range;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.android.base.autosize.internal.CancelAdapt;
import com.gyf.immersionbar.ImmersionBar;
import com.android.base.mvp.XActivity;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.BtDevice;
import com.android.superli.btremote.bean.hid.HidEventBean;
import com.android.superli.btremote.ui.activity.hid.utils.Qiehuan;
import com.android.superli.btremote.ui.dialog.MouseDialog;
import com.android.superli.btremote.ui.view.JoystickView;

import app.core.AppSettings;

import com.gyf.immersionbar.BarHide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 遥控游戏模式(手柄)
 */
public class GameActivity extends XActivity implements View.OnClickListener, CancelAdapt {
    /**
     * One shared GamePadReport instance. Each listener changes one field and reposts the same object,
     * so every post carries the current state of all four buttons and both axes.
     */
    private GamePadReport padReport = new GamePadReport();

    @Override
    public void initData() {
        // Starts the Bluetooth scan launcher for this screen, then lets the pad show over the lock
        // screen when the lock-show setting is on.
        BtScanLauncher.launchBluetoothScan(this);
        if (AppSettings.isLockShow()) {
            setShowWhenLocked(true);
        }
    }

    @Override
    public void bindUI(View rootView) {
        Qiehuan funStrip = new Qiehuan();
        funStrip.setUp(this, 1L);
        View showMouseButton = findViewById(R.id.qie_xiao);
        ClickUtils.setTouchScaleClickListener(showMouseButton, this);
        //创建改变手柄属性的对象GamePadReport
        padReport = new GamePadReport();
        // btn_x, btn_y, btn_a and btn_b each drive one boolean of padReport. It is set on DOWN or
        // POINTER_DOWN and cleared on UP, POINTER_UP or CANCEL. CANCEL must clear it too, or the
        // button stays held when the gesture is taken away.
        findViewById(R.id.btn_x).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // Vibration feedback happens only on press, never on release.
                        VibrationUtils.vibrate();
                        padReport.buttonX = true;
                        EventBus.getDefault().post(padReport);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_CANCEL:
                        padReport.buttonX = false;
                        EventBus.getDefault().post(padReport);
                        break;
                }
                return false;
            }
        });
        findViewById(R.id.btn_y).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        VibrationUtils.vibrate();
                        padReport.buttonY = true;
                        EventBus.getDefault().post(padReport);
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_CANCEL:
                        padReport.buttonY = false;
                        EventBus.getDefault().post(padReport);
                        break;

                }
                return false;
            }
        });
        findViewById(R.id.btn_a).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        VibrationUtils.vibrate();
                        padReport.buttonA = true;
                        EventBus.getDefault().post(padReport);
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_CANCEL:
                        padReport.buttonA = false;
                        EventBus.getDefault().post(padReport);
                        break;

                }
                return false;
            }
        });

        findViewById(R.id.btn_b).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        VibrationUtils.vibrate();
                        padReport.buttonB = true;
                        EventBus.getDefault().post(padReport);
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_CANCEL:
                        padReport.buttonB = false;
                        EventBus.getDefault().post(padReport);
                        break;

                }
                return false;
            }
        });
        JoystickView joystickLeft = findViewById(R.id.joystickLeft);

        joystickLeft.setBorderColor(ColorResolver.getColor(this, R.color.white));
        joystickLeft.setButtonColor(ColorResolver.getColor(this, R.color.green));
        joystickLeft.setOnMoveListener(new JoystickView.OnMoveListener() {
            @Override
            public void onMove(int angle, int strength) {

                // Converts the stick's polar reading to x and y; strength is divided by 100, so
                // 100 means full deflection on the unit circle.
                double radianAngle = Math.toRadians(angle);

                double x = (strength / 100.0) * Math.cos(radianAngle);
                double y = (strength / 100.0) * Math.sin(radianAngle);

                // Axes are scaled to the signed range -127..127, and clamp keeps each result
                // inside it even if strength goes above 100.
                Range<Integer> VALUE_RANGE = new Range<Integer>(-127, 127);
                int mx = VALUE_RANGE.clamp((int) (x * VALUE_RANGE.getUpper()));
                // y is negated so pushing up gives a negative value: angle 90 at strength 100
                // gives sin 1, so my = -127, while angle 0 at strength 50 gives mx = (int) 63.5 =
                // 63 and my = 0.
                int my = VALUE_RANGE.clamp((int) (y * -VALUE_RANGE.getUpper()));
                padReport.x = mx;
                padReport.y = my;
                // Posting the shared report also carries the current button flags, so a held
                // button stays pressed while the stick moves.
                EventBus.getDefault().post(padReport);
            }
        });
    }

    /**
     * Runs on the main thread, so the window flags below are changed on the UI thread.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void handleEvent(BtDevice btDevice) {
        // State 6 clears the keep-screen-on flag and state 5 sets it, each only when the
        // keep-screen setting is on; any other state leaves the window as it is.
        if (btDevice.state == 6) {
            boolean isBright = AppSettings.isBright();
            if (isBright) {
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else if (btDevice.state == 5) {
            boolean isBright = AppSettings.isBright();
            if (isBright) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int clickedId = v.getId();
        if (clickedId == R.id.qie_xiao) {//遥控鼠标
            new MouseDialog().show(getSupportFragmentManager(), "MouseDialog");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        boolean is_keep_screen = AppSettings.isBright();
        // The flag is set at creation only when already connected; if the connection comes later,
        // the BtDevice handler sets it instead.
        boolean is_connected = HidBluetoothManager.getInstance().connected;
        if (is_keep_screen && is_connected) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag whenever the setting is on, whether or not a connection ever set it.
        boolean isBright = AppSettings.isBright();
        if (isBright) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the hidden system bars on every resume, not only at creation.
        initImmersionBar();
        // A HidEventBean with state 3 is posted each time the pad comes to the front;
        // KeyboardActivity posts the same event on resume.
        EventBus.getDefault().post(new HidEventBean(3));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_hidgame;
    }
    @Override
    protected void initImmersionBar() {
        // Hides both the status bar and the navigation bar so the pad fills the screen.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR).init();
    }
}
