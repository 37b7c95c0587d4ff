/*
 * Receives game requests through one method per action. Most bodies are empty; only
 * sendNotification does work, logging the call and passing it to rallaRaStatistics. That method
 * posts to the Activity's UI thread, parses the JSON payload, and reports either an account login
 * or a crystal gain or spend through the statistics classes. Other notification types are ignored.
 */
package com.brilevel.zqhx;

import android.app.Activity;
import android.content.Context;

import com.rallara.gameplatform.statistics.FLGAAccount;
import com.rallara.gameplatform.statistics.FLItem;
import com.rallara.gameplatform.statistics.FLVirtualCurrency;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCallback {
	protected Context mContext;
	protected Activity mActivity;

	/**
	 * context must be an Activity because rallaRaStatistics posts to its UI thread.
	 */
	public GameCallback(Context context) {
		super();
		mContext = context;
		mActivity = (Activity) mContext;
	}

	/**
	 * 登录
	 */
	public void login(int type) {
	}

	/**
	 * 切换账号
	 */
	public void switchAccount() {
	}

	/**
	 * 显示用户中心
	 */
	public void showCenter() {
	}

	/**
	 * 浮点显示
	 */
	public void showToolbar() {
	}

	/**
	 * 浮点隐藏
	 */
	public void hideToolbar() {
	}

	/**
	 * 退出APP
	 */
	public void exitApp() {
	}

	/**
	 * 通知
	 * 
	 * @param type
	 * @param data
	 */
	public void sendNotification(String type, String data) {
		ZQHXLog.showLog("sendNotification  type:"+type+"  data:"+data);
		rallaRaStatistics(type, data);
	}

	/**
	 * 支付
	 * 
	 * @param paymentString
	 */
	public void payment(String paymentString) {
		ZQHXLog.showLog("paymentString:"+paymentString);
	}

	/**
	 * 用户信息
	 * 
	 * @param userInfoString
	 */
	public void statUser(String userInfoString) {
	}

	/**
	 * 飞流统计
	 */
	public void rallaRaStatistics(final String type,final String data) {
		// Everything below runs later on the UI thread, so JSON errors are printed there and never
		// reach the caller.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				
				if (type.equalsIgnoreCase("LoginSuccess")) {
					try {
						JSONObject json = new JSONObject(data);
						// A missing or empty username ends the report before any account field is
						// set.
						if (json.isNull("username")||json.getString("username").equalsIgnoreCase("")) {
							return;
						}

						FLGAAccount.setAccountName(json.getString("username"));
						FLGAAccount.setAccountType("REGISTERED");
						// level is read as a string and then parsed, so the payload may hold it as
						// text or as a number.
						FLGAAccount.setLevel(Integer.valueOf(json.getString("level")));
						FLGAAccount.setRoleID(json.getString("name"));
						FLGAAccount.setRoleName(json.getString("username"));
						FLGAAccount.accountLogin(json.getString("user_id"),
								json.getString("server_id"));

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(type.equalsIgnoreCase("RuneLog")){
					try {
						JSONObject json = new JSONObject(data);
						String action = json.getString("type");
						if(action.equalsIgnoreCase("get")){
							FLVirtualCurrency.reward(
									json.getString("number"), "获得", "水晶");
						}else if(action.equalsIgnoreCase("use")){
							// A spend is reported as a positive count, so a number of -30 becomes
							// "30", which is used for both amount fields.
							String num = String.valueOf(Math.abs(json.getInt("number")));
							FLItem.purchase("消耗",num,num,"水晶");
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

}
