/*
 * Creates the SDK's shared Retrofit instance on first use and returns it afterwards. The
 * constructor builds the OkHttp client and the Retrofit builder and stores both in static fields.
 * getRetrofit runs the constructor only the first time it is called.
 */
package com.valrenix.sdk.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    private static OkHttpClient httpClient = null;
    private static Retrofit retrofit = null;
    private static ApiClient instance = null;

    public ApiClient() {
        LoggingInterceptor okHttpLoggingInterceptor = new LoggingInterceptor(new LoggingInterceptor.Logger() {
        });
        okHttpLoggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);

        // The package's LoggingInterceptor is set to BODY. Connect, read and write each time out
        // after 10 seconds, and OkHttp retries when a connection fails.
        httpClient = new OkHttpClient.Builder().addInterceptor(okHttpLoggingInterceptor)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();

        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(System.getProperty("zaya.api.url", "https://sdk3.analytics.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static Retrofit getRetrofit() {
        if (instance==null){
            // The constructor assigns the static retrofit field itself, so instance only records
            // that construction has happened.
            instance = new ApiClient();
        }
        return retrofit;
    }


}
