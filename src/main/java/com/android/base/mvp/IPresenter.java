/*
 * Lifecycle contract pairing a presenter with its view; detachView drops the link.
 */
package com.android.base.mvp;

public interface IPresenter<V> {
    void attachView(V view);

    void detachView();
}
