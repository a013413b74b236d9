package com.td;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The GameDreamer jobs, called as the game's Lua calls them; the SDK stand-in and Lua print what
 * they get.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformGameDreamerTest {
    /**
     * The SDK_Login_Finish values from setup, used to compare user ids with later logins.
     */
    private JSONObject login;

    @Before
    public void startAndInit() throws Exception {
        Harness.capturePrints();
        Robolectric.buildActivity(AppActivity.class).setup();
        PlatformUtils.init("gameId", "gameKey", "oauthId");
        // Reading the login here also empties the captured text, so each test sees only its own
        // prints.
        login = Harness.lua(Harness.printed(), "SDK_Login_Finish");
    }

    @Test
    public void initStartsTheSdkAndHandsTheLoginToLua() throws Exception {
        // A second init; the checks below use its login, not the one from setup.
        PlatformUtils.init("gameId", "gameKey", "oauthId");
        String printed = Harness.printed();
        JSONObject login = Harness.lua(printed, "SDK_Login_Finish");
        assertTrue(printed.contains("GDSDK start"));
        assertTrue(printed.contains("GDSDK login User{userId=" + login.getString("userid") + ", token="
                + login.getString("token") + ", sessionId=" + login.getString("session") + "}"));
        // session and sessionid carry the same value.
        assertEquals(login.getString("session"), login.getString("sessionid"));
        assertEquals(PlatformUtils.getDeviceUUID(), login.getString("deviceid"));
        // platid and platos are fixed strings for this platform.
        assertEquals("3", login.getString("platid"));
        assertEquals("2", login.getString("platos"));
    }

    @Test
    public void showSdkLoginLogsInAgainAndLoginHandsItsValuesToLua() throws Exception {
        PlatformUtils.showSDKLogin();
        // A new login through the SDK gives a new user id.
        assertNotEquals(login.getString("userid"), Harness.lua(Harness.printed(), "SDK_Login_Finish").getString("userid"));

        PlatformUtils.login("u7", "t7", "s7");
        JSONObject given = Harness.lua(Harness.printed(), "SDK_Login_Finish");
        // login hands its three values straight to Lua, with the session given twice: u7 t7 s7 s7.
        assertEquals("u7 t7 s7 s7", given.getString("userid") + " " + given.getString("token") + " "
                + given.getString("session") + " " + given.getString("sessionid"));
    }

    @Test
    public void judgeServerChecksItWithTheSdkThenLuaGoesOn() throws Exception {
        PlatformUtils.judgeServer("1001");
        String printed = Harness.printed();
        assertTrue(printed.contains("GDSDK checkServer {serverCode=1001, userId=" + login.getString("userid") + "}"));
        // Harness.lua asserts that Log_To_Logic was called, so this line is itself a check.
        Harness.lua(printed, "Log_To_Logic");
    }

    @Test
    public void rolesReachTheSdk() {
        PlatformUtils.createRole("r1", "Hero");
        PlatformUtils.selectRole("r1", "Hero", "12");
        String printed = Harness.printed();
        assertTrue(printed.contains("GDSDK newRoleName r1 Hero\n"));
        assertTrue(printed.contains("GDSDK saveRoleName r1 Hero 12\n"));
    }

    @Test
    public void payAndOtherRechargeAreAnsweredUnpaid() {
        PlatformUtils.pay("gem_60");
        // Each request is printed and directly followed by the failure line, so neither one ends
        // as paid.
        assertTrue(Harness.printed().contains("GDSDK singlePay {proItemid=gem_60}\n支付失败！！！"));
        PlatformUtils.otherRecharge("12");
        // otherRecharge passes its argument on as level.
        assertTrue(Harness.printed().contains("GDSDK pay {level=12}\n支付失败！！！"));
    }

    @Test
    public void userCenterGetsTheUserAndServerThenLuaLogsOut() throws Exception {
        PlatformUtils.judgeServer("1002");
        // Drops the judgeServer output, so the check below sees only what the user center printed.
        Harness.printed();
        PlatformUtils.showUserCenter();
        String printed = Harness.printed();
        // The server code is the one given to judgeServer above (1002), sent together with the
        // current user id.
        assertTrue(printed.contains("GDSDK memberCenter {serverCode=1002, userId=" + login.getString("userid") + "}"));
        Harness.lua(printed, "GameDreamer_SDK_Logout");
    }

    @Test
    public void sessionBroadcastLogsInAgainAndTellsLuaOfTheLogout() throws Exception {
        // The broadcast makes the platform start the SDK again, log in anew and tell Lua of the
        // logout.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.gd.session.action"));
        String printed = Harness.printed();
        assertTrue(printed.contains("GDSDK start"));
        assertNotEquals(login.getString("userid"), Harness.lua(printed, "SDK_Login_Finish").getString("userid"));
        Harness.lua(printed, "GameDreamer_SDK_Logout");

        // Nothing is asserted here: the test only needs onReceive to finish without throwing.
        new GameDreamerFcmReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent().putExtra("remoteMessage", new RemoteMessage()));
    }
}
