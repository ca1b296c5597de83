/*
 * Binds devices into management rows showing the device icon, name and a state text, and routes
 * taps on the two action icons to an OnDeviceActionListener. Each bind installs fresh listeners
 * that capture the row's current item, so a recycled row reports the device it now shows. With no
 * listener set, taps on either icon do nothing.
 */
package com.android.superli.btremote.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.Devicebean;

import app.core.IconCatalog;

public class DeviceManagementAdpter extends SingleAdapter<Devicebean> {
    @Override
    protected void bindItem(SuperViewHolder holder, Devicebean item, int position) {
        // ic_edit triggers onDeviceEdit; ic_delete triggers onDeviceRemove.
        ImageView ic_edit=holder.getView(R.id.ic_edit);
        ImageView ic_delete=holder.getView(R.id.ic_delete);
        ImageView iv=holder.getView(R.id.ic_icon);
        TextView tv_name = holder.getView(R.id.tv_name);

        TextView tv_state =holder.getView(R.id.tv_state);

        // The icon resource comes from IconCatalog.findDisplayIcon, looked up by the item's icon
        // value.
        iv.setImageResource(IconCatalog.findDisplayIcon(item.icon).rid);
        tv_name.setText(item.getName());

        // Only state 1 shows state_success, and any other value, including 0 or a negative one,
        // shows state_faild.
        if(item.state==1){
            tv_state.setText(R.string.state_success);
        }else{
            tv_state.setText(R.string.state_faild);
        }


        ClickUtils.setSafeClickListener(ic_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onDeviceEdit(item);
                }
            }
        });

        ClickUtils.setSafeClickListener(ic_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onDeviceRemove(item);
                }
            }
        });

    }

    public DeviceManagementAdpter(Context context) {
        super(context, R.layout.ui_item_device_management_layout);
    }

    /**
     * Both icon handlers read this field when the click happens, so a listener set after binding
     * still gets the taps.
     */
    private OnDeviceActionListener listener;

    public void setOnDeviceActionListener(OnDeviceActionListener listener) {
        this.listener = listener;
    }

    public interface OnDeviceActionListener {
        void onDeviceEdit(Devicebean device);
        void onDeviceRemove(Devicebean device);
    }
}
