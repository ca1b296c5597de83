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
 * Stand-in for the Fragmentation library's activity delegate. It adds root fragments to a
 * container (tagged with their class name), shows and hides them through the FragmentManager, and
 * hands the back key to the visible fragment first.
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

    public void onCreate(Bundle savedInstanceState) {
        animator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    /** dispatchTouchEvent: no transition ever blocks touches here. */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        // An animator that carries nothing, where Fragmentation's default is its vertical slide
        // animator.
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        return animator;
    }

    /** onBackPressed: the visible fragment may take the key, else the activity handles it. */
    public void onBackPressed() {
        for (Fragment fragment : manager().getFragments()) {
            if (fragment instanceof ISupportFragment && ((ISupportFragment) fragment).isSupportVisible() && ((ISupportFragment) fragment).onBackPressedSupport()) {
                return;
            }
        }
        support.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (manager().getBackStackEntryCount() > 1) {
            manager().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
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

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        // A null hideFragment goes to hide() as it is, where Fragmentation then hides every other
        // shown fragment.
        manager().beginTransaction()
                .show((Fragment) showFragment)
                .hide((Fragment) hideFragment)
                .commitAllowingStateLoss();
    }
}
