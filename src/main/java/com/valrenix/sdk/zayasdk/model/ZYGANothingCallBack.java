package com.valrenix.sdk.zayasdk.model;

import android.text.TextUtils;

import com.valrenix.sdk.listener.EventListener;
import com.valrenix.sdk.device.NetworkUtils;
import com.valrenix.sdk.device.PreferenceHelper;
import com.valrenix.sdk.zayasdk.sdk.ZYGASDK;

import rx.Subscriber;

/**
 * @description http(at the end of response data)callback transaction processing
 */
public abstract class ZYGANothingCallBack extends Subscriber<ZYGABaseNothingModel> {

    private EventListener listener;
    /**
     * After the network request is successful, it will call back the abstract method onSuccess implemented after calling
     */
    @Override
    public void onNext(ZYGABaseNothingModel tModel) {
        // Success needs code 20000 and a listener. With no listener set, no callback runs at all.
        if (tModel.getCode() == 20000 && listener != null) {

                listener.onStatusChanged(0);
            // Saved only when non-empty, so an empty re_param keeps the earlier stored value.
            if (!TextUtils.isEmpty(tModel.getRe_param()))
            {
                PreferenceHelper.put("zaya_re_param", tModel.getRe_param());
            }
            // This model has no payload, so t is always an empty string.
            onSuccess("",tModel.getInfo());
        } else {
            if (listener != null) {
                listener.onStatusChanged(0);
                onFail(tModel.getCode(), tModel.getInfo());
            }
        }
    }

    @Override
    public void onCompleted() {

    }

    /**
     * network request errors will be called back to this method.
     */
    @Override
    public void onError(Throwable ex) {
        ex.printStackTrace();
        onRequestFail();
    }

    /**
     * -3 means no network connection. -4 means connected but the request failed. Info is always
     * empty.
     */
    public void onRequestFail() {
        if (!NetworkUtils.isNetworkAvailable(ZYGASDK.getInstance())) {
            if (listener != null) {
                listener.onStatusChanged(-3);
                onFail(-3, "");
            }
        } else {
            if (listener != null) {
                listener.onStatusChanged(-4);
                onFail(-4, "");
            }
        }
    }
    /**
     * result callbacks implemented by the caller
     */
    public abstract void onSuccess(String t,String info);
    public abstract void onFail(int code,String info);

    /**
     * Must be set before the result arrives. Callbacks are skipped while it is null.
     */
    public void setTarget(EventListener target) {
        listener = target;
    }
}
