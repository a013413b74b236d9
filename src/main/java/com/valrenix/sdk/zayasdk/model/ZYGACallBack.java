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
public abstract class ZYGACallBack<T> extends Subscriber<ZYGABaseModel<T>> {

    private EventListener listener;
    /**
     * After the network request is successful, it will call back the abstract method onSuccess implemented after calling
     */
    @Override
    public void onNext(ZYGABaseModel<T> tModel) {
        // Success needs both code 20000 and a listener set through setTarget. Without a listener,
        // neither onSuccess nor onFail runs.
        if (tModel.getCode() == 20000 && listener != null) {
            listener.onStatusChanged(0);
            // re_param is only saved when non-empty, so an empty value leaves the stored one
            // unchanged.
            if (!TextUtils.isEmpty(tModel.getRe_param()))
            {
                PreferenceHelper.put("zaya_re_param", tModel.getRe_param());
            }
            onSuccess(tModel.getData(),tModel.getInfo());
        } else {
            // The listener gets 0 on any server reply, success or not. Only the code passed to
            // onFail differs.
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
        // Transport errors never reach onNext. onRequestFail below turns them into codes.
        ex.printStackTrace();
        onRequestFail();
    }

    /**
     * Maps to -3 when there is no connection and -4 otherwise, both with empty info. Again nothing
     * happens without a listener.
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
    public abstract void onSuccess(T t,String info);
    public abstract void onFail(int code,String info);

    /**
     * Set this before the response arrives, because the listener is read when each result is handled.
     */
    public void setTarget(EventListener target) {
        listener = target;
    }
}
