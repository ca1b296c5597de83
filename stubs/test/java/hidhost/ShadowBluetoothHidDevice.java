package hidhost;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothHidDeviceAppQosSettings;
import android.bluetooth.BluetoothHidDeviceAppSdpSettings;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Stands in for android.bluetooth.BluetoothHidDevice (the HID Device profile) and the computer
 * behind it, which Robolectric 4.18.1 does not shadow. The host reads the report descriptor given
 * to registerApp, answers registration, connect and disconnect through the app's callback (on the
 * app's executor, as the system does), and keeps each input report it receives from a connected
 * device whose id and length the descriptor declares; others are dropped as a host drops them.
 * Use it with @Config(shadows = ShadowBluetoothHidDevice.class) and install().
 */
@Implements(BluetoothHidDevice.class)
public class ShadowBluetoothHidDevice {

    /** One input report as the host received it. */
    public static class Report {
        public final String address;
        public final int id;
        public final byte[] data;

        Report(String address, int id, byte[] data) {
            this.address = address;
            this.id = id;
            this.data = data;
        }
    }

    private final List<Report> reports = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> states = new HashMap<>();
    private Map<Integer, Integer> reportLengths = new HashMap<>();
    private Executor executor;
    private BluetoothHidDevice.Callback callback;

    /**
     * Makes the default adapter hand a HID_DEVICE proxy backed by this host to getProfileProxy.
     */
    public static ShadowBluetoothHidDevice install() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothHidDevice proxy = Shadow.newInstance(BluetoothHidDevice.class,
                new Class<?>[]{Context.class, BluetoothAdapter.class},
                new Object[]{RuntimeEnvironment.getApplication(), adapter});
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setProfileProxy(BluetoothProfile.HID_DEVICE, proxy);
        return Shadow.extract(proxy);
    }

    @Implementation
    protected boolean registerApp(BluetoothHidDeviceAppSdpSettings sdp, BluetoothHidDeviceAppQosSettings inQos,
                                  BluetoothHidDeviceAppQosSettings outQos, Executor executor, BluetoothHidDevice.Callback callback) {
        // A null sdp, executor or callback gives false in this stub, unlike Android's
        // BluetoothHidDevice, which throws IllegalArgumentException for each of them.
        if (sdp == null || executor == null || callback == null) {
            return false;
        }
        reportLengths = inputReportLengths(sdp.getDescriptors());
        this.executor = executor;
        this.callback = callback;
        executor.execute(() -> callback.onAppStatusChanged(null, true));
        return true;
    }

    @Implementation
    protected boolean connect(BluetoothDevice device) {
        return change(device, BluetoothProfile.STATE_CONNECTING, BluetoothProfile.STATE_CONNECTED);
    }

    @Implementation
    protected boolean disconnect(BluetoothDevice device) {
        return change(device, BluetoothProfile.STATE_DISCONNECTING, BluetoothProfile.STATE_DISCONNECTED);
    }

    private synchronized boolean change(BluetoothDevice device, int passing, int end) {
        if (callback == null || device == null || getConnectionState(device) == end) {
            return false;
        }
        states.put(device.getAddress(), end);
        executor.execute(() -> {
            callback.onConnectionStateChanged(device, passing);
            callback.onConnectionStateChanged(device, end);
        });
        return true;
    }

    @Implementation
    protected synchronized int getConnectionState(BluetoothDevice device) {
        Integer state = states.get(device.getAddress());
        return state == null ? BluetoothProfile.STATE_DISCONNECTED : state;
    }

    @Implementation
    protected boolean sendReport(BluetoothDevice device, int id, byte[] data) {
        if (device == null || data == null || getConnectionState(device) != BluetoothProfile.STATE_CONNECTED) {
            return false;
        }
        Integer length = reportLengths.get(id);
        if (length == null || length != data.length) {
            return false;
        }
        reports.add(new Report(device.getAddress(), id, data.clone()));
        return true;
    }

    /** The reports received so far, oldest first. */
    public List<Report> reports() {
        return reports;
    }

    /**
     * Input report lengths in bytes by report id, from the short items of a HID report
     * descriptor: Report Size, Report Count and Report ID (globals), Input (main).
     */
    private static Map<Integer, Integer> inputReportLengths(byte[] descriptor) {
        Map<Integer, Integer> bits = new HashMap<>();
        int size = 0;
        int count = 0;
        int id = 0;
        int i = 0;
        while (i < descriptor.length) {
            int prefix = descriptor[i] & 0xFF;
            int length = prefix & 3;
            if (length == 3) {
                length = 4;
            }
            int value = 0;
            for (int b = 0; b < length; b++) {
                value |= (descriptor[i + 1 + b] & 0xFF) << (8 * b);
            }
            int item = prefix & 0xFC;
            if (item == 0x74) {
                size = value;
            } else if (item == 0x94) {
                count = value;
            } else if (item == 0x84) {
                id = value;
            } else if (item == 0x80) {
                bits.merge(id, size * count, Integer::sum);
            }
            i += 1 + length;
        }
        Map<Integer, Integer> lengths = new HashMap<>();
        for (Map.Entry<Integer, Integer> entry : bits.entrySet()) {
            lengths.put(entry.getKey(), entry.getValue() / 8);
        }
        return lengths;
    }
}
