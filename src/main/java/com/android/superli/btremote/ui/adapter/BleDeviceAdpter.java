/*
 * Binds MBluetoothDevice entries to item_ble_device rows, showing each device's name, address and
 * an optional type label. A tap on a row goes to the single registered listener. The listener
 * field is read at click time, so setOnDeviceClickListener works whether it is called before or
 * after rows are bound.
 */
package com.android.superli.btremote.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.MBluetoothDevice;

public class BleDeviceAdpter extends SingleAdapter<MBluetoothDevice> {
    private OnDeviceClickListener deviceClickListener;

    public BleDeviceAdpter(Context context){
        super(context, R.layout.item_ble_device);
    }

    @Override
    protected void bindItem(SuperViewHolder h, MBluetoothDevice item, int position) {
        super.bindItem(h, item, position);
        TextView tv_name = h.getView(R.id.tv_name);
        TextView tv_address = h.getView(R.id.tv_address);
        TextView tv_type = h.getView(R.id.tv_type);
        // A null or empty name gets a fixed placeholder text in grey. Both branches set the
        // colour, so a row does not keep the colour left by an earlier item.
        String name = item.mBluetoothDevice.getName();
        if(TextUtils.isEmpty(name)){
            tv_name.setText("无法识别名称");
            tv_name.setTextColor(context.getColor(R.color.colorGrayText));
        }else{
            tv_name.setTextColor(context.getColor(R.color.dark));
            tv_name.setText(name);
        }
        tv_address.setText(item.mBluetoothDevice.getAddress());
        // The type label shows only when type equals 1. Every other value hides it with GONE, so
        // it takes no space.
        if(item.type == 1){
            tv_type.setVisibility(View.VISIBLE);
        }else {
            tv_type.setVisibility(View.GONE);
        }

        // Each bind attaches a fresh listener that captures this row's item. A tap therefore
        // reports the item last bound to the row.
        h.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(deviceClickListener != null)
                    deviceClickListener.onDeviceClick(item);
            }
        });

    }
    public void setOnDeviceClickListener(OnDeviceClickListener listener){
        this.deviceClickListener = listener;
    }

    public interface OnDeviceClickListener{
        void onDeviceClick(MBluetoothDevice item);
    }

}
