package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for the Fragmentation library's fragment delegate, under the name the tree calls. It
 * follows whether the fragment is visible to the user (not hidden, user-visible hint, resumed) and
 * tells the fragment: h the first time it shows (lazy init), j each time it shows, m each time it
 * goes, l once its view is ready (no enter animation runs here).
 */
public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private boolean visible;
    private boolean lazyInitDone;
    private Bundle savedState;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    private boolean shouldBeVisible() {
        return fragment.isAdded() && !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    private void dispatchVisible(boolean show) {
        if (visible == show) {
            return;
        }
        visible = show;
        if (show) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                support.h(savedState);
            }
            support.j();
        } else {
            support.m();
        }
    }

    /** onBackPressedSupport: not taken unless the fragment overrides it. */
    public boolean x() {
        return false;
    }

    /** onCreateFragmentAnimator */
    public FragmentAnimator A() {
        return new FragmentAnimator();
    }

    /** isSupportVisible */
    public boolean t() {
        return visible;
    }

    /** onLazyInitView, onSupportVisible, onEnterAnimationEnd, onSupportInvisible, onFragmentResult: hooks. */
    public void G(Bundle savedInstanceState) {
    }

    public void L() {
    }

    public void D(Bundle savedInstanceState) {
    }

    public void K() {
    }

    public void E(int requestCode, int resultCode, Bundle data) {
    }

    /** onActivityCreated */
    public void v(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        if (shouldBeVisible()) {
            dispatchVisible(true);
        }
        support.l(savedInstanceState);
    }

    /** onAttach */
    public void w(Activity activity) {
    }

    /** getActivity */
    public Activity k() {
        return fragment.getActivity();
    }

    /** onCreate */
    public void y(Bundle savedInstanceState) {
    }

    /** onCreateAnimation */
    public Animation z(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /** onDestroy */
    public void B() {
    }

    /** onDestroyView */
    public void C() {
        visible = false;
    }

    /** onHiddenChanged */
    public void F(boolean hidden) {
        if (fragment.isResumed()) {
            dispatchVisible(shouldBeVisible());
        }
    }

    /** onPause */
    public void H() {
        dispatchVisible(false);
    }

    /** onResume */
    public void I() {
        if (lazyInitDone && shouldBeVisible()) {
            dispatchVisible(true);
        }
    }

    /** onSaveInstanceState */
    public void J(Bundle outState) {
    }

    /** setUserVisibleHint */
    public void N(boolean isVisibleToUser) {
        if (fragment.isResumed() || (isVisibleToUser && fragment.getView() != null)) {
            dispatchVisible(shouldBeVisible());
        }
    }
}
