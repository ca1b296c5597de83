/*
 * Binds each SystemMessage into a row showing its title, its content and its add time, with no
 * click handling.
 */
package com.android.superli.btremote.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.SystemMessage;

public class MessageAdpter extends SingleAdapter<SystemMessage>{
    public MessageAdpter(Context context){
        super(context, R.layout.item_system_message);
    }

    @Override
    protected void bindItem(SuperViewHolder helper, SystemMessage item, int position) {
        super.bindItem(helper, item, position);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        // Title and time are shown as stored; content must not be null, or the replace call below
        // would throw.
        tv_title.setText(item.title);
        // "&&" marks line breaks in the message content
        tv_content.setText(item.content.replace("&&", "\n"));
        tv_time.setText(item.add_time);
    }
}
