/*
 * Turns touches on a touchpad, a wheel strip and three buttons into mouse reports posted on the
 * default EventBus. All the listeners write into one shared MouseReport and post that same object
 * each time. Each handler sets its own fields and zeroes the others before posting, so a report
 * carries only the current action. Button flags are never cleared by movement handlers, so a move
 * report still carries any button being held. The sensitivity scales are read from preferences
 * once, at construction, and release stops drawing on the two touch surfaces.
 */
package com.android.superli.btremote.ui.view.mouse;

import app.bluetooth.hid.MouseReport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.R;

import org.greenrobot.eventbus.EventBus;

/**
 * ppt鼠标视图
 **/
public class PPTMouseView extends LinearLayout {

    /**
     * Shared by every listener and reposted after each change; because it is never recreated, its
     * left, mid and right flags keep their last value between posts.
     */
    private MouseReport mouseReport = new MouseReport();
    private MouseSurfaceView surfaceView;
    private MouseMidKeyView midKeyView;
    /**
     * Touchpad position from the previous event, used to turn absolute coordinates into relative
     * movement.
     */
    private float lastX, lastY;
    /**
     * Wheel strip position from the previous event, so each report sends only the change since
     * then.
     */
    private float lastMidY ;
    /**
     * These start at 1 but are always overwritten in initViews from stored preferences.
     */
    private float moveScale=1;
    private float wheelScale=1;
    /**
     * Time of the last touchpad down in milliseconds; starting at 0 makes the first interval huge,
     * so the first tap never counts as a double tap.
     */
    private long lastTouchTime = 0;

    public PPTMouseView(Context context) {
        super(context);
        initViews();

    }

    public PPTMouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PPTMouseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The stored level is shifted by one, so level 0 means a scale of 1; with the default move
        // level of 1, moveScale is 2, while the default wheel level of 0 gives a wheelScale of 1.
        moveScale = (int) PreferenceUtils.get("chumolingmindu", 1)+1;
        wheelScale = (int) PreferenceUtils.get("gunlunlingmindu", 0)+1;
        // Inflating with this as parent attaches the layout directly, so the ids below are looked
        // up inside this view.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_ppt_mouse, this);

        surfaceView = view.findViewById(R.id.touchPad);
        surfaceView.setTouchListener(new MouseSurfaceView.TouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // 检测双击事件
                        long currentTime = System.currentTimeMillis();
                        long timeInterval = currentTime - lastTouchTime;
                        // Two downs 100 to 500 ms apart count as a double tap; for example downs
                        // at 1000 and 1300 ms give 300 and click, while downs at 1000 and 1050 ms
                        // give 50 and do not.
                        if (timeInterval > 100 && timeInterval < 500) {
                            // 双击事件触发左键点击
                            if (!mouseReport.left) {
                                // 触发左键点击; the click carries no movement
                                mouseReport.dx = mouseReport.dy = mouseReport.wheel = 0;
                                mouseReport.left = true;
                                // Press and release go out back to back on the same object, so the
                                // receiver sees a full click with no movement between.
                                EventBus.getDefault().post(mouseReport);
                                // 松开左键
                                mouseReport.left = false;
                                EventBus.getDefault().post(mouseReport);
                            }
                        }
                        // Updated on every down, clicked or not, so a third quick tap is measured
                        // from the second.
                        lastTouchTime = currentTime;
                        lastX = event.getX();
                        lastY = event.getY();
                        // 继续执行移动处理，发送一次零位移报告
                    case MotionEvent.ACTION_MOVE:
                        // The cast truncates toward zero, and lastX is reset afterwards anyway, so
                        // at scale 2 a 0.4 px move gives 0.8 and is sent as 0, with the fraction
                        // lost.
                        int dx = (int) ((event.getX() - lastX) * moveScale);
                        int dy = (int) ((event.getY() - lastY) * moveScale);
                        mouseReport.dx = dx;
                        mouseReport.dy = dy;
                        mouseReport.wheel = 0;
                        //发送数据执行移动操作
                        EventBus.getDefault().post(mouseReport);
                        //重置数据为下一个移动操作做准备
                        lastX = event.getX();
                        lastY = event.getY();
                        break;
                    // Lifting a finger only records the position and posts nothing, so the pointer
                    // does not jump.
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        lastX = event.getX();
                        lastY = event.getY();
                        break;
                }
            }
        });

        midKeyView = view.findViewById(R.id.mid_touch);
        midKeyView.setTouchListener(new MouseMidKeyView.TouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        lastMidY = event.getY();
                        // 继续执行滚轮处理
                    case MotionEvent.ACTION_MOVE:
                        // For example, a 10 px drag with wheelScale 1 gives a wheel of 5. A down falls
                        // through with a wheel of 0.
                        int wheel = (int) ((event.getY() - lastMidY) * wheelScale*0.5);
                        // Movement is zeroed so that a wheel report does not repeat the last
                        // touchpad delta.
                        mouseReport.dx = 0;
                        mouseReport.dy = 0;
                        mouseReport.wheel = wheel;
                        EventBus.getDefault().post(mouseReport);
                        lastMidY = event.getY();
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        lastMidY = event.getY();
                        break;
                }
            }
        });

        view.findViewById(R.id.btn_start).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A button change carries no movement.
                mouseReport.dx = mouseReport.dy = mouseReport.wheel = 0;
                // All three buttons share this pattern: the handler returns true for every action,
                // so the button keeps the whole gesture and later up or cancel events reach it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The start button holds the left button for as long as it is pressed.
                        mouseReport.left = true;
                        EventBus.getDefault().post(mouseReport);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        mouseReport.left = false;
                        EventBus.getDefault().post(mouseReport);
                        return true;
                    // A cancelled gesture posts a release too, so the host is not left with the
                    // button held.
                    case MotionEvent.ACTION_CANCEL:
                        mouseReport.left = false;
                        EventBus.getDefault().post(mouseReport);
                        return true;
                }
                return true;
            }
        });

        view.findViewById(R.id.btn_pause).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A button change carries no movement.
                mouseReport.dx = mouseReport.dy = mouseReport.wheel = 0;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The pause button drives the middle button with the same press and
                        // release pattern.
                        mouseReport.mid = true;
                        EventBus.getDefault().post(mouseReport);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        mouseReport.mid = false;
                        EventBus.getDefault().post(mouseReport);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        mouseReport.mid = false;
                        EventBus.getDefault().post(mouseReport);
                        return true;
                }
                return true;
            }
        });

        view.findViewById(R.id.btn_end).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A button change carries no movement.
                mouseReport.dx = mouseReport.dy = mouseReport.wheel = 0;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The end button drives the right button.
                        mouseReport.right = true;
                        EventBus.getDefault().post(mouseReport);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        mouseReport.right = false;
                        EventBus.getDefault().post(mouseReport);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        mouseReport.right = false;
                        EventBus.getDefault().post(mouseReport);
                        return true;
                }
                return true;
            }
        });
    }

    /**
     * Both views are checked for null before their drawing is stopped.
     */
    public void release() {
        if (surfaceView != null) {
            surfaceView.stopDrawing();
        }
        if (midKeyView != null) {
            midKeyView.stopDrawing();
        }
    }
}
