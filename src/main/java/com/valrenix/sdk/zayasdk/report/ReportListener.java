/*
 * An EventListener that logs each status it gets under the ZYGA tag, but only while SdkConfig
 * reports debug as enabled.
 */
package com.valrenix.sdk.zayasdk.report;

import android.util.Log;

import com.valrenix.sdk.listener.EventListener;
import com.valrenix.sdk.network.SdkConfig;

public class ReportListener implements EventListener {
    @Override
    public void onStatusChanged(int status) {
        if (SdkConfig.isDebugEnabled()) {
            Log.i("ZYGA", "status: " + status);
        }
    }
}
