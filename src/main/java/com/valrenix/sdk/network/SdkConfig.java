/*
 * Static holder for the SDK's settings. It keeps the app credentials, channel, user id and debug
 * flag that the host app sets. It also holds event-name strings for the device, account, item,
 * mission and virtual-currency APIs, plus saved* profile defaults. RequestSigner reads the
 * credentials, and LoggingInterceptor reads the debug flag. In debug mode the device id lives in
 * memory, and otherwise in preferences, so setDeviceId and getDeviceId must run under the same
 * debug setting.
 */
package com.valrenix.sdk.network;

import com.valrenix.sdk.device.PreferenceHelper;

public class SdkConfig {
    private static String appKey;
    private static String appId;
    private static String userId;
    private static String channel;
    private static String deviceId;
    /**
     * Read directly by RequestSigner and through isDebugEnabled elsewhere. It also decides where
     * the device id is kept.
     */
    public static boolean debugEnabled;


    //--------------通用--
    public static String DEVICE_REPORT_EVENT = "deviceReport";
    public static String DEVICE_LOCATION_EVENT = "deviceLocation";
    public static String savedAccountName = "";
    public static String savedAccountType = "";
    public static Integer savedAge = 0;
    public static Integer savedLevel = 0;
    public static String savedGender = "";
    public static String savedGameServer = "default";


    //--------------账号数据接口--
    public static String ACCOUNT_UPDATE_EVENT = "accountUpdate";
    public static String ACCOUNT_REPORT_EVENT = "accountReport";
    public static String ACCOUNT_ONLINE_EVENT = "accountOnline";


    //------------道具数据接口---
    public static String ITEM_PURCHASE_EVENT = "itemPurchase";
    public static String ITEM_USE_EVENT = "itemUse";


    //-----------任务数据接口---
    public static String MISSION_BEGIN_EVENT = "missionBegin";
    public static String MISSION_COMPLETED_EVENT = "missionCompleted";
    public static String MISSION_FAILED_EVENT = "missionFailed";


    //-----------虚拟货币数据接口---
    public static String VIRTUAL_CURRENCY_CHARGE_EVENT = "virtualCurrencyCharge";
    public static String VIRTUAL_CURRENCY_CHARGE_SUCCESS_EVENT = "virtualCurrencyChargeSuccess";
    public static String VIRTUAL_CURRENCY_REWARD_EVENT = "virtualCurrencyReward";


    public SdkConfig() {
    }


    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        SdkConfig.userId = userId;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        SdkConfig.debugEnabled = debugEnabled;
    }


    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(final String key) {
        appKey = key;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(final String id) {
        appId = id;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        SdkConfig.channel = channel;
    }

    // in debug mode the device id is kept in memory only
    public static void setDeviceId(String deviceId) {
        // For example, after setDeviceId("d1") with debug on, turning debug off makes getDeviceId
        // read preferences instead. It then returns "" unless an id was stored there earlier.
        if (isDebugEnabled()) {
            SdkConfig.deviceId = deviceId;
        } else {
            PreferenceHelper.put("ZYGA_DEVICE_ID", deviceId);
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static String getDeviceId() {
        // Uses the same debug test as setDeviceId. An id never stored in preferences comes back as
        // "".
        return isDebugEnabled() ? deviceId : PreferenceHelper.get("ZYGA_DEVICE_ID", "");
    }
}
