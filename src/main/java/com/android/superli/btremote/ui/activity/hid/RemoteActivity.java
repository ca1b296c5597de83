/*
 * Sends media remote keys as press and release events on EventBus. The keys come from tagged
 * buttons and from a four-sector direction ring whose sectors map to fixed key ids. The editMode
 * flag, set only by the design and finish buttons, switches every button and sector from sending
 * events to opening KeyInfoActivity for remapping. Entering or leaving edit mode also shows or
 * hides an extra panel and toggles the keys dialog's own edit mode, and the keyboard button opens
 * that dialog. When the swVol switch is on, volume keys are consumed and sent as ids 4006 and
 * 4007. Keep-screen-on follows the keep-bright setting and BtDevice events.
 */
package com.android.superli.btremote.ui.activity.hid;

import theme.ColorResolver;

import app.bluetooth.hid.HidBluetoothManager;

import app.remote.controls.BtScanLauncher;
import app.remote.controls.MouseDialogTrigger;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.android.base.magicasakurax.widgets.TintSwitchCompat;
import com.android.base.mvp.XActivity;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.BtDevice;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.HidEventBean;
import com.android.superli.btremote.ui.activity.hid.diy.KeyInfoActivity;
import com.android.superli.btremote.ui.activity.hid.utils.Qiehuan2;
import com.android.superli.btremote.ui.dialog.RemoteKeysDialog;
import com.android.superli.btremote.ui.view.AzimuthCircle;

import app.core.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/** 多媒体控制器界面 */
public class RemoteActivity extends XActivity implements View.OnClickListener {

    /** 编辑界面时出现的额外面板 */
    private View extraPanel;
    /** 当前的按钮视图 */
    private View pageViewA, pageViewB;
    /** 切换是否可以编辑的TAB */
    private View switchButtonA, switchButtonB;
    /** 区分普通模式和编辑模式 */
    private boolean editMode = false;
    /** 按键对话框 */
    private RemoteKeysDialog keysDialog;

    /** 当前界面标题 */
    @Override
    public int getTitleResId() {
        return R.string.title_remote_control;
    }

    /** 当前界面布局 */
    @Override
    public int getLayoutId() {
        return R.layout.activity_remote;
    }

    @Override
    public void setupWindow() {
        // Lock-screen display is applied only when the setting is on, while the scan launcher runs
        // in every case.
        if (AppSettings.isLockShow()) {
            setShowWhenLocked(true);
        }
        BtScanLauncher.launchBluetoothScan(this);
    }

    @Override
    protected void initImmersionBar() {
        // With a custom title bar present, it gets status bar padding, keyboard-aware layout and
        // light status bar icons. Otherwise only the navigation bar is styled. Either way the
        // navigation colour and icon shade follow the dark-mode flag.
        if (getImmersionTitleViewId() > 0) {
            ImmersionBar.setTitleBar(this, findViewById(getImmersionTitleViewId()));
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarDarkFont(false, 0.2f)
                    .navigationBarColor(ColorResolver.isDarkMode()?R.color.immersion_bar_dark:R.color.immersion_bar)
                    .navigationBarDarkIcon(!ColorResolver.isDarkMode())
                    .init();
        } else {
            ImmersionBar.with(this)
                    .navigationBarColor(ColorResolver.isDarkMode()? R.color.immersion_bar_dark: R.color.immersion_bar)
                    .navigationBarDarkIcon(!ColorResolver.isDarkMode())
                    .init();
        }
    }

