/*
 * Answers the pairing prompt. Confirm opens the system Bluetooth settings. The cancel button,
 * labelled as the connect action, selects the tapped device, resets its state to 0 and posts it on
 * EventBus, the same path a plain row tap takes.
 */
package com.android.superli.btremote.ui.activity.hid;

import app.ui.dialogs.ConfirmDialogBuilder;

import android.content.Intent;
import android.provider.Settings;

import org.greenrobot.eventbus.EventBus;

class PairRequestCallback implements ConfirmDialogBuilder.ConfirmListener {
    private final DeviceClickListener clickListener;

    PairRequestCallback(DeviceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        clickListener.binder.activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    @Override
    public void cancel() {
        clickListener.binder.activity.selectedDevice = clickListener.device;
        clickListener.device.state = 0;
        EventBus.getDefault().post(clickListener.device);
    }
}
