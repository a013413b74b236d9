package com.td;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Utils {

    /**
     * The running game activity, which is the engine's context.
     */
    public static Activity getActivity() {
        return (Activity) Cocos2dxActivity.getContext();
    }
}
