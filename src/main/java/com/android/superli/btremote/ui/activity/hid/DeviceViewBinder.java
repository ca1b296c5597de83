/*
 * Fills one device row from a BtDevice: icon resource, name and signal text. It attaches a new
 * DeviceClickListener on each bind, so a recycled view always acts on the entity it now shows. The
 * activity reference lets those listeners reach the shared dialog and selectedDevice.
 */
package com.android.superli.btremote.ui.activity.hid;

import com.android.base.adapter.ItemBinder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.base.adapter.SuperViewHolder;
import com.android.base.utils.ClickUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.BtDevice;

class DeviceViewBinder implements ItemBinder<BtDevice> {

    final BtScanActivity activity;

    DeviceViewBinder(BtScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(Context context, SuperViewHolder holder, BtDevice entity, int position) {
        ImageView icon = holder.getView(R.id.item_ico_iv);
        TextView name = holder.getView(R.id.item_name_tv);
        TextView dis = holder.getView(R.id.item_dis_tv);

        icon.setImageResource(entity.icon);
        name.setText(entity.name);
        // String concatenation shows a null signal as the text "null".
        dis.setText(entity.signal + "");
        ClickUtils.setSafeClickListener(holder.getItemView(), new DeviceClickListener(this, entity));
    }
}
