/*
 * Turns a set of presentation keys into press and release events on EventBus, with each key
 * identified by the numeric tag on its view. The same keys can also be remapped: in edit mode a
 * tap opens KeyInfoActivity for that key and sends nothing. The editMode flag, changed only by the
 * design and finish buttons in onClick, decides which of the two listeners on each key acts.
 * Volume up and down always send two fixed page keys; the sw_ppt switch only decides whether the
 * phone's volume also changes. Keep-screen-on is set at creation when connected and the setting is
 * on, updated by BtDevice events, and cleared on destroy.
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

import app.core.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Presentation clicker for PowerPoint
 */
public class PPTActivity extends XActivity implements View.OnClickListener {
   /** 当前的按钮视图 */
   private View pageViewA, pageViewB;
    /** 切换是否可以编辑的TAB */
    private View switchButtonA, switchButtonB;

    /** 区分普通模式和编辑模式 */
    private boolean editMode = false;

    /**
     * 普通模式下按键按下/抬起时发送HID事件
     */
    private View.OnTouchListener keyTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // In edit mode touches send nothing, so tapping a key to edit it does not also fire
            // it.
            if (!editMode) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_DOWN:
                        // Every bound key view needs a tag that parses as a long. A missing tag
                        // throws NullPointerException, and non-numeric text throws
                        // NumberFormatException. A press posts action 1 with the tag's id.
                        long pressedId = Long.parseLong(v.getTag().toString());
                        EventBus.getDefault().post(new HidEventBean(pressedId, 1));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Up, cancel and pointer-up all post action 2 for the same id, so a press
                        // interrupted by a cancel still gets its release.
                        long releasedId = Long.parseLong(v.getTag().toString());
                        EventBus.getDefault().post(new HidEventBean(releasedId, 2));
                        break;
                }
            }
            // Returning false leaves the touch unconsumed, so the view still performs its click
            // and keyClickListener runs. Outside edit mode that click does nothing.
            return false;
        }
    };

    /**
     * 编辑模式下点击按键时打开按键设置
     */
    private View.OnClickListener keyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks in normal mode are ignored because the touch listener has already sent the
            // key.
            if (editMode) {
                long tag = Long.parseLong(v.getTag().toString());
                // The tag is turned into a string for the query argument. The call returns the
                // first FunBean whose funID matches, or null when none does.
                FunBean funBean = LitePal.where("funID=?", "" + tag).findFirst(FunBean.class);
                Intent intent = new Intent(PPTActivity.this, KeyInfoActivity.class);
                intent.putExtra("funID", tag);
                // funID is always passed. deviceID is added only when a record was found, so
                // unmatched keys open KeyInfoActivity without that extra.
                if (funBean != null) {
                    intent.putExtra("deviceID", funBean.deviceID);
                }
                startActivity(intent);
            }
        }
    };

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
        // A positive title view id means a custom title bar is present; it gets status bar
        // padding, keyboard-aware layout and light status bar icons. Without one, only the
        // navigation bar is styled.
        if (getImmersionTitleViewId() > 0) {
            ImmersionBar.setTitleBar(this, findViewById(getImmersionTitleViewId()));
            // The navigation bar colour follows the dark-mode flag, and its icons are dark only in
            // light mode so they contrast with that colour.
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

    @Override
    public void bindUI(View rootView) {
        new Qiehuan2().setUp(this, 5L);

        new MouseDialogTrigger().bind(this);

        pageViewA = findViewById(R.id.page_upper_button_area);
        pageViewB = findViewById(R.id.page_lower_button_area);

        switchButtonA = findViewById(R.id.design);
        switchButtonB = findViewById(R.id.finish);

        // design enters edit mode and finish leaves it, and both are handled in onClick.
        ClickUtils.setSafeClickListener(switchButtonB, this);
        ClickUtils.setSafeClickListener(switchButtonA, this);

        // Every key below gets the same pair of listeners, and both read editMode at event time.
        // The touch listener sends keys in normal mode, and the click listener opens settings in
        // edit mode.
        View ivBtnUp = findViewById(R.id.ivBtnUp);
        ivBtnUp.setOnTouchListener(keyTouchListener);
        ivBtnUp.setOnClickListener(keyClickListener);

        View ivBtnDown = findViewById(R.id.ivBtnDown);
        ivBtnDown.setOnTouchListener(keyTouchListener);
        ivBtnDown.setOnClickListener(keyClickListener);

        View ivBtnLeft = findViewById(R.id.ivBtnLeft);
        ivBtnLeft.setOnTouchListener(keyTouchListener);
        ivBtnLeft.setOnClickListener(keyClickListener);

        View ivBtnRight = findViewById(R.id.ivBtnRight);
        ivBtnRight.setOnTouchListener(keyTouchListener);
        ivBtnRight.setOnClickListener(keyClickListener);

        View ivBtnBlack = findViewById(R.id.ivBtnBlack);
        ivBtnBlack.setOnTouchListener(keyTouchListener);
        ivBtnBlack.setOnClickListener(keyClickListener);

        View ivBtnFullScreen = findViewById(R.id.ivBtnFullScreen);
        ivBtnFullScreen.setOnTouchListener(keyTouchListener);
        ivBtnFullScreen.setOnClickListener(keyClickListener);

        View ivBtnTimer = findViewById(R.id.ivBtnTimer);
        ivBtnTimer.setOnTouchListener(keyTouchListener);
        ivBtnTimer.setOnClickListener(keyClickListener);

        View ivBtnHome = findViewById(R.id.ivBtnHome);
        ivBtnHome.setOnTouchListener(keyTouchListener);
        ivBtnHome.setOnClickListener(keyClickListener);

        View ivBtnEnd = findViewById(R.id.ivBtnEnd);
        ivBtnEnd.setOnTouchListener(keyTouchListener);
        ivBtnEnd.setOnClickListener(keyClickListener);

        View ivBtnHideSlide = findViewById(R.id.ivBtnHideSlide);
        ivBtnHideSlide.setOnTouchListener(keyTouchListener);
        ivBtnHideSlide.setOnClickListener(keyClickListener);

        TintSwitchCompat switchPPT = findViewById(R.id.swPPT);
        // The switch starts from the stored sw_ppt value (false on first run) and writes each
        // change back. onKeyDown rereads the value on every key, so a toggle takes effect at once.
        switchPPT.setChecked((Boolean) PreferenceUtils.get("sw_ppt", false));
        switchPPT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.put("sw_ppt", isChecked);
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
        // finish and design are mirror images. Each sets editMode, then shows one view of each
        // pair and hides the other, so the visible page and button follow the mode.
        if (v.getId() == R.id.finish) {
            editMode = false;
            pageViewA.setVisibility(View.VISIBLE);
            pageViewB.setVisibility(View.GONE);

            switchButtonA.setVisibility(View.VISIBLE);
            switchButtonB.setVisibility(View.GONE);
        } else if (v.getId() == R.id.design) {
            editMode = true;
            pageViewA.setVisibility(View.GONE);
            pageViewB.setVisibility(View.VISIBLE);

            switchButtonA.setVisibility(View.GONE);
            switchButtonB.setVisibility(View.VISIBLE);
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
     * 音量键发送PPT翻页按键；开关开启时拦截事件，防止同时改变手机音量
     * @param keyCode 键码
     * @param event 事件
     * @return 拦截状态
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The value is read on every key press, and the cast expects a stored Boolean.
        boolean swPPT = (Boolean) PreferenceUtils.get("sw_ppt", false);
        switch (keyCode) {
            // Each onKeyDown call, including auto-repeats while the key is held, posts a complete
            // press-then-release pair, so one call yields one full key tap.
            case KeyEvent.KEYCODE_VOLUME_UP: {
                EventBus.getDefault().post(new HidEventBean(5012L, 1));
                EventBus.getDefault().post(new HidEventBean(5012L, 2));
                // The page key is sent whatever sw_ppt says. Returning true consumes the volume
                // key; returning false lets the system change the phone's volume as well.
                return swPPT;
            } case KeyEvent.KEYCODE_VOLUME_DOWN: {
                EventBus.getDefault().post(new HidEventBean(5013L, 1));
                EventBus.getDefault().post(new HidEventBean(5013L, 2));
                return swPPT;
            }
        }
        // All other keys, Back included, keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, including returns from KeyInfoActivity after editing a key.
        EventBus.getDefault().post(new HidEventBean(3));
    }

    /** 当前界面标题 */
    @Override
    public int getTitleResId() {
        return R.string.title_ppt;
    }

    /** 当前界面布局 */
    @Override
    public int getLayoutId() {
        return R.layout.activity_ppt;
    }

}
