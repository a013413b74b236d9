package com.valrenix.sdk.zayasdk.protocol;

import c.b.o;
import c.b.u;
import c.b.x;

import com.valrenix.sdk.zayasdk.model.ZYGABaseNothingModel;
import com.valrenix.sdk.zayasdk.model.ZYGADeviceRegisterModel;

import d.b_2;

import java.util.Map;

/**
 * getDevice alone returns ZYGADeviceRegisterModel. The report and location calls return no data
 * payload.
 */
public interface ZYGADeviceApiInterface {
    @o
    b_2<ZYGADeviceRegisterModel> getDevice(@x String string, @u Map<String, Object> params);
    @o
    b_2<ZYGABaseNothingModel> getDeviceReport(@x String string, @u Map<String, Object> params);
    @o
    b_2<ZYGABaseNothingModel> getLocationReport(@x String string, @u Map<String, Object> params);
}
