// Stand-in for the ZAYA 3.0 analytics server, which can't be had here: a small HTTP server on
// 127.0.0.1 that takes the SDK's signed form posts. It knows the app ids and keys it was started
// with, registers devices, and records and prints every other event. Point the SDK at it with the
// system property zaya.api.url set to url().
package com.valrenix.sdk.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valrenix.sdk.api.ApiConfig;
import com.valrenix.sdk.device.CryptoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsServer {
    public static final int OK = 20000;
    public static final int UNKNOWN_APP = 40001;
    public static final int BAD_SIGN = 40002;
    public static final int UNKNOWN_METHOD = 40003;

    private final Map<String, String> appKeys;
    private final Set<String> methods = new HashSet<>();
    private final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** appKeys: each app id this server knows, with its app key. */
    public AnalyticsServer(Map<String, String> appKeys) throws IOException, IllegalAccessException {
        this.appKeys = appKeys;
        for (Field field : ApiConfig.Environment.class.getFields()) {
            methods.add((String) field.get(null));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base url the SDK posts to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** Every accepted call but the device registrations, as the form fields it came with. */
    public List<Map<String, String>> events() {
        return events;
    }

    /** Each registered device id, with the re_param it was given. */
    public Map<String, String> devices() {
        return devices;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(exchange.getRequestBody());
        Map<String, Object> reply = new HashMap<>();
        String appKey = appKeys.get(form.get("app_id"));
        String method = form.get("method");
        if (appKey == null) {
            reply.put("code", UNKNOWN_APP);
            reply.put("msg", "unknown app_id " + form.get("app_id"));
        } else if (!sign(form, appKey).equals(form.get("sign"))) {
            reply.put("code", BAD_SIGN);
            reply.put("msg", "bad sign");
        } else if (ApiConfig.Environment.DEVICE_INFO.equals(method)) {
            reply.put("code", OK);
            reply.put("msg", "device registered");
            reply.put("biz_content", "dev-" + UUID.randomUUID());
            reply.put("re_param", "rp-" + UUID.randomUUID());
            devices.put((String) reply.get("biz_content"), (String) reply.get("re_param"));
            System.out.println("ZAYA server: " + method + " -> " + reply.get("biz_content"));
        } else if (methods.contains(method)) {
            events.add(form);
            reply.put("code", OK);
            reply.put("msg", "recorded");
            System.out.println("ZAYA server: " + method + " " + form.get("biz_content"));
        } else {
            reply.put("code", UNKNOWN_METHOD);
            reply.put("msg", "unknown method " + method);
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** MD5 of "key=value&" for each non-empty field but sign, sorted by key, then the app key. */
    private static String sign(Map<String, String> form, String appKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(form).entrySet()) {
            if (!field.getKey().equals("sign") && !field.getValue().isEmpty()) {
                text.append(field.getKey()).append('=').append(field.getValue()).append('&');
            }
        }
        text.append(appKey);
        return CryptoUtils.md5(text.toString());
    }
}
