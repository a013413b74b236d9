/*
 * Records account details and gameplay events through the ZYGA SDK classes using static methods.
 * setAccount stores the ZYGAAccount returned by ZYGAAccount.setAccount in the shared account
 * field, and the account setters apply their values only while that field is non-null. The event
 * methods call the SDK directly and need no account. Every method prints a success line whether or
 * not anything was applied.
 */
package com.td;

import com.valrenix.sdk.zayasdk.sdk.ZYGAAccount;
import com.valrenix.sdk.zayasdk.sdk.ZYGAItem;
import com.valrenix.sdk.zayasdk.sdk.ZYGAMission;
import com.valrenix.sdk.zayasdk.sdk.ZYGAVirtualCurrency;

public class PlatformZAYA_3_0 {
    /**
     * Null until setAccount is called; setAccountType, setRoleInfoGender, setLevel and
     * setGameServer skip their SDK calls while it is null.
     */
    public static ZYGAAccount account = null;
    public static void setAccount(String accountId) {
        account = ZYGAAccount.setAccount(accountId);
        System.out.println("setAccount success!!!!!!!!!!!");
    }


    public static void setAccountType(int accountType) {
        if( account != null){
            // Only type 1 maps to Cp; any other number passes null to setAccountType.
            ZYGAAccount.ZYGAAccountType aType = null;
            if( accountType == 1){
                aType = ZYGAAccount.ZYGAAccountType.Cp;
            }
            account.setAccountType( aType );
        }
        System.out.println("setAccountType success!!!!!!!!!!!");
    }

    public static void setRoleInfoGender(int gender,int age,String name) {

        if( account != null){
            // Gender 1 maps to Male and 2 maps to Female; other values leave the gender unchanged
            // while age and name are still set. update() is called only here, after all three
            // fields are set.
            if( gender == 1){
                account.setGender( ZYGAAccount.ZYGAGender.Male );
            }else if(gender == 2){
                account.setGender( ZYGAAccount.ZYGAGender.Female );
            }
            account.setAge( age );
            account.setAccountName( name );
            account.update();
        }

        System.out.println("setRoleInfoGender success!!!!!!!!!!!");
    }

    public static void setLevel(int level) {
        if( account != null){
            account.setLevel( level );
        }
        System.out.println("setLevel success!!!!!!!!!!!");
    }
    public static void setGameServer(String serverName) {
        if( account != null){
            account.setGameServer( serverName );
        }
        System.out.println("setGameServer success!!!!!!!!!!!");
    }

    public static void onReward(int virtualCurrencyAmount,String reason) {
        // The int amount is widened to double for the SDK, so 50 is passed as 50.0.
        ZYGAVirtualCurrency.onReward(  (double)virtualCurrencyAmount,  reason);
        System.out.println("onReward success!!!!!!!!!!!");
    }

    public static void onPurchase(String item,int number,int price) {
        // The price is widened to double in the same way; item and number are passed unchanged.
        ZYGAItem.onPurchase(item,number,(double)price);//item的ID, 数量, 价格
        System.out.println("onPurchase success!!!!!!!!!!!");
    }

    public static void onUse(String item,int number) {
        ZYGAItem.onUse(  item, number);
        System.out.println("onUse success!!!!!!!!!!!");
    }


    public static void onBegin(String missionId) {
        ZYGAMission.onBegin(  missionId );
        System.out.println("onBegin success!!!!!!!!!!!");
    }

    public static void onCompleted(String missionId) {
        ZYGAMission.onCompleted(  missionId );
        System.out.println("onCompleted success!!!!!!!!!!!");
    }

    public static void onFailed(String missionId,String cause) {
        ZYGAMission.onFailed(  missionId ,cause);
        System.out.println("onFailed success!!!!!!!!!!!");
    }
}
