/*
 * Every lifecycle override runs the engine's own super handler first and only then passes this
 * activity to the platform, so the engine has handled each step before the platform sees it.
 * sharePlatform is looked up again on every event rather than kept in a field.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import com.td.PlatformAndroid;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine runs in it, and each lifecycle event goes on to the platform.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformAndroid.sharePlatform().activityCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformAndroid.sharePlatform().activityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformAndroid.sharePlatform().activityPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatformAndroid.sharePlatform().activityStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PlatformAndroid.sharePlatform().activityRestart(this);
    }

    @Override
    protected void onDestroy() {
        // On destroy the engine's teardown also comes first, so the platform is handed the
        // activity only after super.onDestroy has finished.
        super.onDestroy();
        PlatformAndroid.sharePlatform().activityDestroy(this);
    }
}
