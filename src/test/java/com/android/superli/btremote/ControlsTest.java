/*
 * Drives each control screen of the app under Robolectric and checks the exact HID reports the
 * shadowed host receives. Every test picks a device type, connects through the HidHost rule,
 * builds a screen and feeds it synthetic touches, clicks or key presses. It then compares
 * hid.reports(), rendered as "id:hex bytes", with the expected sequence. Preferences are wiped
 * before and after each test, so settings such as pointer speed and the volume switches start from
 * their defaults.
 */
package com.android.superli.btremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.bean.hid.AcBean;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.ui.activity.hid.GameActivity;
import com.android.superli.btremote.ui.activity.hid.KeyboardActivity;
import com.android.superli.btremote.ui.activity.hid.MouseActivity;
import com.android.superli.btremote.ui.activity.hid.PPTActivity;
import com.android.superli.btremote.ui.activity.hid.RemoteActivity;
import com.android.superli.btremote.ui.activity.hid.SKeyboardActivity;
import com.android.superli.btremote.ui.activity.hid.TouchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.core.AppSettings;
import hidhost.ShadowBluetoothHidDevice;

/** The control screens, each sending through HidService to the HID host stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBluetoothHidDevice.class)
public class ControlsTest {
    /**
     * The rule's after() also calls stop. tearDown has already stopped the service by then, and
     * stop returns at once when no service is held.
     */
    @Rule
    public final HidHost hid = new HidHost();

    @Before
    public void setUp() {
        // Clearing first keeps a setting saved by an earlier test, such as a volume switch turned
        // on, from changing which reports this test sees.
        PreferenceUtils.clearAll();
    }

    @After
    public void tearDown() {
        hid.stop();
        PreferenceUtils.clearAll();
    }

    /** Starts the service for a host of the given device type and connects to it. */
    private void connect(int deviceType) {
        // The type is stored before connect starts the service. The tests use 0 for the keyboard,
        // mouse, remote and slide screens, 1 for the game pad and 2 for the touch screen.
        AppSettings.setDeviceType(deviceType);
        hid.connect();
    }

    private static void touch(View view, int action, float x, float y) {
        // obtain(downTime, eventTime, action, x, y, metaState) builds a single-pointer event in
        // view-local coordinates. Idling the main looper afterwards runs work the handlers posted,
        // so its reports are recorded before the next step.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The touch target (card) of the key labelled with the given text. */
    private static View key(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also matches longer labels that contain the text, ignoring case. The
        // exact comparison below keeps only the key whose whole text equals the label.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(label)) {
                // The label sits two levels below the card that handles touches, so the
                // grandparent is returned; if the key layout changes, touches would miss the key.
                return (View) view.getParent().getParent();
            }
        }
        // When no label matches exactly, the test fails with the label as its message.
        throw new AssertionError(label);
    }

    @Test
    public void keyboardShiftAGivesItsReportThenTheRelease() {
        connect(0);
        View keyboard = Robolectric.buildActivity(KeyboardActivity.class).setup().get().findViewById(R.id.keyboard_view);
        View shift = key(keyboard, "Shift"), a = key(keyboard, "A");
        // Shift stays held while A goes down and up. The expected reports therefore read: shift
        // alone, shift with A, shift alone again once A lifts, then all zeros once shift lifts.
        touch(shift, MotionEvent.ACTION_DOWN, 1, 1);
        touch(a, MotionEvent.ACTION_DOWN, 1, 1);
        touch(a, MotionEvent.ACTION_UP, 1, 1);
        touch(shift, MotionEvent.ACTION_UP, 1, 1);
        assertEquals("[2:0200000000000000, 2:0200040000000000, 2:0200000000000000, 2:0000000000000000]", hid.reports().toString());
    }

    @Test
    public void keypadDigitSendsItsKey() {
        connect(0);
        View one = key(Robolectric.buildActivity(SKeyboardActivity.class).setup().get().findViewById(R.id.keyboard), "1");
        touch(one, MotionEvent.ACTION_DOWN, 1, 1);
        touch(one, MotionEvent.ACTION_UP, 1, 1);
        // One press report for the digit, then an all-zero release.
        assertEquals("[2:0000590000000000, 2:0000000000000000]", hid.reports().toString());
    }

    @Test
    public void mouseDragMovesAndAClickSendsOnlyTheButton() {
        connect(0);
        Activity mouse = Robolectric.buildActivity(MouseActivity.class).setup().get();
        View pad = mouse.findViewById(R.id.mouse_sv);
        // The down at (10, 10) sends an all-zero report; the move to (20, 5) is the (10, -5) step
        // traced at the assertion.
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 20, 5);
        View left = mouse.findViewById(R.id.mouse_key_left);
        // The button's press and release arrive as two reports with the movement bytes left at
        // zero.
        touch(left, MotionEvent.ACTION_DOWN, 1, 1);
        touch(left, MotionEvent.ACTION_UP, 1, 1);
        // Pointer speed 2 by default: a move of (10, -5) px gives (20, -10).
        assertEquals("[1:00000000, 1:0014F600, 1:01000000, 1:00000000]", hid.reports().toString());
    }

    /** The touch screen for a TV host, once it has sized its touch area. */
    private Activity touchScreen() {
        connect(2);
        Activity screen = Robolectric.buildActivity(TouchActivity.class).setup().get();
        // Advancing the looper by 500 ms runs delayed posts; after that the tests read the touch
        // area's size from touch_container's layout parameters.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return screen;
    }

    @Test
    public void twoTouchContactsGiveTwoSlotsAndLiftingReleasesThem() {
        Activity screen = touchScreen();
        View surface = screen.findViewById(R.id.touch_surface);
        ViewGroup.LayoutParams area = screen.findViewById(R.id.touch_container).getLayoutParams();
        // Half the area's width and height puts the first finger at the centre.
        float x = area.width / 2f, y = area.height / 2f;
        touch(surface, MotionEvent.ACTION_DOWN, x, y);
        // Ids 0 and 1 name the two fingers. The second finger's coordinates keep their defaults,
        // which the assertion's comment calls the corner.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x;
        at[0].y = y;
        // The pointer index is packed above ACTION_POINTER_INDEX_SHIFT, so index 1 marks the
        // second finger as the one going down; the lift below uses the same packing.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The arguments are: down and event time, action, pointer count 2, properties, coords,
        // meta and button state 0, x and y precision 1, and device id, edge flags, source and
        // flags 0.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, second, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        int lift = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, lift, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // Only this last touch idles the main looper, so all four reports are read together.
        touch(surface, MotionEvent.ACTION_UP, x, y);
        // The middle of the area is about (1920, 1920) of 3840; the second finger is at the corner.
        assertEquals("[1:010080078407, 1:010100000000, 1:000100000000, 1:000000000000]", hid.reports().toString());
    }

    @Test
    public void aFingerLiftedWhileAllEightSlotsAreTakenIsReleased() {
        View surface = touchScreen().findViewById(R.id.touch_surface);
        // Eight contacts fill every slot. Each down carries all the pointers so far, with the new
        // one at index i; the first down is a plain ACTION_DOWN.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[8];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[8];
        for (int i = 0; i < 8; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            int down = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | (i << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, down, i + 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // Index 7 lifts the last finger while all eight slots are held, and the expected list
        // holds only that one release.
        int lift = MotionEvent.ACTION_POINTER_UP | (7 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, lift, 8, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("[1:000700000000]", hid.reports().toString());
    }

    @Test
    public void aCancelledTouchResetsItsSlotAndTheNextTouchIsTracked() {
        // Touched through its parent, so a down that the surface refuses keeps the gesture from it.
        View area = touchScreen().findViewById(R.id.touch_container);
        float x = area.getLayoutParams().width / 2f, y = area.getLayoutParams().height / 2f;
        // The expected reports are: one for the first touch, an all-zero one for the cancel, then
        // one for the second touch. This shows the cancelled slot was freed for the next contact.
        touch(area, MotionEvent.ACTION_DOWN, x, y);
        touch(area, MotionEvent.ACTION_MOVE, x, y);
        touch(area, MotionEvent.ACTION_CANCEL, x, y);
        touch(area, MotionEvent.ACTION_DOWN, x, y);
        touch(area, MotionEvent.ACTION_MOVE, x, y);
        assertEquals("[1:010080078407, 1:000000000000, 1:010180078407]", hid.reports().toString());
    }

    @Test
    public void theStripSendsAChosenDiyFunction() {
        connect(0);
        // A device row, a function row whose first field points at device 900, and a step row
        // whose first field points at function 901 go straight into the database. The step's key
        // value joins key ids with "&", the way the code library returns them.
        new Devicebean(900, "Copy", "Copy", 1, 2, 1, 0, 9, "", 900).save();
        new FunBean(900, 901, "Copy", "Copy", "", "", 0, 901).save();
        new AcBean(901, 902, 1, "1001&6", "", 0, 902).save();
        Activity keyboard = Robolectric.buildActivity(KeyboardActivity.class).setup().get();
        // btnSelect opens a dialog listing devices; tapping its first row picks the saved device,
        // so the strip shows that device's functions.
        keyboard.findViewById(R.id.btnSelect).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView devices = ShadowDialog.getLatestDialog().findViewById(R.id.fun_rv);
        // RecyclerView creates its rows only when it is measured and laid out, so both lists are
        // laid out by hand; without that, getChildAt(0) would be null.
        devices.measure(0, 0);
        devices.layout(0, 0, 1000, 1000);
        devices.getChildAt(0).performClick();

        RecyclerView strip = keyboard.findViewById(R.id.funRecyclerView);
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 100);
        View copy = strip.getChildAt(0);
        touch(copy, MotionEvent.ACTION_DOWN, 1, 1);
        touch(copy, MotionEvent.ACTION_UP, 1, 1);
        // The function's single key step gives one press report and one release.
        assertEquals("[2:0100060000000000, 2:0000000000000000]", hid.reports().toString());
    }

    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    private static boolean volume(Activity screen, int keyCode) {
        // The return value shows whether the screen consumed the key; the looper is idled so any
        // report the key sent is recorded.
        boolean consumed = screen.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        ShadowLooper.idleMainLooper();
        return consumed;
    }

    @Test
    public void remoteKeySendsItsMediaKeyAndVolumeKeysOnlyWithTheSwitch() {
        connect(0);
        Activity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        tap(remote.findViewById(R.id.ivBtnPower));
        // With the switch off the volume key is left unconsumed; clicking swVol makes the screen
        // consume it.
        assertFalse(volume(remote, KeyEvent.KEYCODE_VOLUME_UP));
        remote.findViewById(R.id.swVol).performClick();
        assertTrue(volume(remote, KeyEvent.KEYCODE_VOLUME_UP));
        // Four reports: a pair for the power tap, then a pair for the consumed volume-up press.
        assertEquals("[3:3000, 3:0000, 3:E900, 3:0000]", hid.reports().toString());
    }

    @Test
    public void aCancelledDigitOfTheRemoteKeysDialogIsReleased() {
        connect(0);
        // buttonKeyboard opens a dialog whose recycle_view holds the digit keys.
        Robolectric.buildActivity(RemoteActivity.class).setup().get().findViewById(R.id.buttonKeyboard).performClick();
        RecyclerView digits = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_view);
        digits.measure(0, 0);
        digits.layout(0, 0, 1000, 1000);
        touch(digits.getChildAt(0), MotionEvent.ACTION_DOWN, 1, 1);
        // A cancel instead of an up still sends the all-zero release, so the digit is not left
        // held at the host.
        touch(digits.getChildAt(0), MotionEvent.ACTION_CANCEL, 1, 1);
        assertEquals("[2:00001E0000000000, 2:0000000000000000]", hid.reports().toString());
    }

    @Test
    public void directionPadPressesAndReleasesItsArrow() {
        connect(0);
        View pad = Robolectric.buildActivity(RemoteActivity.class).setup().get().findViewById(R.id.myAzimuthCircle);
        // The top of the pad (up), then its left side.
        touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, pad.getHeight() / 10f);
        // Each press sends its arrow and each up an all-zero release: one pair for up, one for
        // left.
        touch(pad, MotionEvent.ACTION_UP, pad.getWidth() / 2f, pad.getHeight() / 10f);
        touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() / 10f, pad.getHeight() / 2f);
        touch(pad, MotionEvent.ACTION_UP, pad.getWidth() / 10f, pad.getHeight() / 2f);
        assertEquals("[3:4200, 3:0000, 3:4400, 3:0000]", hid.reports().toString());
    }

    @Test
    public void pptPageKeyAndVolumeKeysTurnPages() {
        connect(0);
        Activity ppt = Robolectric.buildActivity(PPTActivity.class).setup().get();
        tap(ppt.findViewById(R.id.ivBtnDown));
        // "From current" is Shift+F5.
        tap(ppt.findViewById(R.id.ivBtnTimer));
        // The first volume-down press is not consumed; once swPPT is clicked, the second one is.
        assertFalse(volume(ppt, KeyEvent.KEYCODE_VOLUME_DOWN));
        ppt.findViewById(R.id.swPPT).performClick();
        assertTrue(volume(ppt, KeyEvent.KEYCODE_VOLUME_DOWN));
        // Eight reports, one press and release pair each: the down button, Shift+F5, then two page
        // pairs.
        assertEquals("[2:00004F0000000000, 2:0000000000000000, 2:02003E0000000000, 2:0000000000000000,"
                + " 2:0000500000000000, 2:0000000000000000, 2:0000500000000000, 2:0000000000000000]", hid.reports().toString());
    }

    @Test
    public void joystickAtAnAngleAndAButtonGiveTheGamePadReport() {
        connect(1);
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        View stick = game.findViewById(R.id.joystickLeft), x = game.findViewById(R.id.btn_x);
        // cx and cy are the stick's centre. The point (cx + cy, 0) lies cy to the right of the
        // centre and cy above it, equal parts right and up, which gives the 45 degrees.
        float cx = stick.getWidth() / 2f, cy = stick.getHeight() / 2f;
        // Pushed to the edge up and right: 45 degrees at full strength.
        touch(stick, MotionEvent.ACTION_DOWN, cx + cy, 0);
        // Tapping X while the stick is held gives a report with the same stick bytes plus the
        // button, then one without the button.
        tap(x);
        touch(stick, MotionEvent.ACTION_UP, cx + cy, 0);
        // Lifting the stick returns the report to all zeros.
        assertEquals("[4:0059A7, 4:0859A7, 4:0059A7, 4:000000]", hid.reports().toString());
    }
}
