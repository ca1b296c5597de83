package com.android.superli.btremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import com.alibaba.fastjson.JSONObject;

import http.AppContext;
import http.HttpResponse;
import json.JsonUtils;
import net.rentarex.BaseJsonCallback;
import request.RequestBuilder;
import stubserver.BackendServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request path every online screen takes: AppContext -> RequestBuilder -> server -> BaseJsonCallback. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    @ClassRule
    public static final Backend backend = new Backend();
    private HttpResponse<String> success;
    private HttpResponse<String> failure;

    /** Makes the call as the presenters do and waits for the callback on the main thread. */
    private void call(String path, String... params) throws InterruptedException {
        RequestBuilder<String> request = AppContext.get("http://203.0.113.10:90/app/" + path).tag(this);
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        request.execute(new BaseJsonCallback() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                success = response;
            }

            @Override
            public void onFailure(HttpResponse<String> response) {
                failure = response;
            }
        });
        Backend.waitFor(() -> success != null || failure != null);
    }

    @Test
    public void replyDataReachesTheCallback() throws Exception {
        call("systemmessage", "add_time", "2024-02-01 00:00:00");
        List<JSONObject> messages = JsonUtils.parseArray(success.getBody(), JSONObject.class);
        assertEquals(1, messages.size());
        assertEquals("Shared layouts", messages.get(0).getString("title"));
        BackendServer.Call seen = backend.server.calls.get(backend.server.calls.size() - 1);
        assertEquals("systemmessage", seen.path);
        assertEquals("com.android.superli.btremote", seen.params.getString("packagename"));
    }

    @Test
    public void nonZeroCodeReachesTheErrorPath() throws Exception {
        call("login", "account", "nobody", "pass", "secret");
        assertNull(success);
        assertEquals(6, failure.getCode());
    }

    @Test
    public void serverDownReachesTheErrorPath() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        System.setProperty("btremote.server", "http://127.0.0.1:" + port);
        try {
            call("updatelog");
        } finally {
            System.setProperty("btremote.server", backend.server.url());
        }
        assertNull(success);
        assertNotNull(failure);
    }
}
