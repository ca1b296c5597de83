/*
 * A custom View that draws a ring of four sectors around a blank hub and turns touches into sector
 * press, release and tap callbacks. sectorAt maps a point to a sector from its distance and angle
 * from the centre. onDraw shades whichever sector is in pressed, and onTouchEvent sets pressed on
 * touch-down and clears it on lift, so at most one sector is active per gesture.
 */
package com.android.superli.btremote.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round direction pad of four sectors, 1 left, 2 up, 3 right, 4 down, around a centre (0) that
 * reports nothing (a key may sit on it). A touch on a sector calls onSectorPress; lifting or
 * cancelling it calls onSectorRelease and then onSectorTap for the same sector.
 */
public class AzimuthCircle extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private StateListener listener;
    /**
     * The sector touched at the last touch-down, or 0 for none or the hub.
     */
    private int pressed;

    public AzimuthCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
    }

    public void setStateListener(StateListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private int sectorAt(float x, float y) {
        // dy is flipped so that up is positive, which matches the math angle convention used by
        // atan2.
        float dx = x - getWidth() / 2f, dy = getHeight() / 2f - y;
        // Points within a third of the radius (the hub) or outside the circle give 0.
        if (Math.hypot(dx, dy) < radius() / 3 || Math.hypot(dx, dy) > radius()) {
            return 0;
        }
        // Adding 405, which is 360 plus 45, keeps the angle positive and moves sector borders onto
        // the diagonals. For example, straight up is atan2 90, then 495 % 360 = 135, then index 1,
        // which is sector 2. Straight right is 0, then 45, then index 0, which is sector 3.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 405) % 360;
        // 0..90 right, 90..180 up, 180..270 left, 270..360 down (turned by 45 degrees)
        return new int[]{3, 2, 1, 4}[(int) (angle / 90)];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by 2 so that the 4px outline stays inside the view.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius() - 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // sector s spans the screen angles (clockwise from the right) below
        int[] start = {0, 135, 225, 315, 45};
        for (int s = 1; s <= 4; s++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(s == pressed ? Color.LTGRAY : Color.WHITE);
            canvas.drawArc(oval, start[s], 90, true, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            // The outline is drawn over the fill using the same arc.
            canvas.drawArc(oval, start[s], 90, true, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Painted last, the hub covers the inner part of the sectors; its size follows sectorAt's
        // one-third dead zone.
        canvas.drawCircle(cx, cy, r / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch-down on the hub or outside the ring sets pressed to 0, so nothing fires
                // until the next touch-down.
                pressed = sectorAt(event.getX(), event.getY());
                if (pressed != 0 && listener != null) {
                    listener.onSectorPress(pressed);
                }
                invalidate();
                // Returning true on touch-down makes the view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The sector is saved before pressed is cleared. Release and tap fire even on
                // cancel, and even if the finger moved off the sector, because moves are ignored.
                int sector = pressed;
                pressed = 0;
                invalidate();
                if (sector != 0 && listener != null) {
                    listener.onSectorRelease(sector);
                    listener.onSectorTap(sector);
                }
                return true;
        }
        // Moves and other actions are consumed without changing anything.
        return true;
    }

    public interface StateListener {
        void onSectorPress(int sector);

        void onSectorTap(int sector);

        void onSectorRelease(int sector);
    }
}
