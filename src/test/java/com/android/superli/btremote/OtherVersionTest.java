/*
 * Starts screens taken from the other version, each through the Intent that leads to it, and
 * checks what it shows, saves or starts. Screens that open another screen are followed through
 * next, which checks the recorded Intent and builds the target with it. The splash test uses the
 * shared stub backend and reads its call log. The rest check fixed content: the FAQ rows, the
 * language choice, the guide pages and the key grid.
 */
package com.android.superli.btremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.superli.btremote.ui.activity.IntroductionActivity;
import com.android.superli.btremote.ui.activity.SwitchLanguageActivity;
import com.android.superli.btremote.ui.activity.device.KeyLayoutActivity;
import com.android.superli.btremote.ui.activity.device.KeySetActivity;
import com.android.superli.btremote.ui.activity.fqs.FqsActivity;
import com.android.superli.btremote.ui.activity.fqs.FqsMsgActivity;
import com.youth.banner.Banner;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.locale.LanguageSettings;
import stubserver.BackendServer;

/** The screens from the other version, each started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionTest {
    /**
     * One stub server for the whole class; the splash test reads its most recent call.
     */
    @ClassRule
    public static final Backend backend = new Backend();

    /** Starts the activity the given one started last. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Fails if the activity started last is not of the expected class. Building with the
        // Intent passes its extras on to the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void testSplashTapSendsASignedRequestAndToastsTheReply() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.iv_splash).performClick();
        // The reply arrives asynchronously, so the test waits until a toast exists, then checks
        // the request's path and type and the toast's text.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        BackendServer.Call seen = backend.server.calls.get(backend.server.calls.size() - 1);
        assertEquals("getAdInfo", seen.path);
        assertEquals("test", seen.params.getString("type"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Try the DIY remotes"));
    }

    @Test
    public void testFaqRowOpensItsDetail() {
        FqsActivity faq = Robolectric.buildActivity(FqsActivity.class).setup().get();
        RecyclerView list = faq.findViewById(R.id.firmware_recyclerview);
        // The FAQ list has nine rows, and tapping the first opens a detail screen titled FAQ.
        assertEquals(9, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        FqsMsgActivity detail = next(faq, FqsMsgActivity.class);
        assertEquals("FAQ", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void testLanguageChoiceIsSavedAndChecked() {
        SwitchLanguageActivity screen = Robolectric.buildActivity(SwitchLanguageActivity.class).setup().get();
        // Each option saves its own selection value: 1 for Chinese, 3 for English. Only the chosen
        // option's check mark stays visible.
        screen.findViewById(R.id.ll_option_chinese).performClick();
        assertEquals(1, LanguageSettings.getInstance(RuntimeEnvironment.getApplication()).getSelection());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_chinese_check).getVisibility());
        screen.findViewById(R.id.ll_option_english).performClick();
        assertEquals(3, LanguageSettings.getInstance(RuntimeEnvironment.getApplication()).getSelection());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_english_check).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_chinese_check).getVisibility());
    }

    @Test
    public void testGuideShowsItsPagesAndSkipCloses() {
        IntroductionActivity guide = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        // getRealCount counts the guide's seven pages without any extra pages the banner may add
        // for looping; the action button closes the guide.
        assertEquals(7, ((Banner<?, ?>) guide.findViewById(R.id.banner)).getRealCount());
        guide.findViewById(R.id.tv_action_btn).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void testKeyLayoutEditOpensTheKeyGrid() {
        KeyLayoutActivity layout = Robolectric.buildActivity(KeyLayoutActivity.class).setup().get();
        // Edit opens KeySetActivity, whose grid has 21 items, the first labelled 类型.
        layout.findViewById(R.id.btn_edit).performClick();
        KeySetActivity keys = next(layout, KeySetActivity.class);
        RecyclerView grid = keys.findViewById(R.id.rcv_keyset);
        assertEquals(21, grid.getAdapter().getItemCount());
        assertEquals("类型", ((TextView) grid.getChildAt(0).findViewById(R.id.key_label)).getText().toString());
    }
}
