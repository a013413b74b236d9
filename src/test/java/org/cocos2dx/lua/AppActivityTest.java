/*
 * Starts AppActivity from a cleared platform state and checks two things: what it sends to Lua at
 * start, and that PlatformBase.isRunCurActivity follows each lifecycle step. Harness captures what
 * is printed. The Lua bridge stub prints one line per call, and Harness.lua reads a named value
 * from it.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.td.Harness;
import com.td.PlatformAndroid;
import com.td.PlatformBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startTellsLuaThePlatformAndTheHooksTrackTheForeground() throws Exception {
        // as at the process's start: no platform chosen yet
        ReflectionHelpers.setStaticField(PlatformAndroid.class, "platform", null);
        // With no platform chosen yet, setup decides the platform afresh, so the printed name and
        // id come from this start.
        PlatformAndroid.currPlatform = "";
        // Capture begins before setup so that the prints made during onCreate are included.
        Harness.capturePrints();

        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        String printed = Harness.printed();
        // At start, Lua is expected to get the platform name GameDreamer and the id 3.
        assertEquals("GameDreamer", Harness.lua(printed, "Set_Platform_Name").getString("platname"));
        assertEquals(3, Harness.lua(printed, "Set_Platform_ID").getInt("platid"));

        PlatformBase platform = PlatformAndroid.sharePlatform();
        assertTrue(printed.contains("activityCreate") && platform.isRunCurActivity);
        // Pause, stop and destroy are each expected to clear the flag, while resume and restart
        // set it again.
        controller.pause();
        assertFalse(platform.isRunCurActivity);
        controller.resume();
        assertTrue(platform.isRunCurActivity);
        controller.stop();
        assertFalse(platform.isRunCurActivity);
        controller.restart();
        assertTrue(platform.isRunCurActivity);
        controller.destroy();
        assertFalse(platform.isRunCurActivity);
    }
}
