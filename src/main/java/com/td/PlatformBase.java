/*
 * Abstract contract that a store or SDK integration implements: login result, server check, role
 * events, payment and SDK screens. Lifecycle hooks track whether the game activity is currently in
 * the foreground.
 */
package com.td;

import android.app.Activity;

public  abstract class PlatformBase {
	/**
	 * Static, so a single flag is shared by every PlatformBase instance.
	 */
	public static boolean isLogined = false;
	/**
	 * Starts false, becomes true after create, resume or restart, and false after pause, stop or
	 * destroy.
	 */
	public boolean isRunCurActivity;

	/**
	 * These status strings start empty rather than null.
	 */
	public String   statusAccount = "";
	public String   statusPassword = "";
	public String   statusToken = "";
	public String   statusSession = "";
	
	public PlatformBase() {
		super();
	}

	/**
	 * 账号行为具体实现,如登陆
	 * @param userid    用户id
	 * @param token     令牌
	 * @param session   session
	 */
	public abstract  boolean accountLogin(String userid,String token,String session);
	
	/**
	 * 退出游戏
	 */
	public void platformExit(){
		
	}
	
	
	/**
	 * 检查所要进入的服务器
	 * 
	 * @param server 所要进入的服务器
	 */
	public abstract void  checkServer(String server);
	
	/**
	 * 创建角色
	 * @param roleId
	 * @param roleNameStr
	 */
	public abstract void  createRole(String roleId,String roleNameStr);
	

	
	/**
	 * 选择角色
	 * @param roleId
	 * @param roleName
	 * @param roleLevel
	 */
	public abstract void  selectRole(String roleId,String roleName,String roleLevel);
	

	/**
	 * 展示用户中心
	 */
	public abstract void  showUserCenter();
	
	/**
	 * 展示SDK登录
	 */
	public abstract void  showSdkLogin();
	
	
	/**
	 * 支付
	 * @param goodsID
	 */
	public abstract void pay(String goodsID);
	
	/**
	 * 其他充值
	 * @param roleLevel 角色等级
	 */
	public abstract void otherRecharge(String roleLevel);
	
	/**
	 * 初始化
	 */
	public abstract void ensureInit(String gameId,String gameKey,String oauthId);
	


	/**
	 * The lifecycle hooks ignore the activity argument and only update isRunCurActivity and print;
	 * subclasses can override them.
	 */
	public void activityCreate(Activity activity) {
		isRunCurActivity = true;
		System.out.println("activityCreate!!!!!!!!!!");
	}

	public void activityPause(Activity activity) {
		isRunCurActivity = false;
		System.out.println("activityPause!!!!!!!!!!");
	}


	public void activityStop(Activity activity) {
		isRunCurActivity = false;
		System.out.println("activityStop!!!!!!!!!!");
	}

	public void activityResume(Activity activity) {
		isRunCurActivity = true;
		System.out.println("activityResume!!!!!!!!!!");
	}

	public void activityRestart(Activity activity) {
		isRunCurActivity = true;
		System.out.println("activityRestart!!!!!!!!!!");
	}

	public void activityDestroy(Activity activity) {
		isRunCurActivity = false;
		System.out.println("activityDestory!!!!!!!!!!");
	}

}
