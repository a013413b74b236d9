/*
 * Hands out one cached Retrofit proxy for each API interface: account, device, item, mission and
 * virtual currency. Each getter checks its static field while holding the shared LOCK. On the
 * first call it creates the proxy from ApiClient.getRetrofit(), and later calls return that same
 * proxy. Every getter takes LOCK, so the first ApiClient construction triggered through these
 * getters also runs inside it.
 */
package com.valrenix.sdk.network;

import com.valrenix.sdk.zayasdk.protocol.ZYGAAccountApiInterface;
import com.valrenix.sdk.zayasdk.protocol.ZYGADeviceApiInterface;
import com.valrenix.sdk.zayasdk.protocol.ZYGAItemApiInterface;
import com.valrenix.sdk.zayasdk.protocol.ZYGAMissionApiInterface;
import com.valrenix.sdk.zayasdk.protocol.ZYGAVirtualCurrencyApiInterface;

public class ApiProvider {
    /**
     * One lock guards all five fields, so two threads asking for different APIs at the same moment
     * still wait for each other.
     */
    private static final Object LOCK = new Object();
    private static ZYGAAccountApiInterface accountApi = null;
    private static ZYGADeviceApiInterface deviceApi = null;
    private static ZYGAItemApiInterface itemApi = null;
    private static ZYGAMissionApiInterface missionApi = null;
    private static ZYGAVirtualCurrencyApiInterface virtualCurrencyApi = null;


    public static ZYGAAccountApiInterface getAccountApi() {
        synchronized(LOCK) {
            // Null means the proxy has not been created yet. No field is cleared in this class, so
            // once set it stays set.
            if (accountApi == null) {
                accountApi = ApiClient.getRetrofit().create(ZYGAAccountApiInterface.class);
            }
        }
        return accountApi;
    }

    public static ZYGADeviceApiInterface getDeviceApi() {
        synchronized(LOCK) {
            if (deviceApi == null) {
                deviceApi = ApiClient.getRetrofit().create(ZYGADeviceApiInterface.class);
            }
        }
        return deviceApi;
    }

    public static ZYGAItemApiInterface getItemApi() {
        synchronized(LOCK) {
            if (itemApi == null) {
                itemApi = ApiClient.getRetrofit().create(ZYGAItemApiInterface.class);
            }
        }
        return itemApi;
    }

    public static ZYGAMissionApiInterface getMissionApi() {
        synchronized(LOCK) {
            if (missionApi == null) {
                missionApi = ApiClient.getRetrofit().create(ZYGAMissionApiInterface.class);
            }
        }
        return missionApi;
    }

    public static ZYGAVirtualCurrencyApiInterface getVirtualCurrencyApi() {
        synchronized(LOCK) {
            if (virtualCurrencyApi == null) {
                virtualCurrencyApi = ApiClient.getRetrofit().create(ZYGAVirtualCurrencyApiInterface.class);
            }
        }
        return virtualCurrencyApi;
    }

}
