/*
 * Checks that presses on the tool screens' keys become HID reports on the HidHost rule. Each test
 * connects, touches one or more views with a down event and then an up or cancel event, drains the
 * main looper, and compares hid.reports() with the expected list. Every press is expected to give
 * a report with the key's content, followed by an all-zero report with the same id, written as
 * id:hex. A cancelled press must end in that same release, just as a lifted finger does.
 */
package com.android.superli.btremote;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.superli.btremote.ui.activity.tool.KeyboardActivity;
import com.android.superli.btremote.ui.activity.tool.MouseActivity;
import com.android.superli.btremote.ui.activity.tool.PptActivity;
import com.android.superli.btremote.ui.activity.tool.RemoteActivity;
import com.android.superli.btremote.ui.adapter.NumKeyHolder;
import com.android.superli.btremote.ui.adapter.OtherKeyHolder;
import com.android.superli.btremote.ui.adapter.RemoteKeyHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import hidhost.ShadowBluetoothHidDevice;

/** The other version's tool screens send through the HID service to the host stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBluetoothHidDevice.class)
public class ToolScreensTest {
    /**
     * JUnit builds a new test instance for each test method, and with it a new HidHost.
     */
    @Rule
    public final HidHost hid = new HidHost();

    @Before
    public void connect() {
        hid.connect();
    }

    private static void press(View key) {
        press(key, MotionEvent.ACTION_UP);
    }

    /** Down, then the given end: up, or cancel where the system or a parent view takes the press. */
    private static void press(View key, int end) {
        // Both events go to the same view at (1, 1), with the end event timed 80 ms after the
        // down; the one-argument press uses ACTION_UP as the end.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 80, end, 1, 1, 0));
        // Runs the work the views posted to the main looper, so that reports sent that way are
        // recorded before the test reads hid.reports().
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pptKeyIsPressedAndReleasedOnTheHost() {
        Activity ppt = Robolectric.buildActivity(PptActivity.class).setup().get();
        press(ppt.findViewById(R.id.third_button));
        assertEquals("[2:00003E0000000000, 2:0000000000000000]", hid.reports().toString());
    }

    @Test
    public void mouseButtonIsPressedAndReleasedOnTheHost() {
        Activity mouse = Robolectric.buildActivity(MouseActivity.class).setup().get();
        press(mouse.findViewById(R.id.right_button));
        assertEquals("[1:02000000, 1:00000000]", hid.reports().toString());
    }

    @Test
    public void cancelledMouseButtonsAndScrollAreaAreReleasedOnTheHost() {
        Activity mouse = Robolectric.buildActivity(MouseActivity.class).setup().get();
        press(mouse.findViewById(R.id.left_button), MotionEvent.ACTION_CANCEL);
        press(mouse.findViewById(R.id.right_button), MotionEvent.ACTION_CANCEL);
        press(mouse.findViewById(R.id.scroll_area), MotionEvent.ACTION_CANCEL);
        // Three pairs in touch order (left button, right button, then scroll area), each pressed
        // and then released even though the gesture was cancelled.
        assertEquals("[1:01000000, 1:00000000, 1:02000000, 1:00000000, 1:04000000, 1:00000000]", hid.reports().toString());
    }

    @Test
    public void remotePageSendsAMediaKey() {
        Activity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        press(remote.findViewById(R.id.key_vol_up));
        assertEquals("[3:E900, 3:0000]", hid.reports().toString());
    }

    @Test
    public void cancelledKeysAreReleasedOnTheHost() {
        press(Robolectric.buildActivity(KeyboardActivity.class).setup().get().findViewById(R.id.key_a), MotionEvent.ACTION_CANCEL);
        press(Robolectric.buildActivity(PptActivity.class).setup().get().findViewById(R.id.third_button), MotionEvent.ACTION_CANCEL);
        Activity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(remote);
        // The remote page's key, number and menu holders are built directly from their layouts
        // with no parent, so their keys can be touched without a pager.
        View keys = new RemoteKeyHolder(inflater.inflate(R.layout.remote_page_keys, null)).itemView;
        press(keys.findViewById(R.id.key_vol_up), MotionEvent.ACTION_CANCEL);
        press(keys.findViewById(R.id.key_up), MotionEvent.ACTION_CANCEL);
        press(keys.findViewById(R.id.key_ok), MotionEvent.ACTION_CANCEL);
        View num = new NumKeyHolder(inflater.inflate(R.layout.remote_page_num, null)).itemView;
        press(num.findViewById(R.id.key_1), MotionEvent.ACTION_CANCEL);
        RecyclerView menu = new OtherKeyHolder(inflater.inflate(R.layout.remote_page_menu, null), remote).itemView.findViewById(R.id.menu_list);
        // The menu list is measured and laid out so that it has child views; getChildAt(0) is its
        // first laid-out row.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        press(menu.getChildAt(0).findViewById(R.id.menuBtn), MotionEvent.ACTION_CANCEL);
        // Seven press and release pairs in touch order: key_a, the ppt third_button, key_vol_up,
        // key_up, key_ok, key_1 and the first menu row's menuBtn. The volume-up pair matches the
        // one in remotePageSendsAMediaKey.
        assertEquals("[2:0000040000000000, 2:0000000000000000, 2:00003E0000000000, 2:0000000000000000, 3:E900, 3:0000,"
                + " 3:4200, 3:0000, 3:4100, 3:0000, 2:00001E0000000000, 2:0000000000000000, 2:0000290000000000,"
                + " 2:0000000000000000]", hid.reports().toString());
    }
}
