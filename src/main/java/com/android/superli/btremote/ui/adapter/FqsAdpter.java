/*
 * Binds strings to item_fqs rows without filling any view of its own here. A tap on a row passes
 * that row's string to the single registered click listener.
 */
package com.android.superli.btremote.ui.adapter;

import android.content.Context;
import android.view.View;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.superli.btremote.R;

public class FqsAdpter extends SingleAdapter<String> {
    private OnItemClickListener itemClickListener;
    public FqsAdpter(Context context){
        super(context, R.layout.item_fqs);
    }
    @Override
    protected void bindItem(SuperViewHolder h, String item, int position) {
        super.bindItem(h, item, position);

        h.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a tap does nothing.
                if(itemClickListener != null)
                    itemClickListener.onItemClick(item);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(String item);
    }

}
