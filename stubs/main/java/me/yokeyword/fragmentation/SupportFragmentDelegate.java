package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for the Fragmentation library's fragment delegate. It follows whether the fragment is
 * visible to the user (not hidden, user-visible hint, resumed) and tells the fragment:
 * onLazyInitView the first time it shows, onSupportVisible each time it shows, onSupportInvisible
 * each time it goes, onEnterAnimationEnd once its view is ready (no enter animation runs here).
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
                support.onLazyInitView(savedState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
    }

    /** onBackPressedSupport: not taken unless the fragment overrides it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        // A fresh empty animator, where Fragmentation's fragment falls back to its activity's
        // animator.
        return new FragmentAnimator();
    }

    public boolean isSupportVisible() {
        return visible;
    }

    /** onLazyInitView, onSupportVisible, onEnterAnimationEnd, onSupportInvisible, onFragmentResult: hooks. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onSupportInvisible() {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        if (shouldBeVisible()) {
            dispatchVisible(true);
        }
        support.onEnterAnimationEnd(savedInstanceState);
    }

    public void onAttach(Activity activity) {
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onDestroy() {
    }

    public void onDestroyView() {
        visible = false;
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment.isResumed()) {
            dispatchVisible(shouldBeVisible());
        }
    }

    public void onPause() {
        dispatchVisible(false);
    }

    public void onResume() {
        if (lazyInitDone && shouldBeVisible()) {
            dispatchVisible(true);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed() || (isVisibleToUser && fragment.getView() != null)) {
            dispatchVisible(shouldBeVisible());
        }
    }
}
