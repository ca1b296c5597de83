/*
 * Callback that fills a row's views from its data at bind time.
 */
package com.android.base.adapter;

import android.content.Context;

public interface ItemBinder<T> {
    void bind(Context context, SuperViewHolder holder, T data, int position);
}
