/*
 * Robolectric tests that drive BtScanActivity through its host list, its dialogs and the HID
 * service it starts. Before each test the HidHost rule is prepared, GPS is switched on and stored
 * BtDevice rows are deleted, so every screen opens with no connection history. Once a test has
 * built HidService from the intent the screen started, it hands the service to the rule through
 * hid.service. The list is read as flat strings through rows, dialogs are driven through the
 * latest ShadowDialog, and connection results are awaited with waitFor on the HidBluetoothManager
 * singleton.
 */
package com.android.superli.btremote;

import static com.android.superli.btremote.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.superli.btremote.bean.hid.BtDevice;
import com.android.superli.btremote.hid.HidService;
import com.android.superli.btremote.ui.activity.IntroduceActivity;
import com.android.superli.btremote.ui.activity.hid.BtScanActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.bluetooth.hid.HidBluetoothManager;
import app.bluetooth.hid.BluetoothStateEvent;
import app.remote.controls.BtScanLauncher;
import hidhost.ShadowBluetoothHidDevice;
import permission.PermissionGroup;

/** The scan screen: lists hosts, connects through the HID service, and its prompts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBluetoothHidDevice.class)
public class ScanTest {
    /**
     * Address of a host announced only by an ACTION_FOUND broadcast. It differs from HidHost.MAC,
     * which the tests expect the host listed as "PC" to connect at.
     */
    private static final String TV = "66:77:88:99:AA:BB";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadowed default adapter: tests switch it off and read or cancel its discovery
     * through it.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    @Rule
    public final HidHost hid = new HidHost();
    /**
     * Kept so that tearDown can destroy the activity. It stays null in tests that never call open,
     * such as controlScreenOffersTheScanScreenWhileNotConnected.
     */
    private ActivityController<BtScanActivity> screen;

    @Before
    public void setUp() {
        // The rule is prepared before any screen is built, so the screen finds the host state
        // already in place.
        hid.prepare();
        // Sets the GPS provider to enabled on the shadow LocationManager before any screen opens,
        // so every test starts with location on.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Deleting every saved host means a "Connected before" section appears only when a test
        // saves one first.
        LitePal.deleteAll(BtDevice.class);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.destroy();
        }
    }

    private BtScanActivity open() {
        // setup() runs create, start and resume. Idling the main looper afterwards runs work the
        // screen posted, so the list is filled before the first assertion.
        screen = Robolectric.buildActivity(BtScanActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return screen.get();
    }

    /** Each row of the list as "header" or "name signal". */
    private static List<String> rows(Activity activity) {
        ViewGroup list = activity.findViewById(R.id.bt_scan_list);
        // The list is measured and laid out at a fixed 480 by 1600 pixels so that it creates child
        // views for its rows. Any row below that height would be missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView header = row.findViewById(R.id.header_tv);
            // Header rows are recognised by having header_tv. Every other row joins its name and
            // signal text, so a device found with RSSI -60 reads "TV -60".
            rows.add(header != null ? header.getText().toString()
                    : ((TextView) row.findViewById(R.id.item_name_tv)).getText() + " " + ((TextView) row.findViewById(R.id.item_dis_tv)).getText());
        }
        return rows;
    }

    /**
     * Matches item_name_tv exactly and does no layout of its own, so it depends on an earlier rows
     * call. Each test calls rows before it taps a row.
     */
    private static View row(Activity activity, String name) {
        ViewGroup list = activity.findViewById(R.id.bt_scan_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.item_name_tv);
            if (tv != null && tv.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        // Throwing AssertionError fails the test with the missing name instead of returning null.
        throw new AssertionError(name + " not listed");
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    private static void click(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Idling after the click runs whatever the dialog's handler posted before the test
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsPairedAndFoundHostsAndConnectsOnTap() {
        BtScanActivity activity = open();
        // The screen starts the HID service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HidService.class.getName(), started.getComponent().getClassName());
        hid.service = Robolectric.buildService(HidService.class, started).create();
        // Discovery is already running because the screen started it when it opened.
        assertTrue(adapter.isDiscovering());

        BluetoothDevice tv = adapter.getRemoteDevice(TV);
        shadowOf(tv).setName("TV");
        // The RSSI extra is put as a short value.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, tv).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60));
        ShadowLooper.idleMainLooper();
        assertEquals("[Paired devices, PC 0, Devices found, TV -60]", rows(activity).toString());

        // Discovery starts again 3 s after it ends.
        adapter.cancelDiscovery();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // Advancing the main looper clock by three seconds runs the screen's delayed restart.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(adapter.isDiscovering());

        // A paired host never connected asks to pair first; "connect" goes ahead.
        row(activity, "PC").performClick();
        assertEquals(app.getString(R.string.pair_device_tip), dialogMessage());
        // The cancel button of the pair prompt is the one that goes on to connect.
        click(R.id.cancel);
        // waitFor polls until the singleton reports a connection.
        waitFor(() -> HidBluetoothManager.getInstance().connected);
        assertEquals(HidHost.MAC, HidBluetoothManager.getInstance().connectedAddress);
        // After connecting, the header changes to "Connected before" and PC's second field shows
        // its state instead of a signal.
        assertEquals("[Connected before, PC Connected, Devices found, TV -60]", rows(activity).toString());

        // Tapping the connected host offers to disconnect.
        row(activity, "PC").performClick();
        assertEquals(app.getString(R.string.disconnect_tip), dialogMessage());
        // The confirm button of the disconnect prompt is labelled with the platform's OK string.
        assertEquals(app.getString(android.R.string.ok), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm)).getText().toString());
        click(R.id.confirm);
        waitFor(() -> !HidBluetoothManager.getInstance().connected);
        assertEquals("[Connected before, PC Disconnected, Devices found, TV -60]", rows(activity).toString());
    }

    @Test
    public void hostSavedByAnEarlierConnectionConnectsOnTap() {
        // Saves PC under HidHost.MAC before the screen opens, so the list starts with only the
        // "Connected before" section and connects on a tap without a pair prompt.
        new BtDevice(0, HidHost.MAC, "PC", "Connected", 1, 5, 1L).save();
        BtScanActivity activity = open();
        hid.service = Robolectric.buildService(HidService.class, shadowOf(app).getNextStartedService()).create();
        assertEquals("[Connected before, PC 0]", rows(activity).toString());

        row(activity, "PC").performClick();
        waitFor(() -> HidBluetoothManager.getInstance().connected);
        assertEquals(HidHost.MAC, HidBluetoothManager.getInstance().connectedAddress);
        assertEquals("[Connected before, PC Connected]", rows(activity).toString());
    }

    @Test
    public void aReloadListsEachHostOnce() {
        BtScanActivity activity = open();
        // Posts the BluetoothStateEvent that makes the screen reload its list. PC still appears
        // once, in the paired section.
        EventBus.getDefault().post(new BluetoothStateEvent(2));
        ShadowLooper.idleMainLooper();
        assertEquals("[Paired devices, PC 0]", rows(activity).toString());
    }

    @Test
    public void bluetoothOffAsksToOpenItsSettings() {
        // Bluetooth is turned off before the screen opens, so the bt_off_tip prompt is shown
        // first.
        shadowOf(adapter).setEnabled(false);
        BtScanActivity activity = open();
        assertEquals(app.getString(R.string.bt_off_tip), dialogMessage());
        click(R.id.confirm);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void missingPermissionIsAskedForThenTheListLoads() {
        // Denying the whole Bluetooth group makes the screen show bt_permission_tip instead of
        // loading the list.
        shadowOf(app).denyPermissions(PermissionGroup.Permissions.BLUETOOTH);
        BtScanActivity activity = open();
        assertEquals(app.getString(R.string.bt_permission_tip), dialogMessage());
        click(R.id.confirm);
        // The system's permission screen is asked for the Bluetooth group.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] asked = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Arrays.asList(PermissionGroup.Permissions.BLUETOOTH), Arrays.asList(asked));

        // Grants the permissions in the shadow and then delivers the system's result. Each 0 in
        // the results array is PackageManager.PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(asked);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0, 0, 0}));
        ShadowLooper.idleMainLooper();
        assertEquals("[Paired devices, PC 0]", rows(activity).toString());
    }

    @Test
    public void controlScreenOffersTheScanScreenWhileNotConnected() {
        Activity control = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        // No host is connected here, so the launcher shows not_connected_tip instead of opening
        // the scan screen straight away.
        BtScanLauncher.launchBluetoothScan(control);
        assertEquals(app.getString(R.string.not_connected_tip), dialogMessage());
        click(R.id.confirm);
        assertEquals(BtScanActivity.class.getName(), shadowOf(control).getNextStartedActivity().getComponent().getClassName());

        // A phone that cannot be a HID device gets a notice that does not go away.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        BtScanLauncher.launchBluetoothScan(control);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.hid_not_support), dialogMessage());
        notice.onBackPressed();
        // The dialog is still showing after a back press.
        assertTrue(notice.isShowing());
    }
}
