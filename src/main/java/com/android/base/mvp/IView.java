/*
 * A screen supplies its layout id and a hook for loading its data.
 */
package com.android.base.mvp;

public interface IView<P> {
    int getLayoutId();

    void initData();
}
