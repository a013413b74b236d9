/*
 * Declares Retrofit POST calls for charge request, charge success and virtual currency reward;
 * each posts its map as query parameters to the given url and emits a ZYGABaseNothingModel reply.
 */
package com.valrenix.sdk.zayasdk.protocol;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.valrenix.sdk.zayasdk.model.ZYGABaseNothingModel;

import rx.Observable;

import java.util.Map;

public interface ZYGAVirtualCurrencyApiInterface {
    @POST
    Observable<ZYGABaseNothingModel> getAccountChargeRequest(@Url String url, @QueryMap Map<String, Object> params);
    @POST
    Observable<ZYGABaseNothingModel> getAccountChargeSuccess(@Url String url, @QueryMap Map<String, Object> params);
    @POST
    Observable<ZYGABaseNothingModel> getAccountVirtualCurrencyReward(@Url String url, @QueryMap Map<String, Object> params);
}
