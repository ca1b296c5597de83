package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for the Fragmentation library's activity delegate, under the name the tree calls. It
 * adds root fragments to a container (tagged with their class name), shows and hides them through
 * the FragmentManager, and hands the back key to the visible fragment first.
 */
public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private FragmentAnimator animator;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    private FragmentManager manager() {
        return activity.getSupportFragmentManager();
    }

    /** onCreate */
    public void l(Bundle savedInstanceState) {
        animator = support.e();
    }

    /** onPostCreate */
    public void o(Bundle savedInstanceState) {
    }

    /** onDestroy */
    public void n() {
    }

    /** dispatchTouchEvent: no transition ever blocks touches here. */
    public boolean d(MotionEvent event) {
        return false;
    }

    /** onCreateFragmentAnimator */
    public FragmentAnimator m() {
        return new FragmentAnimator();
    }

    /** getFragmentAnimator */
    public FragmentAnimator f() {
        return animator;
    }

    /** onBackPressed: the visible fragment may take the key, else the activity handles it. */
    public void j() {
        for (Fragment fragment : manager().getFragments()) {
            if (fragment instanceof ISupportFragment && ((ISupportFragment) fragment).g() && ((ISupportFragment) fragment).d()) {
                return;
            }
        }
        support.d();
    }

    /** onBackPressedSupport */
    public void k() {
        if (manager().getBackStackEntryCount() > 1) {
            manager().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    /** loadMultipleRootFragment */
    public void i(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction transaction = manager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** showHideFragment */
    public void q(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        manager().beginTransaction()
                .show((Fragment) showFragment)
                .hide((Fragment) hideFragment)
                .commitAllowingStateLoss();
    }
}
