/*
 * Entry point that sets up the SDK. init stores the context, app key, app id and channel in
 * SdkConfig and initializes preferences. It then starts device registration or reporting, which
 * reads the stored context and ids. After that it builds the Retrofit client, sets the debug flag
 * and logs whether setup succeeded. getInstance returns the stored context to callbacks and device
 * code.
 */
package com.valrenix.sdk.zayasdk.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valrenix.sdk.util.LogUtil;
import com.valrenix.sdk.device.PreferenceHelper;
import com.valrenix.sdk.network.ApiClient;
import com.valrenix.sdk.network.SdkConfig;

public class ZYGASDK {
    private static Context context = null;

    public static void init(Context mContext, String appKey, String appId, String channel, boolean isOpenLog) {
        // Must come first: device registration inside initDevice reads the context back through
        // getInstance.
        setContext(mContext);
        //保存AppKey
        initAppKey(appKey);
        //保存AppId
        initAppid(appId);
        //保存AppChannel
        initAppChannel(channel);
        //保存AppSharePreference
        initSharePreference(mContext);
        //获取设备状态
        ZYGADevice.initDevice(mContext);
        //初始化网络连接
        ApiClient.getRetrofit();
        //是否开启后台LOG
        SdkConfig.setDebugEnabled(isOpenLog);
        //是否开启LOG
        initLog();
        // The status check calls PreferenceHelper.init again and treats a null result as failure.
        // An empty app id or channel also logs the not-initialized message, though the earlier
        // steps have already run.
        if (TextUtils.isEmpty("3.0") || TextUtils.isEmpty(SdkConfig.getAppId()) || TextUtils.isEmpty(SdkConfig.getChannel()) || PreferenceHelper.init(mContext) == null) {
            Log.i("ZYGA", "SDK not initialized.");
        } else {
            Log.i("ZYGA", "ZayaSDK3.0 init........\n" +
                    "SDK_VERSION is :3.0\n" +
                    "App ID is :" + SdkConfig.getAppId() + "\n" +
                    "App Channel is :" + SdkConfig.getChannel());
        }
    }


    /**
     * An empty channel is only logged and SdkConfig is left unchanged; the app key and app id
     * helpers below follow the same rule.
     */
    private static void initAppChannel(String channel) {
        if (!TextUtils.isEmpty(channel)){
            SdkConfig.setChannel(channel);
        }else {
            Log.d("ZYGA","Channel is null!");
        }
    }

    private static void initAppKey(String appKey) {
        if (!TextUtils.isEmpty(appKey)){
            SdkConfig.setAppKey(appKey);
        }else {
            Log.d("ZYGA","APP_KEY is null!");
        }
    }

    private static void initAppid(String mAppId) {
        if (!TextUtils.isEmpty(mAppId)){
            SdkConfig.setAppId(mAppId);
        }else {
            Log.d("ZYGA","APP_ID is null!");
        }
    }

    /**
     * Turns LogUtil output off whatever isOpenLog is; that flag only drives SdkConfig's debug
     * setting.
     */
    private static void initLog() {
        LogUtil.setEnabled(false);
    }

    private static void initSharePreference(Context mContext){
        PreferenceHelper.init(mContext);
    }

    public static void setContext(Context mContext) {
        context = mContext;
    }
    public static Context getInstance() {
        return context;
    }
}
