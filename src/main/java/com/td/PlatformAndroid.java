/*
 * Holds the process-wide platform choice for a Cocos2d-x Lua game and forwards SDK events into
 * Lua. The platform name and ID come from the setters or, when the name is unset, from the app
 * manifest meta-data, and both setters push their value to Lua. sharePlatform lazily builds one
 * PlatformBase from that name and caches it. The Lua helpers wrap their payload as JSON and queue
 * a named Lua global function on the GL thread, sending nothing when no GL surface view exists.
 */
package com.td;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class PlatformAndroid {
	/**
	 * Cached by sharePlatform and null until a platform object has been built.
	 */
	private static PlatformBase  platform      = null;
	public static String         currPlatform   = "";
	/**
	 * Stays 1 until setPlatformID or the manifest lookup replaces it.
	 */
	public static int            currPlatformID = 1;
	
	public static final String Platform_GameDreamer = "GameDreamer";
	public static final String Platform_ZAYA = "zaya";
	
	public static void setPlatform(String platformName) {
		currPlatform = platformName;
		setLuaPlatformName(platformName);
	}

	public static void setPlatformID(int platformID) {
		currPlatformID = platformID;
		setLuaPlatformID(platformID);
	}
	
	public static int getCurrentPlatformID() {
		return currPlatformID;
	}
	
	/**
	 * A name of one character or fewer counts as unset and triggers the manifest lookup; any
	 * longer cached name is returned as is.
	 */
	public static String getCurrentPlatform() {
		String curr = currPlatform;
		if (null == curr || curr.length() <= 1) {
			try {
				Activity activity = Utils.getActivity();
				PackageManager pm = activity.getPackageManager();
				ApplicationInfo appInfo = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
				String msg = String.valueOf(appInfo.metaData.get("platformName"));
				// String.valueOf turns a missing key into the text "null". Traced: currPlatform ""
				// with platformName "GameDreamer" gives "GameDreamer"; a one-character name such
				// as "x" gives "zaya"; a missing key gives "zaya"; a null currPlatform takes msg
				// even when it is "null".
				curr = ((null != curr && (curr.length() != 0 || msg == null || "null".equals(msg))) ? Platform_ZAYA : msg);
				
				String idMsg = String.valueOf(appInfo.metaData.get("platformID"));
				// A missing or non-numeric platformID makes Integer.valueOf throw
				// NumberFormatException, which this catch does not handle, so neither setter runs.
				int platid = Integer.valueOf(idMsg);
				setPlatformID(platid);
				setPlatform(curr);
			} catch (NameNotFoundException e) {
				System.out.println(" PlatformUtilsAndroid getCurrentPlatform: activity.getPackageManager() error ..");
				e.printStackTrace();
			}
		}
		return curr;
	}
	
	
	/**
	 * Instantiates a class by its fully qualified name through a public no-argument constructor.
	 * Any failure, including a class that is not a PlatformBase, is printed and yields null.
	 */
	public static PlatformBase getPlatformByName(String name) {
		PlatformBase platform = null;
		try {
			Class<?> clasz = Class.forName(name);
			Constructor<?> ct = clasz.getConstructor();
			platform = (PlatformBase) ct.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return platform;
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one instance. If reflection returns
	 * null, nothing is cached and the next call tries again.
	 */
	public static synchronized PlatformBase sharePlatform() {
		if (platform != null) {
			System.out.println("doing sharePlatform get platform");
			return platform;
		}
		if (null == platform) {
			currPlatform = getCurrentPlatform();
			System.out.println("currPlatform is "+currPlatform);
			// Only a name equal to "GameDreamer", ignoring case, loads the SDK wrapper; every
			// other name, "zaya" included, gets the stub below.
			if (Platform_GameDreamer.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformGameDreamer");
			} else {
				System.out.println("error=====PlatformBase::sharePlatform()==========> error Platform is "+currPlatform);
				System.out.println("creating platform zaya...");
				platform = new PlatformBase() {
					@Override
					public boolean accountLogin(String account, String password, String session) {
						// Reads currPlatform when it is called, so it reflects later setPlatform
						// calls.
						if (Platform_ZAYA.equalsIgnoreCase(currPlatform)){
							System.out.println("doing cur Platform is zaya");
							return true;
						} else {
							System.err.println("use base accountLogin is must be error , currPlatform is "+currPlatform);
						}
						return false;
					}
					
					@Override
					public void showUserCenter() {};
					@Override
					public void showSdkLogin() {};
					@Override
					public void selectRole(String roleId, String roleName, String roleLevel) {};
					@Override
					public void pay(String goodsID) {};
					@Override
					public void otherRecharge(String roleLevel) {};
					@Override
					public void ensureInit(String gameId, String gameKey, String oauthId) {};
					@Override
					public void createRole(String roleId, String roleName) {};
					@Override
					public void checkServer(String serverName) {};
				};
			}			
		}
		return platform;
	}
	
	
	
	
	/* 以下为 给逻辑层用的方法集合 */
	public static void callLuaLogin(final String userid,final String username,final String platid,final String platos,final String token,final String session, final String devicedid,final String oauthId) {
		Map<String, Object> map = new HashMap<>();
		map.put("platid", platid);
		map.put("nickname", username);
		map.put("userid", userid);
		// platos is always sent as the fixed string "2", and the platos argument is not put in the
		// map.
		map.put("platos", "2");
		map.put("token", token);
		map.put("session", session);
		map.put("deviceid", devicedid);
		map.put("sessionid", oauthId);

		final JSONObject jsonObject = new JSONObject(map);

		// queueEvent runs the Lua call on the GL thread; with no surface view, Lua never receives
		// the login result.
		Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		if (glSurfaceView != null) {
			glSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
							"SDK_Login_Finish", jsonObject.toString());
				}
			});
		}
	}

	/**
	 * Called after the SDK session broadcast and after a logout from the member center.
	 */
	public static void callLuaLogout() {
		Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		if (glSurfaceView != null) {
			glSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
							"GameDreamer_SDK_Logout", "");
				}
			});
		}
	}

	public static void setLuaPlatformName(final String platformName) {
		Map<String, Object> map = new HashMap<>();
		map.put("platname", platformName);

		final JSONObject jsonObject = new JSONObject(map);
		Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		if (glSurfaceView != null) {
			glSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
							"Set_Platform_Name", jsonObject.toString());
				}
			});
		}
	}

	/**
	 * The ID is stored as a JSON number under "platid".
	 */
	public static void setLuaPlatformID(final int platformID)
	{
		Map<String, Object> map = new HashMap<>();
		map.put("platid", platformID);

		final JSONObject jsonObject = new JSONObject(map);
		Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		if (glSurfaceView != null) {
			glSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
							"Set_Platform_ID", jsonObject.toString());
				}
			});
		}
	}

	/**
	 * Signals Lua through Log_To_Logic once the SDK has confirmed the chosen server.
	 */
	public static void callLuaLoginServer() {
		Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		if (glSurfaceView != null) {
			glSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
							"Log_To_Logic", "");
				}
			});
		}
	}
}
