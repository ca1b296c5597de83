/*
 * Banner adapter that picks one of three remote pages by position. getItemViewType returns
 * position % 3, and onCreateHolder maps 1 to the key page, 2 to the number page and every other
 * value to the menu page. onBindView does nothing because each holder wires its keys when it is
 * created. The Integer values themselves are never read.
 */
package com.android.superli.btremote.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.superli.btremote.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class RemoteAdapter extends BannerAdapter<Integer, RecyclerView.ViewHolder> {

    public RemoteAdapter(List<Integer> mDatas) {
        super(mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new RemoteKeyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_page_keys, parent, false));
        } else if (viewType == 2) {
            return new NumKeyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_page_num, parent, false));
        } else {
            // Type 0 lands here. Unlike the other two holders, this one takes a Context so it can
            // build its inner grid.
            return new OtherKeyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_page_menu, parent, false), parent.getContext());
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, Integer data, int position, int size) {
    }

    @Override
    public int getItemViewType(int position) {
        // For example, positions 0, 1, 2 and 3 give types 0, 1, 2 and 0, which is menu, keys,
        // number, then menu again.
        return position % 3;
    }
}
