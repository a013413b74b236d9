/*
 * On the "com.gd.session.action" broadcast, matched ignoring case, restarts the GameDreamer SDK
 * and its login and tells Lua that the player logged out.
 */
package com.td;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GameDreamerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("com.gd.session.action")) {
            System.out.println("fuck!!! sdk out.....");
            PlatformGameDreamer gd = new PlatformGameDreamer();
            // PlatformGameDreamer ignores all three arguments, so empty strings suffice.
            gd.ensureInit("", "", "");
            gd.showSdkLogin();
            PlatformAndroid.callLuaLogout();
        }
    }
}
