/*
 * Runs the game's startup and each PlatformUtils entry point in turn on Robolectric, printing a
 * marker before each step instead of asserting. A local AnalyticsServer takes the SDK's analytics
 * posts, and the system property zaya.api.url points the SDK at it. Two loops wait for background
 * work to finish: the device id after initZayaCollect, and eight recorded events. The server is
 * stopped in finally, whether the run succeeds or fails.
 */
package org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.td.PlatformUtils;
import com.valrenix.sdk.network.SdkConfig;
import com.valrenix.sdk.server.AnalyticsServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start, with Robolectric as the Android host: launches AppActivity, then calls
 * PlatformUtils as the game's Lua does. Run it with: mvn -B test -Dtest=AppActivityExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityExample {

    @Test
    public void run() throws Exception {
        // App id 10001 and its key match the pair given to initZayaCollect below. Any other id
        // would only get UNKNOWN_APP replies.
        AnalyticsServer server = new AnalyticsServer(Collections.singletonMap("10001", "example-app-key"));
        // The property is set before the activity or any SDK call starts.
        System.setProperty("zaya.api.url", server.url());
        try {
            // Setup drives the activity through create, start and resume.
            Robolectric.buildActivity(AppActivity.class).setup();
            step("init");
            PlatformUtils.init("gameId", "gameKey", "oauthId");
            step("judgeServer");
            PlatformUtils.judgeServer("1001");
            step("createRole, selectRole");
            PlatformUtils.createRole("r1", "Hero");
            PlatformUtils.selectRole("r1", "Hero", "12");
            step("pay, otherRecharge");
            PlatformUtils.pay("gem_60");
            PlatformUtils.otherRecharge("12");
            step("showUserCenter");
            PlatformUtils.showUserCenter();
            step("initZayaCollect");
            PlatformUtils.initZayaCollect("10001", "example-app-key", "official");
            // The device id arrives from the registration reply on another thread. The loop polls
            // every 50 ms until the id is non-empty and has no time limit.
            while (SdkConfig.getDeviceId() == null || SdkConfig.getDeviceId().isEmpty()) {
                Thread.sleep(50);
            }
            System.out.println("device id: " + SdkConfig.getDeviceId());
            step("analytics events");
            PlatformUtils.setAccount("player-1");
            PlatformUtils.setRoleInfoGender(1, 20, "Hero");
            PlatformUtils.onReward(100, "daily");
            PlatformUtils.onPurchase("sword", 1, 30);
            PlatformUtils.onUse("sword", 1);
            PlatformUtils.onBegin("m1");
            PlatformUtils.onCompleted("m1");
            PlatformUtils.onFailed("m2", "timeout");
            // Waits for the eight analytics calls above. The server's events() leaves out the
            // device registration, so it does not count toward the eight.
            while (server.events().size() < 8) {
                Thread.sleep(50);
            }
            step("com.gd.session.action broadcast");
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.gd.session.action"));
            step("done");
        } finally {
            server.stop();
        }
    }

    /** Runs what is queued on the main thread (Lua's events among it), then names the next step. */
    private static void step(String name) {
        // The marker is printed after the queue is drained, so output from the previous step
        // appears above the next name.
        shadowOf(getMainLooper()).idle();
        System.out.println("---- " + name);
    }
}
