package com.valrenix.sdk.zayasdk.protocol;

import c.b.o;
import c.b.u;
import c.b.x;

import com.valrenix.sdk.zayasdk.model.ZYGABaseNothingModel;

import d.b_2;

import java.util.Map;

/**
 * Each call takes a string and a parameter map. The replies carry only code, msg and re_param.
 */
public interface ZYGAAccountApiInterface {
    @o
    b_2<ZYGABaseNothingModel> getAccountOnline(@x String string, @u Map<String, Object> params);
    @o
    b_2<ZYGABaseNothingModel> getAccountReport(@x String string, @u Map<String, Object> params);
    @o
    b_2<ZYGABaseNothingModel> getAccountUpdate(@x String string, @u Map<String, Object> params);
}
