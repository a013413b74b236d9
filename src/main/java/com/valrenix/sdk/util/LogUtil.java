/*
 * Holds one flag, off at start, that setEnabled switches.
 */
package com.valrenix.sdk.util;

public class LogUtil {
    private static boolean enabled = false;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }
}
