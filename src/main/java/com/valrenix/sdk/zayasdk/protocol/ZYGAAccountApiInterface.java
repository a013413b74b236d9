package com.valrenix.sdk.zayasdk.protocol;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.valrenix.sdk.zayasdk.model.ZYGABaseNothingModel;

import rx.Observable;

import java.util.Map;

/**
 * Each call takes a url and a parameter map. The replies carry only code, msg and re_param.
 */
public interface ZYGAAccountApiInterface {
    @POST
    Observable<ZYGABaseNothingModel> getAccountOnline(@Url String url, @QueryMap Map<String, Object> params);
    @POST
    Observable<ZYGABaseNothingModel> getAccountReport(@Url String url, @QueryMap Map<String, Object> params);
    @POST
    Observable<ZYGABaseNothingModel> getAccountUpdate(@Url String url, @QueryMap Map<String, Object> params);
}
