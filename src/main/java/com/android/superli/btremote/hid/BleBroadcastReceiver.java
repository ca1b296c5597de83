/*
 * Turns Bluetooth system broadcasts into callbacks on two optional listeners held by one receiver
 * instance. onReceive branches on the intent action. Adapter power transitions go to
 * StateListener. Bond changes, profile connection changes and low-level ACL link events go to
 * DeviceConnectListener, along with the remote device's address. Each listener is set through its
 * setter and may stay null, in which case the event is only logged. ConnectionListener implements
 * DeviceConnectListener with empty bodies, so a caller can extend it and override only the events
 * it needs.
 */
package com.android.superli.btremote.hid;

import log.LogUtils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Handles only the actions matched in onReceive; any other action the receiver gets is ignored
 * without a log line.
 */
public class BleBroadcastReceiver extends BroadcastReceiver {
    /**
     * Only one listener of each kind is held, and a later setter call replaces the earlier one.
     */
    private DeviceConnectListener connectListener;
    private StateListener stateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        //蓝牙开关状态变化
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // 蓝牙状态
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    LogUtils.d("onReceive---------蓝牙已经关闭");
                    if (stateListener != null) {
                        stateListener.onBluetoothOff();//通知蓝牙已经关闭
                    }
                    break;
                case BluetoothAdapter.STATE_ON:
                    LogUtils.d("onReceive---------蓝牙已经打开");
                    if (stateListener != null) {
                        stateListener.onBluetoothOn();//通知蓝牙已经打开
                    }
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    LogUtils.d("onReceive---------蓝牙正在打开中");
                    if (stateListener != null) {
                        stateListener.onBluetoothTurningOn();//通知蓝牙正在打开
                    }
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    LogUtils.d("onReceive---------蓝牙正在关闭中");
                    if (stateListener != null) {
                        stateListener.onBluetoothTurningOff();//通知蓝牙正在关闭
                    }
                    break;
            }

            //配对状态
        } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
            // Each device branch reads the device from EXTRA_DEVICE and passes only its address
            // string to the listener.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            final String address = device.getAddress();

            //没有蓝牙连接权限时不处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // The bond state is read from the device object itself, not from the intent's
            // bond-state extra.
            switch (device.getBondState()) {
                case BluetoothDevice.BOND_NONE:
                    LogUtils.d(System.currentTimeMillis() + "---取消配对:" + address);
                    if (connectListener != null) {
                        connectListener.onBondNone(address);
                    }
                    break;
                case BluetoothDevice.BOND_BONDING:
                    LogUtils.d(System.currentTimeMillis() + "---正在配对:" + address);
                    if (connectListener != null) {
                        connectListener.onBonding(address);
                    }
                    break;
                case BluetoothDevice.BOND_BONDED:
                    LogUtils.d(System.currentTimeMillis() + "---完成配对:" + address);
                    if (connectListener != null) {
                        connectListener.onBonded(address);
                    }
                    break;
            }

            //连接状态变化
        } else if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED) || action.equals("android.bluetooth.input.profile.action.CONNECTION_STATE_CHANGED")) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // 连接状态
            final int state = intent.getIntExtra(action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED) ? BluetoothAdapter.EXTRA_CONNECTION_STATE : BluetoothProfile.EXTRA_STATE, 0);
            final String address = device.getAddress();
            // The adapter action carries EXTRA_CONNECTION_STATE, the input profile action
            // EXTRA_STATE. A missing one reads as 0, which equals STATE_DISCONNECTED. Such an intent
            // is therefore reported as a disconnect.
            switch (state) {
                case BluetoothAdapter.STATE_DISCONNECTED:
                    LogUtils.d(System.currentTimeMillis() + "---断开连接:" + address);
                    if (connectListener != null) {
                        connectListener.onDisconnected(address);//通知断开连接
                    }
                    break;
                case BluetoothAdapter.STATE_CONNECTED:
                    LogUtils.d(System.currentTimeMillis() + "---已连接:" + address);
                    if (connectListener != null) {
                        connectListener.onConnected(address);//通知连接
                    }
                    break;
                case BluetoothAdapter.STATE_CONNECTING:
                    LogUtils.d(System.currentTimeMillis() + "---连接中:" + address);
                    if (connectListener != null) {
                        connectListener.onConnecting(address);//通知连接中
                    }
                    break;
                case BluetoothAdapter.STATE_DISCONNECTING:
                    LogUtils.d(System.currentTimeMillis() + "---断开连接中:" + address);
                    if (connectListener != null) {
                        connectListener.onDisconnecting(address);//通知断开连接中
                    }
                    break;
            }
            //底层(ACL)连接
        } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            final String address = device.getAddress();
            LogUtils.d(System.currentTimeMillis() + "---远程连接:" + address);
            if (connectListener != null) {
                connectListener.onAclConnected(address);//通知连接
            }
        } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            final String address = device.getAddress();
            LogUtils.d(System.currentTimeMillis() + "---远程断开:" + address);
            if (connectListener != null) {
                connectListener.onAclDisconnected(address);//通知断开
            }
        }
    }

    /**
     * Passing null detaches the listener, and later device events are then only logged.
     */
    public void setConnectListener(DeviceConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Has empty bodies for all nine DeviceConnectListener callbacks, so a subclass overrides just
     * the events it uses.
     */
    public static class ConnectionListener implements DeviceConnectListener {

        @Override
        public void onConnected(String address) {

        }

        @Override
        public void onAclConnected(String address) {

        }

        @Override
        public void onAclDisconnected(String address) {

        }

        @Override
        public void onBonded(String address) {

        }

        @Override
        public void onBonding(String address) {

        }

        @Override
        public void onBondNone(String address) {

        }

        @Override
        public void onDisconnecting(String address) {

        }

        @Override
        public void onConnecting(String address) {

        }

        @Override
        public void onDisconnected(String address) {

        }
    }


    /**
     * Gets one callback for each of STATE_OFF, STATE_TURNING_ON, STATE_ON and STATE_TURNING_OFF,
     * and nothing for other adapter states.
     */
    public interface StateListener {
        void onBluetoothOff();

        void onBluetoothTurningOn();

        void onBluetoothOn();

        void onBluetoothTurningOff();
    }

    /**
     * Every callback receives the string from BluetoothDevice.getAddress(). The three bond
     * callbacks come from bond-state changes, the four connect and disconnect callbacks come from
     * profile connection changes, and the two ACL callbacks come from link events.
     */
    public interface DeviceConnectListener {

        void onConnected(String address);

        void onAclConnected(String address);

        void onAclDisconnected(String address);

        void onBonded(String address);

        void onBonding(String address);

        void onBondNone(String address);

        void onDisconnecting(String address);

        void onConnecting(String address);

        void onDisconnected(String address);
    }
}
