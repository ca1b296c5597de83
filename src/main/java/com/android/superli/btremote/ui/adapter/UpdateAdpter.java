/*
 * Binds UpdateLog entries into rows with a version title, a size line, the log content and the
 * time.
 */
package com.android.superli.btremote.ui.adapter;

import device.ResourceUtils;

import android.content.Context;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.UpdateLog;

public class UpdateAdpter extends SingleAdapter<UpdateLog> {
    public UpdateAdpter(Context context){
        super(context, R.layout.item_update);
    }

    @Override
    protected void bindItem(SuperViewHolder helper, UpdateLog item, int position) {
        super.bindItem(helper, item, position);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_size = helper.getView(R.id.tv_size);
        TextView tv_content = helper.getView(R.id.tv_update_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        // versionname and size fill the placeholders of string-resource formats, so those
        // placeholders must match the types of these fields or String.format throws.
        tv_title.setText(String.format(ResourceUtils.getString(R.string.newly_version), item.versionname));
        tv_size.setText(String.format(ResourceUtils.getString(R.string.newly_version_size), item.size));
        // "&&" marks line breaks in the log content
        tv_content.setText(item.content.replace("&&", "\n"));
        // add_time is shown as stored, with no date formatting.
        tv_time.setText(item.add_time);
    }
}
