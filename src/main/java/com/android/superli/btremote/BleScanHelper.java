/*
 * Cancels an ongoing device discovery on the default adapter; both public methods do the same
 * thing.
 */
package com.android.superli.btremote;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Ends the phone's device scan for the old scan screen: before a connection attempt
 * (stopScanning) and when the screen is done with it (stop).
 */
public class BleScanHelper {
    private final BluetoothAdapter adapter;

    public BleScanHelper(Context context) {
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public void stopScanning() {
        // A device without Bluetooth has no adapter, so both calls do nothing; cancelling only
        // while discovering skips a needless call.
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }

    public void stop() {
        stopScanning();
    }
}
