/*
 * Maps a Bluetooth device's class to the drawable shown for it in device lists, by major device
 * class only.
 */
package device;

import android.bluetooth.BluetoothClass;

import com.android.superli.btremote.R;

public class DeviceIcons {

    /**
     * The list icon for a device's major class; an unknown or missing class gets the generic one.
     */
    public static int forBluetoothClass(BluetoothClass bluetoothClass) {
        if (bluetoothClass == null) {
            return R.drawable.ic_bt_other;
        }
        // Only the major class is read, so every phone subtype shares one icon, and wearables,
        // imaging and other majors fall to the default.
        switch (bluetoothClass.getMajorDeviceClass()) {
            case BluetoothClass.Device.Major.COMPUTER:
                return R.drawable.ic_bt_computer;
            case BluetoothClass.Device.Major.PHONE:
                return R.drawable.ic_bt_phone;
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                // Audio and video devices, speakers and headsets included, all show the TV icon.
                return R.drawable.ic_bt_tv;
            case BluetoothClass.Device.Major.PERIPHERAL:
                return R.drawable.ic_bt_peripheral;
            default:
                return R.drawable.ic_bt_other;
        }
    }
}
