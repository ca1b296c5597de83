/*
 * Turns the screen into a Bluetooth touchpad: a touch area sends relative pointer movement, a
 * scroll strip sends wheel steps, and two buttons hold the left and right mouse buttons, all
 * through HidSender. The listeners share activity fields: a timestamp, the last touch position and
 * a flag for each held button, which every movement report copies into its button bits. Taps on
 * the touch area are timed so that a quick tap becomes a delayed left click and a quick tap
 * followed by another touch becomes a drag with the left button held. Movement and clicks are sent
 * only while BtPairingManager reports a connection.
 */
package com.android.superli.btremote.ui.activity.tool;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.hid.HidSender;
import com.android.superli.btremote.hid.BtPairingManager;
import com.android.base.utils.PreferenceUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Date;
import java.util.TimerTask;

public class MouseActivity extends XActivity implements View.OnClickListener {


    private RelativeLayout scrollArea;
    private Button leftButton;
    private Button rightButton;

    /**
     * Milliseconds from Date.getTime; both the tap test on release and the drag test on the next
     * touch measure from it.
     */
    private long lastEventTime = 0; // last touch event time (event down, up)
    /**
     * Multiplier on finger movement before truncation to int; at 1.0 one pixel of finger travel
     * becomes one unit of pointer movement.
     */
    private float sensitivity = 1.0f;

    /**
     * Kept so that a second DOWN inside the tap window can cancel the click before it fires and
     * start a drag instead.
     */
    private TimerTask pendingClickTask; // delayed click scheduled after a single tap

    /**
     * Tracks the on-screen left button; while it is false the touch area does not start a drag,
     * and movement reports carry the left button as held.
     */
    private boolean leftButtonUp = true;
    private boolean dragIdle = true; // false while a double-tap drag holds the left button

    private boolean rightButtonUp = true;

    private boolean scrollIdle = true; // true if not currently in scroll mouse

    private float lastX, lastY, wheelLastY;
    /**
     * Largest pointer count seen since the last DOWN; a release sends clicks only when it is 1, so
     * two-finger touches do not click.
     */
    private int pointerCount;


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

        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        long now = new Date().getTime();
                        long timeDiff = now - lastEventTime;

                        // A DOWN 50 to 150 ms after the previous event, which is the UP of a quick
                        // tap, starts a drag. Example: UP at t=1000 and DOWN at t=1100 give 100,
                        // so the queued click is cancelled and the left button is pressed; a DOWN
                        // at t=1200 gives 200 and is an ordinary touch.
                        if (timeDiff >= 50 && timeDiff <= 150 && leftButtonUp) {

                            if (pendingClickTask != null)
                                pendingClickTask.cancel();
                                HidSender.pressLeft();
                                dragIdle = false;

                        }

                        // Stored in both cases so the following UP measures how long this touch
                        // lasted.
                        lastEventTime = now;

                        pointerCount = event.getPointerCount();

                        // Resets the reference point so the first MOVE reports only travel since
                        // this touch began.
                        lastX = event.getX();
                        lastY = event.getY();

                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        lastX = event.getX();
                        lastY = event.getY();

                        now = new Date().getTime();
                        timeDiff = now - lastEventTime;

                        lastEventTime = now;

