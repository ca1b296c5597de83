package com.android.superli.btremote;

import static org.junit.Assert.assertTrue;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * The stand-in backend for one test class (a class rule), and waiting for what the app does on
 * its main looper.
 */
public class Backend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws IOException {
        server = BackendServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs main-looper callbacks until the condition holds, for a few seconds at most. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }
}
