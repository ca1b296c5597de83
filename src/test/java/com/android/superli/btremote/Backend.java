/*
 * Starts a BackendServer before the test class and stops it after, as a JUnit class rule. down and
 * up switch the btremote.server system property between a dead loopback port and this server's
 * URL. waitFor is how tests wait for asynchronous work: it idles Robolectric's main looper over
 * and over. call uses it to make a request through the app's RequestBuilder and block until either
 * callback fires.
 */
package com.android.superli.btremote;

import static org.junit.Assert.assertTrue;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import http.AppContext;
import http.HttpResponse;
import net.rentarex.BaseJsonCallback;
import request.RequestBuilder;
import stubserver.BackendServer;

/**
 * The stand-in backend for one test class (a class rule), waiting for what the app does on its
 * main looper, and requests made as the presenters make them.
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

    /** Points the app at a loopback port that nothing listens on, as if the server were down. */
    public void down() throws IOException {
        // Port 0 binds any free port, and the socket closes when the try block ends, leaving a
        // known port with no listener, so connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("btremote.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
    }

    /** Points the app at this backend again. */
    public void up() {
        System.setProperty("btremote.server", server.url());
    }

    /** Runs main-looper callbacks until the condition holds, for a few seconds at most. */
    public static void waitFor(BooleanSupplier done) {
        // At most 500 rounds with a 10 ms sleep each, about five seconds, and each round first
        // runs whatever the main looper has queued.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle and check, so a condition that never held fails the test with an
        // AssertionError.
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    /** Makes a call as the presenters do and returns the reply, a success or a failure. */
    public static HttpResponse<String> call(String path, String... params) throws InterruptedException {
        RequestBuilder<String> request = AppContext.get("http://203.0.113.10:90/app/" + path);
        // params alternate name and value, so call("login", "account", "ann") adds account=ann.
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        // Both callbacks add to the list, so waitFor returns on a failure as well as on a success.
        List<HttpResponse<String>> reply = new ArrayList<>();
        request.execute(new BaseJsonCallback() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                reply.add(response);
            }

            @Override
            public void onFailure(HttpResponse<String> response) {
                reply.add(response);
            }
        });
        waitFor(() -> !reply.isEmpty());
        return reply.get(0);
    }
}
