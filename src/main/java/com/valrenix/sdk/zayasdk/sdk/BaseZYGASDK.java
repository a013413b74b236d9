/*
 * Shared base for the reporting classes: holds one static ReportListener for every subclass, plus
 * a helper that logs under the ZYGA tag only when debug is enabled in SdkConfig.
 */
package com.valrenix.sdk.zayasdk.sdk;

import android.util.Log;

import com.valrenix.sdk.network.SdkConfig;
import com.valrenix.sdk.zayasdk.report.ReportListener;

    public class BaseZYGASDK {

        protected static ReportListener reportListener= new ReportListener();


        /**
         * print out custom log data
         */
        protected static void showMsg(String msg) {
            if (SdkConfig.isDebugEnabled()) {
                Log.i("ZYGA", msg);
            }
        }

    }
