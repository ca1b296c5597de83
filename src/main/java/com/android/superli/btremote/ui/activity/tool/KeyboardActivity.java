/*
 * Turns on-screen key views into a Bluetooth HID keyboard. Each view listed by KeyLayouts gets its
 * key code as a tag and a shared touch listener that sends key down and key up through HidSender.
 * bindUI also forces day or night mode from the saved theme, styles the status bar, wires a button
 * that opens KeyboardDialog, and finally calls HidSender.init. The dialog is created on first use
 * and kept in a field for later opens.
 */
package com.android.superli.btremote.ui.activity.tool;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.KeyBean;
import com.android.superli.btremote.hid.HidSender;
import com.android.superli.btremote.hid.KeyLayouts;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.util.KeyFeedback;
import com.android.superli.btremote.ui.views.KeyboardDialog;
import com.gyf.immersionbar.ImmersionBar;

public class KeyboardActivity extends XActivity implements View.OnClickListener {

    /**
     * Created lazily by showKeyboardDialog and then reused, so every later tap shows the same
     * instance.
     */
    private KeyboardDialog keyboardDialog;


    /**----------------------------键盘事件------------------------------*/
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Each key view's tag holds the key code string set in bindUI. DOWN sends keyDown and UP or
        // CANCEL sends keyUp, so the key stays held on the host until the finger lifts.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                HidSender.keyDown(v.getTag().toString());
                v.setBackgroundResource(R.drawable.key_bg_p);
                KeyFeedback.play(KeyboardActivity.this);

            }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                HidSender.keyUp(v.getTag().toString());
                v.setBackgroundResource(R.drawable.key_bg);
            }
            // Returning false lets the view's own touch handling run after this listener.
            return false;
        }
    };


    private void showKeyboardDialog() {
        if (keyboardDialog == null) {
            keyboardDialog = new KeyboardDialog(this);
        }
        keyboardDialog.showDialog();
    }



    /**
     * 绑定UI到其他组件
     */
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        int theme = (int) PreferenceUtils.get("theme", 0);
        // The local night mode applies only to this activity: 0 forces light resources and any
        // other saved value forces dark ones.
        if (theme == 0){
            this.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }else  {
            this.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }


        //内容下边沉浸式
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(R.id.toolbar_keyboard)
                .statusBarDarkFont(theme == 0, 0.2f)
                .keyboardEnable(true)
                .init();

        // Every KeyBean's vid must name a view in activity_keyboard; if one is missing,
        // findViewById returns null and the setTag call throws.
        for (KeyBean b : KeyLayouts.getKeys()){
            View view = findViewById(b.vid);
            view.setTag(b.key);
            view.setOnTouchListener(touchListener);
        }

        // This button gets a plain click listener, not the key listener, so tapping it sends
        // nothing to the host.
        findViewById(R.id.btn_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboardDialog();
            }
        });

        //初始化hid
        HidSender.init();
    }


    /**
     * 初始化其它参数
     */
    @Override
    public void initData() {}

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_keyboard;
    }


    /**
     * 获取设置标题的id
     *
     * @return 返回标题Id
     */
    @Override
    public int getTitleResId() {
        return R.string.ui_tools_keyboard;
    }

    @Override
    public void onClick(View v) {
    }

}
