/*
 * Implements the platform contract on top of the GameDreamer SDK. ensureInit starts the SDK and,
 * once that succeeds, opens its login. The login callback stores the SDK user and passes its ID,
 * token and session to Lua through PlatformAndroid. The server check and user center later rely on
 * that stored user and on the server ID that checkServer saves, and SDK screens are opened on the
 * UI thread.
 */
package com.td;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.gd.sdk.GDSDK;
import com.gd.sdk.dto.Server;
import com.gd.sdk.dto.User;
import com.gd.sdk.listener.GamedreamerCheckServerListener;
import com.gd.sdk.listener.GamedreamerLoginListener;
import com.gd.sdk.listener.GamedreamerMemberListener;
import com.gd.sdk.listener.GamedreamerPayListener;
import com.gd.sdk.listener.GamedreamerStartListener;

import java.util.HashMap;

import org.cocos2dx.lua.AppActivity;

public class PlatformGameDreamer extends PlatformBase{

	/**
	 * Set only by the login callback; checkServer and showUserCenter call its getUserId, so a
	 * login must finish before they are used.
	 */
	private User gdUser = null;
	/**
	 * Saved by checkServer and sent as serverCode from showUserCenter; null until a server has
	 * been checked.
	 */
	private String saveServerId = null;
	/**
	 * pay and otherRecharge store their argument here, and their queued runnable reads the field
	 * when it runs rather than the argument.
	 */
	private String gdRechargeId = null;
	private String gdLevel      = null;

	@Override
	public void ensureInit(String gameId, String gameKey, String oauthId) {
		// onExit ends the whole process through System.exit(0), while onSuccess goes straight on
		// to the SDK login.
		GDSDK.gamedreamerStart(AppActivity.getContext(), new GamedreamerStartListener() {

			@Override
			public void onSuccess() {
				System.out.println("fuck you ,you success!!!!");
				showSdkLogin();
			}

			@Override
			public void onExit() {
				System.out.println("fuck you , you fail!!!!!!!");
				System.exit(0);
			}
		});
		
	}

	@Override
	public void showSdkLogin() {
		Activity activity = Utils.getActivity();
        // The SDK login screen is opened on the UI thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
		System.out.println("showSdkLogin");
		GDSDK.gamedreamerLogin(AppActivity.getContext(), new GamedreamerLoginListener() {
			@Override
			public void onLogin(final User user, final Server server) {
				System.out.println("user:" + user + "  " + "server:" + server);
				gdUser = user;

				String token = user.getToken();
				String session = user.getSessionId();
				// The SDK session ID reaches Lua as both session and sessionid through
				// accountLogin.
				accountLogin(user.getUserId(), token, session);
			}
		});
            }
        });
	}

	@Override
	public void checkServer(final String serverId) {
		System.out.println("fuck you ~~~~~Check!!!!" + serverId);
		saveServerId = serverId;
		// Posted to the main looper, so the server check starts after this method has returned.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				HashMap<String, String> extras = new HashMap<String, String>();
				extras.put("userId", gdUser.getUserId());
				extras.put("serverCode", serverId); // 服务器编号

				GDSDK.gamedreamerCheckServer(AppActivity.getContext(),
						extras, new GamedreamerCheckServerListener() {
							@Override
							public void onCheckServer(Server server) {
								System.out.println("Check success!!!!");
								
								// Lua hears only from this success callback.
								PlatformAndroid.callLuaLoginServer();

							}
						});
			}
		});
	}

	@Override
	public void createRole(String roleId, String roleNameStr) {
		System.out.println("fuck you send createRole");
		// Unlike the screen methods, role reporting runs on the caller's thread.
		GDSDK.gamedreamerNewRoleName(Utils.getActivity(), roleId, roleNameStr);
		
	}

	@Override
	public void selectRole(String roleId, String roleName, String roleLevel) {
		GDSDK.gamedreamerSaveRoleName(Utils.getActivity(), roleId, roleName, roleLevel);
	}

	@Override
	public void showUserCenter() {
		Activity activity = Utils.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
		System.out.println("fuck you " + gdUser + "\t" + saveServerId);

		HashMap<String, String> extras = new HashMap<String, String>();
		extras.put("userId", gdUser.getUserId());
		extras.put("serverCode", saveServerId); // 服务器编号

		GDSDK.gamedreamerMemberCenter(AppActivity.getContext(), extras,
				new GamedreamerMemberListener() {
					@Override
					public void onLogout() {
						System.out.println("fuck you, you out!!!");
						// A logout from the member center is forwarded to Lua as
						// GameDreamer_SDK_Logout.
						PlatformAndroid.callLuaLogout();
					}
				});
            }
        });
	}

	
	/**
	 * 通知cocos2dx层登录结果
	 * @param name
	 * @param password
	 * @param session
	 */
	@Override
	public boolean accountLogin(String name, String password, String session) {
		System.out.println("name:" + name);
        // Maps the SDK values onto callLuaLogin: userid is name, nickname and platos are empty,
        // token is the password argument, and session is also sent as the oauth session ID. The
        // method always returns true.
        String platid = String.valueOf(PlatformAndroid.getCurrentPlatformID());

		PlatformAndroid.callLuaLogin(name, "", platid, "", password, session,
				PlatformUtils.getDeviceUUID(), session);
		return true;
	}

	@Override
	public void pay(String goodsID) {
		gdRechargeId = goodsID;
		Activity activity = Utils.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
        		System.out.println("fuck you here");
        		HashMap<String, String> extras = new HashMap<String, String>();
        		extras.put("proItemid", gdRechargeId); // 计费道具的ID
        		GDSDK.gamedreamerSinglePay(AppActivity.getContext(), extras,
        				new GamedreamerPayListener() {
        					@Override
        					public void onPayResult(boolean isSuccess, int point) {
        						// The pay result is only printed, and Lua is not told whether the
        						// purchase succeeded.
        						if (isSuccess) {
        							System.out.println("支付点数：" + point);
        						} else {
        							System.out.println("支付失败！！！");
        						}
        					}
        				});
            }
        });
		
	}

	@Override
	public void otherRecharge(String roleLevel) {
		System.out.println("fuck you otherRecharge here" + roleLevel);
		gdLevel = roleLevel;
		Activity activity = Utils.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
        		HashMap<String, String> extras = new HashMap<String, String>();
        		// Unlike pay, this calls gamedreamerPay with the stored role level instead of an
        		// item ID.
        		extras.put("level", gdLevel);
        		GDSDK.gamedreamerPay(AppActivity.getContext(), extras, new GamedreamerPayListener() {
        			@Override
        			public void onPayResult(boolean isSuccess, int point) {
        				if (isSuccess) {
        					System.out.println("支付点数：" + point);
        				} else {
        					System.out.println("支付失败！！！");
        				}
        			}
        		});
            }
        });
	}

}
