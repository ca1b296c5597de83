/*
 * Tests screens that hand off to other screens: the layout picker dialog, device list sorting, the
 * settings fragment, the scan screen and the tool keyboard. Most tests build one activity, act on
 * it by click or simulated touch, and check the view text or the Intent it started. The Bluetooth
 * tests run with the HID device shadow and start the HidHost rule first. They then wait on
 * HidBluetoothManager's connected flag before checking screens or reports that depend on it.
 */
package com.android.superli.btremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.base.mvp.SupportActivity;
import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.ui.activity.IntroductionActivity;
import com.android.superli.btremote.ui.activity.MainActivity;
import com.android.superli.btremote.ui.activity.ScanActivity;
import com.android.superli.btremote.ui.activity.device.AddDeviceActivity;
import com.android.superli.btremote.ui.activity.device.DeviceListActivity;
import com.android.superli.btremote.ui.activity.device.DeviceMsgActivity;
import com.android.superli.btremote.ui.activity.tool.KeyboardActivity;
import com.android.superli.btremote.ui.fragment.SettingFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.bluetooth.hid.HidBluetoothManager;
import app.bluetooth.hid.HidConnectionEvent;
import hidhost.ShadowBluetoothHidDevice;

/**
 * Other-version screens that link to screens of other parts (ChooseIconActivity, ScanActivity,
 * AboutUsActivity, MainActivity, ui.views.KeyboardDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionLinkedTest {

    /**
     * Sends one touch event to view, aimed at the centre of at, a view inside it, in view's own
     * coordinates. For example, if the list is at window y 100 and a row of height 60 is at y 220,
     * the event's y is 220 - 100 + 30 = 150.
     */
    private static void touch(View view, int action, View at) {
        int[] where = new int[2];
        at.getLocationInWindow(where);
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                where[0] - origin[0] + at.getWidth() / 2f, where[1] - origin[1] + at.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
    }

    @Test
    public void testLayoutPickerShowsTheChosenLayout() {
        AddDeviceActivity screen = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        // Opens the layout dialog, then clicks the option found by its text in the latest dialog's
        // window.
        screen.findViewById(R.id.set_layout_layout).performClick();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "竖向布局", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals("竖向布局", ((TextView) screen.findViewById(R.id.layout_text)).getText().toString());
        // Picking an option writes its label to layout_text and closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void testSortModeDragsRowsAndBlocksTheDetail() {
        DeviceListActivity screen = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.dev_list);
        Object first = list.getAdapter().getItem(0);
        // btn_menu switches sort mode on, and its label changes to 完成.
        screen.findViewById(R.id.btn_menu).performClick();
        assertEquals("完成", ((TextView) screen.findViewById(R.id.btn_menu)).getText().toString());
        // Lets the list lay out again with the drag handles before touching them.
        ShadowLooper.idleMainLooper();
        // Dragging from row 0's iv_drag handle down to row 2 moves the first item to position 2,
        // the same object, not a copy.
        touch(list, MotionEvent.ACTION_DOWN, list.getChildAt(0).findViewById(R.id.iv_drag));
        touch(list, MotionEvent.ACTION_MOVE, list.getChildAt(2));
        touch(list, MotionEvent.ACTION_UP, list.getChildAt(2));
        assertSame(first, list.getAdapter().getItem(2));
        // In sort mode a row click starts nothing; after btn_menu turns sort mode off, the same
        // click opens DeviceMsgActivity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.btn_menu).performClick();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(DeviceMsgActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void testSettingsShowTheLanguageAndOpenTheGuide() {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // The fragment is added with commitNow to a bare SupportActivity, so its views exist when
        // the next lines look them up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SettingFragment.newInstance()).commitNow();
        assertEquals("English", ((TextView) host.findViewById(R.id.language)).getText().toString());
        host.findViewById(R.id.version_desc).performClick();
        assertEquals(IntroductionActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Active for every test, but only the tests with the shadow config call start.
     */
    @Rule
    public final HidHost hid = new HidHost();

    @Test
    @Config(shadows = ShadowBluetoothHidDevice.class)
    public void testOldScanListsTheBondedHostAndATapConnectsIt() {
        hid.start();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // On a first launch the scan screen starts the introduction guide first.
        assertEquals(IntroductionActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = scan.findViewById(R.id.device_list);
        // The list is measured and laid out at 480 by 800 so that its rows become child views for
        // getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("PC", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Tapping the bonded host's row connects to it; once connected, MainActivity is started.
        list.getChildAt(0).performClick();
        Backend.waitFor(() -> HidBluetoothManager.getInstance().connected);
        assertEquals(MainActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = ShadowBluetoothHidDevice.class)
    public void testOldScanAfterAPauseHearsTheConnectAndScansNoMore() {
        hid.start();
        // While paused, the end of a discovery run must not start a new one, even after 5 seconds
        // of simulated time.
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class).setup().pause();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        scan.resume();
        // After resuming, a connection event with state 5 for the host makes the scan screen
        // finish at once.
        EventBus.getDefault().post(new HidConnectionEvent(5, HidHost.MAC));
        assertTrue(scan.get().isFinishing());
        scan.destroy();
        // Clears the preferences the scan screen wrote, so later tests start from none.
        PreferenceUtils.clearAll();
    }

    @Test
    @Config(shadows = ShadowBluetoothHidDevice.class)
    public void testToolKeyboardSendsShiftA() {
        hid.start();
        // The keyboard sends reports only while connected, so the connect must finish before the
        // screen is built.
        HidBluetoothManager.getInstance().connect(HidHost.MAC);
        Backend.waitFor(() -> HidBluetoothManager.getInstance().connected);
        KeyboardActivity keyboard = Robolectric.buildActivity(KeyboardActivity.class).setup().get();
        // Shift is pressed first and held, so the following key goes out with modifier byte 2 on
        // report 2.
        keyboard.findViewById(R.id.key_shift).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        keyboard.findViewById(R.id.key_a).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        ShadowBluetoothHidDevice.Report last = hid.host.reports().get(hid.host.reports().size() - 1);
        assertEquals("2 [2, 0, 4, 0, 0, 0, 0, 0]", last.id + " " + Arrays.toString(last.data));
    }
}
