/*
 * Cocos2d-x activity for the UC channel. It loads the native game library, sets up the shared
 * helpers, starts PushService and initializes UCGameSDK in onCreate. SDK callbacks then drive the
 * account flow. logoutListener, registered before initSDK, reinitializes, logs in again or logs
 * out depending on its status code. A successful login passes the session id to the script side
 * and creates the floating button. RallaRaGA follows onResume and onPause, and onDestroy removes
 * the floating button.
 */
package com.brilevel.zqhx.uc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;

import com.brilevel.zqhx.DeviceInfo;
import com.brilevel.zqhx.DownloadHelper;
import com.brilevel.zqhx.GameHandler;
import com.brilevel.zqhx.GameHelper;
import com.brilevel.zqhx.PushService;
import com.rallara.gameplatform.statistics.RallaRaGA;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ZQHX extends Cocos2dxActivity {
	private static final String TAG = "zqhx";

	static {
		// Runs once when the class loads, before onCreate; a load failure is only logged, so the
		// activity still starts without the native library.
		try {
			Log.v(TAG, "Load game library...");
			System.loadLibrary("game");
		} catch (UnsatisfiedLinkError e) {
			Log.v(TAG, "Load game library error:" + e.getMessage().toString());
			e.printStackTrace();
		}
	}

	private Context mContext;

	private GameHandler mHandler;

	/**
	 * Lets the anonymous listeners and Runnables pass the activity to UCGameSDK, since inside them
	 * this refers to the listener.
	 */
	final ZQHX me = this;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mContext = this;

		mHandler = new GameHandler(mContext);

		Log.v(TAG, "JNI GameHelper init.");

		// Runs before getPlatform is read below and before ucSdkInit, so GameHelper is set up
		// ahead of any SDK callback.
		GameHelper.init(mHandler, mContext);

		Log.v(TAG, "当前渠道：" + GameHelper.getPlatform());

		Log.v(TAG, "DownloadHelper init.");

		DownloadHelper.init(mHandler);

		Log.v("chung", "DeviceInfo init.");

		DeviceInfo.init(mContext);

		Log.v("chung", "设备信息:" + DeviceInfo.getDeviceInfo());

		Intent pushIntent = new Intent(this, PushService.class);
		pushIntent.setAction("com.pk.zqhx.PushService");
		// 启动SERVICE
		startService(pushIntent);

		ucSdkInit();

		RallaRaGA.init(this);
		// 设置是否处于调试模式（调试模式下log信息将在logcat中心输出，默认为不是）
		RallaRaGA.setDebugMode(false);
	}

	/**
	 * Called from onCreate and again when logoutListener or a login reports -10. The listener,
	 * orientation and login style are set before initSDK. The init callback only logs, marking
	 * -100 as failure, so nothing blocks later calls.
	 */
	private void ucSdkInit() {
		try {
			GameParamInfo gpi = new GameParamInfo();

			gpi.setCpId(Constant.cpId);
			gpi.setGameId(Constant.gameId);
			gpi.setServerId(Constant.serverId); // 可选
			gpi.setFeatureSwitch(new FeatureSwitch(true, false));

			UCGameSDK.defaultSDK().setLogoutNotifyListener(logoutListener);
			//设置游戏初始方向
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
			//设置登录页面样式
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			UCGameSDK.defaultSDK().initSDK(me, UCLogLevel.DEBUG, Constant.debugMode, gpi, new UCCallbackListener<String>() {

				public void callback(int code, String msg) {
					Log.v(	TAG,
							"UCGameSDK初始化接口返回数据" + " msg:" + msg
									+ ",code:" + code + ",debug:"
									+ Constant.debugMode + "\n");
					switch (code) {
					case 0:
						Log.v(TAG, "SDK初始化成功");
						break;
					case -100:
						Log.e(TAG, "SDK初始化失败,不可进行后续操作");
						break;
					default:
						break;
					}
				}
			});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each status code picks one action: -10 reinitializes, -11 logs in again, 0 removes the
	 * floating button and then logs in again, whose success creates a new one, and -2 logs out;
	 * any other code is only logged.
	 */
	private UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {

		public void callback(int statuscode, String msg) {
			String s = "游戏接收到用户退出通知。" + msg + statuscode;
			Log.e("UCGameSDK", s);

			if (statuscode == -10) {
				// 重新初始化
				ucSdkInit();
			}
			if (statuscode == -11) {
				// 重新登录
				ucSdkLogin();
			}
			if (statuscode == 0) {
				// 移除悬浮按钮后重新登录
				ucSdkDestoryFloatButton();
				ucSdkLogin();
			}
			if (statuscode == -2){
				ucSdkLogout();
			}
		}
	};

	/**
	 * Calls exitSDK directly on the calling thread; -702 posts the button removal and then ends
	 * the process, while -703 and any other code do nothing.
	 */
	private void ucSdkExit() {
		UCGameSDK.defaultSDK().exitSDK(me, new UCCallbackListener<String>() {

			public void callback(int code, String msg) {
				switch (code) {
				case -702:
					//回调此状态时，用户会退出SDK， 需要在此回调中处理游戏自身的退出
					Log.e("UCGameSDK", "退出SDK");
					ucSdkDestoryFloatButton();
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

	// 调用注销接口, 会注销帐号.
	private void ucSdkLogout() {
		// Runs on the listener's thread, and the exception is ignored.
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}

	private void ucSdkCreateFloatButton() {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(me, new UCCallbackListener<String>() {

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
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(me, 100, 50, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void ucSdkDestoryFloatButton() {
		runOnUiThread(new Runnable() {
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(me);
			}
		});
	}

	private void ucSdkLogin() {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						public void callback(int code, String msg) {
							Log.v(TAG, "UCGameSdk登录接口返回数据"
									+ ":code=" + code + ",msg=" + msg);
				
							// Builds the same script call as MyCallback, but here the floating
							// button is created and shown even if evaluating the script throws,
							// since those calls sit outside its try.
							if (code == 0) {
								Log.v(TAG, "登陆成功");
								String sid = UCGameSDK.defaultSDK().getSid();
								
								String dataString = "";
								dataString += "{";
								dataString += "code:1,";
								dataString += "sid:'"+sid+"'";
								dataString += "}";
								Log.v(TAG, dataString);
								try {									
									GameHelper.evalJavascript("app.Player.getInstance().login("+dataString+");");
								} catch (Exception e) {
									e.printStackTrace();
								}
								ucSdkCreateFloatButton();
								ucSdkShowFloatButton();
							} 
							// -10 reinitializes the SDK without retrying the login; -600 is only
							// logged.
							if(code == -10) {
								Log.v(TAG, "初始化失败");
								ucSdkInit();
							} 
							if(code == -600) {
								Log.v(TAG, "登陆退出");
							}
						}
					};
					//执行登录接口
					UCGameSDK.defaultSDK().login(me,loginCallbackListener);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * RallaRaGA resume and pause are paired with the Activity lifecycle.
	 */
	@Override
	protected void onResume() {  
		super.onResume();  
		RallaRaGA.onResume();
	}  
	  
	@Override
	protected void onPause() {  
		super.onPause();  
		RallaRaGA.onPause();
	}

	@Override
	protected void onDestroy() {
		// onDestroy runs on the UI thread, so runOnUiThread executes the removal at once, before
		// super.onDestroy.
		ucSdkDestoryFloatButton();
		super.onDestroy();
	}

}
