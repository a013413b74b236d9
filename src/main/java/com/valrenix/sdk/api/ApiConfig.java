/*
 * Holds, as string constants, the names that pick each server call; they all sit in the nested
 * Environment class, and the outer class adds nothing of its own.
 */
package com.valrenix.sdk.api;

public class ApiConfig {

    /**
     * The names the SDK sends under "method", one for each server call.
     */
    public static class Environment {
        /**
         * The names are dotted by area (account, device, item, mission, charge), except reward,
         * which stands alone; the tests wait for events under these same strings.
         */
        public static final String ACCOUNT_ONLINE = "account.online";
        public static final String ACCOUNT_REPORT = "account.report";
        public static final String ACCOUNT_UPDATE = "account.update";
        public static final String DEVICE_INFO = "device.info";
        public static final String DEVICE_REPORT = "device.report";
        public static final String DEVICE_LOCATION = "device.location";
        public static final String ITEM_PURCHASE = "item.purchase";
        public static final String ITEM_USE = "item.use";
        public static final String MISSION_BEGIN = "mission.begin";
        public static final String MISSION_COMPLETED = "mission.completed";
        public static final String MISSION_FAILED = "mission.failed";
        public static final String CHARGE_REQUEST = "charge.request";
        public static final String CHARGE_SUCCESS = "charge.success";
        public static final String REWARD = "reward";
    }
}
