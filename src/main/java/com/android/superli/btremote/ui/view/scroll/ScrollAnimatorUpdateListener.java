package com.android.superli.btremote.ui.view.scroll;

import android.animation.ValueAnimator;

/**
 * Package-private, so only classes in the scroll package can create it.
 */
class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
}
