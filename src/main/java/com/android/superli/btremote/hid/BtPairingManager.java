/*
 * Static helpers that check a host's bond state through the platform adapter. They pass connect
 * and bond requests to the shared HidBluetoothManager.
 */
package com.android.superli.btremote.hid;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import app.bluetooth.hid.HidBluetoothManager;

/**
 * The other version's pairing calls on this program's HidBluetoothManager.
 */
public class BtPairingManager {
    /** The host last chosen on the old scan screen; pair() bonds with it. */
    public static String currentAddress;

    public static boolean isPaired(String address) {
        // getRemoteDevice throws IllegalArgumentException if the string is not a valid Bluetooth
        // address.
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).getBondState() == BluetoothDevice.BOND_BONDED;
    }

    public static void connect(String address) {
        HidBluetoothManager.getInstance().connect(address);
    }

    public static void pair(Activity activity) {
        // Bonds with currentAddress, so that field must be set before this is called.
        HidBluetoothManager.getInstance().ensureBonded(currentAddress);
    }

    public static boolean isConnected() {
        // Reads the manager's connected field directly, with no query to the adapter.
        return HidBluetoothManager.getInstance().connected;
    }
}
