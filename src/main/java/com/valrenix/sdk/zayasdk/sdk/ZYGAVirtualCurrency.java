/*
 * Sends virtual currency events through SdkReporter. These are a charge request with order,
 * product, amounts and payment type, a charge success keyed by order id, and a reward with an
 * amount and a reason. Each event carries the stored user id and is dropped when that id is empty.
 */
package com.valrenix.sdk.zayasdk.sdk;

import android.text.TextUtils;

import com.valrenix.sdk.api.ApiConfig;
import com.valrenix.sdk.network.SdkConfig;
import com.valrenix.sdk.zayasdk.report.SdkReporter;

import java.util.HashMap;
import java.util.Map;

public class ZYGAVirtualCurrency extends BaseZYGASDK{

    /**
     * Amounts pass through as Double objects; a null amount goes into the HashMap as a null value.
     */
    public static void onChargeRequest(String order_id, String iap_id, Double currency_amount, String currency_type, Double virtual_currency_amount, String payment_type){
        Map<String, Object> params = new HashMap<>();
        params.put("method", ApiConfig.Environment.CHARGE_REQUEST);
        params.put("account_id", SdkConfig.getUserId());
        params.put("order_id", order_id);
        params.put("iap_id", iap_id);
        params.put("currency_amount", currency_amount);
        params.put("currency_type", currency_type);
        params.put("virtual_currency_amount", virtual_currency_amount);
        params.put("payment_type", payment_type);
        if(!TextUtils.isEmpty(SdkConfig.getUserId())) {
            SdkReporter.reportEvent(params, "充值发起成功！", SdkConfig.VIRTUAL_CURRENCY_CHARGE_EVENT);
        }
    }
    /**
     * Carries only the account id and the order id, under the same order_id key that
     * onChargeRequest uses.
     */
    public static void onChargeSuccess(String order_id){
        Map<String,Object> params = new HashMap<>();
        params.put("method", ApiConfig.Environment.CHARGE_SUCCESS);
        params.put("account_id",SdkConfig.getUserId());
        params.put("order_id",order_id);
        if(!TextUtils.isEmpty(SdkConfig.getUserId())) {
            SdkReporter.reportEvent(params, "充值成功！",SdkConfig.VIRTUAL_CURRENCY_CHARGE_SUCCESS_EVENT);
        }
    }
    /**
     * Rewards carry no order id; they are keyed only by account, amount and reason.
     */
    public static void onReward(Double virtual_currency_amount, String reason){
        Map<String,Object> params = new HashMap<>();
        params.put("method", ApiConfig.Environment.REWARD);
        params.put("account_id",SdkConfig.getUserId());
        params.put("virtual_currency_amount",virtual_currency_amount);
        params.put("reason",reason);
        if(!TextUtils.isEmpty(SdkConfig.getUserId())) {
            SdkReporter.reportEvent(params, "虚拟币赠予成功！",SdkConfig.VIRTUAL_CURRENCY_REWARD_EVENT);
        }
    }
}
