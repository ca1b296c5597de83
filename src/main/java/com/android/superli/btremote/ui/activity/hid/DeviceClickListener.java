/*
 * Handles a tap on one device row and branches on the row's state and type. A row in state 5 uses
 * the activity's shared dialog to ask about disconnecting, answered by UnpairCallback. A type 2
 * row offers pairing or connecting, answered by PairRequestCallback. Any other row becomes
 * selectedDevice, is reset to state 0 and is posted on the default EventBus.
 */
package com.android.superli.btremote.ui.activity.hid;

import android.view.View;

import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.BtDevice;

import org.greenrobot.eventbus.EventBus;

class DeviceClickListener implements View.OnClickListener {

    /**
     * Both fields are read by the dialog callbacks this listener creates.
     */
    final BtDevice device;
    final DeviceViewBinder binder;

    DeviceClickListener(DeviceViewBinder binder, BtDevice device) {
        this.device = device;
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        Integer type = device.type;//取消连接
        if (device.state == 5) {
            binder.activity.dialog.setMessage(binder.activity.getString(R.string.disconnect_tip)).setListener(new UnpairCallback(this)).setConfirmText(binder.activity.getString(android.R.string.ok)).setCancelText(binder.activity.getString(android.R.string.cancel)).show();
        } else if (type == 2) {//配对
            binder.activity.dialog.setMessage(String.format(binder.activity.getString(R.string.pair_device_tip))).setListener( new PairRequestCallback(this)).setConfirmText(binder.activity.getString(R.string.pair_action)).setCancelText(binder.activity.getString(R.string.connect_action)).show();
        } else {//去连接
            binder.activity.selectedDevice = device;
            device.state = 0;
            EventBus.getDefault().post(device);
        }
    }


}
