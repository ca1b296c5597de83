/*
 * Shows a list with one row layout; subclasses override bindItem to fill each recycled holder, and
 * setData swaps the list and redraws every row.
 */
package com.android.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An adapter of one item layout over the caller's own list (kept by reference).
 */
public class SingleAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context context;
    private final int layoutId;
    private List<T> data;

    public SingleAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setData(List<T> data) {
        this.data = data;
        // A full refresh: every row rebinds, and later changes to the same list show only after
        // another notify.
        notifyDataSetChanged();
    }

    /**
     * Empty by default, so rows show the layout unchanged unless a subclass fills them.
     */
    protected void bindItem(SuperViewHolder holder, T item, int position) {
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        bindItem(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list, before setData, counts as empty, so onBindViewHolder is never reached with
        // it.
        return data == null ? 0 : data.size();
    }
}
