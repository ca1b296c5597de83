/*
 * Checks the seeded LitePal database, seeding it before each test. Seeding a second time must
 * leave the device, key, function and step counts unchanged. Keys looked up by their keyID column
 * must carry the seeded names and values.
 */
package com.android.superli.btremote;

import static org.junit.Assert.assertEquals;

import com.android.superli.btremote.bean.hid.AcBean;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.KeyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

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
        // Seeding again right after the @Before run checks that the seeder adds no rows when the
        // tables are already filled.
        DatabaseSeeder.seedDatabase();
        assertCounts(7, 595, 131, 131);
        assertEquals("Copy", LitePal.where("keyID=?", "124").findFirst(KeyBean.class).ename);
        assertEquals("Paste", LitePal.where("keyID=?", "125").findFirst(KeyBean.class).ename);
        // values is unboxed to int before comparing with 228.
        assertEquals(228, (int) LitePal.where("keyID=?", "2117").findFirst(KeyBean.class).values);
    }
}
