package com.android.base.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

/**
 * Each Fragment lifecycle callback and each short interface method passes straight through to a
 * delegate built around this fragment.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    final SupportFragmentDelegate fragmentDelegate = new SupportFragmentDelegate(this);

    @Override
    public boolean d() {
        return this.fragmentDelegate.x();
    }

    @Override
    public FragmentAnimator e() {
        return this.fragmentDelegate.A();
    }

    @Override
    public SupportFragmentDelegate f() {
        return this.fragmentDelegate;
    }

    @Override
    public final boolean g() {
        return this.fragmentDelegate.t();
    }

    @Override
    public void h(@Nullable Bundle bundle) {
        this.fragmentDelegate.G(bundle);
    }

    @Override
    public void j() {
        this.fragmentDelegate.L();
    }

    @Override
    public void l(Bundle bundle) {
        this.fragmentDelegate.D(bundle);
    }

    @Override
    public void m() {
        this.fragmentDelegate.K();
    }

    @Override
    public void n(int requestCode, int resultCode, Bundle bundle) {
        this.fragmentDelegate.E(requestCode, resultCode, bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        this.fragmentDelegate.v(bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.fragmentDelegate.w(activity);
        // The cast requires the delegate's k() result to be a SupportActivity or null; any other
        // host type throws ClassCastException here.
        SupportActivity supportActivity = (SupportActivity)this.fragmentDelegate.k();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.fragmentDelegate.y(bundle);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return this.fragmentDelegate.z(transit, enter, nextAnim);
    }

    @Override
    public void onDestroy() {
        // The delegate is notified before the framework tears the fragment down, while in creation
        // callbacks super runs first, so the delegate sits inside the framework's setup and
        // teardown.
        this.fragmentDelegate.B();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Same order as onDestroy: delegate first, then super.
        this.fragmentDelegate.C();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.fragmentDelegate.F(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.fragmentDelegate.H();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.fragmentDelegate.I();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.fragmentDelegate.J(bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint reaches the delegate only after super has stored it.
        this.fragmentDelegate.N(isVisibleToUser);
    }
}
