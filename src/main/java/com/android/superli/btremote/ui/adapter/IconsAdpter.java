package com.android.superli.btremote.ui.adapter;

import android.content.Context;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;

public class IconsAdpter extends SingleAdapter<String> {
    public IconsAdpter(Context context){
        super(context, 2131361858);
    }

    /**
     * Only the base binding runs; nothing item-specific is drawn here.
     */
    @Override
    protected void onBindData(SuperViewHolder h, String item, int position) {
        super.onBindData(h, item, position);


    }
}
