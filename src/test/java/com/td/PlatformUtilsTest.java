/*
 * Checks the PlatformUtils helpers and PlatformAndroid's choice of platform under Robolectric,
 * against a game activity that is built and resumed before each test. Where a test needs the
 * system to answer differently, it sets that answer through a Robolectric shadow of the service.
 */
package com.td;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import java.util.Collections;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlatformUtilsTest {
    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void deviceUuidIsBuiltOnceThenReadBackUnlessItsTokenIsWrong() {
        // The preferences file the helper uses, opened directly so the test can read and plant
        // values; mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = activity.getSharedPreferences("device_id.xml", 0);
        String built = PlatformUtils.getDeviceUUID();
        assertTrue(built.endsWith("GameDreamer"));
        assertEquals(built, prefs.getString("device_id", null));
        // The token is the uppercase MD5 of the id followed by "_td_game", so an id and its token
        // can be checked against each other.
        assertEquals(PlatformUtils.getMD5(built + "_td_game"), prefs.getString("device_token", null));

        // A pair written by hand with a matching token is accepted, and getDeviceUUID returns the
        // stored id.
        prefs.edit().putString("device_id", "stored").putString("device_token", PlatformUtils.getMD5("stored_td_game")).commit();
        assertEquals("stored", PlatformUtils.getDeviceUUID());

        prefs.edit().putString("device_id", "edited").commit();
        // Changing the id without its token breaks the match: the helper returns the id it built
        // first and writes it back over the edited one.
        assertEquals(built, PlatformUtils.getDeviceUUID());
        assertEquals(built, prefs.getString("device_id", null));
    }

    @Test
    public void platformAndDevice() {
        assertEquals("GameDreamer", PlatformUtils.getPlatform());
        assertEquals("GameDreamer", PlatformUtils.getChannelPlatform());
        assertEquals(Build.MODEL, PlatformUtils.getDeviceModel());
        assertEquals(Build.VERSION.RELEASE, PlatformUtils.getDeviceOsVersion());

        // setup has resumed the activity, so the app counts as in the foreground.
        assertTrue(PlatformUtils.isAppOnForeground());
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                activity.getPackageName(), 1, new String[0]);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        // The shadow now lists only this package's process, marked as background, and that turns
        // the answer to false.
        shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        assertFalse(PlatformUtils.isAppOnForeground());
    }

    @Test
    public void openUrlStartsABrowserOnlyWhenOneResolves() {
        PlatformUtils.openUrl("https://example.com/news");
        // With no activity that resolves the intent, openUrl starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent browsable = new Intent(Intent.ACTION_VIEW, Uri.parse("http://")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browsable, browser);
        PlatformUtils.openUrl("https://example.com/news");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/news", started.getDataString());
    }

    @Test
    public void md5IsUppercaseHex() {
        // Unlike CryptoUtils.md5, which prints lowercase, this gives uppercase; the digest of
        // "abc" is the same either way.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", PlatformUtils.getMD5("abc"));
        // 0x0A is padded to the two digits 0A, and the byte -1 is read unsigned as FF.
        assertEquals("0AFF", PlatformUtils.convertToHexString(new byte[]{0x0A, -1}));
    }

    @Test
    public void screenKeepOnHoldsALockWithOneAndReleasesItWithZero() {
        PlatformUtils.SetScreenKeepOnStatus(1);
        // getLatestWakeLock reads the most recent lock created, which 1 must hold and 0 must
        // release.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        PlatformUtils.SetScreenKeepOnStatus(0);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void fallbackPlatformLogsInOnlyAsZaya() {
        // Clears the cached platform by reflection so that sharePlatform builds a new one for the
        // currPlatform set next.
        ReflectionHelpers.setStaticField(PlatformAndroid.class, "platform", null);
        try {
            PlatformAndroid.currPlatform = "zaya";
            PlatformBase platform = PlatformAndroid.sharePlatform();
            assertFalse(platform instanceof PlatformGameDreamer);
            // The fallback's accountLogin reads currPlatform on every call: on the same object it
            // gives true while the value is "zaya" and false once it is "other".
            assertTrue(platform.accountLogin("u", "t", "s"));
            PlatformAndroid.currPlatform = "other";
            assertFalse(platform.accountLogin("u", "t", "s"));
        } finally {
            // Reset in finally, even when an assert above failed, so later tests build their own
            // platform with an empty currPlatform.
            ReflectionHelpers.setStaticField(PlatformAndroid.class, "platform", null);
            PlatformAndroid.currPlatform = "";
        }
    }
}
