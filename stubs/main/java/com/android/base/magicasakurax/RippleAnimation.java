// Stand-in for MagicaSakura (skin library, in no registry): the circular reveal played when the skin changes.
package com.android.base.magicasakurax;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * The skin-switch ripple: create on a view, set its duration, start a circular reveal from the
 * view's centre.
 */
public class RippleAnimation {
    private final View view;
    private long duration;

    private RippleAnimation(View view) {
        this.view = view;
    }

    public static RippleAnimation create(View view) {
        return new RippleAnimation(view);
    }

    public RippleAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void start() {
        if (!view.isAttachedToWindow()) {
            return;
        }
        float radius = (float) Math.hypot(view.getWidth(), view.getHeight());
        Animator animator = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2, 0, radius);
        animator.setDuration(duration);
        animator.start();
    }
}
