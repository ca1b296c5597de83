package com.android.superli.btremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.superli.btremote.config.RemoteApplication;
import com.android.superli.btremote.ui.activity.IntroduceActivity;
import com.android.superli.btremote.ui.activity.MsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ActivityStack;
import app.core.AppSettings;
import app.core.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithItsSettings() {
        assertSame(RuntimeEnvironment.getApplication(), RemoteApplication.instance);
        assertFalse(AppSettings.isAutoConnect());
        assertEquals(1, AppSettings.getKeyVibration());
        assertEquals("Blue", AppSettings.getKeySound());
        AppSettings.setAutoConnect(true);
        AppSettings.setKeyVibration(4);
        assertTrue(AppSettings.isAutoConnect());
        assertEquals(4, AppSettings.getKeyVibration());
        assertEquals("red.ogg", AppSettings.findKeyTone("Red").path);
        assertEquals(-1, AppSettings.findKeyTone("gone").id);
    }

    @Test
    public void profileIsKept() {
        assertEquals("40", UserProfile.getIcon());
        UserProfile.setName("Ann");
        UserProfile.setUserInformationId("7");
        assertEquals("Ann", UserProfile.getName());
        assertEquals("7", UserProfile.getUserInformationId());
    }

    private static Intent msgIntent() {
        return new Intent().putExtra("title", "Tip").putExtra("msg", "user_policy_en.txt");
    }

    @Test
    public void finishAllExceptLeavesOnlyTheKeptScreen() {
        Activity first = Robolectric.buildActivity(MsgActivity.class, msgIntent()).setup().get();
        Activity second = Robolectric.buildActivity(MsgActivity.class, msgIntent()).setup().get();
        Activity kept = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        ActivityStack.instance.finishAllExcept(IntroduceActivity.class);
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(kept.isFinishing());
    }
}
