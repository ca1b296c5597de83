/*
 * Pairs a BluetoothDevice with an int type. Sorting puts higher types first, so types 5 and 2 sort
 * as 5, then 2.
 */
package com.android.superli.btremote.bean;

import android.bluetooth.BluetoothDevice;

public class MBluetoothDevice implements Comparable<MBluetoothDevice> {
    public BluetoothDevice mBluetoothDevice;
    public int type;

    @Override
    public int compareTo(MBluetoothDevice other) {
        return other.type-this.type;
    }
}
