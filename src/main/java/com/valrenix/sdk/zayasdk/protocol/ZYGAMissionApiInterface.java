package com.valrenix.sdk.zayasdk.protocol;

import c.b.o;
import c.b.u;
import c.b.x;

import com.valrenix.sdk.zayasdk.model.ZYGABaseNothingModel;

import d.b_2;

import java.util.Map;

/**
 * Begin, completed and failed each take a string and a parameter map. The replies carry no
 * payload.
 */
public interface ZYGAMissionApiInterface {
    @o
    b_2<ZYGABaseNothingModel> getAccountMissionBegin(@x String string, @u Map<String, Object> params);
    @o
    b_2<ZYGABaseNothingModel> getAccountMissionCompleted(@x String string, @u Map<String, Object> params);
    @o
    b_2<ZYGABaseNothingModel> getAccountMissionFailed(@x String string, @u Map<String, Object> params);
}
