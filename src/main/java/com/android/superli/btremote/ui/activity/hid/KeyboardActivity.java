/*
 * Full-screen keyboard screen that hosts a KeyboardView with swappable mouse and key panels, a
 * key-click sound and an adjustable spacer. bindUI finds the panels and wires four buttons plus
 * the bottom mouse panel to onClick, which opens the mouse, keyboard-setting or SKeyboardDialog
 * dialogs, or swaps which panel pair is visible. onResume reloads the chosen key sound and the
 * spacer width from AppSettings each time, and HidEventBean events with state 1 play that sound.
 * Keep-screen-on handling matches the gamepad screen: set at creation when connected, toggled by
 * BtDevice states 5 and 6, and cleared on destroy.
 */
package com.android.superli.btremote.ui.activity.hid;

import app.bluetooth.hid.HidBluetoothManager;

import app.remote.controls.BtScanLauncher;

import audio.TonePlayer;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.android.base.autosize.internal.CancelAdapt;
import com.gyf.immersionbar.ImmersionBar;
import com.android.base.mvp.XActivity;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.KeyTone;
import com.android.superli.btremote.bean.hid.BtDevice;
import com.android.superli.btremote.bean.hid.HidEventBean;
import com.android.superli.btremote.ui.activity.hid.utils.Qiehuan;
import com.android.superli.btremote.ui.dialog.KeyboardSetDialog;
import com.android.superli.btremote.ui.dialog.MouseDialog;
import com.android.superli.btremote.ui.dialog.SKeyboardDialog;
import com.android.superli.btremote.ui.view.keyboard.KeyboardView;

import app.core.AppSettings;

import com.gyf.immersionbar.BarHide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能键盘
 */
public class KeyboardActivity extends XActivity implements View.OnClickListener,CancelAdapt {
    /**
     * Created in bindUI and released in onDestroy; onResume and the event handler check it for
     * null before use.
     */
    private TonePlayer soundPlayer;
    private KeyboardView keyboardView;
    /**
     * spacerView's width sets the keyboard spacing; the two mouse panels and the two key panels
     * are shown or hidden as pairs, always opposite to each other.
     */
    private View spacerView,mousePanelTop,mousePanelBottom,keyPanelTop,keyPanelBottom;

    @Override
    public void initData() {

        if (AppSettings.isLockShow()) {
            setShowWhenLocked(true);
        }
        BtScanLauncher.launchBluetoothScan(this);
    }


    @Override
    public void bindUI(View rootView) {

        spacerView = findViewById(R.id.spacer_view);
        keyboardView = findViewById(R.id.keyboard_view);

        mousePanelTop = findViewById(R.id.mouse_panel_top);
        mousePanelBottom = findViewById(R.id.mouse_panel_bottom);
        keyPanelTop = findViewById(R.id.keyboard_panel_top);
        keyPanelBottom = findViewById(R.id.keyboard_panel_bottom);

        View showMouseButton = findViewById(R.id.qie_xiao);
        View setKBButton = findViewById(R.id.btn_show_setkb_panel);
        View showKBButton = findViewById(R.id.show_skeyboard_panel);
        View showKeyButton = findViewById(R.id.show_keyboard_panel);

        ClickUtils.setTouchScaleClickListener(showKeyButton, this);
        ClickUtils.setTouchScaleClickListener(showMouseButton, this);
        ClickUtils.setTouchScaleClickListener(setKBButton, this);
        ClickUtils.setTouchScaleClickListener(showKBButton, this);

        ClickUtils.setTouchScaleClickListener(mousePanelBottom, this);
        
        Qiehuan funStrip = new Qiehuan();
        funStrip.setUp(this, 1L);

        soundPlayer = new TonePlayer(this);
        // One-shot playback: each key event plays the loaded tone once, at full volume on both
        // channels.
        soundPlayer.setLooping(false);
        soundPlayer.setVolume(1.0f, 1.0f);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void handleEvent(BtDevice btDevice) {
        if (btDevice.state == 6) {
            boolean is_keep_screen = AppSettings.isBright();
            if (is_keep_screen) {
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else if (btDevice.state == 5) {
            boolean is_keep_screen = AppSettings.isBright();
            if (is_keep_screen) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.qie_xiao) {//遥控鼠标
            new MouseDialog().show(getSupportFragmentManager(), "MouseDialog");
        } else if (id == R.id.btn_show_setkb_panel) {//设置键盘
            new KeyboardSetDialog().setListener(new KeyboardSetDialog.ValueSelectListener() {
                @Override
                public void onValueSelected(int value) {
                    // The spacer width is the chosen value times 50 px and its height is 1, so
                    // choosing 3 makes it 150 px wide; onResume applies the same formula to the
                    // stored setting.
                    ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
                    layoutParams.height = 1;
                    layoutParams.width = value * 50;
                    spacerView.setLayoutParams(layoutParams);
                }
            }).show(getSupportFragmentManager(), "KeyboardDialog");
        } else if (id == R.id.show_skeyboard_panel) {
            new SKeyboardDialog().show(getSupportFragmentManager(), "KeyboardDialog");
        }  else if (id == R.id.show_keyboard_panel) {

            // Shows the mouse panels, hides the key panels and calls fixAll on the keyboard;
            // tapping the bottom mouse panel reverses all three steps and calls unfixAll.
            mousePanelTop.setVisibility(View.VISIBLE);
            mousePanelBottom.setVisibility(View.VISIBLE);
            keyPanelTop.setVisibility(View.GONE);
            keyPanelBottom.setVisibility(View.GONE);
            keyboardView.fixAll();
        } else if (id == R.id.mouse_panel_bottom) {

            mousePanelTop.setVisibility(View.GONE);
            mousePanelBottom.setVisibility(View.GONE);
            keyPanelTop.setVisibility(View.VISIBLE);
            keyPanelBottom.setVisibility(View.VISIBLE);
            keyboardView.unfixAll();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        boolean is_keep_screen = AppSettings.isBright();
        boolean is_connected = HidBluetoothManager.getInstance().connected;
        if (is_keep_screen && is_connected) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        boolean is_keep_screen = AppSettings.isBright();
        if (is_keep_screen) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The player is released after the flag is cleared, which frees its audio resources once
        // the screen is gone.
        if (soundPlayer != null) soundPlayer.release();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_hid_keyboard;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR).init();
    }
    @Override
    protected boolean isAutoSizeEnabled() {
        // Returns false so the base activity's auto-size option is off for this screen.
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        initImmersionBar();

        EventBus.getDefault().post(new HidEventBean(3));
        //键盘声音
        KeyTone tone = AppSettings.findKeyTone(AppSettings.getKeySound());
        // The tone is looked up again on every resume, so a sound chosen in settings takes effect
        // on return; an id of -1 mutes the player instead of loading a file.
        if(soundPlayer != null) {
            if(tone.id != -1) {
                soundPlayer.setMuted(false);
                soundPlayer.load(tone.path, false);
            }else {
                soundPlayer.setMuted(true);
            }
        }
        //键盘间隔
        Integer adaptWidth = AppSettings.getAdaptWidth();
        // Re-applies the spacing from the stored setting on each resume, again as the setting
        // times 50 px wide and 1 px high.
        ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
        layoutParams.height = 1;
        layoutParams.width = adaptWidth * 50;
        spacerView.setLayoutParams(layoutParams);
    }


    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void handleEvent(HidEventBean event) {
        // Only state 1 plays the key tone; other states, including the 3 posted from onResume, do
        // nothing here.
        switch (event.state) {
            case 1:
                if (soundPlayer != null) soundPlayer.play();
                break;
        }
    }


}
