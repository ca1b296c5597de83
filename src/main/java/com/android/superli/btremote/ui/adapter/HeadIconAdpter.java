/*
 * Shows a grid of head icons, each drawn from the bean's drawable resource id, and passes the
 * tapped IconBean to an OnHeadIconSelectedListener. The adapter keeps no selection of its own and
 * leaves the choice to the listener. Taps are ignored while no listener is set.
 */
package com.android.superli.btremote.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.IconBean;

public class HeadIconAdpter extends SingleAdapter<IconBean> {

    @Override
    protected void bindItem(SuperViewHolder holder, IconBean item, int position) {
        super.bindItem(holder, item, position);
        ImageView iv = holder.getView(R.id.ic_head);
        iv.setImageResource(item.rid);

        // The listener captures this bind's item, so a recycled cell reports the icon it shows
        // now.
        ClickUtils.setTouchScaleClickListener(holder.getItemView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onHeadIconSelected(item);
                }
            }
        });
    }

    public HeadIconAdpter(Context context) {
        super(context, R.layout.item_head_icon);
    }


    private OnHeadIconSelectedListener listener;

    public void setOnHeadIconSelectedListener(OnHeadIconSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnHeadIconSelectedListener {
        void onHeadIconSelected(IconBean icon);
    }
}
