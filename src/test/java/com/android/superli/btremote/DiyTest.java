/*
 * Runs the DIY remote screens end to end. A test creates a device, builds a function from key,
 * delay and text steps, picks its icon, then plays the saved function at the host through the
 * HidHost rule. Other tests save FunBean, AcBean and KeyBean rows straight into LitePal under
 * device 42, open the management, step-editor and code-library screens, and check both what is
 * shown and what stays in the database. Each test seeds the database first. row() lays a
 * RecyclerView out at a fixed size before reading a holder, because holders exist only for
 * laid-out positions.
 */
package com.android.superli.btremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.superli.btremote.bean.hid.AcBean;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.KeyBean;
import com.android.superli.btremote.ui.activity.hid.CreateKeyActivity;
import com.android.superli.btremote.ui.activity.hid.diy.ChooseIconActivity;
import com.android.superli.btremote.ui.activity.hid.diy.CodeLibraryActivity;
import com.android.superli.btremote.ui.activity.hid.diy.DeviceInfoActivity;
import com.android.superli.btremote.ui.activity.hid.diy.DiyControlActivity;
import com.android.superli.btremote.ui.activity.hid.diy.KeyInfoActivity;
import com.android.superli.btremote.ui.activity.hid.diy.KeyManagementActivity;
import com.android.superli.btremote.ui.fragment.CodeMediaFragmen;
import com.android.superli.btremote.ui.fragment.HidTipFragmen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.seed.DatabaseSeeder;
import hidhost.ShadowBluetoothHidDevice;

