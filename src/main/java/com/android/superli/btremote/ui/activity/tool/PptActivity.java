/*
 * Shows four buttons, each bound to one key code, that send that key through HidSender for as long
 * as they are held. Each button's tag holds its key code string, and the shared keyTouchListener
 * reads that tag to send keyDown on press and keyUp on release, showing a pressed background in
 * between. Status bar styling follows the saved theme as on the other tool screens.
 */
package com.android.superli.btremote.ui.activity.tool;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.hid.HidSender;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.util.KeyFeedback;
import com.gyf.immersionbar.ImmersionBar;

public class PptActivity extends XActivity implements View.OnClickListener {


    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private Button fourthButton;


    /**
     * 绑定UI到其他组件
     */
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);


        int theme = (int) PreferenceUtils.get("theme", 0);

        //内容下边沉浸式
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(R.id.toolbar_keyboard)
                .statusBarDarkFont(theme == 0, 0.2f)
                .keyboardEnable(true)
                .init();

        firstButton = findViewById(R.id.first_button);
        // The tag strings are passed as they are to HidSender.keyDown and keyUp; changing one
        // changes which key the button sends.
        firstButton.setTag("82");
        firstButton.setOnTouchListener(keyTouchListener);

        secondButton = findViewById(R.id.second_button);
        secondButton.setTag("81");
        secondButton.setOnTouchListener(keyTouchListener);

        thirdButton = findViewById(R.id.third_button);
        thirdButton.setTag("62");
        thirdButton.setOnTouchListener(keyTouchListener);

        fourthButton = findViewById(R.id.fourth_button);
        fourthButton.setTag("41");
        fourthButton.setOnTouchListener(keyTouchListener);
    }

    /**
     * 初始化其它参数
     */
    @Override
    public void initData() {
    }

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_tool_ppt;
    }


    /**
     * 获取设置标题的id
     *
     * @return 返回标题Id
     */
    @Override
    public int getTitleResId() {
        // Reuses the keyboard screen's title string.
        return R.string.ui_tools_keyboard;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A field initialiser, so the listener already exists when bindUI assigns it to the buttons.
     */
    View.OnTouchListener keyTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // DOWN sends keyDown with feedback and UP or CANCEL sends keyUp. Without either, the
            // key stays held on the host.
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                HidSender.keyDown(v.getTag().toString());
                v.setBackgroundResource(R.drawable.key_bg_p);
                KeyFeedback.play(PptActivity.this);
            }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                HidSender.keyUp(v.getTag().toString());
                v.setBackgroundResource(R.drawable.key_bg);
            }
            // Returning false lets the Button's own touch handling run as well.
            return false;
        }
    };

}
