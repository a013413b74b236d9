package com.valrenix.sdk.network;

import a.v;

import c.l;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    private static v httpClient = null;
    private static l retrofit = null;
    private static ApiClient instance = null;

    public ApiClient() {
        LoggingInterceptor okHttpLoggingInterceptor = new LoggingInterceptor(new LoggingInterceptor.Logger() {
        });
        okHttpLoggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);

        httpClient = new v.a_2().a(okHttpLoggingInterceptor)
                .a(10L, TimeUnit.SECONDS)
                .b(10L, TimeUnit.SECONDS)
                .c(10L, TimeUnit.SECONDS).a(true).a();

        retrofit = new l.a_2()
                .a(httpClient)
                .a("https://sdk3.analytics.example/api/")
                .a(GsonConverterFactory.create())
                .a(c.a.a.e.a())
                .a();
    }

    public static l getRetrofit() {
        if (instance==null){
            instance = new ApiClient();
        }
        return retrofit;
    }


}
