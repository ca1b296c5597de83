package com.android.superli.btremote;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.android.superli.btremote.ui.activity.tool.MouseActivity;
import com.android.superli.btremote.ui.activity.tool.PptActivity;
import com.android.superli.btremote.ui.activity.tool.RemoteActivity;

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
    @Rule
    public final HidHost hid = new HidHost();

    @Before
    public void connect() {
        hid.connect();
    }

    private static void press(View key) {
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 1, 1, 0));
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
    public void remotePageSendsAMediaKey() {
        Activity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        press(remote.findViewById(R.id.key_vol_up));
        assertEquals("[3:E900, 3:0000]", hid.reports().toString());
    }
}