/** DIY remotes: create one, give it a function, play it at the HID host, manage functions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBluetoothHidDevice.class)
public class DiyTest {
    /**
     * Functions saved directly point at this device id; no Devicebean row is made for it.
     */
    private static final long DEVICE = 42;
    @Rule
    public final HidHost hid = new HidHost();

    @Before
    public void seed() {
        // Seeding fills the key tables that the code library pages list.
        DatabaseSeeder.seedDatabase();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lays the list out and returns the row at a position. */
    private static View row(View list, int position) {
        // An exact 480 by 4000 size binds many rows at once. findViewHolderForAdapterPosition
        // returns null for a position outside the laid-out window, which is why tests scroll
        // before reading rows near the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void closingTheIconScreenEndsItsLoaderThread() {
        ActivityController<ChooseIconActivity> icons = Robolectric.buildActivity(ChooseIconActivity.class).setup();
        RecyclerView iconList = icons.get().findViewById(R.id.recyclerView);
        // More than 1000 items shows the background loader has been running before the screen is
        // destroyed.
        Backend.waitFor(() -> iconList.getAdapter().getItemCount() > 1000);
        icons.destroy();
        // The loader thread is recognised by its name, so the wait ends once no live thread is
        // called "ChooseIconActivity".
        Backend.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().equals("ChooseIconActivity")));
    }

    @Test
    public void aNewRemoteGetsAFunctionThatPlaysItsStepsAtTheHost() {
        // Connecting first lets the played function's reports reach the host.
        hid.connect();
        DeviceInfoActivity info = open(DeviceInfoActivity.class, null);
        ((EditText) info.findViewById(R.id.nameInput)).setText("TV");
        // Confirming stores a device of type 2 whose name, state and fun read "TV 1 9", and starts
        // the remote screen with its id as "deviceID".
        info.findViewById(R.id.btnConfirm).performClick();
        Devicebean device = LitePal.where("type=?", "2").findFirst(Devicebean.class);
        assertEquals("TV 1 9", device.getName() + " " + device.state + " " + device.fun);
        Intent remote = shadowOf(info).getNextStartedActivity();
        assertEquals(device.deviceID, remote.getLongExtra("deviceID", 0));

        DiyControlActivity diy = open(DiyControlActivity.class, remote);
        diy.findViewById(R.id.addToGroup).performClick();
        // addToGroup starts KeyInfoActivity for a result; that intent opens the step editor.
        KeyInfoActivity key = open(KeyInfoActivity.class, shadowOf(diy).getNextStartedActivityForResult().intent);
        ((EditText) key.findViewById(R.id.edit_fun_name)).setText("Hi");
        View steps = key.findViewById(R.id.recyclerView);
        // Each filled step leaves a free row after it, so rows 0, 1 and 2 become the key, delay
        // and text steps, saved as three rows.
        row(steps, 0).findViewById(R.id.item_choose_key).performClick();
        // The chooser's answer is delivered by hand under request 1002, with two key ids joined by
        // "&" as the code library returns them.
        shadowOf(key).receiveResult(shadowOf(key).getNextStartedActivityForResult().intent, 1002,
                new Intent().putExtra("keyID", "1001&4").putExtra("acID", "").putExtra("type", 1));
        row(steps, 1).findViewById(R.id.item_choose_time).performClick();
        // Confirming the time dialog unchanged keeps its default delay.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        row(steps, 2).findViewById(R.id.item_choose_text).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.input)).setText("Hi");
        text.findViewById(R.id.confirm).performClick();
        key.findViewById(R.id.fun_icon).performClick();
        Intent iconRequest = shadowOf(key).getNextStartedActivityForResult().intent;
        ChooseIconActivity icons = open(ChooseIconActivity.class, iconRequest);
        RecyclerView iconList = icons.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> iconList.getAdapter().getItemCount() > 1000);
        ((EditText) icons.findViewById(R.id.seachInput)).setText("pause");
        int shown = iconList.getAdapter().getItemCount();
        // Typing in the search box filters the list at once, and the count label must show the
        // filtered number followed by " icons".
        assertEquals(shown + " icons", ((TextView) icons.findViewById(R.id.txtCount)).getText().toString());
        assertTrue(shown > 1 && shown < 50);
        row(iconList, 0).performClick();
        // The icon screen's result intent is handed back under request 1001.
        shadowOf(key).receiveResult(iconRequest, 1001, shadowOf(icons).getResultIntent());
        key.findViewById(R.id.save).performClick();
        // Saving finishes the editor with code 1001, after writing one function row with the
        // chosen icon and three step rows.
        assertEquals(1001, shadowOf(key).getResultCode());
        FunBean fun = LitePal.where("deviceID=?", "" + device.deviceID).findFirst(FunBean.class);
        assertTrue(fun.icon, fun.icon.startsWith("cmd_") && fun.icon.contains("pause"));
        assertEquals(3, LitePal.where("funID=?", "" + fun.funID).find(AcBean.class).size());

        // Reopening the remote screen reloads its functions, so the new one appears as row 0 with
        // its name and icon.
        diy = open(DiyControlActivity.class, remote);
        View hi = row(diy.findViewById(R.id.recyclerView), 0);
        assertEquals("Hi", ((TextView) hi.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, hi.findViewById(R.id.ic_name).getVisibility());
        touch(hi, MotionEvent.ACTION_DOWN, 1, 1);
        // The key step plays at once on the down, as one press and release pair.
        assertEquals("[2:0100040000000000, 2:0000000000000000]", hid.reports().toString());
        // Advancing 100 ms lets the delay step run out. The text "Hi" then arrives as one press
        // and release pair per character, and only these show because reports() cleared the
        // earlier ones.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("[2:02000B0000000000, 2:0000000000000000, 2:00000C0000000000, 2:0000000000000000]", hid.reports().toString());

        // The mouse pop-up: a move, then a button press that carries no movement.
        diy.findViewById(R.id.main_btn_manymouse).performClick();
        // The pop-up is a fragment tagged "MouseDialog", which exists only after the looper runs.
        ShadowLooper.idleMainLooper();
        View mouse = diy.getSupportFragmentManager().findFragmentByTag("MouseDialog").getView();
        touch(mouse.findViewById(R.id.touchPad), MotionEvent.ACTION_DOWN, 10, 10);
        touch(mouse.findViewById(R.id.touchPad), MotionEvent.ACTION_MOVE, 20, 10);
        touch(mouse.findViewById(R.id.btn_start), MotionEvent.ACTION_DOWN, 1, 1);
        // The (10, 0) move doubles to 20, shown as 14, at the default pointer speed; btn_start
        // then sends the button with no movement.
        assertEquals("[1:00000000, 1:00140000, 1:01000000]", hid.reports().toString());
    }

    private List<String> names(KeyManagementActivity screen) {
        View list = screen.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) list).getAdapter().getItemCount(); i++) {
            // Reads every row's tv_name in adapter order, laying the list out again before each
            // row.
            names.add(((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void functionsKeepTheirDraggedOrderAndADeleteTakesTheSteps() throws Exception {
        for (int i = 1; i <= 3; i++) {
            // Each function gets its position i as its order, plus one step row whose funID is i.
            new FunBean(DEVICE, i, "F" + i, "F" + i, "", "", i, 0).save();
            new AcBean(i, i, 4, "x", "x", 0, 0).save();
        }
        Intent intent = new Intent().putExtra("deviceID", DEVICE);
        KeyManagementActivity manage = open(KeyManagementActivity.class, intent);
        assertEquals(Arrays.asList("F1", "F2", "F3"), names(manage));
        // The drag moves F2 above F1; reopening the screen shows whether that order was saved.
        SettingsTest.dragSecondRowUp(manage.findViewById(R.id.recyclerView));

        manage = open(KeyManagementActivity.class, intent);
        assertEquals(Arrays.asList("F2", "F1", "F3"), names(manage));
        // Deleting row 0, now F2, removes both the function and its step row with funID 2.
        row(manage.findViewById(R.id.recyclerView), 0).findViewById(R.id.ic_delete).performClick();
        assertEquals(Arrays.asList("F1", "F3"), names(manage));
        assertNull(LitePal.where("funID=?", "2").findFirst(FunBean.class));
        assertNull(LitePal.where("funID=?", "2").findFirst(AcBean.class));
    }

    @Test
    public void theCodeLibraryReturnsTheChosenKeys() {
        // The acID passed in must come back unchanged in the result.
        Intent choose = new Intent().putExtra("state", 1).putExtra("value", "").putExtra("acID", "7");
        CodeLibraryActivity library = open(CodeLibraryActivity.class, choose);
        View keys = library.getSupportFragmentManager().getFragments().get(0).getView();
        List<KeyBean> modifiers = LitePal.where("type=?", "3").find(KeyBean.class);
        KeyBean firstKey = LitePal.where("type=?", "1").findFirst(KeyBean.class);
        // Going by the expected keyID, row 2 holds the first modifier key (type 3), and the first
        // type-1 key sits one row after the last modifier. Adding or removing header rows in the
        // list would shift both positions.
        row(keys, 2).performClick();
        row(keys, 3 + modifiers.size()).performClick();
        // txtHint ends the choice with result code 1002 and the picked key ids joined by "&",
        // modifier first.
        library.findViewById(R.id.txtHint).performClick();
        ShadowLooper.idleMainLooper();

        Intent result = shadowOf(library).getResultIntent();
        assertEquals(1002, shadowOf(library).getResultCode());
        assertEquals(modifiers.get(0).keyID + "&" + firstKey.keyID, result.getStringExtra("keyID"));
        assertEquals("7", result.getStringExtra("acID"));
        assertEquals(1, result.getIntExtra("type", 0));
    }

    @Test
    public void draggedStepsKeepTheirOrderWhenAStepIsAdded() throws Exception {
        new FunBean(DEVICE, 5, "F", "F", "", "", 0, 0).save();
        new AcBean(5, 1, 3, "2", "0.3s", 0, 0).save();
        // The steps in saved order: a delay step of type 3, then a text step of type 4.
        new AcBean(5, 2, 4, "Hi", "Hi", 1, 0).save();
        KeyInfoActivity key = open(KeyInfoActivity.class, new Intent().putExtra("funID", 5L).putExtra("deviceID", DEVICE));
        View steps = key.findViewById(R.id.recyclerView);
        row(steps, 0); // lays the list out for the drag
        // The drag puts the text step first; the time step is then added at row 2, the free row
        // after the two existing ones.
        SettingsTest.dragSecondRowUp((RecyclerView) steps);
        row(steps, 2).findViewById(R.id.item_choose_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        key.findViewById(R.id.save).performClick();
        List<AcBean> saved = LitePal.where("funID=?", "5").find(AcBean.class);
        // Collections.sort uses AcBean's natural ordering; the expected 4, 3, 3 shows the dragged
        // order kept, with the new delay step last.
        Collections.sort(saved);
        List<Integer> types = new ArrayList<>();
        for (AcBean step : saved) {
            types.add(step.type);
        }
        assertEquals(Arrays.asList(4, 3, 3), types);
    }

    @Test
    public void aKeyAddedThroughTheTileShowsInTheGridAndReachesTheHost() {
        hid.connect();
        RecyclerView keys = (RecyclerView) open(CodeLibraryActivity.class, new Intent()).getSupportFragmentManager().getFragments().get(0).getView();
        // The last item of the key grid is the tile that starts CreateKeyActivity with type 4.
        int tile = keys.getAdapter().getItemCount() - 1;
        keys.scrollToPosition(tile);
        row(keys, tile).performClick();
        Intent create = shadowOf((Activity) keys.getContext()).getNextStartedActivity();
        assertEquals(4, create.getIntExtra("type", 0));
        CreateKeyActivity key = open(CreateKeyActivity.class, create);
        ((EditText) key.findViewById(R.id.key_name_edit)).setText("Mine");
        ((EditText) key.findViewById(R.id.key_values_edit)).setText("30");
        key.findViewById(R.id.key_create_confirm).performClick();
        // Confirming with name "Mine" and value "30" finishes the screen.
        assertTrue(key.isFinishing());

        keys = (RecyclerView) open(CodeLibraryActivity.class, new Intent()).getSupportFragmentManager().getFragments().get(0).getView();
        // The new key is listed just before the tile, at count minus 2; pressing it sends the
        // value 30 as 1E in the report.
        int mine = keys.getAdapter().getItemCount() - 2;
        keys.scrollToPosition(mine);
        View row = row(keys, mine);
        assertEquals("Mine", ((TextView) row.findViewById(R.id.item_content)).getText().toString());
        row.performClick();
        assertEquals("[2:00001E0000000000, 2:0000000000000000]", hid.reports().toString());
    }

    @Test
    public void aUserMediaKeyIsListedOnTheMediaPageAndItsMenuDeletesIt() {
        // A key row with keyID 9001 is saved directly, and the media page lists it second to last.
        new KeyBean(9001L, 5, "Mine", "Mine", 205, "", 0, 1, 0L).save();
        CodeLibraryActivity library = open(CodeLibraryActivity.class, new Intent());
        Fragment media = library.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof CodeMediaFragmen).findFirst().get();
        RecyclerView keys = (RecyclerView) media.getView();
        int mine = keys.getAdapter().getItemCount() - 2;
        keys.scrollToPosition(mine);
        View row = row(keys, mine);
        assertEquals("Mine", ((TextView) row.findViewById(R.id.item_content)).getText().toString());
        row.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called with the delete item directly; afterwards no key with
        // keyID 9001 is left.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        assertNull(LitePal.where("keyID=?", "9001").findFirst(KeyBean.class));
    }

    /** Takes the tip text the tip page posts. */
    public static class Tip {
        /**
         * Null until a StringBuffer has been posted to this subscriber.
         */
        String text;

        @Subscribe
        public void on(StringBuffer tip) {
            text = tip.toString();
        }
    }

    @Test
    public void theTipPageReadsItsTextWithoutItsScreen() {
        Tip tip = new Tip();
        EventBus.getDefault().register(tip);
        // The fragment is never attached to an activity; onEnterAnimationEnd is called directly,
        // and the test passes only if the tip text is still posted.
        HidTipFragmen.newInstance("").onEnterAnimationEnd(null);
        // Waiting on tip.text lets the text arrive from whichever thread posts it before the
        // subscriber is unregistered.
        Backend.waitFor(() -> tip.text != null);
        EventBus.getDefault().unregister(tip);
    }
}
