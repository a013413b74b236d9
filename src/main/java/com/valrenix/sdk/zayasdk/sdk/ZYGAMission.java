/*
 * Sends mission begin, completion and failure events through SdkReporter. Each event carries the
 * stored user id and the given mission id.
 */
package com.valrenix.sdk.zayasdk.sdk;

import android.text.TextUtils;

import com.valrenix.sdk.api.ApiConfig;
import com.valrenix.sdk.network.SdkConfig;
import com.valrenix.sdk.zayasdk.report.SdkReporter;

import java.util.HashMap;
import java.util.Map;

public class ZYGAMission extends BaseZYGASDK{

    public static void onBegin(String mission_id){

        Map<String,Object> params = new HashMap<>();
        params.put("method",ApiConfig.Environment.MISSION_BEGIN);
        params.put("account_id",SdkConfig.getUserId());
        params.put("mission_id",mission_id);

        // Nothing is sent while the user id is empty; the event is not kept for later.
        if(!TextUtils.isEmpty(SdkConfig.getUserId())) {
            SdkReporter.reportEvent(params, "任务开始成功！",SdkConfig.MISSION_BEGIN_EVENT);
        }
    }
    public static void onCompleted(String mission_id){
        Map<String,Object> params = new HashMap<>();
        params.put("method",ApiConfig.Environment.MISSION_COMPLETED);
        params.put("account_id",SdkConfig.getUserId());
        params.put("mission_id",mission_id);
        if(!TextUtils.isEmpty(SdkConfig.getUserId())) {
            SdkReporter.reportEvent(params, "任务完成！",SdkConfig.MISSION_COMPLETED_EVENT);
        }
    }
    public static void onFailed(String mission_id, String cause){
        Map<String,Object> params = new HashMap<>();
        params.put("method",ApiConfig.Environment.MISSION_FAILED);
        params.put("account_id",SdkConfig.getUserId());
        params.put("mission_id",mission_id);
        params.put("cause",cause);
        // Failure events also need a stored device id, unlike begin and completion, and add the
        // cause string.
        if(!TextUtils.isEmpty(SdkConfig.getDeviceId()) && !TextUtils.isEmpty(SdkConfig.getUserId())) {
            SdkReporter.reportEvent(params, "任务失败请求成功！",SdkConfig.MISSION_FAILED_EVENT);
        }
    }
}
