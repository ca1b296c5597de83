/*
 * Adapts Android's Bluetooth HID device callbacks to the app. App registration and the four
 * connection states are logged and forwarded to one optional HidConnectionListener, while report,
 * protocol and cable-unplug events are only logged. Each override calls the framework's super
 * implementation first, then logs the device address, or an empty string when the device is null.
 * The listener is whatever setListener last stored, and until one is set, events are logged but go
 * nowhere.
 */
package app.bluetooth.hid;

import log.LogUtils;

import device.HexUtils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.P)
public class HidDeviceCallback extends BluetoothHidDevice.Callback {


    /**
     * Single receiver for forwarded events; setListener replaces it rather than adding another.
     */
    private HidConnectionListener listener;

    /**
     * The device passed to these methods may be null, because the callbacks forward it unchanged.
     */
    public interface HidConnectionListener {
        void onConnecting(BluetoothDevice device);

        void onConnected(BluetoothDevice device);

        void onAppRegistered(BluetoothDevice device, boolean registered);

        void onDisconnected(BluetoothDevice device);

        void onDisconnecting(BluetoothDevice device);

    }

    @Override
    public void onAppStatusChanged(BluetoothDevice pluggedDevice, boolean registered) {
        super.onAppStatusChanged(pluggedDevice, registered);
        LogUtils.debug("onAppStatusChanged:" + (pluggedDevice != null ? pluggedDevice.getAddress() : "") + "--registered:" + registered);
        if (listener != null) {
            // Both registration and unregistration are forwarded here, and the boolean tells which
            // one happened.
            listener.onAppRegistered(pluggedDevice, registered);
        }


    }

    @Override
    public void onConnectionStateChanged(BluetoothDevice device, int state) {
        super.onConnectionStateChanged(device, state);
        // Each BluetoothProfile state maps to one listener method; any other state value is
        // neither logged nor forwarded.
        if (state == BluetoothProfile.STATE_DISCONNECTING) {
            LogUtils.debug("onConnectionStateChanged:" + (device != null ? device.getAddress() : "") + "--断开连接中:" + state);
            if (listener != null) {
                listener.onDisconnecting(device);

            }
        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
            LogUtils.debug("onConnectionStateChanged:" + (device != null ? device.getAddress() : "") + "--已断开连接:" + state);
            if (listener != null) {
                listener.onDisconnected(device);
            }
        } else if (state == BluetoothProfile.STATE_CONNECTING) {
            LogUtils.debug("onConnectionStateChanged:" + (device != null ? device.getAddress() : "") + "--连接中:" + state);
            if (listener != null) {
                listener.onConnecting(device);
            }
        } else if (state == BluetoothProfile.STATE_CONNECTED) {
            LogUtils.debug("onConnectionStateChanged:" + (device != null ? device.getAddress() : "") + "--已连接:" + state);
            if (listener != null) {
                listener.onConnected(device);
            }
        }


    }

    @Override
    public void onGetReport(BluetoothDevice device, byte type, byte id, int bufferSize) {
        super.onGetReport(device, type, id, bufferSize);
        // Report and protocol requests from the host stop here: they are logged and nothing is
        // sent back.
        LogUtils.debug("onGetReport:" + (device != null ? device.getAddress() : "") + "--type:" + type + "--id:" + id + "--bufferSize:" + bufferSize);
    }

    @Override
    public void onSetReport(BluetoothDevice device, byte type, byte id, byte[] data) {
        super.onSetReport(device, type, id, data);
        LogUtils.debug("onSetReport:" + (device != null ? device.getAddress() : "") + "--type:" + type + "--id:" + id + "--data:" + HexUtils.bytesToHex(data));
    }

    @Override
    public void onInterruptData(BluetoothDevice device, byte reportId, byte[] data) {
        super.onInterruptData(device, reportId, data);
        LogUtils.debug("onInterruptData:" + (device != null ? device.getAddress() : "") + "--reportId:" + reportId + "--data:" + HexUtils.bytesToHex(data));
    }

    @Override
    public void onVirtualCableUnplug(BluetoothDevice device) {
        super.onVirtualCableUnplug(device);
        LogUtils.debug("onVirtualCableUnplug:" + (device != null ? device.getAddress() : ""));
    }

    @Override
    public void onSetProtocol(BluetoothDevice device, byte protocol) {
        super.onSetProtocol(device, protocol);
        LogUtils.debug("onSetProtocol:" + (device != null ? device.getAddress() : "") + "--protocol:" + protocol);
    }

    /**
     * Passing null stops forwarding but leaves logging in place.
     */
    public void setListener(HidConnectionListener listener) {
        this.listener = listener;
    }
}
