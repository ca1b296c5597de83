package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.base.CheckUtil;
import com.android.superli.btremote.util.EncryptUtils;
import com.android.superli.btremote.util.SignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stands in for the app's backend (the host 203.0.113.10 the code names, paths /app/*): an in-process
 * HTTP server on a free loopback port. Each request's `data` field is decoded with CheckUtil, each reply
 * is CheckUtil.encode of {code, msg, data}. Accounts, shared layouts and donations live in memory;
 * messages, apps, the update log, configs and ads come from stubs/test/resources/stubserver/seed.json.
 * start() points the system property btremote.server at it; calls lists the requests it saw.
 * The ad endpoint (the code's port 8081, /app/getAdInfo) listens on a second free port, which start()
 * puts in btremote.adserver: its `data` is EncryptUtils-encrypted, its `sign` the first 10 characters
 * of SignUtils.sign of the plain data; the reply is the plain {code, msg, data} JSON.
 */
public class BackendServer {
    private static final int PAGE_SIZE = 20;
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Set<String> USER_CALLS = Set.of("changePass", "changeName", "changeAvatar", "changeEmail",
            "changePhone", "delAccount", "shareHidDevice", "getMyHidDevices", "delHidDeviceMsg", "donation");

    /** A request the server saw: its endpoint name and decoded params. */
    public static class Call {
        public final String path;
        public final JSONObject params;

        Call(String path, JSONObject params) {
            this.path = path;
            this.params = params;
        }
    }

    public final List<Call> calls = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final HttpServer adServer;
    /** The served messages, apps, update log, configs and ads; a test may change them. */
    public final JSONObject seed;
    private final List<JSONObject> users = new ArrayList<>();
    private final List<JSONObject> devices = new ArrayList<>();
    private final List<JSONObject> donations = new ArrayList<>();
    private final List<JSONObject> useLogs = new ArrayList<>();
    private int nextId = 1;

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app/", this::handle);
        adServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        adServer.createContext("/app/getAdInfo", this::handleAd);
    }

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        backend.adServer.start();
        System.setProperty("btremote.server", backend.url());
        System.setProperty("btremote.adserver", "http://127.0.0.1:" + backend.adServer.getAddress().getPort());
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        adServer.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/app/".length());
        String data = fields(exchange).get("data");
        JSONObject p = data == null ? new JSONObject() : JSON.parseObject(CheckUtil.decode(data));
        calls.add(new Call(name, p));
        JSONObject reply;
        try {
            reply = answer(name, p);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = reply(1, null);
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = CheckUtil.encode(reply.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The ad request: answered with the ads of the asked type only when its signature matches its data. */
    private synchronized void handleAd(HttpExchange exchange) throws IOException {
        Map<String, String> fields = fields(exchange);
        String json = EncryptUtils.decrypt(fields.get("data"));
        String digest = SignUtils.sign(json);
        JSONObject reply = reply(1, null);
        if (digest.substring(0, Math.min(10, digest.length())).equals(fields.get("sign"))) {
            JSONObject p = JSON.parseObject(json);
            calls.add(new Call("getAdInfo", p));
            reply = reply(0, seed.getJSONArray("adinfo").stream()
                    .filter(a -> ((JSONObject) a).getString("type").equals(p.getString("type"))).collect(Collectors.toList()));
        }
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The form fields of a query string, a urlencoded body or a multipart body. */
    private static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), fields);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            for (String part : body.split(Pattern.quote(boundary))) {
                int start = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(part);
                if (start > 0 && name.find()) {
                    fields.put(name.group(1), part.substring(start + 4, part.length() - 2));
                }
            }
        } else {
            form(body, fields);
        }
        return fields;
    }

    private static void form(String text, Map<String, String> fields) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static JSONObject reply(int code, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", code == 0 ? "ok" : "error " + code);
        reply.put("data", data);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JSONObject find(List<JSONObject> list, String key, String value) {
        return list.stream().filter(o -> o.getString(key).equals(value)).findFirst().orElse(null);
    }

    /** The reply to one call: null for an unknown endpoint. Codes are those the screens branch on. */
    private JSONObject answer(String name, JSONObject p) {
        JSONObject me = find(users, "userinformation_id", p.getString("userinformation_id"));
        JSONObject device = find(devices, "hiddevice_id", p.getString("hiddevice_id"));
        String pass = p.getString("pass");
        int page = p.containsKey("page") ? Integer.parseInt(p.getString("page")) : 0;
        switch (name) {
            case "useLog":
                useLogs.add(p);
                return reply(0, null);
            case "appconfigs":
            case "appsoftware":
            case "updatelog":
                return reply(0, seed.getJSONArray(name));
            case "systemmessage":
                String since = p.getString("add_time") == null ? "" : p.getString("add_time");
                return reply(0, seed.getJSONArray(name).stream()
                        .filter(m -> ((JSONObject) m).getString("add_time").compareTo(since) > 0).collect(Collectors.toList()));
            case "login":
                JSONObject user = find(users, "account", p.getString("account"));
                if (user == null) {
                    return reply(6, null);
                }
                if (!user.getString("pass").equals(pass)) {
                    return reply(5, null);
                }
                JSONObject profile = new JSONObject(new LinkedHashMap<>(user));
                profile.remove("pass");
                return reply(0, profile);
            case "register":
                if (p.getString("account").isEmpty() || pass.isEmpty()) {
                    return reply(1, null);
                }
                if (find(users, "account", p.getString("account")) != null) {
                    return reply(4, null);
                }
                JSONObject created = new JSONObject(true);
                created.put("userinformation_id", String.valueOf(nextId++));
                created.put("account", p.getString("account"));
                created.put("pass", pass);
                created.put("name", p.getString("account"));
                created.put("icon", "40");
                created.put("email", "");
                created.put("phone", "");
                created.put("content", "");
                created.put("remarks", "");
                created.put("grade", "0");
                created.put("add_time", now());
                users.add(created);
                return reply(0, null);
            case "findPass":
                JSONObject owner = find(users, "account", p.getString("account"));
                if (owner == null || !owner.getString("email").equals(p.getString("email")) || !owner.getString("phone").equals(p.getString("phone"))) {
                    return reply(10, null);
                }
                owner.put("pass", pass);
                return reply(0, null);
            case "getDonations":
                return reply(0, ranking(donations.stream().collect(Collectors.groupingBy(g -> g.getString("userinformation_id"),
                        Collectors.reducing(BigDecimal.ZERO, g -> g.getBigDecimal("amount"), BigDecimal::add)))));
            case "grades":
                return reply(0, ranking(devices.stream().collect(Collectors.groupingBy(d -> d.getString("userinformation_id"), Collectors.counting()))));
            case "getHidDevices":
                return reply(0, page(devices, page));
            case "getHidDeviceMsg":
                return device == null ? reply(1, null) : reply(0, JSON.parseArray(device.getString("keys")));
            case "upHidDevice":
                if (device == null) {
                    return reply(1, null);
                }
                device.put("num", String.valueOf(Integer.parseInt(device.getString("num")) + 1));
                return reply(0, null);
        }
        if (!USER_CALLS.contains(name)) {
            return null;
        }
        if (me == null) {
            return reply(Set.of("changeEmail", "changePhone", "delAccount").contains(name) ? 8 : 6, null);
        }
        return answerUser(name, p, me, device, pass, page);
    }

    /** Calls made by a known account (the caller's userinformation_id). */
    private JSONObject answerUser(String name, JSONObject p, JSONObject me, JSONObject device, String pass, int page) {
        String id = me.getString("userinformation_id");
        switch (name) {
            case "changePass":
                if (!me.getString("pass").equals(p.getString("oldpass"))) {
                    return reply(7, null);
                }
                if (p.getString("oldpass").equals(p.getString("newpass"))) {
                    return reply(8, null);
                }
                me.put("pass", p.getString("newpass"));
                return reply(0, null);
            case "changeName":
                me.put("name", p.getString("name"));
                return reply(0, null);
            case "changeAvatar":
                me.put("icon", p.getString("icon"));
                return reply(0, null);
            case "changeEmail":
            case "changePhone":
                if (!me.getString("pass").equals(pass)) {
                    return reply(5, null);
                }
                String field = name.equals("changeEmail") ? "email" : "phone";
                me.put(field, p.getString(field));
                return reply(0, null);
            case "delAccount":
                if (!me.getString("pass").equals(pass)) {
                    return reply(8, null);
                }
                users.remove(me);
                devices.removeIf(d -> d.getString("userinformation_id").equals(id));
                donations.removeIf(g -> g.getString("userinformation_id").equals(id));
                return reply(0, null);
            case "shareHidDevice":
                JSONObject shared = new JSONObject(true);
                shared.put("hiddevice_id", String.valueOf(nextId++));
                shared.put("userinformation_id", id);
                for (String key : new String[]{"name", "icon", "portid", "summary", "content", "keys"}) {
                    shared.put(key, p.getString(key));
                }
                shared.put("num", "0");
                shared.put("add_time", now());
                devices.add(shared);
                return reply(0, null);
            case "getMyHidDevices":
                return reply(0, page(devices.stream().filter(d -> d.getString("userinformation_id").equals(id)).collect(Collectors.toList()), page));
            case "delHidDeviceMsg":
                if (device == null || !device.getString("userinformation_id").equals(id)) {
                    return reply(1, null);
                }
                devices.remove(device);
                return reply(0, null);
            case "donation":
                JSONObject gift = new JSONObject();
                gift.put("userinformation_id", id);
                gift.put("amount", new BigDecimal(p.getString("pricenum").trim()));
                donations.add(gift);
                return reply(0, null);
        }
        return null;
    }

    /** One page of shared layouts, newest first, each with its owner's name and avatar. */
    private JSONArray page(List<JSONObject> list, int page) {
        JSONArray out = new JSONArray();
        for (int i = list.size() - 1 - page * PAGE_SIZE; i >= 0 && out.size() < PAGE_SIZE; i--) {
            JSONObject row = new JSONObject(new LinkedHashMap<>(list.get(i)));
            row.remove("keys");
            JSONObject owner = find(users, "userinformation_id", row.getString("userinformation_id"));
            row.put("uname", owner.getString("name"));
            row.put("uicon", owner.getString("icon"));
            out.add(row);
        }
        return out;
    }

    /** Users by total, highest first: {userinformation_id, name, icon, add_num}. */
    private JSONArray ranking(Map<String, ?> totals) {
        JSONArray out = new JSONArray();
        totals.entrySet().stream()
                .sorted(Comparator.comparing(e -> -new BigDecimal(e.getValue().toString()).doubleValue()))
                .forEach(e -> {
                    JSONObject user = find(users, "userinformation_id", e.getKey());
                    JSONObject row = new JSONObject(true);
                    row.put("userinformation_id", e.getKey());
                    row.put("name", user.getString("name"));
                    row.put("icon", user.getString("icon"));
                    row.put("add_num", e.getValue().toString());
                    out.add(row);
                });
        return out;
    }
}
