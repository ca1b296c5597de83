/*
 * Shows strings in item_control rows and marks one row as selected by painting its blueView
 * bt_blue and every other row white. A tap stores the tapped position, redraws the list so both
 * the old and the new selection repaint, and then passes the item to the listener if one is set.
 */
package com.android.superli.btremote.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.superli.btremote.R;

public class ControlAdpter extends SingleAdapter<String> {
    private OnItemSelectListener itemSelectListener;
    /**
     * Holds the highlighted position and starts at 2. The third row is therefore blue before any
     * tap, and no row is blue if the list has fewer than three items.
     */
    private int selectedPosition = 2;

    public ControlAdpter(Context context) {
        super(context, R.layout.item_control);
    }

    @Override
    protected void bindItem(SuperViewHolder h, String item, int position) {
        super.bindItem(h, item, position);
        ImageView imageView = h.getView(R.id.blueView);
        if (position == selectedPosition) {
            imageView.setBackgroundColor(context.getResources().getColor(R.color.bt_blue));
        } else {
            imageView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        h.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored position is the one captured at bind time. notifyDataSetChanged
                // rebinds every row, so only this one stays blue.
                selectedPosition = position;
                notifyDataSetChanged();
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelect(item);
                }
            }
        });
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(String item);
    }
}
