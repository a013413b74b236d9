// Stand-in for the GameDreamer SDK, a sign-in and billing service that can't be had here. It signs
// every login in as a new guest, confirms every server, and answers every payment as unpaid.
package com.gd.sdk;

import android.app.Activity;
import android.content.Context;

import com.gd.sdk.dto.Server;
import com.gd.sdk.dto.User;
import com.gd.sdk.listener.GamedreamerCheckServerListener;
import com.gd.sdk.listener.GamedreamerLoginListener;
import com.gd.sdk.listener.GamedreamerMemberListener;
import com.gd.sdk.listener.GamedreamerPayListener;
import com.gd.sdk.listener.GamedreamerStartListener;

import java.util.Map;
import java.util.UUID;

public class GDSDK {

    public static void gamedreamerStart(Context context, GamedreamerStartListener listener) {
        System.out.println("GDSDK start");
        listener.onSuccess();
    }

    public static void gamedreamerLogin(Context context, GamedreamerLoginListener listener) {
        String id = UUID.randomUUID().toString();
        User user = new User("guest-" + id.substring(0, 8), "token-" + id, "session-" + UUID.randomUUID());
        System.out.println("GDSDK login " + user);
        listener.onLogin(user, new Server(""));
    }

    public static void gamedreamerCheckServer(Context context, Map<String, String> extras, GamedreamerCheckServerListener listener) {
        System.out.println("GDSDK checkServer " + extras);
        listener.onCheckServer(new Server(extras.get("serverCode")));
    }

    /** The user logs out in the member center. */
    public static void gamedreamerMemberCenter(Context context, Map<String, String> extras, GamedreamerMemberListener listener) {
        System.out.println("GDSDK memberCenter " + extras);
        listener.onLogout();
    }

    public static void gamedreamerSinglePay(Context context, Map<String, String> extras, GamedreamerPayListener listener) {
        System.out.println("GDSDK singlePay " + extras);
        listener.onPayResult(false, 0);
    }

    public static void gamedreamerPay(Context context, Map<String, String> extras, GamedreamerPayListener listener) {
        System.out.println("GDSDK pay " + extras);
        listener.onPayResult(false, 0);
    }

    public static void gamedreamerNewRoleName(Activity activity, String roleId, String roleName) {
        System.out.println("GDSDK newRoleName " + roleId + " " + roleName);
    }

    public static void gamedreamerSaveRoleName(Activity activity, String roleId, String roleName, String roleLevel) {
        System.out.println("GDSDK saveRoleName " + roleId + " " + roleName + " " + roleLevel);
    }
}
