/*
 * Runs the app's start-up path under Robolectric: the splash screen's consent dialog and seeding,
 * then MainActivity's tabs, home grid, settings link and start-up checks. Activities are built
 * directly and never navigated. Each test instead reads the intents and services they started from
 * Robolectric's shadows, and started() builds the activity that one such intent names. Stored
 * preferences and one entry of the backend seed are reset before every test, because both outlive
 * a single test.
 */
package com.android.superli.btremote;

import static com.android.superli.btremote.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.base.utils.PreferenceUtils;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.hid.HidService;
import com.android.superli.btremote.ui.activity.MainActivity;
import com.android.superli.btremote.ui.activity.SettingActivity;
import com.android.superli.btremote.ui.activity.SplashActivity;
import com.android.superli.btremote.ui.activity.hid.KeyboardActivity;
import com.android.superli.btremote.ui.view.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppSettings;
import app.locale.LanguageEntry;
import app.seed.DatabaseSeeder;

/** The launcher's consent, the main screen's tabs and start-up checks, the home and me tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A static class rule, so one Backend serves the whole class; edits to its server's seed
     * therefore carry from test to test until something resets them.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    @Before
    public void freshSettings() {
        PreferenceUtils.clearAll();
        // Restores the values of the third appconfigs entry, which
        // startUpChecksShowTheStopUsingTipAndStartTheService sets to "0&1", so that the other
        // tests start MainActivity without that value.
        backend.server.seed.getJSONArray("appconfigs").getJSONObject(2).put("values", "");
    }

    /**
     * Takes the next started intent recorded for the activity, loads the class its component names
     * and builds that activity with the same intent through setup(). A class that cannot be loaded
     * becomes an AssertionError. If nothing was started, next is null and getComponent throws.
     */
    private static Activity started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstStartAsksConsentThenSeedsAndOpensTheTabs() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.click_confirm).performClick();
        assertTrue(AppSettings.isAgreed());
        assertEquals(7, LitePal.findAll(Devicebean.class).size());
        Activity main = started(splash);
        assertTrue(main instanceof MainActivity);
        assertEquals(3, ((BottomBar) main.findViewById(R.id.bottomBar)).getChildCount());

        // This is the same test and a second launch: the agreement stored above makes the splash
        // finish at once and start MainActivity without showing a dialog.
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.click_cancel).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeTileOpensItsScreenAndMeOpensSettings() {
        AppSettings.setAgreed(true);
        DatabaseSeeder.seedDatabase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        // Measuring and laying out the grid at 1000 by 2000 binds its first view holders. Without
        // a layout pass, findViewHolderForAdapterPosition(0) returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Each getNextStartedActivity call removes the intent it returns, so the asserts on main
        // below see KeyboardActivity, then SettingActivity, then SplashActivity, in that order.
        assertEquals(KeyboardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        main.findViewById(R.id.cv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The subscriber must act during the post call itself: the next line expects
        // SplashActivity to have been started already.
        EventBus.getDefault().post(new LanguageEntry(3, "English"));
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startUpChecksShowTheStopUsingTipAndStartTheService() {
        backend.server.seed.getJSONArray("appconfigs").getJSONObject(2).put("values", "0&1");
        AppSettings.setAutoConnect(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HidService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        waitFor(() -> shows(main.getString(R.string.app_use_tip)));
        assertTrue(shows(main.getString(R.string.app_use_tip)));
    }

    /**
     * Scans every dialog Robolectric has seen shown. A match must still be showing and have
     * R.id.message text equal to message, so a dismissed dialog, or one without that view, never
     * counts.
     */
    private static boolean shows(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.message);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) {
                return true;
            }
        }
        return false;
    }
}
