/*
 * Connects a Fragment to the Fragmentation library by forwarding lifecycle callbacks and the
 * visibility, animation and result hooks to one SupportFragmentDelegate. The creation-side
 * callbacks (attach, create, activity created, resume, pause, hidden change, save state,
 * user-visible hint) call super first and then the delegate. Teardown (onDestroyView, onDestroy)
 * calls the delegate first. Subclasses override hooks such as onLazyInitView or onSupportVisible
 * and must call super, because the default bodies here are the only place those calls reach the
 * delegate.
 */
package com.android.base.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

public class SupportFragment extends Fragment implements ISupportFragment {
    /**
     * One delegate per fragment, created with the instance and exposed through getSupportDelegate.
     */
    final SupportFragmentDelegate fragmentDelegate = new SupportFragmentDelegate(this);

    @Override
    public boolean onBackPressedSupport() {
        return this.fragmentDelegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return this.fragmentDelegate.onCreateFragmentAnimator();
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return this.fragmentDelegate;
    }

    @Override
    public final boolean isSupportVisible() {
        return this.fragmentDelegate.isSupportVisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle bundle) {
        this.fragmentDelegate.onLazyInitView(bundle);
    }

    @Override
    public void onSupportVisible() {
        this.fragmentDelegate.onSupportVisible();
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle) {
        this.fragmentDelegate.onEnterAnimationEnd(bundle);
    }

    @Override
    public void onSupportInvisible() {
        this.fragmentDelegate.onSupportInvisible();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        this.fragmentDelegate.onFragmentResult(requestCode, resultCode, bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        this.fragmentDelegate.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The delegate is attached only after the framework has attached the fragment to the
        // activity.
        this.fragmentDelegate.onAttach(activity);
        // The cast requires the delegate's getActivity() result to be a SupportActivity or null; any other
        // host type throws ClassCastException here.
        SupportActivity supportActivity = (SupportActivity)this.fragmentDelegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.fragmentDelegate.onCreate(bundle);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The animation comes from the delegate rather than the Fragment default, so transitions
        // follow the library's FragmentAnimator.
        return this.fragmentDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroy() {
        this.fragmentDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Delegate view teardown runs while the view still exists, before the framework's
        // onDestroyView.
        this.fragmentDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.fragmentDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.fragmentDelegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.fragmentDelegate.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.fragmentDelegate.onSaveInstanceState(bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The delegate receives the same hint after the framework has recorded it.
        this.fragmentDelegate.setUserVisibleHint(isVisibleToUser);
    }
}
