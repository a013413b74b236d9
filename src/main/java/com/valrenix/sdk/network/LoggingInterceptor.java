/*
 * OkHttp interceptor that rewrites requests, logs responses and sets their cache headers. First it
 * turns a non-GET request's query parameters into a POST form body, and it forces the cache when
 * the device is offline. It then passes the request on and, in SdkConfig debug mode, logs the
 * result in the detail chosen by level. Last, it replaces the response's Cache-Control header
 * according to whether the network is available.
 */
package com.valrenix.sdk.network;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;

import okio.Buffer;
import okio.BufferedSource;

import android.util.Log;

import com.valrenix.sdk.device.NetworkUtils;
import com.valrenix.sdk.zayasdk.sdk.ZYGASDK;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LoggingInterceptor implements Interceptor {
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public interface Logger {
        public static final Logger DEFAULT_LOGGER = new Logger() {
        };
    }

    /**
     * Volatile, so a setLevel call from another thread is seen by the next intercept call. It
     * starts at NONE.
     */
    private volatile LoggingInterceptor.Level level;
    private final LoggingInterceptor.Logger logger;

    /**
     * Only HEADERS and BODY change the output. With NONE or BASIC, debug mode logs just the one
     * summary line.
     */
    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY;

    }

    public LoggingInterceptor(LoggingInterceptor.Logger logger) {
        this.level = LoggingInterceptor.Level.NONE;
        this.logger = logger;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newRequest = request.newBuilder();
        boolean isVerify = !"not".equals(request.header("cypto"));
        if (isVerify) {  // unless the "cypto" header is "not", non-GET requests send their URL query parameters as a form body
            HttpUrl httpUrl = request.url();
            Set<String> names = httpUrl.queryParameterNames();
            String method = request.method();
            if (!"get".equalsIgnoreCase(method)) {
                // The new URL keeps the scheme, host, port and path but drops the query. For
                // example, a PUT to /api/x?a=1&b=2 is sent as a POST to /api/x with form fields
                // a=1 and b=2.
                URL url = new URL(request.url().scheme(), request.url().host(), request.url().port(), request.url().encodedPath());
                FormBody.Builder formBody = new FormBody.Builder();
                Iterator<String> e = names.iterator();
                while (e.hasNext()) {
                    String name = e.next();
                    // queryParameter returns the first value for a name, and names is a set, so a
                    // name repeated in the query gives a single form field.
                    formBody.add(name, httpUrl.queryParameter(name));
                }
                newRequest.url(url);
                newRequest.post(formBody.build());
            }
            request = newRequest.build();
        }
        // offline: answer from the cache
        if (!NetworkUtils.isNetworkAvailable(ZYGASDK.getInstance())) {
            // With FORCE_CACHE, OkHttp never goes to the network, and it answers 504 when nothing
            // is cached.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        long startNs = System.nanoTime();
        // Read once into a local variable so that a concurrent setLevel cannot change the detail
        // partway through one response.
        LoggingInterceptor.Level level = this.level;
        boolean logBody = level == LoggingInterceptor.Level.BODY;
        boolean logHeaders = logBody || level == LoggingInterceptor.Level.HEADERS;
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception ex) {
            if (SdkConfig.isDebugEnabled()) {
                Log.e("ZYGA", "<-- 请求失败:  " + ex);
            }
            throw ex;
        }
        if (SdkConfig.isDebugEnabled()) {
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            // contentLength is -1 when the length is unknown, and a fixed marker is logged in
            // place of a byte count. The size goes on the summary line only when headers are not
            // logged.
            String bodySize = contentLength != -1L ? contentLength + "-byte" : "非法长度";
            Log.e("ZYGA", "<--" + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms" + (!logHeaders ? ", " + bodySize + " body" : "") + ')');
            if (logHeaders) {
                Headers headers = response.headers();
                int i = 0;
                for (int count = headers.size(); i < count; ++i) {
                    Log.e("ZYGA", headers.name(i) + ": " + headers.value(i));
                }
                if (!logBody) {
                    Log.e("ZYGA", "<--");
                } else {
                    BufferedSource source = responseBody.source();
                    // Asks for the whole body, so it is buffered in memory before it is logged.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = UTF8_CHARSET;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        try {
                            charset = contentType.charset(UTF8_CHARSET);
                        } catch (UnsupportedCharsetException ex) {
                            Log.e("ZYGA", "");
                            Log.e("ZYGA", "<--");
                            // Returning here means this response keeps its original Cache-Control
                            // header.
                            return response;
                        }
                    }
                    if (contentLength != 0L) {
                        Log.e("ZYGA", "");
                        // Reading a clone leaves the buffered bytes in place for the converter
                        // that reads the body later.
                        Log.e("ZYGA", buffer.clone().readString(charset));
                    }
                    Log.e("ZYGA", "<-- (" + buffer.size() + "- body)");
                }
            }
        }
        // online responses are not cached, offline ones may be up to 28 days stale
        Response.Builder responseBuilder = response.newBuilder();
        // The network is checked again here, so the header reflects the state after the response
        // arrived rather than when the request left.
        if (NetworkUtils.isNetworkAvailable(ZYGASDK.getInstance())) {
            int maxAge = 0;
            responseBuilder.header("Cache-Control", "public, max-age=" + maxAge);
        } else {
            // 28 days in seconds: 28 × 24 × 60 × 60 = 2,419,200.
            int maxStale = 28 * 24 * 60 * 60;
            responseBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
        }
        response = responseBuilder.build();
        return response;
    }

    public LoggingInterceptor setLevel(LoggingInterceptor.Level level) {
        if (level == null) {
            // Null is rejected. The method returns this so calls can be chained.
            throw new NullPointerException("");
        } else {
            this.level = level;
            return this;
        }
    }
}