                        // Release handling runs only for single-finger touches while connected;
                        // the position and time above are updated either way.
                        if (BtPairingManager.isConnected() && pointerCount == 1) {
                            if (timeDiff >= 50 && timeDiff <= 150 && dragIdle) {

                                // A quick tap with no drag queues a click instead of sending it,
                                // leaving room for a second touch to turn it into a drag. Example:
                                // DOWN at t=0 and UP at t=120 give 120, inside 50 to 150.
                                pendingClickTask = HidSender.scheduleLeftClick(150);

                            } else if (timeDiff >= 50 && timeDiff <= 150 && !dragIdle) {
                                // A quick release during a drag ends the drag and schedules
                                // another click, so the host receives two clicks.
                                HidSender.releaseLeft();
                                dragIdle = true;
                                HidSender.scheduleLeftClick(20);
                            } else {
                                // A touch shorter than 50 ms or longer than 150 ms clicks nothing;
                                // releasing left here also ends any drag that was running.
                                HidSender.releaseLeft();
                                dragIdle = true;
                                pendingClickTask = null;
                            }

                        }


                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Keeps the maximum so a second finger landing mid-gesture still blocks
                        // the click on release.
                        pointerCount = Math.max(pointerCount, event.getPointerCount());
                        if (BtPairingManager.isConnected()) {
                            // Sends the finger travel since the last event, scaled and truncated
                            // toward zero: lastX 100 and getX 107.6 give dx 7. The left bit is set
                            // while either the left button or a drag holds it.
                            HidSender.sendMouse((int) ((event.getX() - lastX) * sensitivity), (int) ((event.getY() - lastY) * sensitivity), 0,
                                    !leftButtonUp || !dragIdle, !rightButtonUp, !scrollIdle);
                        }

                        // Updated even when disconnected, so movement after reconnecting is
                        // measured from the current point.
                        lastX = event.getX();
                        lastY = event.getY();

                        break;

                    default:
                        // Other actions are not consumed.
                        return false;
                }

                // Returning true consumes the event so the area keeps receiving the rest of the
                // gesture.
                return true;
            }
        };

        findViewById(R.id.mouse_input_area).setOnTouchListener(touchListener);

        scrollArea = findViewById(R.id.scroll_area);

        scrollArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Touching the strip presses the middle button and marks scrolling as
                        // active until the release or the first move.
                        HidSender.pressMiddle();
                        scrollIdle = false;
                        pointerCount = event.getPointerCount();
                        wheelLastY = event.getY();

                        scrollIdle = false;
                        scrollArea.setBackgroundResource(R.drawable.key_bg_p);

                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Releases only if a move has not already done so, so the host gets a
                        // single release.
                        if (!scrollIdle) {
                            HidSender.releaseMiddle();
                            scrollIdle = true;
                        }

                        scrollArea.setBackgroundResource(R.drawable.key_bg);

                        break;

                    case MotionEvent.ACTION_MOVE:
                        pointerCount = Math.max(pointerCount, event.getPointerCount());
                        if (BtPairingManager.isConnected()) {
                            // On the first move while connected the middle button is released, so
                            // the report below carries no middle bit.
                            if (!scrollIdle) {
                                HidSender.releaseMiddle();
                                scrollIdle = true;
                            }
                            // The wheel value is the vertical finger travel negated: wheelLastY
                            // 300 and getY 290 give 10, so moving the finger up gives positive
                            // steps.
                            HidSender.sendMouse(0, 0, -(int) (event.getY() - wheelLastY), !leftButtonUp,
                                    !rightButtonUp, !scrollIdle);
                        }
                        wheelLastY = event.getY();

                        break;

                    default:
                        return false;
                }

                return true;
            }
        });

        leftButton = findViewById(R.id.left_button);
        leftButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener returns true for every action, so the button keeps getting UP or
                // CANCEL and the left button is released when the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    HidSender.releaseLeft();
                    leftButtonUp = true;
                    leftButton.setBackgroundResource(R.drawable.key_bg);

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // While leftButtonUp is false, double-tap drags on the touch area are blocked
                    // and movement reports set the left bit.
                    HidSender.pressLeft();
                    leftButtonUp = false;
                    leftButton.setBackgroundResource(R.drawable.key_bg_p);
                }

                return true;
            }
        });

        rightButton = findViewById(R.id.right_button);
        rightButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    HidSender.releaseRight();
                    rightButtonUp = true;
                    rightButton.setBackgroundResource(R.drawable.key_bg);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // rightButtonUp feeds the right bit of every movement and scroll report while
                    // the button is held.
                    HidSender.pressRight();
                    rightButtonUp = false;
                    rightButton.setBackgroundResource(R.drawable.key_bg_p);
                }

                return true;
            }
        });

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
        return R.layout.activity_tool_mouse;
    }

    @Override
    public void onClick(View v) {
    }
}
