/*
 * Bridges game code to Android device services and platform SDKs through static methods.
 * getDeviceUUID keeps a device identifier in a preferences file, checked against an MD5 token
 * built with getMD5 and convertToHexString. Other methods read device and app state, open links,
 * and hold a screen wake lock in the shared mWakeLock field. Account, payment, role and login
 * calls are forwarded to PlatformAndroid.sharePlatform(), and account and progress events go to
 * the static methods of PlatformZAYA_3_0.
 */
package com.td;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.valrenix.sdk.zayasdk.sdk.ZYGASDK;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.cocos2dx.lua.AppActivity;

public class PlatformUtils {
    /**
     * PREFS_FILE names the SharedPreferences file that holds the identifier under PREFS_DEVICE_ID
     * and its check value under PREFS_TOKEN; getDeviceUUID writes both entries together.
     */
    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    protected static final String PREFS_TOKEN = "device_token";

    /**
     * Holds the lock acquired by SetScreenKeepOnStatus and is null while no lock is held; the old
     * lock is released before a new one is created, so repeated calls with 1 do not leave extra
     * locks held.
     */
    protected static PowerManager.WakeLock mWakeLock;
    protected static boolean isWaking = false;
    protected static String userId = "";
    public static String platformUserId = "";

    /*
     * 获取设备唯一标识
     */
    public static String getDeviceUUID() {
        // Returns the stored identifier only when its token matches; otherwise a new one is built,
        // saved and returned, so later calls get the same value as long as the preferences file
        // stays intact.
        String ret = null;
        String SALT = "_td_game";
        Activity activity = Utils.getActivity();
        synchronized (PlatformUtils.class) {
            if (ret == null) {
                SharedPreferences prefs = activity.getSharedPreferences(
                        PREFS_FILE, 0);
                String id = prefs.getString(PREFS_DEVICE_ID, null);
                String token = prefs.getString(PREFS_TOKEN, null);
                // The stored pair is accepted only when the token equals the uppercase hex MD5 of
                // the id followed by SALT; a missing entry or an edited id fails the check, and a
                // fresh identifier overwrites both entries.
                if (id != null && token != null
                        && token.equals(getMD5(id + SALT))) {
                    ret = id;
                } else {
                    // A new identifier combines the Wi-Fi MAC address with the value read under
                    // the ANDROID_ID key.
                    String DEVICE_ID = Settings.System.getString(
                            AppActivity.getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    String mac = null;
                    WifiManager wifi = (WifiManager) Utils.getActivity()
                            .getApplicationContext().getSystemService(
                                    Context.WIFI_SERVICE);
                    WifiInfo info = wifi.getConnectionInfo();
                    if (info != null) {
                        mac = info.getMacAddress();
                    }
                    // Wi-Fi is toggled only when no address was reported and Wi-Fi is off; if
                    // Wi-Fi is already on, mac keeps whatever the first read returned.
                    if ((mac == null || mac.isEmpty())) {
                        if (!wifi.isWifiEnabled()) {
                            // Wi-Fi is switched on, polled at most 10 times with a 100 ms sleep
                            // each, and the address is read before it is switched off again.
                            wifi.setWifiEnabled(true);
                            int i = 0;
                            while (i < 10 && !wifi.isWifiEnabled()) {
                                wifi = (WifiManager) Utils.getActivity()
                                        .getApplicationContext()
                                        .getSystemService(
                                                Context.WIFI_SERVICE);

                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                i++;
                            }

                            info = wifi.getConnectionInfo();
                            if (info != null) {
                                mac = info.getMacAddress();
                            }
                            wifi.setWifiEnabled(false);
                        }
                    }
                    // When no MAC was found, string concatenation puts the text null before the
                    // dash. For example, a 17-character MAC, the dash and a 16-character
                    // ANDROID_ID give 34 characters, which is below the 64-character cut.
                    ret = mac + "-" + DEVICE_ID;
                    if (ret.length() > 64) {
                        ret = ret.substring(0, 64);
                    }
                    // The platform string is appended after the cut, so the saved value can be
                    // longer than 64 characters.
                    ret += PlatformAndroid.getCurrentPlatform();

                    // Both entries are written synchronously with commit. The token is the MD5 of
                    // the final value, platform suffix included, so the check above accepts it on
                    // the next call.
                    prefs.edit().putString(PREFS_DEVICE_ID, ret)
                            .commit();
                    prefs.edit()
                            .putString(PREFS_TOKEN,
                                    getMD5(ret + SALT)).commit();
                }
            }
        }
        return ret;
    }

    /*
     * 判断应用是否在前台
     */
    public static boolean isAppOnForeground() {
        // Compares each running process name with the app's package name and returns true only for
        // a match whose importance is IMPORTANCE_FOREGROUND; a null process list gives false.
        ActivityManager activityManager = (ActivityManager) Utils.getActivity()
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
        String packageName = Utils.getActivity().getApplicationContext()
                .getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /*
     * 打开链接
     */
    public static void openUrl(final String url) {
        // Runs on the UI thread. The URL is opened only if at least one activity handles a
        // browsable VIEW intent for the http scheme; otherwise the call does nothing and reports
        // nothing.
        Utils.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PackageManager packageManager = Utils.getActivity()
                        .getPackageManager();
                Intent testIntent = new Intent(Intent.ACTION_VIEW);
                testIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                testIntent.setData(Uri.parse("http://"));
                List<ResolveInfo> list = packageManager
                        .queryIntentActivities(testIntent,
                                PackageManager.MATCH_DEFAULT_ONLY);
                int resultCount = list == null ? 0 : list.size();
                if (resultCount > 0) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    Utils.getActivity().startActivity(it);
                }
            }
        });
    }

    /**
     * 获取当前运行平台
     */
    public static String getPlatform() {
        return PlatformAndroid.getCurrentPlatform();
    }

    /**
     * Digests the bytes with MD5 and returns 32 uppercase hex characters, or null when the MD5
     * algorithm is unavailable.
     */
    public static String getMD5(byte[] val) {
        String ret = null;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        md5.update(val);
        byte[] m = md5.digest();// 计算摘要
        ret = convertToHexString(m);
        return ret;
    }

    public static String getMD5(String val) {
        // The string is encoded with the platform default charset before hashing, so non-ASCII
        // text hashes according to that charset.
        return getMD5(val.getBytes());
    }

    public static String convertToHexString(byte[] data) {
        // Each byte becomes exactly two uppercase hex digits: 10 gives 0A and -1 gives FF. A
        // 16-byte digest therefore yields 32 characters, and an empty array yields an empty
        // string.
        StringBuffer strBuffer = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            strBuffer.append(String.format("%02X", data[i]));
        }
        return strBuffer.toString();

    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static String getDeviceOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 保持屏幕常亮
     *
     * @param flag
     */
    public static void SetScreenKeepOnStatus(int flag) {
        // Only flag 1 acquires a lock, and only while isWaking is false; any other value releases
        // the current lock, if there is one, and clears the field.
        if (flag == 1) {
            if (!isWaking) {
                // 开始唤醒
                if (mWakeLock != null) {
                    mWakeLock.release();
                    mWakeLock = null;
                }
                PowerManager pm = (PowerManager) Utils.getActivity()
                        .getApplicationContext()
                        .getSystemService(Context.POWER_SERVICE);
                // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while it is held;
                // acquire without a timeout holds it until a later call with a flag other than 1
                // releases it.
                mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                        "HBWake");
                mWakeLock.acquire();
            }
        } else {
            // 停止唤醒
            if (mWakeLock != null) {
                mWakeLock.release();
            }
            mWakeLock = null;
        }
    }

    public static boolean init(String id, String key, String extra) {
        // The return value is always true and says nothing about the outcome of ensureInit.
        System.out.println("init id =  " + id + " key =" + key + "  extra = " + extra);
        PlatformAndroid.sharePlatform().ensureInit(id, key, extra);
        return true;
    }

    public static boolean login(String name, String password, String session) {
        // As with init, true is returned whatever accountLogin does.
        PlatformAndroid.sharePlatform().accountLogin(name, password, session);
        return true;
    }

    public static void pay(String rechargeId) {
        // 购买
        System.out.println("rechargeId " + rechargeId);
        PlatformAndroid.sharePlatform().pay(rechargeId);
    }

    public static void createRole(String roleId, String roleName) {
        System.out.println("roleId " + roleId + " roleName " + roleName);
        PlatformAndroid.sharePlatform().createRole(roleId,roleName);

    }


    public static void selectRole(String roleId, String roleName, String roleLevel) {
        // 选择角色
        System.out.println("roleId " + roleId + " roleName " + roleName + "    roleLevel " + roleLevel);
        PlatformAndroid.sharePlatform().selectRole(roleId,roleName,roleLevel);
    }

    public static void showUserCenter() {
        // 显示平台用户中心
        System.out.println("showUserCenter!!!!!!");
        PlatformAndroid.sharePlatform().showUserCenter();
    }

    public static void logout() {
        // 注销
    }

    public static String getChannelPlatform() {
        // 渠道平台ID
        return PlatformAndroid.getCurrentPlatform();
    }

    public static void showSDKLogin() {
        // 显示平台登录界面
        System.out.println("showSDKLogin!!!!!!");
        // The SDK login screen is shown from a task posted to the main thread, so this can be
        // called from any thread and returns before the screen appears.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                PlatformAndroid.sharePlatform().showSdkLogin();
            }
        });
    }

    public static void judgeServer(String serverId){
        System.out.println("come here ~~~~~~~~~~~~~");
        PlatformAndroid.sharePlatform().checkServer(serverId);
    }

    public static void otherRecharge(String level) {
        System.out.println("otherRecharge!!!!!!");
        PlatformAndroid.sharePlatform().otherRecharge(level);
    }

    public static void initZayaCollect(String appId,String appKey,
                                       String channelId){
        // On API 23 and later, two storage permissions and the phone-state permission are
        // requested with request code 123. requestPermissions returns at once, so ZYGASDK.init
        // below runs before the user answers.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            ActivityCompat.requestPermissions(Utils.getActivity(), mPermissionList, 123);
        }
        // Arguments are passed in the order appKey, appId, channelId, which differs from this
        // method's parameter order; the final true is passed as given.
        ZYGASDK.init(AppActivity.getContext(),
                appKey,appId,channelId,
                true);
    }

    public static void setAccount(String accountId) {
        // This and the setters and event methods below forward their arguments unchanged to
        // PlatformZAYA_3_0; setAccount must come first for the account setters to take effect.
        PlatformZAYA_3_0.setAccount(  accountId);
    }

    public static void setAccountType(int accountType) {
        PlatformZAYA_3_0.setAccountType(  accountType);
    }

    public static void setRoleInfoGender(int gender,int age,String name) {
        PlatformZAYA_3_0.setRoleInfoGender(gender,age,name);
    }

    public static void setLevel(int level) {
        PlatformZAYA_3_0.setLevel(  level);
    }
    public static void setGameServer(String serverName) {
        PlatformZAYA_3_0.setGameServer(  serverName);
    }

    public static void onReward(int virtualCurrencyAmount,String reason) {
        PlatformZAYA_3_0.onReward(  virtualCurrencyAmount, reason);
    }


    public static void onPurchase(String item,int number,int price) {
        PlatformZAYA_3_0.onPurchase(  item, number ,price);
    }

    public static void onUse(String item,int number) {
        PlatformZAYA_3_0.onUse(  item, number);
    }

    public static void onBegin(String missionId) {
        PlatformZAYA_3_0.onBegin(  missionId );
    }
    public static void onCompleted(String missionId) {
        PlatformZAYA_3_0.onCompleted(  missionId );
    }
    public static void onFailed(String missionId, String cause) {
        PlatformZAYA_3_0.onFailed(  missionId, cause );
    }
}
