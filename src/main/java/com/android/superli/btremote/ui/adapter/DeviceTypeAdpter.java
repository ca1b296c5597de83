/*
 * Shows the device types as a single-choice list with one radio button per row, checking the row
 * whose code matches the saved device type. Tapping either the row or its radio button saves the
 * new code to AppSettings, redraws the list so only that row stays checked, and then tells the
 * listener.
 */
package com.android.superli.btremote.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.base.adapter.SingleAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.magicasakurax.widgets.TintRadioButton;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.DeviceType;

import app.core.AppSettings;

public class DeviceTypeAdpter extends SingleAdapter<DeviceType> {

    /**
     * Starts from AppSettings in the constructor and afterwards follows taps, so it stays equal to
     * the saved value.
     */
    private int selectedCode = 0;

    public DeviceTypeAdpter(Context context) {
        super(context, R.layout.item_device_type);
        selectedCode = AppSettings.getDeviceType();
    }

    @Override
    protected void bindItem(SuperViewHolder holder, final DeviceType item, int position) {
        super.bindItem(holder, item, position);
        TextView tv_name = holder.getView(R.id.tv_name);
        TintRadioButton radioButton = holder.getView(R.id.collapse);

        tv_name.setText(item.name);
        // Both branches set the checked state, because a recycled row keeps whatever state its
        // previous item left.
        if(selectedCode==item.code){
            radioButton.setChecked(true);
        }else{
            radioButton.setChecked(false);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCode = item.code;
                //两行都要执行
                AppSettings.setDeviceType(selectedCode);
                DeviceTypeAdpter.this.notifyDataSetChanged();

                if (listener != null) {
                    listener.onDeviceTypeSelected(item);
                }
            }

        };
        ClickUtils.setSafeClickListener(radioButton, onClickListener);
        ClickUtils.setSafeClickListener(holder.getItemView(), onClickListener);
    }

    private OnDeviceTypeSelectedListener listener;

    public void setOnDeviceTypeSelectedListener(OnDeviceTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDeviceTypeSelectedListener {
        void onDeviceTypeSelected(DeviceType deviceType);
    }
}
