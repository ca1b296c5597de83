package com.android.superli.btremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.superli.btremote.bean.hid.AcBean;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.KeyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.seed.DatabaseSeeder;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Before
    public void seed() {
        DatabaseSeeder.seedDatabase();
    }

    private static void assertCounts(int devices, int keys, int funs, int actions) {
        assertEquals(devices, LitePal.findAll(Devicebean.class).size());
        assertEquals(keys, LitePal.findAll(KeyBean.class).size());
        assertEquals(funs, LitePal.findAll(FunBean.class).size());
        assertEquals(actions, LitePal.findAll(AcBean.class).size());
    }

    @Test
    public void seedingFillsTheTablesOnceAndKeysAreFoundById() {
        assertCounts(7, 595, 131, 131);
        DatabaseSeeder.seedDatabase();
        assertCounts(7, 595, 131, 131);
        assertEquals("Copy", LitePal.where("keyID=?", "124").findFirst(KeyBean.class).ename);
        assertEquals("Paste", LitePal.where("keyID=?", "125").findFirst(KeyBean.class).ename);
    }

    @Test
    public void deletingADeviceDeletesItsFunctionsAndTheirSteps() {
        Devicebean keyboard = LitePal.where("deviceID=?", "1").findFirst(Devicebean.class);
        int funs = LitePal.where("deviceID=?", "1").find(FunBean.class).size();
        DatabaseSeeder.deleteDeviceWithFuns(keyboard);

        assertEquals(6, LitePal.findAll(Devicebean.class).size());
        assertTrue(LitePal.where("deviceID=?", "1").find(FunBean.class).isEmpty());
        assertTrue(LitePal.where("funID=?", "1001").find(AcBean.class).isEmpty());
        assertEquals(131 - funs, LitePal.findAll(AcBean.class).size());
    }

    /** Reorder and hide as the device management screens do, then list as the home screen does. */
    @Test
    public void homeListFollowsTheStoredOrderAndHidesSwitchedOffDevices() {
        List<Devicebean> devices = LitePal.findAll(Devicebean.class);
        Collections.sort(devices);
        devices.add(0, devices.remove(devices.size() - 1));
        for (int i = 0; i < devices.size(); i++) {
            Devicebean device = devices.get(i);
            device.sort = i;
            device.updateAll("deviceID=?", "" + device.deviceID);
        }
        Devicebean mouse = devices.get(2);
        mouse.state = 0;
        mouse.updateAll("deviceID=?", "" + mouse.deviceID);

        List<Devicebean> shown = LitePal.where("state=?", "1").find(Devicebean.class);
        Collections.sort(shown);
        List<Long> ids = new ArrayList<>();
        for (Devicebean device : shown) {
            ids.add(device.deviceID);
        }
        assertEquals(List.of(7L, 1L, 3L, 4L, 5L, 6L), ids);
    }
}
