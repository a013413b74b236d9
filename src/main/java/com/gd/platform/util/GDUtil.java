/*
 * Static helpers for the SDK's screens and requests: locale switching, login-type icons, JSON and
 * Base64 string building, keyboard hiding, language-based page lookup, device identifier
 * collection and endpoint selection. The endpoint part works through the mutable static fields of
 * GDConfig. setUrlType overwrites many of them with paths on the *_TW base fields when the stored
 * URL type is 1. The three getters at the end return either a freshly built *_TW path or the
 * current field. Code that reads those fields directly sees the *_TW paths only after setUrlType
 * has run.
 */
package com.gd.platform.util;

import static com.gd.platform.util.GDConfig.*;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.gd.sdk.GDLib;
import com.gd.utils.ResLoader;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GDUtil {

    /**
     * Changes the configuration object held by the given Resources and applies it with
     * updateConfiguration, so later lookups through that Resources use the new locale.
     */
    public static void setLanguage(Resources resources, Locale locale)
    {
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }


    /**
     * Maps a numeric login type to an icon: 1 and 5 load named drawables, 3 and 4 share one
     * drawable, and 2 uses a bitmap built by GDBitmap. Any other value leaves the ImageView's
     * current image unchanged.
     */
    public static void setLoginTypeIcon(int type, ImageView imageView)
    {
        if(type == 1)
            imageView.setImageDrawable(ResLoader.getDrawable(imageView.getContext(), "gd_login_type_facebook"));
        else if(type == 2)
            imageView.setImageBitmap(GDBitmap.getTrialBitmap(imageView.getContext()));
        else if(type == 3 || type == 4)
            imageView.setImageDrawable(ResLoader.getDrawable(imageView.getContext(), "gd_login_type_gamedreamer"));
        else if(type == 5)
            imageView.setImageDrawable(ResLoader.getDrawable(imageView.getContext(), "gd_login_type_google"));
    }


    /**
     * Keys each argument by its lowercased simple class name, so a User and an Order give the keys
     * "user" and "order". Two arguments of the same class collide and the later one wins. A null
     * argument fails at getClass, and no arguments give "{}".
     */
    public static String toJson(Object ...objects)
    {
        Map<String, Object> map = new HashMap<>();
        for(Object object: objects)
            map.put(object.getClass().getSimpleName().toLowerCase(), object);

        // The HashMap keeps no key order, so the key order in the output JSON is not fixed.
        return JSON.toJSON(map).toString();
    }


    public static String toExtraJson(Object object)
    {
        return JSON.toJSON(object).toString();
    }


    /**
     * Wraps the object under one key chosen by the caller; name "role" gives {"role": ...}.
     */
    public static String toExtraJson(String name, Object object)
    {
        Map<String, Object> map = new HashMap<>();
        map.put(name, object);
        return JSON.toJSON(map).toString();
    }


    /**
     * Unlike toExtraJson, writes enum values using their toString() result instead of fastjson's
     * default enum form.
     */
    public static String toExtraJsonWithEnumToString(Object object)
    {
        return JSON.toJSONString(object, SerializerFeature.WriteEnumUsingToString);
    }


    /**
     * The view is used only for its window token, which tells the input method which window's
     * keyboard to hide.
     */
    public static void hideSoftInput(Context context, View view)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Encodes the bytes in the platform default charset with Base64.DEFAULT, which wraps long
     * output and ends with a newline. Only '+' is then rewritten to %2B, and base64Decode reverses
     * exactly that step.
     */
    public static String base64Encode(String val)
    {
        return new String(Base64.encode(val.getBytes(), Base64.DEFAULT)).replace("+", "%2B");
    }


    public static String base64Decode(String val)
    {
        String decodeVal = "";
        try
        {
            // Undoes the %2B escape before decoding. Malformed input makes Base64.decode throw
            // IllegalArgumentException, which is caught, so the method returns the empty string
            // instead.
            decodeVal = new String(Base64.decode(val.replace("%2B", "+").getBytes(), Base64.DEFAULT));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return decodeVal;
    }


    /**
     * Language codes are compared ignoring case, so "ZH_tw" matches. The three Chinese codes share
     * one page, and any unmatched code falls to the last branch. A null language throws
     * NullPointerException.
     */
    public static String getPrivacy(String language){
        if(language.equalsIgnoreCase("zh_CN") || language.equalsIgnoreCase("zh_TW") || language.equalsIgnoreCase("zh_HK")){
            return "https://www.vendor-portal.example/CH/privacy.html";
        }else if(language.equalsIgnoreCase("th_TH")){
            return "https://www.vendor-portal.example/TH/privacy.html";
        }else if(language.equalsIgnoreCase("ko_KR")){
            return "https://www.vendor-portal.example/KR/privacy.html";
        }else{
            return "https://www.vendor-portal.example/EN/privacy.html";
        }
    }

    /**
     * Picks the page by language the same way as getPrivacy, for the service terms page.
     */
    public static String getServiceterms(String language){
        if(language.equalsIgnoreCase("zh_CN") || language.equalsIgnoreCase("zh_TW") || language.equalsIgnoreCase("zh_HK")){
            return "https://www.vendor-portal.example/CH/serviceterms.html";
        }else if(language.equalsIgnoreCase("th_TH")){
            return "https://www.vendor-portal.example/TH/serviceterms.html";
        }else if(language.equalsIgnoreCase("ko_KR")){
            return "https://www.vendor-portal.example/KR/serviceterms.html";
        }else{
            return "https://www.vendor-portal.example/EN/serviceterms.html";
        }
    }

    /**
     * Picks the page the same way again, except that ko_KR returns an empty string, so callers
     * must treat "" as no page for that language.
     */
    public static String getSuratcara(String language){
        if(language.equalsIgnoreCase("zh_CN") || language.equalsIgnoreCase("zh_TW") || language.equalsIgnoreCase("zh_HK")){
            return "https://www.vendor-portal.example/CH/suratcara.html";
        }else if(language.equalsIgnoreCase("th_TH")){
            return "https://www.vendor-portal.example/TH/suratcara.html";
        }else if(language.equalsIgnoreCase("ko_KR")){
            return "";
        }else{
            return "https://www.vendor-portal.example/EN/suratcara.html";
        }
    }


    /**
     * Collects device identifiers into a map of exactly four string entries. Null telephony and
     * serial values become "", so every value in the map is non-null.
     */
    public static Map<String, String> getAndroidEmulatorData(Context context)
    {
        Map<String, String> map = new HashMap<>();

        String androidSerial = Build.SERIAL;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        String networkOperatorName = tm.getNetworkOperatorName();
        // Joins seven Build fields with " , " and lowercases the whole string, which puts brand,
        // model, hardware and the rest into one lowercase line that can be searched for
        // substrings.
        String androidBuildDetails = ( Build.FINGERPRINT + " , " + Build.DEVICE + " , "
                + Build.MODEL + " , " + Build.BRAND + " , " + Build.PRODUCT + " , "
                + Build.MANUFACTURER + " , " + Build.HARDWARE).toLowerCase();

        map.put("androidSerial", androidSerial == null ? "" : androidSerial);
        map.put("androidIMEI", deviceId == null ? "" : deviceId);
        map.put("androidNetworkOperator", networkOperatorName == null ? "" : networkOperatorName);
        map.put("androidBuildDetails", androidBuildDetails);

        return map;
    }

    public static void setUrlType(Context context) {
        // Only URL type 1 reassigns the shared GDConfig fields to paths on the *_TW base fields.
        // Any other type keeps whatever values the fields already hold. The fields are static, so
        // this affects every later reader in the process and must run before requests are built
        // from them.
        if (GDLib.getInstance().getConfigSP(context).getGDUrlType() == 1) {
            GD_LOGIN_FREE = GD_XMUSER_TW+"/user/freeLogin";
            GD_LOGIN_TRIAL = GD_XMUSER_TW+"/user/tourLogin";
            GD_LOGIN_THIRD = GD_XMUSER_TW+"/user/tpLogin";
            GD_LOGIN_MEMBER = GD_XMUSER_TW+"/user/phEmailLogin";
            GD_FORGET_SEND_EMAIL = GD_XMUSER_TW+"/user/forgetPwdMail";
            GD_FORGET_PASSWORD = GD_XMUSER_TW+"/user/forgotPwd";
            GD_LOGIN_BINDING_EMAIL = GD_XMUSER_TW+"/user/emailBind";
            GD_LOGIN_BINDING_PHONE = GD_XMUSER_TW+"/user/mobileBind";
            GD_LOGIN_BINDING_FACEBOOK = GD_XMUSER_TW+"/user/tourBindFB";
            GD_CHECK_UID = GD_XMUSER_TW+"/user/checkTouristPwd";
            GD_FIND_UID_BINDING_EMAIL = GD_XMUSER_TW+"/user/forgotNEmailBind";
            GD_FIND_UID_BINDING_MOBILE = GD_XMUSER_TW+"/user/forgotNMobileBind";
            GET_QUESTION_TYPE_LIST = GD_XMDATA_TW+"/enum/getCustomerType";
            GET_QUESTION_LIST = GD_XMCUSTOMER_TW+"/gameQuestion/question/list";
            SEND_QUESTION = GD_XMCUSTOMER_TW+"/gameQuestion/question/save";
            GET_QA_LIST = GD_XMCUSTOMER_TW+"/gameQuestion/answer/list";
            CS_SCORE = GD_XMCUSTOMER_TW+"/gameQuestion/question/mark";
            CS_SAVE = GD_XMCUSTOMER_TW+"/gameQuestion/answer/save";
            GET_SERVICE_LIST = GD_XMDATA_TW+"/server/get/server/list";
            APPOIT_SERVER = GD_XMDATA_TW+"/server/get/appoint/server";
            SAVE_SERVER = GD_XMDATA_TW+"/server/setNearestServer";
            GET_STORES = GD_XMDATA_TW+"/data/getStoreList";
            GD_SYSTEM_MESSAGE = GD_XMDATA_TW+"/data/getGameMessage";
            GD_GAME_GIFT_LIST = GD_XMACTIVITY_TW+"/active/getGamePackage";
            GD_CHECK_SERVER_ENC = GD_XMDATA_TW+"/server/checkEnc";
            GD_CHECK_SERVER = GD_XMDATA_TW+"/server/check";
            GD_GET_GAME_GIFT = GD_XMACTIVITY_TW+"/active/getGamePackageNum";// 獲取禮包
            GD_RESET_PASSWORD = GD_XMUSER_TW+"/user/changePwd";
            GD_GET_PHONE_AREA = GD_XMDATA_TW+"/enum/getPhoneArea";
            GD_GET_PAY_LIST = GD_XMDATA_TW+"/payChannel/getGamePayChannel";
            GD_GET_ITEM_LIST = GD_XMDATA_TW+"/item/get/itemList";
            GD_GET_ORDER = GD_XMPAY_TW + "/google/order";
            GD_PAY = GD_XMPAY_TW + "/google/pay";
            GD_PAY_MISS = GD_XMPAY_TW + "/google/pay4miss";
            TEST_TOUR_LOGIN_URL = GD_XMUSER_TW+"/user/tourLogin";
            ERR_LOG_URL = GD_XMERRORLOG_TW + "/errorlog/sdk";
            EVENT_LOG_URL = GD_XMLOG_TW + "/log/db";
            GD_FORGET_SMS = GD_XMUSER_TW+"/user/forgetPwdSMS";//簡訊忘密碼
            GD_BIND_SMS = GD_XMUSER_TW+"/user/userBindSMS";//簡訊綁定
            GD_BIND_VALID_SMS = GD_XMUSER_TW+"/user/validsms";//簡訊綁定驗證碼
            GD_VALID_EMAIL = GD_XMUSER_TW+"/user/validmail";//驗證信
            GD_ADV_START = GD_XMADV_TW+"/adv/openApps";//ADV開機

        }
    }

    /**
     * When the stored type is 1, the path is rebuilt from the *_TW base, so the result does not
     * depend on whether setUrlType has run. Otherwise it returns the current GD_ADV_START field.
     */
    public static String getADUrl(Context context) {
        if (GDLib.getInstance().getConfigSP(context).getGDUrlType() == 1) {
            return GD_XMADV_TW+"/adv/openApps";//ADV開機
        } else {
            return GD_ADV_START;
        }
    }

    /**
     * Follows the same pattern as getADUrl, falling back to the current ERR_LOG_URL field for
     * types other than 1.
     */
    public static String getErrorLogUrl(Context context) {
        if (GDLib.getInstance().getConfigSP(context).getGDUrlType() == 1) {
            return GD_XMERRORLOG_TW + "/errorlog/sdk";
        } else {
            return ERR_LOG_URL;
        }
    }

    /**
     * Follows the same pattern, falling back to the current EVENT_LOG_URL field for types other
     * than 1.
     */
    public static String getLogUrl(Context context) {
        if (GDLib.getInstance().getConfigSP(context).getGDUrlType() == 1) {
            return GD_XMLOG_TW + "/log/db";
        } else {
            return EVENT_LOG_URL;
        }
    }

}
