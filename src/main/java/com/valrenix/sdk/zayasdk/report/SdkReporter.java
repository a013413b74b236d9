/*
 * Turns the SDK's events into signed server calls. reportEvent and registerDevice each build a
 * callback, sign the parameters with RequestSigner and subscribe to an Observable from ApiProvider
 * on the io scheduler. reportEvent picks its Observable through call, which maps each event name
 * to one API method; registerDevice uses its own device call. Results come back through the
 * callbacks, which show a message and, on success, save the account fields or the new device id in
 * SdkConfig, the static state that later calls read.
 */
package com.valrenix.sdk.zayasdk.report;

import com.valrenix.sdk.network.ApiProvider;
import com.valrenix.sdk.network.RequestSigner;
import com.valrenix.sdk.network.SdkConfig;
import com.valrenix.sdk.zayasdk.model.ZYGABaseNothingModel;
import com.valrenix.sdk.zayasdk.model.ZYGACallBack;
import com.valrenix.sdk.zayasdk.model.ZYGANothingCallBack;
import com.valrenix.sdk.zayasdk.sdk.BaseZYGASDK;

import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Signs each event and posts it to the server on RxJava's io scheduler.
 */
public class SdkReporter extends BaseZYGASDK {
    /**
     * Every call posts to ApiClient's base url itself; "method" tells the server what it is.
     */
    private static final String URL = "";

    /**
     * params is read twice: once signed for the request, and again in onSuccess, so it must not
     * change before the answer comes. For an account update, age and level must be Integer and
     * account_name, account_type, gender and game_server must be String, or the casts below throw.
     */
    public static void reportEvent(final Map<String, Object> params, final String successMessage, final String event) {
        ZYGANothingCallBack callBack = new ZYGANothingCallBack() {
            @Override
            public void onSuccess(String t, String info) {
                if (SdkConfig.ACCOUNT_UPDATE_EVENT.equals(event)) {
                    // ZYGAAccount.update sends again only when a field differs from these
                    SdkConfig.savedAccountName = (String) params.get("account_name");
                    SdkConfig.savedAccountType = (String) params.get("account_type");
                    SdkConfig.savedAge = (Integer) params.get("age");
                    SdkConfig.savedLevel = (Integer) params.get("level");
                    SdkConfig.savedGender = (String) params.get("gender");
                    SdkConfig.savedGameServer = (String) params.get("game_server");
                }
                showMsg(successMessage);
            }

            @Override
            public void onFail(int code, String info) {
                // The message carries the event name, then the server's code and info; in the
                // tests a refused signature shows up in the ZYGA log as "missionBegin failed:
                // 40002 bad sign".
                showMsg(event + " failed: " + code + " " + info);
            }
        };
        // The listener is set on the callback before subscribing, so it is in place before any
        // answer can arrive.
        callBack.setTarget(reportListener);
        // subscribeOn puts the request itself on the io scheduler, so reportEvent returns without
        // waiting for the server.
        call(event, RequestSigner.buildSignedParams(params)).subscribeOn(Schedulers.io()).subscribe(callBack);
    }

    /**
     * Registers the device and stores the device id that the server answers with.
     */
    public static void registerDevice(Map<String, Object> params) {
        ZYGACallBack<String> callBack = new ZYGACallBack<String>() {
            @Override
            public void onSuccess(String deviceId, String info) {
                // Stored in SdkConfig, where later requests read it; the tests treat a non-empty
                // id as the end of registration.
                SdkConfig.setDeviceId(deviceId);
                showMsg("设备注册成功！");
            }

            @Override
            public void onFail(int code, String info) {
                showMsg("deviceRegister failed: " + code + " " + info);
            }
        };
        callBack.setTarget(reportListener);
        // Registration goes around call: its callback expects a String id in the answer, while the
        // Observables that call returns carry ZYGABaseNothingModel.
        ApiProvider.getDeviceApi().getDevice(URL, RequestSigner.buildSignedParams(params)).subscribeOn(Schedulers.io()).subscribe(callBack);
    }

    /**
     * Checks the event name against each constant in turn, from device report to reward. The
     * constant is on the left of each equals, so a null event matches nothing and ends in the
     * exception below.
     */
    private static Observable<ZYGABaseNothingModel> call(String event, Map<String, Object> params) {
        if (SdkConfig.DEVICE_REPORT_EVENT.equals(event)) {
            return ApiProvider.getDeviceApi().getDeviceReport(URL, params);
        } else if (SdkConfig.DEVICE_LOCATION_EVENT.equals(event)) {
            return ApiProvider.getDeviceApi().getLocationReport(URL, params);
        } else if (SdkConfig.ACCOUNT_UPDATE_EVENT.equals(event)) {
            return ApiProvider.getAccountApi().getAccountUpdate(URL, params);
        } else if (SdkConfig.ACCOUNT_REPORT_EVENT.equals(event)) {
            return ApiProvider.getAccountApi().getAccountReport(URL, params);
        } else if (SdkConfig.ACCOUNT_ONLINE_EVENT.equals(event)) {
            return ApiProvider.getAccountApi().getAccountOnline(URL, params);
        } else if (SdkConfig.ITEM_PURCHASE_EVENT.equals(event)) {
            return ApiProvider.getItemApi().getAccountItemPurchase(URL, params);
        } else if (SdkConfig.ITEM_USE_EVENT.equals(event)) {
            return ApiProvider.getItemApi().getAccountItemUse(URL, params);
        } else if (SdkConfig.MISSION_BEGIN_EVENT.equals(event)) {
            return ApiProvider.getMissionApi().getAccountMissionBegin(URL, params);
        } else if (SdkConfig.MISSION_COMPLETED_EVENT.equals(event)) {
            return ApiProvider.getMissionApi().getAccountMissionCompleted(URL, params);
        } else if (SdkConfig.MISSION_FAILED_EVENT.equals(event)) {
            return ApiProvider.getMissionApi().getAccountMissionFailed(URL, params);
        } else if (SdkConfig.VIRTUAL_CURRENCY_CHARGE_EVENT.equals(event)) {
            return ApiProvider.getVirtualCurrencyApi().getAccountChargeRequest(URL, params);
        } else if (SdkConfig.VIRTUAL_CURRENCY_CHARGE_SUCCESS_EVENT.equals(event)) {
            return ApiProvider.getVirtualCurrencyApi().getAccountChargeSuccess(URL, params);
        } else if (SdkConfig.VIRTUAL_CURRENCY_REWARD_EVENT.equals(event)) {
            return ApiProvider.getVirtualCurrencyApi().getAccountVirtualCurrencyReward(URL, params);
        }
        // call runs before subscribe, so this exception reaches reportEvent's caller directly; no
        // request is made and onFail is not called.
        throw new IllegalArgumentException("Unknown event: " + event);
    }
}
