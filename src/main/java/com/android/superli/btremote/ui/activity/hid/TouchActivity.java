/*
 * Turns finger movement on a touch surface into multi-touch TouchReport objects posted on
 * EventBus. The touch area is resized to the aspect ratio of a target screen size, read from
 * AppSettings as "W*H" or returned by TouchSizeActivity. updateViewSize derives the view size and
 * scale factor, and toTouchPoint uses them to map view pixels onto a 0..3840 range on both axes.
 * Android pointer ids are mapped to eight reusable slot ids. A down claims a slot, a move reports
 * positions for claimed slots, and an up or cancel sends a reset and returns the slot to the pool.
 */
package com.android.superli.btremote.ui.activity.hid;

import app.bluetooth.hid.TouchReport;

import app.remote.controls.BtScanLauncher;

import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.view.TouchSurfaceView;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

import app.core.AppSettings;

public class TouchActivity extends XActivity implements View.OnClickListener {

    private RelativeLayout parentLayout;
    private RelativeLayout touchContainer;
    private TouchSurfaceView touchSurface;

    /**
     * Target size in pixels of the remote screen; these defaults stay in effect when the stored
     * resolution is malformed.
     */
    private int targetWidth = 1080;//触摸板目标像素的点
    private int targetHeight = 1920;

    private double viewRatio = 0.5625;
    /**
     * Size of the touch area in pixels; it stays 0 until updateViewSize runs, so every move before
     * then fails the bounds check and sends nothing.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Multiplier from view pixels to target pixels, taken from the width only, which is enough
     * because the view keeps the target's aspect ratio.
     */
    private double scaleFactor = 1.0;

    // Android pointer id -> touch slot id sent in reports
    private HashMap<Integer, Integer> activePointers = new HashMap<>();
    /**
     * Slot ids that are not in use. A slot returns here when its finger lifts or its gesture is
     * cancelled.
     */
    private Queue<Integer> freeIds = new ConcurrentLinkedQueue<>();

    // Maps view coordinates onto the 0..3840 touch report range
    private Point toTouchPoint(float viewX, float viewY, double scaleFactor) {
        // Example with target 1080*1920 and a 540*960 view (scale 2.0): view point (270, 480)
        // becomes (540, 960) target pixels and then (1920, 1920) in report units.
        long scaledX = Math.round(viewX * scaleFactor);
        long scaledY = Math.round(viewY * scaleFactor);
        int touchX = (int) Math.round(scaledX * 3840D / targetWidth);
        int touchY = (int) Math.round(scaledY * 3840D / targetHeight);
        return new Point(touchX, touchY);
    }

