/*
 * Robolectric tests for the settings screens: switches, key tone and vibration, language, theme,
 * device type, and the device list with its reorder, edit and delete actions. Each test starts
 * from cleared preferences and a freshly seeded database, with the test instance registered on
 * EventBus to collect LanguageEntry events. After each test it unregisters and clears the
 * preferences again. Rows are read by laying out a RecyclerView at a fixed size and taking view
 * holders by adapter position. Results are checked through AppSettings, ColorResolver and LitePal
 * queries rather than only through the views.
 */
package com.android.superli.btremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.ui.activity.DeviceManagementActivity;
import com.android.superli.btremote.ui.activity.DeviceTypeActivity;
import com.android.superli.btremote.ui.activity.KeyToneActivity;
import com.android.superli.btremote.ui.activity.KeyVibrationActivity;
import com.android.superli.btremote.ui.activity.LanguageActivity;
import com.android.superli.btremote.ui.activity.SettingActivity;
import com.android.superli.btremote.ui.activity.ThemeActivity;
import com.android.superli.btremote.ui.activity.hid.ModifyDeviceInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.core.AppSettings;
import app.locale.LanguageEntry;
import app.locale.LanguageHelper;
import app.seed.DatabaseSeeder;
import theme.ColorResolver;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Filled by onLanguage while the instance is registered. JUnit creates a new instance for each
     * test, so the list starts empty every time.
     */
    private final List<LanguageEntry> languageEvents = new ArrayList<>();

    /** PreferenceUtils keeps the first test's preferences for the whole run: start and end clean. */
    @Before
    public void seed() {
        PreferenceUtils.clearAll();
        // Preferences are cleared before seeding, so the seeder runs against a clean start.
        DatabaseSeeder.seedDatabase();
        // EventBus rejects registration of a class with no @Subscribe method, and onLanguage is
        // what makes this registration valid.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Unregistering keeps later tests' events away from an instance that has finished.
        EventBus.getDefault().unregister(this);
        PreferenceUtils.clearAll();
    }

    @Subscribe
    public void onLanguage(LanguageEntry entry) {
        languageEvents.add(entry);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Lays the list out and returns the row at a position. */
    private static View row(Activity activity, int listId, int position) {
        // Measures and lays the list out at 480 by 2000 pixels so that view holders exist.
        // findViewHolderForAdapterPosition returns null for a position outside that area, and the
        // itemView access then throws.
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searching from the decor view finds ids anywhere in the window, including the title bar.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static List<String> deviceNames(Activity management) {
        List<String> names = new ArrayList<>();
        // The seeded database lists seven devices. deleteRemovesTheDeviceWithItsFunctions expects
        // six once one has been removed.
        for (int i = 0; i < 7; i++) {
            names.add(text(row(management, R.id.recycler_view, i), R.id.tv_name));
        }
        return names;
    }

    @Test
    public void aSwitchSavesItsSetting() {
        SettingActivity settings = open(SettingActivity.class);
        // The switch with id id_switch_vibration is the one labelled "Show on lock screen". The
        // asserts show that it sets only the lock-screen flag, while the other two flags stay at
        // their cleared defaults.
        CompoundButton lockShow = settings.findViewById(R.id.id_switch_vibration);
        assertEquals("Show on lock screen", lockShow.getText().toString());
        lockShow.performClick();
        assertTrue(AppSettings.isLockShow());
        assertFalse(AppSettings.isBright());
        assertFalse(AppSettings.isAutoConnect());
    }

    @Test
    public void aToneAndAVibrationLevelAreSaved() {
        KeyToneActivity tones = open(KeyToneActivity.class);
        View red = row(tones, R.id.id_recyclerview, 3);
        red.performClick();
        assertEquals("Red", AppSettings.getKeySound());
        // Row 3 is fetched again after the click so the check boxes are read as bound now. Only
        // the chosen row is checked.
        assertTrue(((CompoundButton) row(tones, R.id.id_recyclerview, 3).findViewById(R.id.collapse)).isChecked());
        assertFalse(((CompoundButton) row(tones, R.id.id_recyclerview, 2).findViewById(R.id.collapse)).isChecked());

        KeyVibrationActivity vibration = open(KeyVibrationActivity.class);
        // After the helper's drag, the saved vibration level is 3 and the shadow vibrator records
        // a 150 ms vibration.
        BaseScreensTest.dragTwoRowsUp(vibration.findViewById(R.id.id_scroll_vibration));
        assertEquals(3, AppSettings.getKeyVibration());
        Vibrator vibrator = (Vibrator) vibration.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(150, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void choosingChineseChangesTheTextsAndPostsTheEvent() {
        // English is checked first so the change below can be seen on a screen opened afterwards.
        assertEquals("Settings", text(open(SettingActivity.class), R.id.tv_title));
        LanguageActivity language = open(LanguageActivity.class);
        View chinese = row(language, R.id.id_recyclerview, 1);
        assertEquals("简体中文", text(chinese, R.id.tv_name));
        chinese.performClick();
        // The click posts a LanguageEntry, and onLanguage records it with code 1.
        assertEquals(1, languageEvents.get(0).code);
        assertEquals("设置", text(open(SettingActivity.class), R.id.tv_title));
        // Sets the language back to 0 so later tests see English texts. Preferences alone would
        // not undo the applied locale.
        LanguageHelper.setLanguage(language, 0);
    }

    @Test
    public void aThemeIsKept() {
        ThemeActivity themes = open(ThemeActivity.class);
        row(themes, R.id.recycler_view, 1).performClick();
        assertEquals("red", ColorResolver.getCurrentTheme());
        // A newly opened theme screen must show row 1 as "Red" and checked, which proves the
        // choice was stored and not only drawn.
        View reopened = row(open(ThemeActivity.class), R.id.recycler_view, 1);
        assertEquals("Red", text(reopened, R.id.tv_theme_name));
        assertTrue(((CompoundButton) reopened.findViewById(R.id.rb_theme)).isChecked());
    }

    /** Drags the second row of a laid-out list onto the first, as the list's ItemTouchHelper does. */
    static void dragSecondRowUp(RecyclerView list) throws Exception {
        // Reads ItemTouchHelper's private mCallback field by reflection. This relies on the helper
        // being the list's first item decoration, which is how ItemTouchHelper attaches itself.
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) callbackField.get(list.getItemDecorationAt(0));
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        // onMove puts the second row over the first, and clearView then ends the drag as a
        // finished touch would.
        drag.onMove(list, second, list.findViewHolderForAdapterPosition(0));
        drag.clearView(list, second);
    }

    @Test
    public void aReorderIsKeptWhenTheScreenOpensAgain() throws Exception {
        DeviceManagementActivity management = open(DeviceManagementActivity.class);
        List<String> before = deviceNames(management);
        dragSecondRowUp(management.findViewById(R.id.recycler_view));

        // The order is read from a new screen, so it must come from storage. Only the first two
        // names swap, and the remaining five stay in place.
        List<String> after = deviceNames(open(DeviceManagementActivity.class));
        assertEquals(before.get(1), after.get(0));
        assertEquals(before.get(0), after.get(1));
        assertEquals(before.subList(2, before.size()), after.subList(2, after.size()));
    }

    @Test
    public void editSavesTheNameAndHidesTheDeviceFromHome() {
        DeviceManagementActivity management = open(DeviceManagementActivity.class);
        row(management, R.id.recycler_view, 0).findViewById(R.id.ic_edit).performClick();
        // The edit icon starts ModifyDeviceInfoActivity with the device in the "Devicebean" extra.
        // The editor is then built from that same intent.
        Intent edit = shadowOf(management).getNextStartedActivity();
        long deviceID = ((Devicebean) edit.getSerializableExtra("Devicebean")).deviceID;
        ModifyDeviceInfoActivity editor = Robolectric.buildActivity(ModifyDeviceInfoActivity.class, edit).setup().get();

        editor.findViewById(R.id.layout_name).performClick();
        // Idling lets the ChangeNameDialog fragment transaction finish so that its dialog exists.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("ChangeNameDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.dialogEt)).setText("Office PC");
        dialog.findViewById(R.id.dialog_item_confirm_sure_tv).performClick();
        ((CompoundButton) editor.findViewById(R.id.sc_state)).performClick();

        Devicebean saved = LitePal.where("deviceID=?", "" + deviceID).findFirst(Devicebean.class);
        // Both the English and Chinese names take the new name.
        assertEquals("Office PC", saved.ename);
        assertEquals("Office PC", saved.cname);
        assertEquals(0, (int) saved.state);
        // No row with state 1 remains for this device.
        assertNull(LitePal.where("state=? and deviceID=?", "1", "" + deviceID).findFirst(Devicebean.class));
        assertEquals("Office PC", text(editor, R.id.tv_name));
    }

    @Test
    public void deleteRemovesTheDeviceWithItsFunctions() {
        DeviceManagementActivity management = open(DeviceManagementActivity.class);
        String name = text(row(management, R.id.recycler_view, 0), R.id.tv_name);
        // The device is found by the name on its first row, and the check below confirms it has
        // functions before the delete.
        long deviceID = LitePal.where("ename=?", name).findFirst(Devicebean.class).deviceID;
        assertFalse(LitePal.where("deviceID=?", "" + deviceID).find(FunBean.class).isEmpty());
        row(management, R.id.recycler_view, 0).findViewById(R.id.ic_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        assertNull(LitePal.where("deviceID=?", "" + deviceID).findFirst(Devicebean.class));
        assertTrue(LitePal.where("deviceID=?", "" + deviceID).find(FunBean.class).isEmpty());
        // The delete removes the device row and every FunBean with its deviceID, and the adapter
        // drops to six items without reopening the screen.
        assertEquals(6, ((RecyclerView) management.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void theDeviceTypeIsSavedAndLeadsToBluetoothSettings() {
        DeviceTypeActivity types = open(DeviceTypeActivity.class);
        row(types, R.id.recycler_view, 2).performClick();
        // Choosing row 2 saves device type 2 at once. The dialog that follows then opens the
        // system's Bluetooth settings.
        assertEquals(2, (int) AppSettings.getDeviceType());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(types).getNextStartedActivity().getAction());
    }
}
