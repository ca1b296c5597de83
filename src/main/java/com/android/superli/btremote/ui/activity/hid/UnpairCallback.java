/*
 * Answers the disconnect prompt. Confirm asks the HID manager to disconnect the tapped device by
 * its MAC, and cancel leaves everything as it is.
 */
package com.android.superli.btremote.ui.activity.hid;

import app.bluetooth.hid.HidBluetoothManager;

import app.ui.dialogs.ConfirmDialogBuilder;

class UnpairCallback implements ConfirmDialogBuilder.ConfirmListener {
    final DeviceClickListener clickListener;

    UnpairCallback(DeviceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        HidBluetoothManager.getInstance().disconnect(clickListener.device.mac);
    }

    @Override
    public void cancel() {
    }
}
