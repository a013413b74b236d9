/*
 * Builds the signed parameter map for an API call. buildSignedParams adds the fixed app, time,
 * nonce and format fields. It moves every caller parameter except "method" into a JSON string
 * under biz_content, then signs the result. sign sorts the keys, joins the non-empty entries,
 * appends the app key and takes the MD5.
 */
package com.valrenix.sdk.network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valrenix.sdk.device.CryptoUtils;
import com.valrenix.sdk.device.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RequestSigner {
    public static Map<String, Object> buildSignedParams(Map<String, Object> originParams) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> newMap = new HashMap<>();
        params.put("app_id", SdkConfig.getAppId());
        params.put("channel", SdkConfig.getChannel());
        // Time in seconds, rounded to the nearest second: 1,700,000,000,600 ms gives
        // 1,700,000,001. The value is stored as a Long.
        params.put("timestamp", Math.round(System.currentTimeMillis() / 1000.0));
        params.put("nonce", CryptoUtils.generateNonce());
        params.put("sign_type", "md5");
        params.put("format", "json");
        params.put("version", "3.0");

        if (!TextUtils.isEmpty(PreferenceHelper.get("zaya_re_param", ""))) {
            // Added only when a non-empty value is stored under "zaya_re_param".
            params.put("re_param", PreferenceHelper.get("zaya_re_param", null));
        }

        // "method" stays at the top level, every other parameter goes into biz_content
        Iterator<Map.Entry<String, Object>> it = originParams.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> element = it.next();
            if (element.getKey().equals("method")){
                params.put("method", element.getValue());
            }else {
                // A caller key such as "app_id" lands in biz_content and never overwrites the
                // top-level field.
                newMap.put(element.getKey(), element.getValue());
            }
        }


        params.put("biz_content", (new Gson()).toJson(newMap));
        // sign runs before "sign" is added, so the signature covers every other entry, biz_content
        // included.
        params.put("sign", sign(params));
//------调试打印查看--------------------------------------------
        StringBuilder sparams = new StringBuilder("");
        Iterator<Map.Entry<String, Object>> it2 = params.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry<String, Object> element = it2.next();
            sparams.append(element.getKey()).append("=").append(element.getValue()).append("\n");
        }
        // The text is built on every call but written to the log only in debug mode.
        if (SdkConfig.debugEnabled) {
            Log.e("ZYGA", sparams.toString());
        }

        return params;
    }

    // MD5 over the non-empty parameters sorted by key, followed by the app key
    public static String sign(Map<String, Object> originalParams) {
        if (TextUtils.isEmpty(SdkConfig.getAppKey())) {
            throw new IllegalArgumentException("APP_KEY is null!");
        } else {
            List<String> keys = new ArrayList<>(originalParams.keySet());
            // Natural String order, so uppercase keys sort before lowercase ones.
            Collections.sort(keys);

            StringBuilder query = new StringBuilder();
            int index = 0;

            for (int keysSize = keys.size(); index < keysSize; ++index) {
                String key = keys.get(index);
                Object value = originalParams.get(key);
                // Null values and empty strings are skipped. For {b=2, a=1, c=""} the string is
                // "a=1&b=2&" followed by the app key.
                if (value != null && !"".equals(value)) {
                    query.append(key).append("=").append(value).append("&");
                }
            }

            query.append(SdkConfig.getAppKey());
            String preSign = query.toString();
            return CryptoUtils.md5(preSign);
        }
    }
}