    // Fits the touch area into the parent while keeping the target aspect ratio
    private void updateViewSize() {
        int parentWidth = parentLayout.getWidth();
        int parentHeight = parentLayout.getHeight();
        // Comparing the parent ratio with the target ratio decides which side limits the fit.
        viewRatio = parentWidth / (double) parentHeight;
        double targetRatio = targetWidth / (double) targetHeight;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) touchContainer.getLayoutParams();
        // Example: a 1080x1800 parent has ratio 0.6, wider than 1080/1920 = 0.5625, so the area
        // becomes 1012x1800 (height-limited) and scaleFactor is 1080/1012, about 1.067.
        if (viewRatio > targetRatio) {
            viewWidth = (int) (targetRatio * parentHeight);
            viewHeight = parentHeight;
        } else if (viewRatio < targetRatio) {
            viewWidth = parentWidth;
            viewHeight = (int) (parentWidth / targetRatio);
        } else {
            viewWidth = parentWidth;
            viewHeight = parentHeight;
        }
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        touchContainer.setLayoutParams(layoutParams);
        // The scale factor must be recomputed whenever the view size or target width changes, or
        // reported coordinates would use the old mapping.
        scaleFactor = targetWidth / (double) viewWidth;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_touch;
    }

    @Override
    public int getTitleResId() {
        return R.string.touch;
    }

    @Override
    public void initData() {
        // Delays the sizing by 500 ms because getWidth and getHeight read 0 before the first
        // layout pass. The isDestroyed check skips layout work on a closed activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    updateViewSize();
                }
            }
        }, 500L);

        // Eight slot ids, 0 to 7, are available, so at most eight fingers are tracked at once.
        freeIds.offer(0);
        freeIds.offer(1);
        freeIds.offer(2);
        freeIds.offer(3);
        freeIds.offer(4);
        freeIds.offer(5);
        freeIds.offer(6);
        freeIds.offer(7);

        touchSurface = findViewById(R.id.touch_surface);
        touchSurface.setTouchListener(new TouchSurfaceView.TouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        int pointerDown = event.getPointerId(event.getActionIndex());
                        // A ninth finger gets no slot and is ignored, and a repeated down for a
                        // pointer that already holds a slot does not take a second one.
                        if ((freeIds.size() > 0) && (!activePointers.containsKey(pointerDown))) {
                            activePointers.put(pointerDown, freeIds.poll());
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // One MOVE event carries every pointer currently down, so each is checked
                        // and only those holding a slot are reported.
                        for (int index = 0; index < event.getPointerCount(); index++) {
                            int pointerId = event.getPointerId(index);
                            if (activePointers.containsKey(pointerId)) {
                                int internalId = activePointers.get(pointerId);
                                float viewX = event.getX(index);
                                float viewY = event.getY(index);
                                // Points that slide outside the area are skipped rather than
                                // clamped, so the remote keeps the last in-bounds position.
                                if ((viewX < viewWidth) && (viewY < viewHeight) && (viewX >= 0) && (viewY >= 0)) {
                                    Point touchPoint = toTouchPoint(viewX, viewY, scaleFactor);
                                    TouchReport update = new TouchReport();
                                    update.touchId = internalId;
                                    update.x1 = touchPoint.x;
                                    update.y1 = touchPoint.y;
                                    update.isReset = false;
                                    EventBus.getDefault().post(update);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // -1 marks that the lifted pointer held no slot, such as a ninth finger,
                        // so no reset is sent for it.
                        int release = -1;
                        int comeUpId = event.getPointerId(event.getActionIndex());
                        if (activePointers.containsKey(comeUpId)) {
                            release = activePointers.get(comeUpId);
                            activePointers.remove(comeUpId);
                            freeIds.offer(release);
                        }
                        // The reset report tells the receiver that this slot's contact has ended;
                        // coordinates are zeroed because only the id matters.
                        if (release != -1) {
                            TouchReport clear = new TouchReport();
                            clear.touchId = release;
                            clear.x1 = 0;
                            clear.y1 = 0;
                            clear.isReset = true;
                            EventBus.getDefault().post(clear);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // Every slot still held is released and reset.
                        for (int slot : activePointers.values()) {
                            TouchReport reset = new TouchReport();
                            reset.touchId = slot;
                            reset.isReset = true;
                            EventBus.getDefault().post(reset);
                            freeIds.offer(slot);
                        }
                        // The map is cleared after the loop, not inside it, because removing
                        // entries while iterating its values would throw.
                        activePointers.clear();
                        break;
                }
            }
        });
    }

    @Override
    public void bindUI(View rootView) {
        parentLayout = findViewById(R.id.container);
        touchContainer = findViewById(R.id.touch_container);
        View sizeImage = findViewById(R.id.size_image);
        ClickUtils.setSafeClickListener(sizeImage, this);
        BtScanLauncher.launchBluetoothScan(this);

        try {
            String resolution = AppSettings.getResolution();
            // The stored value has the form "1080*2400"; the asterisk is escaped because split
            // takes a regular expression.
            String splitStrings[] = resolution.split("\\*");
            // Anything other than exactly two parts shows a hint and keeps the default 1080x1920
            // target.
            if (splitStrings.length != 2) {
                ToastUtils.showShortRes(R.string.please_enter_correct_size);
                return;
            }
            String xx = splitStrings[0].trim();
            String yy = splitStrings[1].trim();
            // A number that fails to parse throws and is only logged; a width that parsed before
            // the failure is kept.
            targetWidth = Integer.parseInt(xx);
            targetHeight = Integer.parseInt(yy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used in onClick and 1002 the result TouchSizeActivity sets
        // after valid input; any other result, such as backing out, leaves the size unchanged.
        if (requestCode == 1001) {
            if (resultCode == 1002) {
                // The defaults apply only if an extra is absent. The view is resized at once so
                // the new aspect ratio and scale take effect.
                targetWidth = data.getIntExtra("xx", 1080);
                targetHeight = data.getIntExtra("yy", 1920);
                updateViewSize();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.size_image) {
            ActivityLauncher.with(this)
                    .setRequestCode(1001)
                    .setTargetClass(TouchSizeActivity.class)
                    .start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the surface's rendering when the screen closes.
        touchSurface.stopRendering();
    }


}
