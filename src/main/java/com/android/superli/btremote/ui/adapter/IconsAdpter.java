/*
 * Binds strings to item_icons rows and adds nothing to the base binding. No view is filled and no
 * click is handled here.
 */
package com.android.superli.btremote.ui.adapter;

import android.content.Context;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.superli.btremote.R;

public class IconsAdpter extends SingleAdapter<String> {
    public IconsAdpter(Context context){
        super(context, R.layout.item_icons);
    }

    @Override
    protected void bindItem(SuperViewHolder h, String item, int position) {
        super.bindItem(h, item, position);


    }
}
