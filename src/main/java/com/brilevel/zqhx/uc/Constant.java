/*
 * Static settings read by ZQHX when initializing UCGameSDK and by MyCallback when paying; serverId
 * goes with every payment, and debugMode is the only non-final value.
 */
package com.brilevel.zqhx.uc;

public class Constant {
    /**
     * 是否为debug模式
     */
    public static boolean debugMode = false;
    /**
     * 游戏在UC开放平台申请的游戏ID
     */
	 public static final int gameId = 540845;
    /**
     * 游戏在UC开放平台申请的游戏个cpID
     */
	public static final int cpId = 21378;
    /**
     * 游戏在UC开放平台的apiKey
     */
	public static final String apiKey= "YOUR_UC_API_KEY";
    /**
     * 游戏个区服ID
     * 部分接口如支付，充值，获取用户信息等需要用到区服ID
     */
    public static final int serverId = 3279;
}
