/*
 * Bundles what SuperAdapter needs for each row, with the binder called on the data at bind time.
 */
package com.android.base.adapter;

/**
 * One row of a SuperAdapter: its layout, the grid columns it spans, its data and its binder.
 */
public class AdapterItem<T> {
    /**
     * Package-private so SuperAdapter reads it directly; items with equal layout ids share
     * recycled views.
     */
    final int layoutId;
    private final int spanSize;
    private final T data;
    final ItemBinder<T> binder;

    public AdapterItem(int layoutId, int spanSize, T data, ItemBinder<T> binder) {
        this.layoutId = layoutId;
        this.spanSize = spanSize;
        this.data = data;
        this.binder = binder;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public T getData() {
        return data;
    }
}
