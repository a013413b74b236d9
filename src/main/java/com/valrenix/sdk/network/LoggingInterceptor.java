package com.valrenix.sdk.network;

import a.aa;
import a.ab;
import a.d_2;
import a.o;
import a.q;
import a.r;
import a.s;
import a.t;
import a.y;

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

public class LoggingInterceptor implements s {
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public interface Logger {
        public static final Logger DEFAULT_LOGGER = new Logger() {
        };
    }

    private volatile LoggingInterceptor.Level level;
    private final LoggingInterceptor.Logger logger;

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
    public aa a(s.a_2 chain) throws IOException {
        y request = chain.a();
        y.a_2 newRequest = request.e();
        boolean isVerify = !"not".equals(request.a("cypto"));
        if (isVerify) {  // unless the "cypto" header is "not", non-GET requests send their URL query parameters as a form body
            r headers = request.a();
            Set<String> names = headers.m();
            String method = request.b();
            if (!"get".equalsIgnoreCase(method)) {
                URL url = new URL(request.a().b(), request.a().f(), request.a().g(), request.a().h());
                o.a_2 headersParams = new o.a_2();
                Iterator e = names.iterator();
                while (e.hasNext()) {
                    String name = (String) e.next();
                    headersParams.a(name, headers.c(name));
                }
                newRequest.a(url);
                newRequest.a(headersParams.a());
            }
            request = newRequest.a();
        }
        // offline: answer from the cache
        if (!NetworkUtils.isNetworkAvailable(ZYGASDK.getInstance())) {
            request = request.e().a(d_2.b).a();
        }
        long startNs = System.nanoTime();
        LoggingInterceptor.Level level = this.level;
        boolean logBody = level == LoggingInterceptor.Level.BODY;
        boolean logHeaders = logBody || level == LoggingInterceptor.Level.HEADERS;
        aa response;
        try {
            response = chain.a(request);
        } catch (Exception ex) {
            if (SdkConfig.isDebugEnabled()) {
                Log.e("ZYGA", "<-- 请求失败:  " + ex);
            }
            throw ex;
        }
        if (SdkConfig.isDebugEnabled()) {
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            ab responseBody = response.g();
            long contentLength = responseBody.b();
            String bodySize = contentLength != -1L ? contentLength + "-byte" : "非法长度";
            Log.e("ZYGA", "<--" + response.b() + ' ' + response.d() + ' ' + response.a().a() + " (" + tookMs + "ms" + (!logHeaders ? ", " + bodySize + " body" : "") + ')');
            if (logHeaders) {
                q headers = response.f();
                int i = 0;
                for (int count = headers.a(); i < count; ++i) {
                    Log.e("ZYGA", headers.a(i) + ": " + headers.b(i));
                }
                if (!logBody) {
                    Log.e("ZYGA", "<--");
                } else {
                    b.e source = responseBody.c();
                    source.b(Long.MAX_VALUE);
                    b.c_2 buffer = source.c();
                    Charset charset1 = UTF8_CHARSET;
                    t contentType = responseBody.a();
                    if (contentType != null) {
                        try {
                            charset1 = contentType.a(UTF8_CHARSET);
                        } catch (UnsupportedCharsetException ex) {
                            Log.e("ZYGA", "");
                            Log.e("ZYGA", "<--");
                            return response;
                        }
                    }
                    if (contentLength != 0L) {
                        Log.e("ZYGA", "");
                        Log.e("ZYGA", buffer.s().a(charset1));
                    }
                    Log.e("ZYGA", "<-- (" + buffer.b() + "- body)");
                }
            }
        }
        // online responses are not cached, offline ones may be up to 28 days stale
        aa.a_2 responseBuilder = response.h();
        if (NetworkUtils.isNetworkAvailable(ZYGASDK.getInstance())) {
            int maxAge = 0;
            responseBuilder.a("Cache-Control", "public, max-age=" + maxAge);
        } else {
            int maxStale = 28 * 24 * 60 * 60;
            responseBuilder.a("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
        }
        response = responseBuilder.a();
        return response;
    }

    public LoggingInterceptor setLevel(LoggingInterceptor.Level level) {
        if (level == null) {
            throw new NullPointerException("");
        } else {
            this.level = level;
            return this;
        }
    }
}
