/*
 * Mixes row layouts in one list: each AdapterItem's layout id serves as the view type, so
 * RecyclerView recycles rows only among items of the same layout, and the item's own binder fills
 * the row.
 */
package com.android.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An adapter of several item layouts: each AdapterItem names its layout (one of those given) and
 * binds itself through its binder. The caller's list is kept by reference.
 */
public class SuperAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private final Context context;
    private List<AdapterItem> items;

    public SuperAdapter(Context context, int[] layoutIds) {
        this.context = context;
    }

    public void setData(List<AdapterItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id is the view type, so onCreateViewHolder can inflate viewType
        // directly.
        return items.get(position).layoutId;
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        AdapterItem item = items.get(position);
        // Raw types: the binder and the data come from the same item, so the unchecked call pairs
        // them correctly.
        item.binder.bind(context, holder, item.getData(), position);
    }

    @Override
    public int getItemCount() {
        // Empty until setData is called.
        return items == null ? 0 : items.size();
    }
}
