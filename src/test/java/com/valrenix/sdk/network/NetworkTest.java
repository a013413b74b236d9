/*
 * Checks the SDK's request signing and its LoggingInterceptor under Robolectric. The first two
 * tests call RequestSigner directly, while the last one sends requests through an OkHttpClient
 * built by intercepted(). In that client a second interceptor records the outgoing request and
 * answers with a canned 200, so nothing reaches the network. SdkConfig's app key is static state,
 * so each signing test sets it before it signs.
 */
package com.valrenix.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.td.PlatformUtils;
import com.valrenix.sdk.device.PreferenceHelper;
import com.valrenix.sdk.zayasdk.sdk.ZYGASDK;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void signSortsTheKeysSkipsEmptyValuesAndNeedsTheAppKey() {
        // A HashMap keeps no order, so the expected "a=1&b=2&key" shows that sign sorts the keys
        // itself. The empty "c" and null "d" are dropped, and the Integer 2 is written as "2".
        Map<String, Object> params = new HashMap<>();
        params.put("b", 2);
        params.put("a", "1");
        params.put("c", "");
        params.put("d", null);
        SdkConfig.setAppKey("key");
        // Traced: the sorted fields a and b give "a=1&b=2&", the app key "key" is appended, and
        // the result is compared with the lower-cased MD5 from PlatformUtils.getMD5.
        assertEquals(PlatformUtils.getMD5("a=1&b=2&key").toLowerCase(), RequestSigner.sign(params));

        // With the same params but an empty app key, sign is expected to throw rather than sign
        // without a key.
        SdkConfig.setAppKey("");
        assertThrows(IllegalArgumentException.class, () -> RequestSigner.sign(params));
    }

    @Test
    public void signedParamsKeepMethodOnTopAndTheRestInBizContentStampedInSeconds() {
        // PreferenceHelper and the app key are set up on the Robolectric application before
        // buildSignedParams runs.
        PreferenceHelper.init(RuntimeEnvironment.getApplication());
        SdkConfig.setAppKey("key");
        Map<String, Object> params = new HashMap<>();
        params.put("method", "m");
        params.put("account_id", "u1");
        Map<String, Object> signed = RequestSigner.buildSignedParams(params);
        assertEquals("m", signed.get("method"));
        // Every field but method is expected to move into biz_content as one JSON string, so
        // account_id=u1 becomes {"account_id":"u1"}.
        assertEquals("{\"account_id\":\"u1\"}", signed.get("biz_content"));
        // The delta of 2 allows for the clock moving on, and comparing against milliseconds
        // divided by 1000 means a millisecond stamp would be off by a factor of a thousand.
        assertEquals(System.currentTimeMillis() / 1000.0, ((Number) signed.get("timestamp")).doubleValue(), 2);
        // Sign is removed before re-signing, so a match shows it was computed over the final map
        // without the sign field itself.
        String sign = (String) signed.remove("sign");
        assertEquals(RequestSigner.sign(signed), sign);
    }

    /** Sends the request through LoggingInterceptor and gives the request that left it. */
    private static Request intercepted(Request request) throws Exception {
        ZYGASDK.setContext(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda below store the request, since captured locals must
        // be effectively final.
        final Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor(LoggingInterceptor.Logger.DEFAULT_LOGGER))
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
                })
                .build();
        // Closing the response releases its body.
        client.newCall(request).execute().close();
        return sent[0];
    }

    @Test
    public void queryParametersBecomeAFormBodyUnlessCyptoIsNot() throws Exception {
        // %7B%7D is the URL-encoded {}, and the POST body is empty so that the fields exist only
        // in the query.
        Request sent = intercepted(new Request.Builder().url("http://127.0.0.1:1/api/?method=m&biz_content=%7B%7D")
                .post(RequestBody.create(null, new byte[0])).build());
        // The query is expected to be stripped from the url and moved into a form body.
        assertEquals("http://127.0.0.1:1/api/", sent.url().toString());
        FormBody form = (FormBody) sent.body();
        // The TreeMap sorts the field names, so the string comparison does not depend on the order
        // of the form.
        Map<String, String> fields = new TreeMap<>();
        for (int i = 0; i < form.size(); i++) {
            fields.put(form.name(i), form.value(i));
        }
        assertEquals("{biz_content={}, method=m}", fields.toString());

        // With the header cypto set to not, the request is expected to pass unchanged: the query
        // stays, and the body keeps the null content type it was built with.
        sent = intercepted(new Request.Builder().url("http://127.0.0.1:1/api/?method=m").header("cypto", "not")
                .post(RequestBody.create(null, new byte[0])).build());
        assertEquals("m", sent.url().queryParameter("method"));
        assertNull(sent.body().contentType());
    }
}
