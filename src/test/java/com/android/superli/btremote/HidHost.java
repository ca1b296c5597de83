/*
 * Sets up one connected Bluetooth HID host for a Robolectric test and records what it receives.
 * prepare grants permissions, turns the adapter on, bonds a device named "PC" at MAC and installs
 * the ShadowBluetoothHidDevice host. start then creates HidService, and connect posts the BtDevice
 * event a scan-list tap would post and waits for the manager to connect. As a JUnit rule it stops
 * the service after each test, and reports() turns the received reports into "id:hex" strings and
 * empties the list.
 */
package com.android.superli.btremote;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;

import com.android.superli.btremote.bean.hid.BtDevice;
import com.android.superli.btremote.hid.HidService;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bluetooth.hid.HidBluetoothManager;
import app.core.AppSettings;
import app.seed.DatabaseSeeder;
import hidhost.ShadowBluetoothHidDevice;
import permission.PermissionGroup;

/**
 * The HID host stand-in, bonded as "PC", and the HID service as the app starts it, for one test (a
 * rule that stops the service afterwards). Use it with @Config(shadows = ShadowBluetoothHidDevice.class).
 */
public class HidHost extends ExternalResource {
    /**
     * The only bonded address; connect posts it and stop disconnects it.
     */
    public static final String MAC = "00:11:22:33:44:55";
    public ShadowBluetoothHidDevice host;
    public ServiceController<HidService> service;

    /** Permissions, Bluetooth on with the host bonded, the seeded database and the host stand-in. */
    public void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionGroup.Permissions.BLUETOOTH);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        DatabaseSeeder.seedDatabase();
        // Auto-connect is turned off, leaving the connection to connect().
        AppSettings.setAutoConnect(false);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice pc = adapter.getRemoteDevice(MAC);
        shadowOf(pc).setName("PC");
        shadowOf(pc).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(pc));
        // The installed host collects every report sent, which reports() reads.
        host = ShadowBluetoothHidDevice.install();
    }

    /** Prepares and starts the HID service. */
    public void start() {
        prepare();
        // The service is only created, not started with an intent; idling runs its posted startup
        // work.
        service = Robolectric.buildService(HidService.class).create();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the service and connects to the host as a tap on it in the scan list does. */
    public void connect() {
        start();
        EventBus.getDefault().post(new BtDevice(0, MAC, "PC", "0", 1, 0, 0));
        // The wait ends when the manager's connected flag is set.
        Backend.waitFor(() -> HidBluetoothManager.getInstance().connected);
    }

    /** Stops the service and disconnects the host (the old version's screens connect it themselves). */
    public void stop() {
        // Null after a stop, or when the service was never started, so repeated calls do nothing.
        if (service != null) {
            service.destroy();
            service = null;
            HidBluetoothManager.getInstance().disconnect(MAC);
            Backend.waitFor(() -> !HidBluetoothManager.getInstance().connected);
        }
    }

    @Override
    protected void after() {
        stop();
    }

    /** The reports the host received since the last call, as "id:b0b1..." in hex. */
    public List<String> reports() {
        List<String> list = new ArrayList<>();
        for (ShadowBluetoothHidDevice.Report report : host.reports()) {
            StringBuilder text = new StringBuilder(report.id + ":");
            for (byte b : report.data) {
                // %02X on a byte prints its unsigned value as two hex digits, so -10 shows as F6
                // and 20 as 14.
                text.append(String.format("%02X", b));
            }
            list.add(text.toString());
        }
        // Clearing the host's list makes each call return only the reports since the previous one.
        host.reports().clear();
        return list;
    }
}
