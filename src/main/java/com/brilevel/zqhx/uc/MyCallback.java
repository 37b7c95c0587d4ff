/*
 * Connects the game's generic callback hooks to the game SDK. Login, account switching, role
 * reporting, payment and exit each arrive as an override and are forwarded to SDK calls, most of
 * them posted to the UI thread through the inherited activity. A successful login passes the
 * session id back to the game's JavaScript layer, and only then creates and shows the floating
 * button. Payment parses a JSON string from the game, starts the SDK payment with
 * payResultListener as its result handler, and reports the request to virtual-currency statistics.
 * A successful payment result reports the matching success.
 */
package com.brilevel.zqhx.uc;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.brilevel.zqhx.GameCallback;
import com.brilevel.zqhx.GameHelper;
import com.brilevel.zqhx.ZQHXLog;
import com.rallara.gameplatform.statistics.FLVirtualCurrency;

import org.json.JSONObject;

public class MyCallback extends GameCallback {
	
	private static final String TAG = "zqhx";
	
	public MyCallback(Context context) {
		super(context);
	}
	
	@Override
	public void login(int type) {
		Log.v(TAG, "UC登陆");
		ucSdkLogin();
	}

	@Override
	public void switchAccount() {
		Log.v(TAG, "切换账号");
		// Switching accounts is done only by logging out. The logout runs on the calling thread
		// instead of being posted to the UI thread like the other SDK calls.
		ucSdkLogout();
	}

	@Override
	public void showCenter() {
		
	}

	@Override
	public void showToolbar() {
		
	}

	@Override
	public void hideToolbar() {
		
	}

	@Override
	public void sendNotification(String notification, String data) {
		// The superclass receives every notification first. Only "loginGameRole" is handled here,
		// matched without regard to case.
		super.sendNotification(notification, data);
		
		if(notification.equalsIgnoreCase("loginGameRole")) {
			ZQHXLog.showLog("提交登陆玩家数据:"+data);
			try {
				JSONObject jsonData = new JSONObject(data);
				String roleId = jsonData.getString("roleId");
				String roleName = jsonData.getString("roleName");
				String roleLevel = jsonData.getString("roleLevel");
				// zoneId must be a numeric string. A value like "3a" throws, the catch below
				// swallows it, and no role data is submitted. A valid "3" is stored as the integer
				// 3 in the forwarded object.
				int zoneId = Integer.parseInt(jsonData.getString("zoneId"));
				String zoneName = jsonData.getString("zoneName");
				
				JSONObject jsonExData = new JSONObject();
				jsonExData.put("roleId", roleId);
				jsonExData.put("roleName", roleName);
				jsonExData.put("roleLevel", roleLevel);
				jsonExData.put("zoneId", zoneId);
				jsonExData.put("zoneName", zoneName);
				
				submitExtendData(jsonExData);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Holds the raw string from the most recent payment call; nothing in this class reads it.
	 */
	private String payments = null;
	private int count = 0;

	@Override
	public void exitApp() {
		Log.e("UCGameSDK", "退出SDK.");
		// 在UI线程中处理
		mActivity.runOnUiThread(new Runnable() {

			public void run() {
				UCGameSDK.defaultSDK().exitSDK(mActivity, new UCCallbackListener<String>() {

					public void callback(int code, String msg) {
						switch(code){
							case -702:
								//回调此状态时，用户会退出SDK， 需要在此回调中处理游戏自身的退出
								Log.e("UCGameSDK", "退出SDK");
								try {
									mActivity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											UCGameSDK.defaultSDK().destoryFloatButton(mActivity);
										}
									});
								} catch (Exception e) {
									e.printStackTrace();
								}

								// Ends the whole process once the SDK reports the exit code, after
								// the float-button destroy request.
								System.exit(0);
								break;
							case -703:
								//退出sdk会返回到游戏，会回调此方法
								break;
							default:
								break;
						}
					}
				});
			}
		});
	}

