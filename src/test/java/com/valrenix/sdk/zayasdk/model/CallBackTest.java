/*
 * Checks the two callback types, ZYGACallBack and ZYGANothingCallBack, by feeding them server
 * models through onNext and exceptions through onError. Everything that reaches the target's
 * status, onSuccess or onFail is logged in calls. Before each test, setUp gives ZYGASDK and
 * PreferenceHelper the Robolectric application. The success path is read back through
 * PreferenceHelper, and the error code depends on the application's connectivity.
 */
package com.valrenix.sdk.zayasdk.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.valrenix.sdk.device.PreferenceHelper;
import com.valrenix.sdk.zayasdk.sdk.ZYGASDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The branches of the SDK's two callbacks: every event goes through one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class CallBackTest {
    /**
     * Log shared by the callbacks built below, holding entries such as "status 0", "success data
     * info" and "fail code info". JUnit makes a new test instance for each test, so the log starts
     * empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        ZYGASDK.setContext(RuntimeEnvironment.getApplication());
        PreferenceHelper.init(RuntimeEnvironment.getApplication());
    }

    private ZYGACallBack<String> callBack() {
        ZYGACallBack<String> callBack = new ZYGACallBack<String>() {
            @Override
            public void onSuccess(String data, String info) {
                calls.add("success " + data + " " + info);
            }

            @Override
            public void onFail(int code, String info) {
                calls.add("fail " + code + " " + info);
            }
        };
        // The target receives a status before onSuccess or onFail runs: 0 for any server reply,
        // and a negative code on errors.
        callBack.setTarget(status -> calls.add("status " + status));
        return callBack;
    }

    private ZYGANothingCallBack nothingCallBack() {
        ZYGANothingCallBack callBack = new ZYGANothingCallBack() {
            @Override
            public void onSuccess(String data, String info) {
                calls.add("success " + data + " " + info);
            }

            @Override
            public void onFail(int code, String info) {
                calls.add("fail " + code + " " + info);
            }
        };
        callBack.setTarget(status -> calls.add("status " + status));
        return callBack;
    }

    /**
     * The info is always "msg", which is why every expected string ends in msg.
     */
    private static ZYGABaseModel<String> model(int code, String data, String reParam) {
        ZYGABaseModel<String> model = new ZYGABaseModel<>();
        model.setCode(code);
        model.setData(data);
        model.setInfo("msg");
        model.setRe_param(reParam);
        return model;
    }

    private static ZYGABaseNothingModel nothingModel(int code, String reParam) {
        ZYGABaseNothingModel model = new ZYGABaseNothingModel();
        model.setCode(code);
        model.setInfo("msg");
        model.setRe_param(reParam);
        return model;
    }

    @Test
    public void successKeepsANonEmptyReParam() {
        // Code 20000 counts as success, so rp1 is stored under zaya_re_param. The next reply's
        // empty re_param leaves that value in place.
        callBack().onNext(model(20000, "dev-1", "rp1"));
        callBack().onNext(model(20000, "dev-2", ""));
        assertEquals("rp1", PreferenceHelper.get("zaya_re_param", null));
        // The same rule holds for the nothing callback: a null re_param does not overwrite rp2.
        nothingCallBack().onNext(nothingModel(20000, "rp2"));
        nothingCallBack().onNext(nothingModel(20000, null));
        assertEquals("rp2", PreferenceHelper.get("zaya_re_param", null));
        // The nothing callback passes an empty string as data, hence the two spaces in "success
        // msg".
        assertEquals("[status 0, success dev-1 msg, status 0, success dev-2 msg, status 0, success  msg, status 0, success  msg]",
                calls.toString());
    }

    @Test
    public void anotherCodeFailsWithTheServersCodeAndMsg() {
        // Any code other than 20000 goes to onFail with the server's own code and info, and the
        // status is still 0 because the server replied.
        callBack().onNext(model(40002, null, "rp3"));
        nothingCallBack().onNext(nothingModel(40001, "rp3"));
        assertEquals("[status 0, fail 40002 msg, status 0, fail 40001 msg]", calls.toString());
    }

    @Test
    public void noTargetNoCallback() {
        ZYGANothingCallBack callBack = nothingCallBack();
        // With no target, neither a reply nor an error reaches status, onSuccess or onFail, so the
        // log stays empty.
        callBack.setTarget(null);
        callBack.onNext(nothingModel(20000, "rp4"));
        callBack.onError(new IOException());
        assertEquals("[]", calls.toString());
    }

    @Test
    public void aFailedRequestIsMinusFourOnlineAndMinusThreeOffline() {
        // Robolectric starts with an active network, so an IOException gives -4 with an empty
        // info, which is the trailing space in "fail -4 ".
        callBack().onError(new IOException());
        nothingCallBack().onError(new IOException());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the device look offline, and the same IOException
        // then gives -3.
        shadowOf(manager).setActiveNetworkInfo(null);
        callBack().onError(new IOException());
        nothingCallBack().onError(new IOException());
        assertEquals("[status -4, fail -4 , status -4, fail -4 , status -3, fail -3 , status -3, fail -3 ]", calls.toString());
    }
}
