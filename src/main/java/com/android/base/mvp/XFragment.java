/*
 * Base fragment that inflates getLayoutId into rootView once, registers for EventBus theme events
 * and lazily builds a presenter. onAttach stores the host activity, and onCreateView inflates the
 * layout or detaches the kept one. onActivityCreated then calls initView followed by initData, and
 * each onSupportVisible reapplies the immersion bar. onDestroyView unregisters from EventBus and
 * detaches and drops the presenter, while theme events trigger onEventRefresh.
 */
package com.android.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import theme.ThemeItem;

/**
 * Base fragment that reuses one root view and runs onLazyInitView once, the first time the user
 * can see it.
 */
public abstract class XFragment<P extends IPresenter> extends SupportFragment implements IView<P> {
    protected Activity activity; // 当前fragment所在的Activity

    protected View rootView;

    /**
     * Subclasses read this field directly; getPresenter creates it on demand.
     */
    protected P presenter;

    public P createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    public void onRootViewCreated(View rootView) {

    }

    public void initView() {
    }

    public void onLazyInitView() {
    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    protected void initImmersionBar() {
    }

    public int getImmersionTitleViewId() {
        return 0;
    }

    public void onEventRefresh() {
    }

    /**
     * True while this fragment is the one the user sees.
     */
    public boolean isFragmentLocked() {
        return isSupportVisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The no-argument hook runs after the delegate has handled the bundle version.
        onLazyInitView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplied on each visibility change, not only once.
        initImmersionBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChanged(ThemeItem item) {
        onEventRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the context is not an Activity, the field keeps its previous value.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 or less with no kept view leaves rootView null, so the fragment has no
        // view.
        if (rootView == null && getLayoutId() > 0) {
            // Inflated without a parent, so the root element's layout_ attributes are not turned
            // into layout params.
            rootView = inflater.inflate(getLayoutId(), null);
            onRootViewCreated(rootView);
        } else if (rootView != null) {
            // A kept rootView may still be attached to the old container; it is removed because a
            // view that already has a parent cannot be added again.
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }

        // Registration repeats on each view creation and pairs with the unregister in
        // onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The presenter lives only as long as the view; the next getPresenter builds a fresh one.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        presenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this the field no longer references the activity.
        this.activity = null;
    }

    protected P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }
}
