package com.td;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.valrenix.sdk.server.AnalyticsServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the tests share: the analytics server replacement, and what Lua and the SDK stand-in were
 * given (both print it).
 */
public class Harness {
    public static final String APP_ID = "10001";
    public static final String APP_KEY = "test-app-key";
    private static AnalyticsServer server = null;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** Started once for the run, since ApiClient keeps the first base url it is given. */
    public static synchronized AnalyticsServer server() throws Exception {
        if (server == null) {
            server = new AnalyticsServer(Collections.singletonMap(APP_ID, APP_KEY));
            System.setProperty("zaya.api.url", server.url());
        }
        return server;
    }

    /** Waits for the next event of this method to reach the server, and takes it off the list. */
    public static Map<String, String> next(String method) throws Exception {
        for (int i = 0; i < 500; i++) {
            for (Map<String, String> event : server().events()) {
                if (method.equals(event.get("method"))) {
                    server().events().remove(event);
                    return event;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError(method + " did not reach the server");
    }

    /** Waits up to ten seconds for the condition to hold; says whether it did. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    public static JSONObject biz(Map<String, String> event) throws JSONException {
        return new JSONObject(event.get("biz_content"));
    }

    /** From now on what is printed is kept for printed(). */
    public static void capturePrints() {
        printed.reset();
        System.setOut(new PrintStream(printed, true));
    }

    /** Runs what is queued on the main thread, then gives what was printed since the last call. */
    public static String printed() {
        shadowOf(getMainLooper()).idle();
        String text = printed.toString();
        printed.reset();
        return text;
    }

    /** The value that Lua's global function got last in this text ({} for an empty one). */
    public static JSONObject lua(String printed, String function) throws JSONException {
        String value = null;
        for (String line : printed.split("\n")) {
            if (line.startsWith("Lua " + function + " ")) {
                value = line.substring(function.length() + 5).trim();
            }
        }
        assertNotNull(function + " was not called", value);
        return new JSONObject(value.isEmpty() ? "{}" : value);
    }
}
