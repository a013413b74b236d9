/*
 * Declares the Retrofit POST calls for device data. Each call takes a full url and a parameter map
 * sent as query parameters, and returns an RxJava Observable of the decoded reply.
 */
package com.valrenix.sdk.zayasdk.protocol;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.valrenix.sdk.zayasdk.model.ZYGABaseNothingModel;
import com.valrenix.sdk.zayasdk.model.ZYGADeviceRegisterModel;

import rx.Observable;

import java.util.Map;

public interface ZYGADeviceApiInterface {
    /**
     * Only device registration replies with ZYGADeviceRegisterModel; both report calls get the
     * code-and-message ZYGABaseNothingModel.
     */
    @POST
    Observable<ZYGADeviceRegisterModel> getDevice(@Url String url, @QueryMap Map<String, Object> params);
    @POST
    Observable<ZYGABaseNothingModel> getDeviceReport(@Url String url, @QueryMap Map<String, Object> params);
    @POST
    Observable<ZYGABaseNothingModel> getLocationReport(@Url String url, @QueryMap Map<String, Object> params);
}
