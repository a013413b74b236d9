/*
 * Sends item purchase and item use events for the stored user id through SdkReporter, each as a
 * parameter map tagged with its method and event constant.
 */
package com.valrenix.sdk.zayasdk.sdk;

import android.text.TextUtils;

import com.valrenix.sdk.api.ApiConfig;
import com.valrenix.sdk.network.SdkConfig;
import com.valrenix.sdk.zayasdk.report.SdkReporter;

import java.util.HashMap;
import java.util.Map;

public class ZYGAItem extends BaseZYGASDK{

    public static void onPurchase(String item_id, Integer number, Double price){
        Map<String,Object> params = new HashMap<>();
        params.put("method",ApiConfig.Environment.ITEM_PURCHASE);
        params.put("account_id",SdkConfig.getUserId());
        params.put("item_id",item_id);
        params.put("number",number);
        params.put("price",price);
        if(!TextUtils.isEmpty(SdkConfig.getUserId())) {
            SdkReporter.reportEvent(params, "物品购买成功！",SdkConfig.ITEM_PURCHASE_EVENT);
        }
    }

    public static void onUse(String item_id, Integer number){
        Map<String,Object> params = new HashMap<>();
        params.put("method",ApiConfig.Environment.ITEM_USE);
        params.put("account_id",SdkConfig.getUserId());
        params.put("item_id",item_id);
        params.put("number",number);
        // Unlike onPurchase, use events also need a stored device id; if either id is empty the
        // event is dropped.
        if(!TextUtils.isEmpty(SdkConfig.getDeviceId()) && !TextUtils.isEmpty(SdkConfig.getUserId())) {
            SdkReporter.reportEvent(params, "物品使用成功！",SdkConfig.ITEM_USE_EVENT);
        }
    }
}
