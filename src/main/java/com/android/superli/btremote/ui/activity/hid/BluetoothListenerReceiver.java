/*
 * Turns Bluetooth adapter state-change broadcasts into calls on one optional listener, with one
 * listener method per adapter state. Broadcasts with any other action are ignored, and so are
 * state changes that arrive while no listener is set.
 */
package com.android.superli.btremote.ui.activity.hid;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BluetoothListenerReceiver extends BroadcastReceiver{
    private BluetoothStateListener stateListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        String action= intent.getAction();
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing state extra falls back to 0, which matches none of the four adapter
            // states, so no callback fires.
            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                case BluetoothAdapter.STATE_TURNING_OFF:
                    if (stateListener != null) {
                        stateListener.onBluetoothTurningOff();
                    }
                    break;
                case BluetoothAdapter.STATE_OFF:
                    if (stateListener != null) {
                        stateListener.onBluetoothOff();
                    }
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    if (stateListener != null) {
                        stateListener.onBluetoothTurningOn();
                    }
                    break;
                case BluetoothAdapter.STATE_ON:
                    if (stateListener != null) {
                        stateListener.onBluetoothOn();
                    }
                    break;
            }

        }
    }

    /**
     * Replaces any earlier listener; passing null silences all later callbacks.
     */
    public void setStateListener(BluetoothStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 回调状态信息
     */

    public interface BluetoothStateListener {
        /**
         * Each method receives exactly one adapter state, including the transitional turning-on
         * and turning-off states.
         */
        void onBluetoothOff();

        void onBluetoothTurningOn();

        void onBluetoothOn();

        void onBluetoothTurningOff();
    }
}
