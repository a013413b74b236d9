/*
 * Declares Retrofit POST calls for item purchase and item use; each sends its map as query
 * parameters to the given url and emits a ZYGABaseNothingModel.
 */
package com.valrenix.sdk.zayasdk.protocol;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.valrenix.sdk.zayasdk.model.ZYGABaseNothingModel;

import rx.Observable;

import java.util.Map;

public interface ZYGAItemApiInterface {
    @POST
    Observable<ZYGABaseNothingModel> getAccountItemPurchase(@Url String url, @QueryMap Map<String, Object> params);
    @POST
    Observable<ZYGABaseNothingModel> getAccountItemUse(@Url String url, @QueryMap Map<String, Object> params);
}
