/*
 * A custom View that draws a ring and a button. Touches move the button and report angle and
 * strength through the listener. buttonX and buttonY hold the button's offset from the centre and
 * are shared between onTouchEvent and onDraw. move redraws the view and then notifies the
 * listener.
 */
package com.android.superli.btremote.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round joystick: dragging the button tells the listener the angle (degrees counter-clockwise
 * from the right, 0..359) and the strength (0..100, the share of the radius); letting go brings
 * the button back to the centre with strength 0.
 */
public class JoystickView extends View {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnMoveListener listener;
    /**
     * Pixel offsets from the centre, with y growing downward.
     */
    private float buttonX, buttonY;

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(6);
        borderPaint.setColor(Color.GRAY);
        buttonPaint.setColor(Color.DKGRAY);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setButtonColor(int color) {
        buttonPaint.setColor(color);
        invalidate();
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.listener = listener;
    }

    private float radius() {
        // Three quarters of half the shorter side. A button of radius r/3 sitting on the rim then
        // reaches exactly the view edge, because r + r/3 = 0.75 × 4/3 = 1.
        return Math.min(getWidth(), getHeight()) / 2f * 0.75f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        canvas.drawCircle(cx, cy, r, borderPaint);
        canvas.drawCircle(cx + buttonX, cy + buttonY, r / 3, buttonPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // These offsets are recomputed on every event, including lift, where they go unused.
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float r = radius();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                double distance = Math.hypot(dx, dy);
                // Clamps the button onto the rim. For example, with r = 100, a touch at (200, 0)
                // places the button at (100, 0).
                if (distance > r) {
                    dx = (float) (dx * r / distance);
                    dy = (float) (dy * r / distance);
                }
                buttonX = dx;
                buttonY = dy;
                // dy is negated because screen y grows downward, so a touch straight above gives
                // atan2(positive, 0), which is 90.
                int angle = (int) Math.round(Math.toDegrees(Math.atan2(-dy, dx)));
                // Uses the unclamped distance capped at r. With r = 100, a distance of 50 gives
                // 50, and anything past the rim gives 100.
                int strength = (int) Math.round(Math.min(distance, r) * 100 / r);
                // atan2 gives -180 to 180. Adding 360 and taking % 360 maps this to 0 to 359, so
                // -90 becomes 270.
                move((angle + 360) % 360, strength);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                buttonX = 0;
                buttonY = 0;
                // Lifting reports angle 0 with strength 0.
                move(0, 0);
                return true;
        }
        return true;
    }

    private void move(int angle, int strength) {
        // Redraws before notifying, so the listener sees the view already updated.
        invalidate();
        if (listener != null) {
            listener.onMove(angle, strength);
        }
    }

    public interface OnMoveListener {
        void onMove(int angle, int strength);
    }
}
