/*
 * Adapts an AppCompatActivity to the Fragmentation library by forwarding back presses, touch
 * dispatch, animator setup and the create, post-create and destroy callbacks to one
 * SupportActivityDelegate built with this activity. Subclasses load and toggle fragments through
 * the same delegate with loadRootFragments and switchFragment, and findFragmentByClass looks one
 * up in the support fragment manager.
 */
package com.android.base.mvp;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;

public class SupportActivity extends AppCompatActivity implements ISupportActivity {
    final SupportActivityDelegate fragmentDelegate = new SupportActivityDelegate(this);

    @Override
    public void onBackPressedSupport() {
        fragmentDelegate.onBackPressedSupport();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The delegate sees each event first; when it returns true the short-circuit skips the
        // normal view dispatch entirely.
        return fragmentDelegate.dispatchTouchEvent(event) || super.dispatchTouchEvent(event);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentDelegate.onCreateFragmentAnimator();
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return fragmentDelegate;
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return fragmentDelegate.getFragmentAnimator();
    }

    public <T extends ISupportFragment> T findFragmentByClass(Class<T> cls) {
        return SupportHelper.findFragment(getSupportFragmentManager(), cls);
    }

    public void loadRootFragments(int containerId, int showPosition, ISupportFragment... fragments) {
        fragmentDelegate.loadMultipleRootFragment(containerId, showPosition, fragments);
    }

    public void switchFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        fragmentDelegate.showHideFragment(showFragment, hideFragment);
    }

    @Override
    public final void onBackPressed() {
        fragmentDelegate.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after the framework's onCreate and receives the same saved-state bundle.
        fragmentDelegate.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before the framework's onDestroy, the reverse of the order
        // used in onCreate.
        fragmentDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle bundle) {
        super.onPostCreate(bundle);
        fragmentDelegate.onPostCreate(bundle);
    }
}