    /** 普通模式下按键按下/抬起时发送HID事件 */
    private View.OnTouchListener keyTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // In edit mode touches send nothing, so tapping a key to edit it does not also fire
            // it.
            if (!editMode) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_DOWN:
                        // Every bound button needs a tag that parses as a long. A missing tag
                        // throws NullPointerException, and non-numeric text throws
                        // NumberFormatException.
                        long pressedId = Long.parseLong(v.getTag().toString());
                        EventBus.getDefault().post(new HidEventBean(pressedId, 1));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    // All three end actions post the release, so a cancelled press is still closed
                    // with action 2.
                    case MotionEvent.ACTION_POINTER_UP:
                        long releasedId = Long.parseLong(v.getTag().toString());
                        EventBus.getDefault().post(new HidEventBean(releasedId, 2));
                        break;
                }
            }
            // Returning false keeps the click alive for keyClickListener, which acts only in edit
            // mode.
            return false;
        }
    };

    /** 编辑模式下点击按键时打开按键设置 */
    private View.OnClickListener keyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (editMode) {
                long tag = Long.parseLong(v.getTag().toString());
                // The call returns the first FunBean with this funID, or null when no record
                // matches.
                FunBean funBean = LitePal.where("funID=?", "" + tag).findFirst(FunBean.class);
                Intent intent = new Intent(RemoteActivity.this, KeyInfoActivity.class);
                intent.putExtra("funID", tag);
                // deviceID is passed only when a record was found; funID is always passed.
                if (funBean != null) {
                    intent.putExtra("deviceID", funBean.deviceID);
                }
                startActivity(intent);
            }
        }
    };

    @Override
    public void bindUI(View rootView) {
        new Qiehuan2().setUp(this, 4L);

        new MouseDialogTrigger().bind(this);

        // The dialog is created once here and reused. onClick uses it to show the dialog and to
        // toggle its edit mode, so bindUI must run before any click.
        keysDialog = new RemoteKeysDialog(this);

        ClickUtils.setSafeClickListener(findViewById(R.id.buttonKeyboard), this);
        extraPanel = findViewById(R.id.exttraPanel);


        pageViewA = findViewById(R.id.page_upper_button_area);
        pageViewB = findViewById(R.id.page_lower_button_area);

        switchButtonA = findViewById(R.id.design);
        switchButtonB = findViewById(R.id.finish);

        ClickUtils.setSafeClickListener(switchButtonB, this);
        ClickUtils.setSafeClickListener(switchButtonA, this);

        // Hidden at start to match editMode being false. Only the design button shows it again.
        extraPanel.setVisibility(View.GONE);

        AzimuthCircle azimuthCircle = findViewById(R.id.myAzimuthCircle);
        azimuthCircle.setStateListener(new AzimuthCircle.StateListener() {

            @Override
            public void onSectorPress(int sector) {
                // Sectors 1 to 4 map to ids 4002, 4004, 4001 and 4003. Any other sector value
                // leaves tag at 0, and that 0 is what gets posted or looked up.
                long tag = 0;
                switch (sector) {
                    case 1:
                        tag = 4002;
                        break;
                    case 2:
                        tag = 4004;
                        break;
                    case 3:
                        tag = 4001;
                        break;
                    case 4:
                        tag = 4003;
                        break;
                }
                // Only the press is sent here; the sector's release is posted by onSectorTap.
                // Example: for sector 3 this posts (4001, 1), and the tap posts (4001, 2).
                if (!editMode)
                    EventBus.getDefault().post(new HidEventBean(tag, 1));
            }

            @Override
            public void onSectorTap(int sector) {
                // Uses the same sector-to-id table as onSectorPress, so press and release carry
                // the same id.
                long tag = 0;
                switch (sector) {
                    case 1:
                        tag = 4002;
                        break;
                    case 2:
                        tag = 4004;
                        break;
                    case 3:
                        tag = 4001;
                        break;
                    case 4:
                        tag = 4003;
                        break;
                }
                // In edit mode a tap opens KeyInfoActivity for the sector's id, the same way
                // keyClickListener does for buttons. Since the press was also suppressed, nothing
                // reaches EventBus.
                if (editMode) {
                    FunBean funBean = LitePal.where("funID=?", "" + tag).findFirst(FunBean.class);
                    Intent intent = new Intent(RemoteActivity.this, KeyInfoActivity.class);
                    intent.putExtra("funID", tag);
                    if (funBean != null) {
                        intent.putExtra("deviceID", funBean.deviceID);
                    }
                    startActivity(intent);
                } else {
                    EventBus.getDefault().post(new HidEventBean(tag, 2));
                }
            }

            // Does nothing. Ring releases come only from onSectorTap.
            @Override
            public void onSectorRelease(int sector) {}

        });

        // Every button below gets both listeners, and both read editMode at event time. Touches
        // send keys in normal mode, and clicks open settings in edit mode.
        View ivBtnNext = findViewById(R.id.ivBtnNext);
        ivBtnNext.setOnTouchListener(keyTouchListener);
        ivBtnNext.setOnClickListener(keyClickListener);

        View ivBtnPrev = findViewById(R.id.ivBtnPrev);
        ivBtnPrev.setOnTouchListener(keyTouchListener);
        ivBtnPrev.setOnClickListener(keyClickListener);

        View ivBtnStop = findViewById(R.id.ivBtnStop);
        ivBtnStop.setOnTouchListener(keyTouchListener);
        ivBtnStop.setOnClickListener(keyClickListener);

        View ivBtnPlay = findViewById(R.id.ivBtnPlay);
        ivBtnPlay.setOnTouchListener(keyTouchListener);
        ivBtnPlay.setOnClickListener(keyClickListener);

        View ivBtnUp = findViewById(R.id.ivBtnUp);
        ivBtnUp.setOnTouchListener(keyTouchListener);
        ivBtnUp.setOnClickListener(keyClickListener);

        View ivBtnDown = findViewById(R.id.ivBtnDown);
        ivBtnDown.setOnTouchListener(keyTouchListener);
        ivBtnDown.setOnClickListener(keyClickListener);

        View ivBtnLeft = findViewById(R.id.ivBtnLeft);
        ivBtnLeft.setOnTouchListener(keyTouchListener);
        ivBtnLeft.setOnClickListener(keyClickListener);

        View ivBtnPower = findViewById(R.id.ivBtnPower);
        ivBtnPower.setOnTouchListener(keyTouchListener);
        ivBtnPower.setOnClickListener(keyClickListener);

        View ivBtnRight = findViewById(R.id.ivBtnRight);
        ivBtnRight.setOnTouchListener(keyTouchListener);
        ivBtnRight.setOnClickListener(keyClickListener);

        View ivBtnBlack = findViewById(R.id.ivBtnBlack);
        ivBtnBlack.setOnTouchListener(keyTouchListener);
        ivBtnBlack.setOnClickListener(keyClickListener);

        View ivBtnBack = findViewById(R.id.ivBtnBack);
        ivBtnBack.setOnTouchListener(keyTouchListener);
        ivBtnBack.setOnClickListener(keyClickListener);

        View ivBtnConfirm = findViewById(R.id.ivBtnConfirm);
        ivBtnConfirm.setOnTouchListener(keyTouchListener);
        ivBtnConfirm.setOnClickListener(keyClickListener);

        View ivBtnMenu = findViewById(R.id.ivBtnMenu);
        ivBtnMenu.setOnTouchListener(keyTouchListener);
        ivBtnMenu.setOnClickListener(keyClickListener);

        TintSwitchCompat switchVol = findViewById(R.id.swVol);
        // The switch starts from the stored swVol value (false on first run) and writes each
        // change back. onKeyDown rereads it on every key.
        switchVol.setChecked((Boolean) PreferenceUtils.get("swVol", false));
        switchVol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.put("swVol", isChecked);
            }
        });
    }

    /** 根据设备状态切换屏幕常亮 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BtDevice object) {
        // State 6 clears and state 5 adds the keep-screen-on flag, only while keep-bright is on.
        // Other states change nothing.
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
        // The keyboard button opens the dialog in either mode.
        if (v.getId() == R.id.buttonKeyboard) {
            keysDialog.show();
        } else if (v.getId() == R.id.finish) {
            // The dialog is told first so its keys follow the same mode as the page.
            keysDialog.disableEditMode();

            editMode = false;
            pageViewA.setVisibility(View.VISIBLE);
            pageViewB.setVisibility(View.GONE);

            switchButtonA.setVisibility(View.VISIBLE);
            switchButtonB.setVisibility(View.GONE);

            // Leaving edit mode hides the extra panel again. The design branch below reverses each
            // of these steps.
            extraPanel.setVisibility(View.GONE);
        } else if (v.getId() == R.id.design) {
            // Entering edit mode sets the dialog, the flag, both view pairs and the extra panel
            // together, so every part of the screen agrees on the mode.
            keysDialog.enableEditMode();

            editMode = true;
            pageViewA.setVisibility(View.GONE);
            pageViewB.setVisibility(View.VISIBLE);

            switchButtonA.setVisibility(View.GONE);
            switchButtonB.setVisibility(View.VISIBLE);

            extraPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // connected is read once here. Later changes reach the window through handleEvent.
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
    }

    /**
     * 开关开启时将音量键转为HID按键并拦截事件，防止同时改变手机音量
     * @param keyCode 键码
     * @param event 事件
     * @return 拦截状态
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The value is read on every key press. With the switch off, volume keys fall through to
        // the default handling and no event is posted.
        boolean swVol = (Boolean) PreferenceUtils.get("swVol", false);
        if (swVol) {
            switch (keyCode) {
                // Each call, including auto-repeats while held, posts a complete
                // press-then-release pair for 4006. Volume down does the same with 4007.
                case KeyEvent.KEYCODE_VOLUME_UP: {
                    EventBus.getDefault().post(new HidEventBean(4006L, 1));
                    EventBus.getDefault().post(new HidEventBean(4006L, 2));
                    // Returning true consumes the key, so the phone's own volume stays unchanged.
                    return true;
                } case KeyEvent.KEYCODE_VOLUME_DOWN:{
                    EventBus.getDefault().post(new HidEventBean(4007L, 1));
                    EventBus.getDefault().post(new HidEventBean(4007L, 2));
                    return true;
                }
            }
        }
        // All other keys, and the volume keys while the switch is off, keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, including returns from KeyInfoActivity after editing a key.
        EventBus.getDefault().post(new HidEventBean(3));
    }

}
