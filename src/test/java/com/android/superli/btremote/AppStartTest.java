/*
 * Checks ActivityStack's finishAllExcept with real activities created under Robolectric.
 */
package com.android.superli.btremote;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.superli.btremote.ui.activity.IntroduceActivity;
import com.android.superli.btremote.ui.activity.MsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Every MsgActivity built here is given title and msg extras.
     */
    private static Intent msgIntent() {
        return new Intent().putExtra("title", "Tip").putExtra("msg", "user_policy_en.txt");
    }

    @Test
    public void finishAllExceptLeavesOnlyTheKeptScreen() {
        Activity first = Robolectric.buildActivity(MsgActivity.class, msgIntent()).setup().get();
        Activity second = Robolectric.buildActivity(MsgActivity.class, msgIntent()).setup().get();
        Activity kept = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        // Both instances of the same class must be finished and only the IntroduceActivity
        // instance kept; all three are set up before the call.
        ActivityStack.instance.finishAllExcept(IntroduceActivity.class);
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(kept.isFinishing());
    }
}
