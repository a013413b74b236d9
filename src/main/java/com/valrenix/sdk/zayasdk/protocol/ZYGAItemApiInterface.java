package com.valrenix.sdk.zayasdk.protocol;

import c.b.o;
import c.b.u;
import c.b.x;

import com.valrenix.sdk.zayasdk.model.ZYGABaseNothingModel;

import d.b_2;

import java.util.Map;

/**
 * Both item calls return ZYGABaseNothingModel, which holds code, msg and re_param but no data.
 */
public interface ZYGAItemApiInterface {
    @o
    b_2<ZYGABaseNothingModel> getAccountItemPurchase(@x String string, @u Map<String, Object> params);
    @o
    b_2<ZYGABaseNothingModel> getAccountItemUse(@x String string, @u Map<String, Object> params);
}
