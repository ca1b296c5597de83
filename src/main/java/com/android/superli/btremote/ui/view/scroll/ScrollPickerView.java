/*
 * An abstract wheel where subclasses supply the item count and draw each row. selectedPosition is
 * the row at the middle, and offset is the pixel shift added during a drag. onDraw places every
 * row from these two values. onTouchEvent changes offset within limits, and settle animates offset
 * to a whole row before storing the new selection and notifying the listener.
 */
package com.android.superli.btremote.ui.view.scroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical wheel of items: the middle row is the selected one. A drag moves the rows; on
 * release the wheel settles on the nearest row and tells the listener.
 */
public abstract class ScrollPickerView extends View {
    /**
     * 44dp converted to pixels once at construction.
     */
    protected final float itemHeight;
    private int selectedPosition;
    /**
     * Positive values move rows downward, which brings earlier items toward the middle.
     */
    private float offset;
    private float lastY;
    private OnSelectedListener listener;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = 44 * getResources().getDisplayMetrics().density;
    }

    protected abstract int getItemCount();

    /** Draws item position centred at centerY; distance is how many rows it is from the middle. */
    protected abstract void drawItem(Canvas canvas, int position, float centerY, float distance);

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Out-of-range positions are ignored. An accepted position clears any drag offset.
        if (position >= 0 && position < getItemCount()) {
            selectedPosition = position;
            offset = 0;
            invalidate();
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so helpers in this package can move the wheel without changing the
     * selection.
     */
    void setOffset(float offset) {
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        for (int i = 0; i < getItemCount(); i++) {
            // For example, with selected row 3, item 5, itemHeight 100 and offset 0, the item is
            // drawn 200px below the middle.
            float centerY = middle + (i - selectedPosition) * itemHeight + offset;
            // Only rows within one row height of the view edges are drawn.
            if (centerY > -itemHeight && centerY < getHeight() + itemHeight) {
                // The distance is fractional, for example 0.3 while a row is still near the
                // middle.
                drawItem(canvas, i, centerY, Math.abs(centerY - middle) / itemHeight);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float max = selectedPosition * itemHeight;
                // These bounds stop the first row going below the middle and the last row going
                // above it. With 5 items, selected row 1 and itemHeight 100, offset stays between
                // -300 and 100.
                float min = (selectedPosition - getItemCount() + 1) * itemHeight;
                setOffset(Math.max(min, Math.min(max, offset + event.getY() - lastY)));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        // Other actions go to the default handling.
        return super.onTouchEvent(event);
    }

    private void settle() {
        // The nearest row, clamped to the list. For example, with selected row 2, offset 130 and
        // itemHeight 100, round(1.3) is 1, so target is 1. With no items, target is 0, which
        // setSelectedPosition then ignores.
        final int target = Math.max(0, Math.min(getItemCount() - 1, selectedPosition - Math.round(offset / itemHeight)));
        // Animates offset to the value that places target at the middle, here (2 - 1) × 100 = 100.
        ValueAnimator animator = ValueAnimator.ofFloat(offset, (selectedPosition - target) * itemHeight);
        animator.setDuration(150);
        animator.addUpdateListener(new ScrollAnimatorUpdateListener(this));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting offset to 0 with the new selection draws the same picture, so the
                // wheel does not jump.
                setSelectedPosition(target);
                if (listener != null) {
                    // Called even when target equals the previous selection.
                    listener.onSelected(ScrollPickerView.this, target);
                }
            }
        });
        animator.start();
    }

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }
}
