/*
 * Exercises the shared dialogs and base screen behaviour under Robolectric, hosting them on an
 * IntroduceActivity. Every callback writes into heard, so one assertion on its text checks both
 * which callbacks fired and in what order. Helpers move the clocks past the click throttle and
 * drive a scroll picker with synthetic touch events.
 */
package com.android.superli.btremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.superli.btremote.ui.activity.IntroduceActivity;
import com.android.superli.btremote.ui.activity.MsgActivity;
import com.android.superli.btremote.ui.view.scroll.StringScrollPicker;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialogs.ConfirmDialogBuilder;
import app.ui.dialogs.DecimalValuePickerDialog;
import app.ui.dialogs.SmallNumberPickerDialog;
import app.ui.dialogs.TextInputDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    /**
     * JUnit creates a new instance for each test, so the list starts empty in every test.
     */
    private final List<String> heard = new ArrayList<>();

    private Activity screen() {
        return Robolectric.buildActivity(IntroduceActivity.class).setup().get();
    }

    private ConfirmDialogBuilder confirmDialog(Activity activity) {
        return new ConfirmDialogBuilder(activity).setTitle("Title").setMessage("Message")
                .setListener(new ConfirmDialogBuilder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        heard.add("confirm");
                    }

                    @Override
                    public void cancel() {
                        heard.add("cancel");
                    }
                });
    }

    @Test
    public void confirmDialogShowsItsTextAndAnswers() {
        Activity activity = screen();
        confirmDialog(activity).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        // Confirm both calls the listener and closes the dialog; a new dialog is then shown to
        // test cancel.
        assertFalse(dialog.isShowing());
        confirmDialog(activity).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals("[confirm, cancel]", heard.toString());

        confirmDialog(activity).hideButtonPanel().show();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.buttonPanel).getVisibility());
        // With the buttons hidden, back must not dismiss the dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    /** ClickUtils ignores a second click within 500 ms. */
    static void pastClickThrottle() {
        // Moves the looper clock, Robolectric's SystemClock and real time each by 600 ms, past the
        // 500 ms window whichever clock the throttle reads.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        SystemClock.sleep(600);
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void textInputRefusesEmptyText() {
        TextInputDialog input = new TextInputDialog(screen()).setListener(new TextInputDialog.OnTextSubmitListener() {
            @Override
            public void onTextSubmitted(String text) {
                heard.add(text);
            }
        });
        input.showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        // The first click with empty text is refused: a toast appears, the dialog stays open and
        // nothing is recorded.
        assertEquals("Please enter something", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.input)).setText("hello");
        // Without this, the second click, coming right after the first, would fall inside the
        // throttle window.
        pastClickThrottle();
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("[hello]", heard.toString());
        assertFalse(dialog.isShowing());
    }

    /** Drags a picker up by two rows and lets it settle. */
    static void dragTwoRowsUp(View picker) {
        // A row is 44 dp in pixels: at density 2 that is 88 px, so the finger moves from y 300 to
        // y 124. All three events share one timestamp.
        float row = 44 * picker.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300 - 2 * row, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 - 2 * row, 0));
        // A second of looper time lets the picker settle on its row and report the selection.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void pickersHandBackTheChosenValue() {
        Activity activity = screen();
        new SmallNumberPickerDialog(activity).setListener(new SmallNumberPickerDialog.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int number) {
                heard.add("columns " + number);
            }
        }).showSheet();
        StringScrollPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.valuePicker);
        dragTwoRowsUp(picker);

        // Shown with value id 7 and position 24 already selected, so confirming without touching
        // the picker must hand back exactly those.
        DecimalValuePickerDialog seconds = new DecimalValuePickerDialog(activity).setValueId(7).setSelectedPosition(24)
                .setListener(new DecimalValuePickerDialog.OnValueChosenListener() {
                    @Override
                    public void onValueSelected(long valueId, int position) {
                        heard.add(valueId + ":" + position);
                    }
                });
        seconds.showSheet();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The order is checked too: the number picker reports after its drag, before the second
        // dialog's confirm.
        assertEquals("[columns 3, 7:24]", heard.toString());
    }

    @Test
    public void screenShowsItsTitleHearsEventsAndGoesBack() {
        Activity intro = screen();
        assertEquals("Introduction", ((TextView) intro.findViewById(R.id.tv_title)).getText().toString());
        intro.findViewById(R.id.iv_back).performClick();
        assertTrue(intro.isFinishing());

        Activity msg = Robolectric.buildActivity(MsgActivity.class,
                new Intent().putExtra("title", "Tip").putExtra("msg", "user_policy_en.txt")).setup().get();
        // MsgActivity takes a posted StringBuffer and puts its text in content_text; checking
        // straight after post relies on delivery before post returns.
        EventBus.getDefault().post(new StringBuffer("posted text"));
        assertEquals("posted text", ((TextView) msg.findViewById(R.id.content_text)).getText().toString());
    }
}
