/*
 * Declares Retrofit POST calls for mission begin, completion and failure; each posts its parameter
 * map as query parameters to the given url and emits a ZYGABaseNothingModel reply.
 */
package com.valrenix.sdk.zayasdk.protocol;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.valrenix.sdk.zayasdk.model.ZYGABaseNothingModel;

import rx.Observable;

import java.util.Map;

public interface ZYGAMissionApiInterface {
    @POST
    Observable<ZYGABaseNothingModel> getAccountMissionBegin(@Url String url, @QueryMap Map<String, Object> params);
    @POST
    Observable<ZYGABaseNothingModel> getAccountMissionCompleted(@Url String url, @QueryMap Map<String, Object> params);
    @POST
    Observable<ZYGABaseNothingModel> getAccountMissionFailed(@Url String url, @QueryMap Map<String, Object> params);
}
