/*
 * Stores the attached view for subclasses; getView returns null before attachView and after
 * detachView, so callers must check it.
 */
package base;

import com.android.base.mvp.IPresenter;

/**
 * Presenter base: holds the view between attachView and detachView.
 */
public class BasePresenter<V> implements IPresenter<V> {
    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
