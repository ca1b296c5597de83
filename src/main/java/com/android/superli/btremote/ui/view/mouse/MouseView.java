/*
 * Turns touches on a touchpad area, a scroll strip and three buttons into mouse reports posted on
 * the default EventBus. Every handler shares one MouseReport: each sets the fields for its
 * gesture, posts the object, and resets the movement or wheel fields afterwards so a later button
 * post carries no stale motion. Pointer and wheel deltas are the finger's movement since the
 * previous event, scaled by multipliers read from preferences in init or set later. stopDrawing
 * halts both drawing surfaces, which also stops them forwarding touches here.
 */
package com.android.superli.btremote.ui.view.mouse;

import log.LogUtils;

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

public class MouseView extends LinearLayout {
    private MouseSurfaceView surfaceView;
    private MouseMidKeyView midKeyView;
    /**
     * Shared and mutated by all handlers below, which post the same object each time; init
     * replaces this instance with a new one.
     */
    private MouseReport report = new MouseReport();
    public MouseView(Context context) {
        super(context);
        init();
    }

    public MouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MouseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Pointer speed multiplier; init sets it to the stored setting plus 1, so a stored 1 gives 2,
     * and setRate can override it later.
     */
    private float moveRate = 1f;

    public void setRate(float rate){
        moveRate = rate;
    }

    /**
     * Wheel multiplier; init sets it to the stored setting plus 1, so the default setting of 0
     * gives 1.
     */
    private float zRate = 1f;

    public void setZrate(float rate){
        zRate = rate;
    }

    private void init() {
        moveRate = (int) PreferenceUtils.get("chumolingmindu", 1) + 1f;
        zRate = (int)PreferenceUtils.get("gunlunlingmindu", 0) + 1f;

        report = new MouseReport();
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children to it, so the lookups
        // below on view or on this find the same children.
        View view = layoutInflater.inflate(R.layout.mouse_view, this);
        surfaceView = view.findViewById(R.id.mouse_sv);
        surfaceView.setTouchListener(new MouseSurfaceView.TouchListener() {
            private long currentTime;

            @Override
            public void onTouchEvent(MotionEvent event) {

                int dx, dy;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A second tap shortly after the previous one sends a left click
                        currentTime = System.currentTimeMillis();
                        // Downs at 0 ms and 300 ms give a delta of 300 and a click; downs 50 ms or
                        // 800 ms apart give none. The check on report.left skips the click while
                        // the left key is held, and lastTime is updated either way.
                        long delta = currentTime - lastTime;
                        if (delta > 100 && delta < 500 && !report.left) {
                            report.left = true;
                            EventBus.getDefault().post(report);
                            report.left = false;
                            EventBus.getDefault().post(report);
                        }
                        lastTime = currentTime;
                        // The reference point is set before falling through, so the post below for
                        // a down carries dx and dy of 0.
                        lastX = event.getX();
                        lastY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Up only moves the reference point; nothing is posted.
                        lastX = event.getX();
                        lastY = event.getY();
                        return;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        // Cancel and any other action are ignored, with no post and no change to
                        // the reference point.
                        return;
                }


                // Movement since the previous event, scaled and truncated toward zero: a 7.6 px
                // move with moveRate 2 gives 15.
                dx = (int) ((event.getX() - lastX) * moveRate);
                dy = (int) ((event.getY() - lastY) * moveRate);
                report.dx = dx;
                report.dy = dy;
                // Clearing wheel keeps a leftover scroll value out of this post.
                report.wheel = 0;
                EventBus.getDefault().post(report);
                // Zeroed once sent, so a later button post does not move the pointer again.
                report.dx = 0;
                report.dy = 0;
                lastX = event.getX();
                lastY = event.getY();
            }
        });

        midKeyView = view.findViewById(R.id.mouse_midkey_sv);
        midKeyView.setTouchListener(new MouseMidKeyView.TouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {

                int dz;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Down only records the starting y for the wheel delta; the fall-through
                        // posts a wheel of 0.
                        lastMidY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        lastMidY = event.getY();
                        return;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        return;
                }


                // Half the vertical movement times zRate, truncated toward zero: with zRate 1, 9
                // px gives 4 and -9 px gives -4, so moving down the strip yields positive values.
                dz =  (int) ((event.getY() - lastMidY) * zRate * 0.5);
                // Zeroing dx and dy keeps pointer motion out of the scroll post.
                report.dx = 0;
                report.dy = 0;
                report.wheel = dz;
                EventBus.getDefault().post(report);
                // Reset after posting so a later button post does not scroll again.
                report.wheel = 0;
                lastMidY = event.getY();
            }
        });

        findViewById(R.id.mouse_key_left).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each press and release posts the whole report, so the mid and right flags go out
                // with whatever values they hold.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //手指按下
                        LogUtils.log("ACTION_DOWN");
                        report.left = true;
                        EventBus.getDefault().post(report);
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        LogUtils.log("ACTION_POINTER_DOWN");
                        report.left = true;
                        EventBus.getDefault().post(report);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        LogUtils.log("ACTION_CANCEL");
                        report.left = false;
                        EventBus.getDefault().post(report);
                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtils.log("ACTION_UP");
                        report.left = false;
                        EventBus.getDefault().post(report);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        LogUtils.log("ACTION_POINTER_UP");
                        report.left = false;
                        EventBus.getDefault().post(report);
                        break;

                }
                // Returning false lets the button view's own touch handling run as well.
                return false;
            }
        });
        findViewById(R.id.mouse_key_mid).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing sets mid and releasing or cancelling clears it, with one post for each
                // change.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        //手指按下
                        report.mid = true;
                        EventBus.getDefault().post(report);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_POINTER_UP:
                        report.mid = false;
                        EventBus.getDefault().post(report);
                        break;
                }
                return false;
            }
        });
        findViewById(R.id.mouse_key_right).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing sets right and releasing or cancelling clears it, with one post for
                // each change.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        //手指按下
                        report.right = true;
                        EventBus.getDefault().post(report);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_POINTER_UP:
                        report.right = false;
                        EventBus.getDefault().post(report);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Reference positions for the pad and the strip, read and written by the anonymous handlers
     * above.
     */
    private float lastX;
    private float lastY;
    private float lastMidY;
    /**
     * Starting at 0 makes the first tap's delta far above 500 ms, so it never counts as a click.
     */
    private long lastTime = 0;

    /**
     * Stops both surfaces' draw loops. Their onTouchEvent then returns early, so pad and scroll
     * touches stop producing reports, while the three buttons keep posting.
     */
    public void stopDrawing() {
        if (surfaceView != null){
            surfaceView.stopDrawing();
        }
        if (midKeyView != null){
            midKeyView.stopDrawing();
        }

    }
}
