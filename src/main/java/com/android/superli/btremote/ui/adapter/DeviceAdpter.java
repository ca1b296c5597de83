/*
 * Shows the saved devices as a grid of icon-and-name cells. Each cell is covered by an overlay
 * unless its function code fits the device type read from AppSettings when the adapter was built.
 * Clicks go to an OnDeviceClickListener along with whether the overlay was hidden, so the caller
 * decides what to do with a covered device.
 */
package com.android.superli.btremote.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.Devicebean;

import app.core.AppSettings;
import app.core.IconCatalog;

public class DeviceAdpter extends SingleAdapter<Devicebean> {

    /**
     * Read once in the constructor, so a later change to the saved device type is not seen until a
     * new adapter is made.
     */
    private Integer deviceType = 0;

    public DeviceAdpter(Context context) {
        super(context, R.layout.ui_item_normal_device_layout);
        deviceType = AppSettings.getDeviceType();
    }

    @Override
    protected void bindItem(SuperViewHolder holder, Devicebean item, int position) {
        super.bindItem(holder, item, position);
        ImageView iv = holder.getView(R.id.ic_icon);
        View overView = holder.getView(R.id.over_view);
        TextView tv_name = holder.getView(R.id.tv_name);

        tv_name.setText(item.getName());
        // The text size is reset to 12dp on every bind, overriding any size set in the layout.
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        iv.setImageResource(IconCatalog.findDisplayIcon(item.icon).rid);
        // isHidden ends true when the overlay is GONE and false when it is shown.
        boolean isHidden = true;
        Integer fun = item.fun;

        //以下设备类型与功能的组合不显示遮罩
        if ((deviceType.equals(0)) && (fun.equals(1) || fun.equals(2) || fun.equals(3) || fun.equals(4)
                || fun.equals(5) || fun.equals(9))) {
            overView.setVisibility(View.GONE);
        } else if ((deviceType.equals(1)) && (fun.equals(6))) {
            overView.setVisibility(View.GONE);
        } else if ((deviceType.equals(2)) && (fun.equals(10))) {
            overView.setVisibility(View.GONE);
        } else if (fun.equals(9999)) {
            overView.setVisibility(View.GONE);
        } else {
            overView.setVisibility(View.VISIBLE);
            isHidden = false;
        }

        // The flag is copied to a final local so the anonymous listener can capture this bind's
        // value.
        final boolean finalIsHidden = isHidden;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeviceClick(item, finalIsHidden);
                }
            }
        };
        // The whole cell gets the scale-on-touch listener, so covered cells stay clickable and
        // report isHidden as false.
        ClickUtils.setTouchScaleClickListener(holder.getItemView(), onClickListener);
    }

    private OnDeviceClickListener listener;

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(Devicebean device, boolean isHidden);
    }
}
