package com.valrenix.sdk.zayasdk.protocol;

import c.b.o;
import c.b.u;
import c.b.x;

import com.valrenix.sdk.zayasdk.model.ZYGABaseNothingModel;

import d.b_2;

import java.util.Map;

/**
 * All three currency calls return ZYGABaseNothingModel: a status code and message, with no
 * payload.
 */
public interface ZYGAVirtualCurrencyApiInterface {
    @o
    b_2<ZYGABaseNothingModel> getAccountChargeRequest(@x String string, @u Map<String, Object> params);
    @o
    b_2<ZYGABaseNothingModel> getAccountChargeSuccess(@x String string, @u Map<String, Object> params);
    @o
    b_2<ZYGABaseNothingModel> getAccountVirtualCurrencyReward(@x String string, @u Map<String, Object> params);
}
