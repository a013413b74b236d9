/*
 * Reports device data through SdkReporter. initDevice picks the path: with no stored device id it
 * registers the device using the full property map from getPhoneInfo. Otherwise it sends a shorter
 * report of OS version, network type, operator and SDK version. Location and device reports are
 * sent only once a device id is stored. The nested enums hold the strings sent for network and
 * device type.
 */
package com.valrenix.sdk.zayasdk.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.valrenix.sdk.api.ApiConfig;
import com.valrenix.sdk.device.DeviceInfo;
import com.valrenix.sdk.network.SdkConfig;
import com.valrenix.sdk.zayasdk.report.SdkReporter;

import java.util.HashMap;
import java.util.Map;

public class ZYGADevice extends BaseZYGASDK {

    public static void  initDevice(Context context){
        if (TextUtils.isEmpty(SdkConfig.getDeviceId())){
            request(context);
        }else {
            reportDevice(context);
        }
    }

    /**
     * Builds the report map, where net_type is sent as the enum's string, such as 4G for Type4G;
     * dropped while the device id is empty.
     */
    private static void report(String os_version, ZYGANetType net_type, String net_operator, String sdk_version){
        Map<String,Object> params = new HashMap<>();
        params.put("method", ApiConfig.Environment.DEVICE_REPORT);
        params.put("os_version",os_version);
        params.put("net_type",net_type.val);
        params.put("net_operator",net_operator);
        params.put("sdk_version",sdk_version);
        if(!TextUtils.isEmpty(SdkConfig.getDeviceId())) {
            SdkReporter.reportEvent(params, "设备报道成功！",SdkConfig.DEVICE_REPORT_EVENT);
        }
    }

    /**
     * Sends longitude and latitude as given; the call is dropped while no device id is stored.
     */
    public static void setLocation(Float longitude, Float latitude){
        Map<String,Object> params = new HashMap<>();
        params.put("method", ApiConfig.Environment.DEVICE_LOCATION);
        params.put("longitude",longitude);
        params.put("latitude",latitude);
        if(!TextUtils.isEmpty(SdkConfig.getDeviceId())) {
            SdkReporter.reportEvent(params, "位置报道成功！",SdkConfig.DEVICE_LOCATION_EVENT);
        }

    }
    public static void reportDevice(Context context) {
            report(DeviceInfo.getOsVersion(context), DeviceInfo.getNetType(context),DeviceInfo.getOperatorName(context) ,DeviceInfo.getSdkVersion(context));
    }

    /**
     * Ignores its context argument and reads device data from the context stored by ZYGASDK.init,
     * so init must have set it first.
     */
    private static void request(Context context){
            SdkReporter.registerDevice(ZYGADevice.getPhoneInfo(ZYGASDK.getInstance()));
    }

    /**
     * Collects device identifiers, model, language, screen resolution and network details into one
     * map under the DEVICE_INFO method, which request passes to registration.
     */
    public static Map<String,Object> getPhoneInfo(Context context) {
        Map<String,Object> params = new HashMap<>();
        params.put("method", ApiConfig.Environment.DEVICE_INFO);
        params.put("imei", DeviceInfo.getDeviceId(context));
        params.put("mac",DeviceInfo.getWifiMac(context));
        params.put("model", DeviceInfo.getModel());
        params.put("type",DeviceInfo.getDeviceType(context).val);
        params.put("lang",DeviceInfo.getLanguage(context));
        params.put("os_version",DeviceInfo.getOsVersion(context));
        params.put("ratio",DeviceInfo.getScreenResolution(context));
        params.put("net_type",DeviceInfo.getNetType(context).val);
        params.put("net_operator",DeviceInfo.getOperatorName(context));
        params.put("sdk_version",DeviceInfo.getSdkVersion(context));
        return params;
    }


    /**
     * The string in val is what gets sent as net_type, e.g. Wifi sends wifi.
     */
    public enum ZYGANetType{

        Unknown("unknown"),

        Offline("offline"),

        Wifi("wifi"),

        Type2G("2G"),

        Type3G("3G"),
        Type4G("4G"),

        Type5G("5G");

        private final String val;

        ZYGANetType(String value) {
            this.val = value;
        }

        public String getValue() {
            return val;
        }
    }

    public enum ZYGADeviceType {

        Other("other"),
        Phone("phone"),
        Pad("pad");

        private final String val;

        ZYGADeviceType(String value) {
            this.val = value;

        }

        public String getValue() {
            return val;

        }

    }

}
