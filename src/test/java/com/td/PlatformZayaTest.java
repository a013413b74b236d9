/*
 * Drives the analytics calls through PlatformUtils and the SDK classes, then reads the events that
 * reach the Harness server and the state kept in SdkConfig. Setup clears the server's event list,
 * starts the activity, initialises collection, waits for the device id and sets a fresh account,
 * taking its account.report off the list. Harness.next both waits for an event and removes it, so
 * sent sees only events that are still unread. Requests are sent off the calling thread, so the
 * tests wait for results rather than check them at once.
 */
package com.td;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.valrenix.sdk.network.SdkConfig;
import com.valrenix.sdk.zayasdk.sdk.ZYGAAccount;
import com.valrenix.sdk.zayasdk.sdk.ZYGADevice;
import com.valrenix.sdk.zayasdk.sdk.ZYGAVirtualCurrency;

import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The analytics jobs, called as the game's Lua calls them, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformZayaTest {
    /**
     * A random id for each test, so no event from an earlier test carries it.
     */
    private String account;

    @Before
    public void initZayaCollect() throws Exception {
        Harness.server().events().clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        PlatformUtils.initZayaCollect(Harness.APP_ID, Harness.APP_KEY, "test");
        // Events that need the device id are dropped without one, so setup waits until
        // registration has stored it.
        awaitDeviceId();
        account = "u-" + UUID.randomUUID();
        PlatformUtils.setAccount(account);
        assertEquals(account, Harness.biz(Harness.next("account.report")).getString("account_id"));
    }

    private static void awaitDeviceId() throws InterruptedException {
        // The result of await is ignored; if no id comes in time, later steps fail instead.
        Harness.await(() -> !TextUtils.isEmpty(SdkConfig.getDeviceId()));
    }

    /** Sends one event and waits for it, so that what was called before it has had its chance. */
    private static void fence() throws Exception {
        PlatformUtils.onBegin("fence");
        Harness.next("mission.begin");
    }

    private static boolean sent(String method) throws Exception {
        // Scans without waiting or removing, so it reports only events already on the list; the
        // tests call fence first to give earlier calls time to arrive.
        for (Map<String, String> event : Harness.server().events()) {
            if (method.equals(event.get("method"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void initRegistersTheDeviceAndLaterRequestsCarryItsReParam() throws Exception {
        // Clearing the id makes the second init register again, so the server creates a fresh id
        // and re_param.
        SdkConfig.setDeviceId("");
        PlatformUtils.initZayaCollect(Harness.APP_ID, Harness.APP_KEY, "test");
        awaitDeviceId();
        // The server keeps a re_param for each device it has registered, and the requests that
        // follow must carry it.
        String reParam = Harness.server().devices().get(SdkConfig.getDeviceId());
        assertTrue(reParam != null);
        PlatformUtils.onBegin("m0");
        // re_param is a top-level field of the request, not part of biz_content.
        assertEquals(reParam, Harness.next("mission.begin").get("re_param"));
    }

    @Test
    public void accountUpdateIsSentOnlyWhenAFieldChanged() throws Exception {
        // Blanking the saved name makes the first update differ from what was saved, so that
        // update is sent.
        SdkConfig.savedAccountName = "";
        PlatformUtils.setAccountType(1);
        PlatformUtils.setRoleInfoGender(1, 20, "Hero");
        JSONObject update = Harness.biz(Harness.next("account.update"));
        // Type 1 reaches the server as "cp" and gender 1 as "male"; the account id, age and name
        // arrive as given.
        assertEquals(account + " cp male 20 Hero", update.getString("account_id") + " " + update.getString("account_type")
                + " " + update.getString("gender") + " " + update.getInt("age") + " " + update.getString("account_name"));
        // The saved fields change only in SdkReporter's onSuccess, after the server has answered;
        // waiting here makes the next call compare against "Hero".
        Harness.await(() -> "Hero".equals(SdkConfig.savedAccountName));

        PlatformUtils.setRoleInfoGender(1, 20, "Hero");
        fence();
        // The same values as those saved produce no account.update, checked only after the fence.
        assertFalse(sent("account.update"));

        PlatformUtils.setLevel(5);
        PlatformUtils.setGameServer("s2");
        PlatformUtils.setRoleInfoGender(1, 20, "Hero");
        // The next update carries the level and the game server that were set before it.
        update = Harness.biz(Harness.next("account.update"));
        assertEquals(5, update.getInt("level"));
        assertEquals("s2", update.getString("game_server"));
    }

    @Test
    public void playEventsReachTheServerWithTheirFields() throws Exception {
        // Every event is sent before any is read; next picks each one by method, so the order in
        // which they arrive does not matter.
        PlatformUtils.onReward(100, "daily");
        PlatformUtils.onPurchase("sword", 2, 30);
        PlatformUtils.onUse("sword", 1);
        PlatformUtils.onBegin("m1");
        PlatformUtils.onCompleted("m1");
        PlatformUtils.onFailed("m2", "timeout");
        ZYGAAccount.online();
        ZYGADevice.setLocation(1.5f, 2.5f);
        ZYGAVirtualCurrency.onChargeRequest("o1", "gem_60", 6.0, "USD", 60.0, "card");
        ZYGAVirtualCurrency.onChargeSuccess("o1");

        JSONObject reward = Harness.biz(Harness.next("reward"));
        assertEquals(account + " 100.0 daily", reward.getString("account_id") + " " + reward.getDouble("virtual_currency_amount") + " " + reward.getString("reason"));
        JSONObject purchase = Harness.biz(Harness.next("item.purchase"));
        assertEquals("sword 2 30.0", purchase.getString("item_id") + " " + purchase.getInt("number") + " " + purchase.getDouble("price"));
        assertEquals(1, Harness.biz(Harness.next("item.use")).getInt("number"));
        assertEquals("m1", Harness.biz(Harness.next("mission.begin")).getString("mission_id"));
        assertEquals("m1", Harness.biz(Harness.next("mission.completed")).getString("mission_id"));
        assertEquals("timeout", Harness.biz(Harness.next("mission.failed")).getString("cause"));
        assertEquals(account, Harness.biz(Harness.next("account.online")).getString("account_id"));
        // The second argument of setLocation arrives as latitude.
        assertEquals(2.5, Harness.biz(Harness.next("device.location")).getDouble("latitude"), 0.001);
        JSONObject charge = Harness.biz(Harness.next("charge.request"));
        // The charge request arguments map in order to order_id, iap_id, currency_amount,
        // currency_type, virtual_currency_amount and payment_type.
        assertEquals("o1 gem_60 6.0 USD 60.0 card", charge.getString("order_id") + " " + charge.getString("iap_id") + " "
                + charge.getDouble("currency_amount") + " " + charge.getString("currency_type") + " "
                + charge.getDouble("virtual_currency_amount") + " " + charge.getString("payment_type"));
        assertEquals("o1", Harness.biz(Harness.next("charge.success")).getString("order_id"));
    }

    @Test
    public void eventsAreDroppedWithoutAUserIdOrTheDeviceIdTheyNeed() throws Exception {
        // Without a device id, item use and mission failure are dropped, while a purchase still
        // reaches the server.
        SdkConfig.setDeviceId("");
        PlatformUtils.onUse("sword", 1);
        PlatformUtils.onFailed("m2", "timeout");
        PlatformUtils.onPurchase("sword", 1, 30);
        Harness.next("item.purchase");

        // With an empty account the reward is dropped; setting the account back sends a new
        // account.report.
        PlatformUtils.setAccount("");
        PlatformUtils.onReward(100, "daily");
        PlatformUtils.setAccount(account);
        Harness.next("account.report");
        fence();
        // Checked only after the fence, so any of these requests would have had time to arrive.
        assertFalse(sent("item.use") || sent("mission.failed") || sent("reward"));
    }

    @Test
    public void aWrongAppKeyIsRefusedAndOnFailGetsTheServersCodeAndMsg() throws Exception {
        // The server holds a different key for this app id, so requests signed with this key fail
        // its signature check.
        PlatformUtils.initZayaCollect(Harness.APP_ID, "wrong-key", "test");
        PlatformUtils.onBegin("m3");
        // onFail logs the event name with the server's code and message under the ZYGA tag, and
        // the test polls the captured log until that line appears.
        assertTrue(Harness.await(() -> ShadowLog.getLogsForTag("ZYGA").stream()
                .anyMatch(item -> item.msg.equals("missionBegin failed: 40002 bad sign"))));
    }
}
