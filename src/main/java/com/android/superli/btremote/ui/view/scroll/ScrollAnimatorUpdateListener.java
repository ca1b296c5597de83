package com.android.superli.btremote.ui.view.scroll;

import android.animation.ValueAnimator;

/**
 * Package-private, so only classes in the scroll package can create it. Moves the picker along
 * while its settle animation runs.
 */
class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ScrollPickerView picker;

    ScrollAnimatorUpdateListener(ScrollPickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        picker.setOffset((float) animation.getAnimatedValue());
    }
}
