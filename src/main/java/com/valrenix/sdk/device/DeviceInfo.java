/*
 * Reads device facts from Android's system services, Build, the current resources and the default
 * locale, each in its own static method with no shared state. Results come back as strings or as
 * the ZYGANetType and ZYGADeviceType enums. The network, operator and device-id reads each take
 * their system service from the given context.
 */
package com.valrenix.sdk.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.valrenix.sdk.zayasdk.sdk.ZYGADevice.ZYGADeviceType;
import com.valrenix.sdk.zayasdk.sdk.ZYGADevice.ZYGANetType;

import java.util.Locale;

/**
 * What the SDK reports of the device when it registers and reports it.
 */
public class DeviceInfo {

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /**
     * Sorts the active connection: none, or one that is not connected, is Offline; Wi-Fi is Wifi;
     * any other type that is not mobile, such as Ethernet, is Unknown; mobile links go by their
     * radio subtype below.
     */
    public static ZYGANetType getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ZYGANetType.Offline;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return ZYGANetType.Wifi;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return ZYGANetType.Unknown;
        }
        // For example an LTE subtype gives Type4G and HSPA gives Type3G; a subtype not listed here
        // falls to Unknown.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return ZYGANetType.Type2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return ZYGANetType.Type3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return ZYGANetType.Type4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return ZYGANetType.Type5G;
            default:
                return ZYGANetType.Unknown;
        }
    }

    public static String getOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    public static String getSdkVersion(Context context) {
        // A fixed string, whatever context is passed.
        return "3.0";
    }

    /**
     * The IMEI where the app may still read it (before Android 10, with the phone permission),
     * else ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        if (Build.VERSION.SDK_INT < 29 && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getDeviceId();
            // A null or empty IMEI does not end the lookup; it falls through to ANDROID_ID like
            // the other cases.
            if (imei != null && !imei.isEmpty()) {
                return imei;
            }
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getWifiMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // A null connection info gives an empty string; otherwise the MAC is returned as the
        // platform reports it.
        return info == null ? "" : info.getMacAddress();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static ZYGADeviceType getDeviceType(Context context) {
        // screenLayout packs several fields, and the mask keeps only the size class: small 1,
        // normal 2, large 3, xlarge 4, or 0 when undefined.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // So large and xlarge screens count as Pad, and small, normal or undefined ones as Phone.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? ZYGADeviceType.Pad : ZYGADeviceType.Phone;
    }

    public static String getLanguage(Context context) {
        // Only the language code of the default locale, such as "en", without the country.
        return Locale.getDefault().getLanguage();
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel width, then height, of the current display metrics, for example "1080x2340".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
