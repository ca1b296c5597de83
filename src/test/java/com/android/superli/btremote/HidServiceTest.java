/*
 * Drives the Bluetooth HID service through EventBus events and checks what a simulated HID host
 * receives. Each test connects first: the test subscribes to BtDevice events, asks the host rule
 * to connect, and waits until state 5 arrives. Input events are then posted, and the main looper
 * is drained so that the service's reports reach the host before the reports are compared. The
 * device type set in AppSettings decides which report shapes are sent, so the test sets it before
 * connecting and resets it afterwards. The list of recorded states and the host's report log are
 * shared by all steps of a test.
 */
package com.android.superli.btremote;

import static com.android.superli.btremote.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.android.superli.btremote.bean.hid.AcBean;
import com.android.superli.btremote.bean.hid.BtDevice;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.HidEventBean;
import com.android.superli.btremote.bean.hid.HidKeyBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.bluetooth.hid.HidBluetoothManager;
import app.bluetooth.hid.GamePadReport;
import app.bluetooth.hid.MouseReport;
import app.bluetooth.hid.TouchReport;
import app.core.AppSettings;
import hidhost.ShadowBluetoothHidDevice;

/** The HID service as the app starts it, with the computer played by the HID host stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBluetoothHidDevice.class)
public class HidServiceTest {
    /**
     * Supplies the simulated host and its log of received reports. The rule is rebuilt for each
     * test, so reports never carry over from one test to the next.
     */
    @Rule
    public final HidHost hid = new HidHost();
    /**
     * Every state from BtDevice events, in arrival order, since the last startAndConnect. The
     * states are recorded by onDevice on the main thread.
     */
    private final List<Integer> states = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevice(BtDevice device) {
        states.add(device.state);
    }

    /**
     * Device type 0 is set before connecting, because the service picks its report format from the
     * type it sees when it connects.
     */
    @Before
    public void start() {
        AppSettings.setDeviceType(0);
        startAndConnect();
    }

    /**
     * Registration must come before connect, or the early states 0 and 4 could be posted before
     * anyone listens. EventBus throws if a subscriber registers twice, so callers that reconnect
     * must call stop first.
     */
    private void startAndConnect() {
        states.clear();
        EventBus.getDefault().register(this);
        hid.connect();
        waitFor(() -> states.contains(5));
    }

    /**
     * Unregisters from EventBus so that a later startAndConnect can register again without
     * throwing.
     */
    private void stop() {
        EventBus.getDefault().unregister(this);
        hid.stop();
    }

    /**
     * Restores type 0 because aTvGetsTouchContactsAndAPadGetsTheGamePad leaves it at 1.
     */
    @After
    public void tearDown() {
        stop();
        AppSettings.setDeviceType(0);
    }

    /**
     * Casts each int to a byte, so hex values above 127 wrap to negatives: 0xE9 becomes -23, the
     * same byte the service sends.
     */
    private static byte[] bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return data;
    }

    /**
     * Takes arguments in pairs of report id and expected bytes, so six arguments mean three
     * reports. The host's log holds every report since connect, so each check must list all of
     * them from the start.
     */
    private void assertReports(Object... idsAndBytes) {
        List<ShadowBluetoothHidDevice.Report> reports = hid.host.reports();
        assertEquals(idsAndBytes.length / 2, reports.size());
        for (int i = 0; i < reports.size(); i++) {
            assertEquals(HidHost.MAC, reports.get(i).address);
            assertEquals(idsAndBytes[2 * i], reports.get(i).id);
            // The byte arrays are compared as strings so that a failure message shows both arrays'
            // contents.
            assertEquals(Arrays.toString((byte[]) idsAndBytes[2 * i + 1]), Arrays.toString(reports.get(i).data));
        }
    }

    /**
     * The looper is drained after posting so that handlers on the main thread, and the reports
     * they send, finish before the assertions.
     */
    private static void post(Object event) {
        EventBus.getDefault().post(event);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void connectionStatesReachTheScreensAndTheHostIsRemembered() {
        // Connecting yields exactly 0, 4 and 5, and stores the host as a BtDevice row keyed by its
        // MAC.
        assertEquals(Arrays.asList(0, 4, 5), states);
        assertNotNull(LitePal.where("mac=?", HidHost.MAC).findFirst(BtDevice.class));

        HidBluetoothManager.getInstance().disconnect(HidHost.MAC);
        waitFor(() -> states.contains(6));
        assertEquals(Arrays.asList(0, 4, 5, 6), states);
    }

    /**
     * A connection-state broadcast on the input profile makes the service post state 2 after the
     * states from the connect.
     */
    @Test
    public void inputProfileBroadcastReportsTheHostConnected() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.bluetooth.input.profile.action.CONNECTION_STATE_CHANGED")
                .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(HidHost.MAC))
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(0, 4, 5, 2), states);
    }

    @Test
    public void bluetoothComesBackOnAfterTheRestart() {
        // A BtDevice event with state 0 makes the adapter turn off within 15 seconds of simulated
        // time. The broadcast of STATE_OFF then makes the service turn it back on within 2
        // seconds.
        post(new BtDevice(0, HidHost.MAC, "PC", "0", 1, 0, 0));
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        assertFalse(adapter.isEnabled());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(adapter.isEnabled());
    }

    @Test
    public void keyboardAndMediaKeysSendTheirReports() {
        // Each code is sent once with action 1 and once with action 2. Each pair yields a press
        // report followed by an all-zero release report: eight bytes on report 2 for HidEventBean
        // 1044, and two bytes on report 3 for 4006 and for HidKeyBean 2259.
        post(new HidEventBean(1044, 1));
        post(new HidEventBean(1044, 2));
        post(new HidEventBean(4006, 1));
        post(new HidEventBean(4006, 2));
        post(new HidKeyBean(2259, 1));
        post(new HidKeyBean(2259, 2));

        assertReports(2, bytes(0, 0, 4, 0, 0, 0, 0, 0), 2, bytes(0, 0, 0, 0, 0, 0, 0, 0),
                3, bytes(0xE9, 0), 3, bytes(0, 0),
                3, bytes(0x23, 2), 3, bytes(0, 0));
    }

    @Test
    public void diyFunctionPlaysKeysDelayAndTextInOrder() {
        long funId = 77;
        // FunBean 77 has four AcBean steps: a key press, a 0.3 s delay, the text "Hi", and key
        // 2259. They are saved with orders 1 to 4.
        new FunBean(1, funId, "Hi", "Hi", "", "", 0, 0).save();
        LitePal.saveAll(Arrays.asList(
                new AcBean(funId, 1, 1, "1001&4", "", 0, 1),
                new AcBean(funId, 2, 3, "2", "0.3s", 1, 2),
                new AcBean(funId, 3, 4, "Hi", "Hi", 2, 3),
                new AcBean(funId, 4, 2, "2259", "", 3, 4)));

        post(new HidEventBean(funId, 1));
        // Only the first key press and its release are sent at once; the delay step holds back the
        // rest.
        assertReports(2, bytes(1, 0, 4, 0, 0, 0, 0, 0), 2, new byte[8]);

        // After 300 ms of simulated time the text step sends one press and release per character,
        // the first with modifier byte 2. The final key then follows on report 3.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertReports(2, bytes(1, 0, 4, 0, 0, 0, 0, 0), 2, new byte[8],
                2, bytes(2, 0, 0x0B, 0, 0, 0, 0, 0), 2, new byte[8],
                2, bytes(0, 0, 0x0C, 0, 0, 0, 0, 0), 2, new byte[8],
                3, bytes(0x23, 2), 3, bytes(0, 0));
    }

    @Test
    public void mouseMovesAreClampedIntoReportOne() {
        // dx 200 does not fit in a signed byte, so it is clamped to 127. dy -5 and wheel 1 pass
        // through unchanged, and left sets bit 0 of the first byte.
        MouseReport mouse = new MouseReport();
        mouse.left = true;
        mouse.dx = 200;
        mouse.dy = -5;
        mouse.wheel = 1;
        post(mouse);

        assertReports(1, bytes(1, 127, -5, 1));
    }

    @Test
    public void aTvGetsTouchContactsAndAPadGetsTheGamePad() {
        // The type must change while disconnected: stop, set the type, then reconnect.
        stop();
        AppSettings.setDeviceType(2);
        startAndConnect();
        TouchReport touch = new TouchReport();
        touch.touchId = 3;
        touch.x1 = 300;
        touch.y1 = 3840;
        post(touch);
        // With type 2 the touch goes out as report 1. x1 300 is 0x012C, sent low byte first as
        // 0x2C, 1. y1 3840 is 0x0F00, sent as 0, 0x0F.
        assertReports(1, bytes(1, 3, 0x2C, 1, 0, 0x0F));

        stop();
        AppSettings.setDeviceType(1);
        startAndConnect();
        GamePadReport pad = new GamePadReport();
        pad.buttonB = true;
        pad.buttonX = true;
        pad.x = -127;
        pad.y = 64;
        post(pad);
        // With type 1 the pad goes out as report 4. The button byte is 9, with one bit set for
        // each of the two pressed buttons, followed by x and y as signed bytes.
        assertReports(4, bytes(9, -127, 64));
    }
}