	@Override
	public void payment(String paymentString) {
		super.payment(paymentString);
		
		payments = paymentString;
		float money = 1.0f;
		String extInfo = "0";
		String gameUid = "1";
		String uname = "";
		String orderId = "";
		String currency = "CNY";
		String pid = null;
		String eventId = "OTHER"; //事件id
		int cAmount=0;
		try {
			// Fields are read in order, and one failure skips the rest, leaving their defaults. If
			// "pid" is missing, orderId, money, ext, gameUid and uname are kept, but pid stays
			// null and cAmount stays 0. The SDK payment still starts.
			JSONObject jsonData = new JSONObject(paymentString);
			orderId = jsonData.getString("orderId");
			money = (float)jsonData.getDouble("money");
			// 字段必须存在，值不使用
			jsonData.getString("productName");
			extInfo = jsonData.getString("ext");
			// The parsed server id is discarded. A non-numeric value still throws and stops
			// parsing of every later field. The SDK receives Constant.serverId instead.
			Integer.parseInt(jsonData.getString("serverId"));
			gameUid = jsonData.getString("gameUid");
			uname = jsonData.getString("uname");
			pid = jsonData.getString("pid");  //虚拟币商品id
			// getInt truncates a fractional amount. Money 6.5 gives 6.5f for the SDK but cAmount
			// 6, so the statistics call below receives "6" and "60".
			cAmount = jsonData.getInt("money");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		ucSdkPay(money, Constant.serverId, gameUid, uname, extInfo, orderId);
		//应用内结算
		FLVirtualCurrency.payRequest(orderId, pid, currency, eventId, String.valueOf(cAmount), String.valueOf(cAmount*10));
	}

	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {

		public void callback(int statuscode, OrderInfo orderInfo) {
			System.out.println("----statuscode------" + statuscode);
			System.out.println("----orderInfo----" + orderInfo);
			// Only status 0 with a non-null order counts as success. Every other status is only
			// printed.
			if (statuscode == 0) {
				if (orderInfo != null) {
					String orderId = orderInfo.getOrderId(); // 订单号
					float orderAmount = orderInfo.getOrderAmount(); // 充值金额
					int payWay = orderInfo.getPayWay(); // 充值方式
					String payWayName = orderInfo.getPayWayName(); // 充值方式菜单名称
					Log.v(TAG, orderId + "," + orderAmount + "," + payWay
							+ "," + payWayName);
					Toast.makeText(mContext, "您的订单信息已生成", Toast.LENGTH_LONG)
							.show();
					FLVirtualCurrency.paySuccess("您的订单信息已生成");
				}
			}
		}
	};

	private void ucSdkLogin() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						public void callback(int code, String msg) {
							Log.v(TAG, "UCGameSdk登录接口返回数据"
									+ ":code=" + code + ",msg=" + msg);
				
							if (code == 0) {
								Log.v(TAG, "登陆成功");
								String sid = UCGameSDK.defaultSDK().getSid();
							
								// Builds a JavaScript object literal rather than strict JSON, so
								// sid "abc" yields {code:1,sid:'abc'} inside the evaluated login
								// call.
								String dataString = "";
								dataString += "{";
								dataString += "code:1,";
								dataString += "sid:'"+sid+"'";
								dataString += "}";
								Log.v(TAG, dataString);
								try {
									
									GameHelper.evalJavascript("app.Player.getInstance().login("+dataString+");");

									// Creation is run or queued on the UI thread before the show
									// request, so the button exists before it is shown.
									ucSdkCreateFloatButton();
									ucSdkShowFloatButton();
								} catch (Exception e) {
									e.printStackTrace();
									
								}
							} 
							if(code == -10) {
								Log.v(TAG, "登陆失败");
							} 
							if(code == -600) {
								Log.v(TAG, "登陆退出");
							}
						}
					};
					//执行登录接口
					UCGameSDK.defaultSDK().login(mActivity, loginCallbackListener);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	//调用充值接口
	private void ucSdkPay(final float money, final int serverId, final String roleId, final String roleName, final String extInfo, final String orderId) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				PaymentInfo pInfo = new PaymentInfo();
				//自定义信息
				pInfo.setCustomInfo(extInfo);
				//游戏区服ID
				pInfo.setServerId(serverId);
				//角色ID
				pInfo.setRoleId(roleId);
				//角色名称
				pInfo.setRoleName(roleName);
				//充值金额
				pInfo.setAmount(money);
				//支付订单号
				pInfo.setTransactionNumCP(orderId);
				Log.v(TAG, pInfo.toString());
				//执行支付接口
				try {
					UCGameSDK.defaultSDK().pay(mContext, pInfo, payResultListener);
				} catch (UCCallbackListenerNullException e) {
				}
			}
		});
	}

	private void submitExtendData(final JSONObject json) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// Any exception from the SDK is logged and dropped, so the caller never learns
					// whether the role data was accepted.
					UCGameSDK.defaultSDK().submitExtendData("loginGameRole", json);
				} catch (Exception e) {
					Log.v(TAG, "提交游戏角色信息失败:"+e.toString());
				}
				
			}
		});
	}

	private void ucSdkCreateFloatButton() {
		mActivity.runOnUiThread(new Runnable() {
		
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(mActivity, new UCCallbackListener<String>() {
					
						public void callback(int statuscode, String data) {
							Log.v(TAG, data);
						}
					});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void ucSdkShowFloatButton() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(mActivity, 100, 50, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 调用注销接口, 会注销帐号.
	private void ucSdkLogout() {
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}

}
