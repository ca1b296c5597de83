package com.android.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Base fragment that reuses one root view and runs lazyLoad once, when the view exists and the
 * user can see it.
 */
public abstract class XFragment<P extends IPresenter> extends SupportFragment implements IView<P> {
    protected Activity activity; // 当前fragment所在的Activity

    protected View rootView;

    protected P presenter;

    // 是否尚未执行懒加载方法
    private boolean firstLoad = true;

    // 当前可见标识
    private boolean userVisible = false;

    // 当前View视图是否构建完成标识
    private boolean viewCreated = false;

    public P createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    public void initView(View rootView) {

    }

    protected void lazyLoad() {
    }


    /**
     * firstLoad is cleared only after lazyLoad returns, so an exception thrown there leaves the
     * load pending.
     */
    private void tryLazyLoad() {
        if (firstLoad && userVisible && viewCreated) {
            lazyLoad();
            firstLoad = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused; later calls detach it from its old parent,
        // because a view can have only one parent.
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), null);
            initView(rootView);
        } else {
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }

        // Whichever of view creation and the visible hint comes second triggers the lazy load.
        viewCreated = true;
        tryLazyLoad();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view, not in onDestroy; the next getPresenter()
        // builds a new one.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        presenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A false hint only clears the flag; it never re-arms a load that has already run.
        if (isVisibleToUser) {
            userVisible = true;
            tryLazyLoad();
        } else {
            userVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
