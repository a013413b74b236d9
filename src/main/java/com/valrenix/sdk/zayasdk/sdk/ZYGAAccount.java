/*
 * Tracks the current player account and sends account events through SdkReporter. setAccount
 * stores the user id in SdkConfig, sends a report event when the id changes, and returns a shared
 * instance. Setters on that instance fill profile fields, and update sends them through
 * accountUpdate. The static counters reportNum and updateNum are reset on every account change, so
 * the first update after a switch is sent without comparing fields. Each send is skipped while
 * SdkConfig holds an empty user id.
 */
package com.valrenix.sdk.zayasdk.sdk;

import android.text.TextUtils;

import com.valrenix.sdk.api.ApiConfig;
import com.valrenix.sdk.network.SdkConfig;
import com.valrenix.sdk.zayasdk.report.SdkReporter;

import java.util.HashMap;
import java.util.Map;

public class ZYGAAccount extends BaseZYGASDK{
    /**
     * Static, so they count per stored account rather than per instance; setAccount zeroes them
     * when the id changes.
     */
    private static int reportNum=0;
    private static int updateNum=0;
    private String accountId;
    private String accountType = "";
    private String accountName = "";
    private Integer level = 0;
    private String gender = "";
    private Integer age = 0;
    private String gameServer = "default";

    /**
     * Instance returned by setAccount; replaced by a new one with default profile fields each time
     * the id changes.
     */
    private static ZYGAAccount singleAccountInstance = null;
    /**
     * Sends an online event for the stored user id; nothing is sent while that id is empty.
     */
    public static void online(){
        Map<String,Object> params = new HashMap<>();
        params.put("method", ApiConfig.Environment.ACCOUNT_ONLINE);
        params.put("account_id",SdkConfig.getUserId());
        if(!TextUtils.isEmpty(SdkConfig.getUserId())) {
            SdkReporter.reportEvent(params, "玩家在线报道成功！",SdkConfig.ACCOUNT_ONLINE_EVENT);
        }
    }
    public static void report(){
        Map<String,Object> params = new HashMap<>();
        params.put("method",ApiConfig.Environment.ACCOUNT_REPORT);
        params.put("account_id",SdkConfig.getUserId());
        if(!TextUtils.isEmpty(SdkConfig.getUserId())) {
            SdkReporter.reportEvent(params, "玩家报道成功！",SdkConfig.ACCOUNT_REPORT_EVENT);
        }
    }

    /**
     * When the given id equals the stored non-empty id, the existing instance comes back, no
     * report is sent, and profile fields set earlier are kept.
     */
    public static ZYGAAccount setAccount(String account) {
        if (!TextUtils.isEmpty(SdkConfig.getUserId()) && SdkConfig.getUserId().equals(account)) {
            return singleAccountInstance;
        }else {
            reportNum=0;
            updateNum=0;
            // The id must be stored before report(), which reads it back from SdkConfig both for
            // the account_id parameter and for the empty check.
            SdkConfig.setUserId(account);
            if(reportNum == 0) {
                report();
                reportNum = reportNum + 1;
            }
            singleAccountInstance = new ZYGAAccount();
            return singleAccountInstance;
        }
    }

    private ZYGAAccount(){

    }

    /**
     * Sends every profile field with the stored user id; fields never set keep their defaults,
     * such as level 0, age 0 and game server default.
     */
    public final void accountUpdate(){
        Map<String,Object> params = new HashMap<>();
        params.put("method", ApiConfig.Environment.ACCOUNT_UPDATE);
        params.put("account_id",SdkConfig.getUserId());
        params.put("account_type",accountType);
        params.put("account_name",accountName);
        params.put("level",level);
        params.put("gender",gender);
        params.put("age",age);
        params.put("game_server",gameServer);
        if(!TextUtils.isEmpty(SdkConfig.getUserId())) {
            SdkReporter.reportEvent(params, "玩家信息更新成功！",SdkConfig.ACCOUNT_UPDATE_EVENT);
        }
    }

    public final void setAccountName(String accountName){

        this.accountName = accountName;

    }

    /**
     * Stores the enum's wire string, e.g. Weixin becomes weixin; a null argument throws when val
     * is read.
     */
    public final void setAccountType(ZYGAAccountType accountType){
        this.accountType = accountType.val;
    }

    public final void setAge(Integer age){
        this.age = age;
    }

    public final void setGameServer(String gameServer){
        this.gameServer = gameServer;
    }

    public final void setGender(ZYGAGender gender){
        this.gender = gender.val;
    }

    public final void setLevel(Integer level){
        this.level = level;
    }

    /**
     * The first call after setAccount goes straight to accountUpdate. Later calls send only when a
     * field differs from the saved values in SdkConfig, e.g. level 5 against a saved level 4.
     */
    public final void update(){
        if(updateNum==0) {
            accountUpdate();
            updateNum = updateNum + 1;
        }else if(!this.accountName.equals(SdkConfig.savedAccountName) || !this.accountType.equals(SdkConfig.savedAccountType) || this.age.intValue() != SdkConfig.savedAge.intValue() || this.level.intValue() != SdkConfig.savedLevel.intValue() || !this.gender.equals(SdkConfig.savedGender) || !this.gameServer.equals(SdkConfig.savedGameServer)){
            // only send again when something differs from the stored account data
            accountUpdate();
        }
    }

    public enum ZYGAGender {

        Unknown("unknown"),

        Female("female"),

        Male("male");

        private final String val;

        ZYGAGender(String value)
        {
            this.val = value;

        }
    }

    /**
     * Each constant maps to the account_type string sent to the server, e.g. ND91 sends 91 and
     * Type10 sends 10.
     */
    public enum ZYGAAccountType{

        Anonymous("anonymous"),

        Cp("cp"),

        Weibo("weibo"),

        Qq("qq"),

        ND91("91"),

        Weixin("weixin"),

        Type1("1"),

        Type2("2"),

        Type3("3"),

        Type4("4"),

        Type5("5"),

        Type6("6"),

        Type7("7"),

        Type8("8"),

        Type9("9"),

        Type10("10");

        private final String val;

        ZYGAAccountType(String value)
        {
            this.val = value;

        }
    }
}
