package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the UC game SDK (sign-in and billing), which no registry serves. It shows no UI and
 * reaches no server: it keeps what it is handed, for tests to read, and answers at once. Login
 * answers 0 with a new sid, exit -703 (back to the game), and pay answers unpaid; only a test's
 * own call sets another login or exit code, or sets pay to paid.
 */
public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static UCGameSDK sdk = new UCGameSDK();

	/** The code login answers with: 0, or a test's -10 or -600. */
	public int loginCode = 0;
	/** The code exitSDK answers with: -703, or a test's -702. */
	public int exitCode = -703;
	/** Whether pay answers paid; only a test sets it. */
	public boolean paid = false;

	public GameParamInfo gameParamInfo;
	public UCCallbackListener<String> logoutListener;
	public PaymentInfo lastPayment;
	public String extendDataType;
	public JSONObject extendData;
	public boolean floatButtonCreated;
	public boolean floatButtonShown;
	private String sid;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	/** Starts again with a new SDK, as at a fresh start of the app. */
	public static void reset() {
		sdk = new UCGameSDK();
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation) {
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		gameParamInfo = info;
		Log.v(TAG, "initSDK cpId=" + info.getCpId() + " gameId=" + info.getGameId() + " serverId=" + info.getServerId());
		listener.callback(0, "init ok");
	}

	public void login(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		if (loginCode == 0) {
			sid = UUID.randomUUID().toString().replace("-", "");
		}
		listener.callback(loginCode, loginCode == 0 ? "login ok" : "login failed");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		checkListener(logoutListener);
		sid = null;
		logoutListener.callback(0, "logout");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		checkListener(listener);
		lastPayment = info;
		if (paid) {
			listener.callback(0, new OrderInfo(info.getTransactionNumCP(), info.getAmount(), 1, "stand-in"));
		} else {
			listener.callback(-500, null);
		}
	}

	public void submitExtendData(String type, JSONObject data) {
		extendDataType = type;
		extendData = data;
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		checkListener(listener);
		floatButtonCreated = true;
		listener.callback(0, "float button created");
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible) throws UCCallbackListenerNullException {
		floatButtonShown = floatButtonCreated && visible;
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonShown = false;
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		listener.callback(exitCode, "exit");
	}

	private static void checkListener(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
	}
}
