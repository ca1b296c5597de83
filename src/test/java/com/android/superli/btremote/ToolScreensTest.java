package com.android.superli.btremote;

import static com.android.superli.btremote.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;

import com.android.superli.btremote.bean.hid.BtDevice;
import com.android.superli.btremote.hid.HidService;
import com.android.superli.btremote.ui.activity.tool.MouseActivity;
import com.android.superli.btremote.ui.activity.tool.PptActivity;
import com.android.superli.btremote.ui.activity.tool.RemoteActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bluetooth.hid.HidBluetoothManager;
import app.core.AppSettings;
import app.seed.DatabaseSeeder;
import hidhost.ShadowBluetoothHidDevice;
import permission.PermissionGroup;

/** The other version's tool screens send through the HID service to the host stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBluetoothHidDevice.class)
public class ToolScreensTest {
    static final String MAC = "00:11:22:33:44:55";

    private ShadowBluetoothHidDevice host;
    private ServiceController<HidService> service;

    @Before
    public void connect() {
        host = ShadowBluetoothHidDevice.install();
        service = startHidService();
        EventBus.getDefault().post(new BtDevice(0, MAC, "PC", "0", 1, 0, 0));
        waitFor(() -> HidBluetoothManager.getInstance().connected);
    }

    /** The HID service as the app starts it, for a host stand-in (installed first) paired as "PC". */
    static ServiceController<HidService> startHidService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionGroup.Permissions.BLUETOOTH);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        DatabaseSeeder.seedDatabase();
        AppSettings.setAutoConnect(false);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice pc = adapter.getRemoteDevice(MAC);
        shadowOf(pc).setName("PC");
        shadowOf(pc).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(pc));
        ServiceController<HidService> service = Robolectric.buildService(HidService.class).create();
        ShadowLooper.idleMainLooper();
        return service;
    }

    @After
    public void disconnect() {
        service.destroy();
        waitFor(() -> !HidBluetoothManager.getInstance().connected);
    }

    private static void press(View key) {
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Each report as "id:b0 b1 ...". */
    private List<String> reports() {
        List<String> list = new ArrayList<>();
        for (ShadowBluetoothHidDevice.Report report : host.reports()) {
            StringBuilder text = new StringBuilder(report.id + ":");
            for (byte b : report.data) {
                text.append(String.format(" %02X", b));
            }
            list.add(text.toString());
        }
        return list;
    }

    @Test
    public void pptKeyIsPressedAndReleasedOnTheHost() {
        Activity ppt = Robolectric.buildActivity(PptActivity.class).setup().get();
        press(ppt.findViewById(R.id.third_button));
        assertEquals("[2: 00 00 3E 00 00 00 00 00, 2: 00 00 00 00 00 00 00 00]", reports().toString());
    }

    @Test
    public void mouseButtonIsPressedAndReleasedOnTheHost() {
        Activity mouse = Robolectric.buildActivity(MouseActivity.class).setup().get();
        press(mouse.findViewById(R.id.right_button));
        assertEquals("[1: 02 00 00 00, 1: 00 00 00 00]", reports().toString());
    }

    @Test
    public void remotePageSendsAMediaKey() {
        Activity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        press(remote.findViewById(R.id.key_vol_up));
        assertEquals("[3: E9 00, 3: 00 00]", reports().toString());
    }
}
