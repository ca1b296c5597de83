package com.android.superli.btremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.superli.btremote.config.RemoteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndKeepsTheProfile() {
        assertSame(RuntimeEnvironment.getApplication(), RemoteApplication.instance);
        assertEquals("40", UserProfile.getIcon());
        UserProfile.setName("Ann");
        UserProfile.setUserInformationId("7");
        assertEquals("Ann", UserProfile.getName());
        assertEquals("7", UserProfile.getUserInformationId());
    }
}
