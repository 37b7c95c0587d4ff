package com.rallara.gameplatform.statistics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.rallara.gameplatform.statistics.event.entity.BaseEventEntity;
import com.rallara.gameplatform.statistics.event.entity.SessionEventEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 飞流统计: sends each event to the statistics server named by the application meta-data
 * STATISTICS_SERVER, one JSON object per HTTP POST, off the UI thread.
 */
public class RallaRaGA {
	private static final String TAG = "RallaRaGA";
	private static final ExecutorService sender = Executors.newSingleThreadExecutor();
	private static String serverUrl;
	private static boolean debugMode = false;
	private static long sessionStart = 0;
	/**
	 * The user id of the last FLGAAccount.accountLogin, sent with every event.
	 */
	static String userId;

	public static void init(Context context) {
		try {
			serverUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("STATISTICS_SERVER");
		} catch (Exception e) {
			Log.e(TAG, "统计服务器地址读取失败:" + e);
		}
	}

	/**
	 * 调试模式下每个事件也输出到logcat
	 */
	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void onResume() {
		sessionStart = System.currentTimeMillis();
	}

	/**
	 * Ends the session that onResume started and sends its length.
	 */
	public static void onPause() {
		if (sessionStart == 0) {
			return;
		}
		long now = System.currentTimeMillis();
		send(new SessionEventEntity(sessionStart, now - sessionStart));
		sessionStart = 0;
	}

	static void send(BaseEventEntity event) {
		final JSONObject body = new JSONObject();
		try {
			body.put("eventId", event.getEventId());
			body.put("eventValue", event.getEventJsonValue());
			body.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (debugMode) {
			Log.d(TAG, body.toString());
		}
		final String url = serverUrl;
		sender.execute(new Runnable() {
			public void run() {
				post(url, body.toString());
			}
		});
	}

	/**
	 * A failure is only logged, never thrown into the game.
	 */
	private static void post(String url, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, "统计发送失败: HTTP " + code);
			}
			conn.disconnect();
		} catch (Exception e) {
			Log.e(TAG, "统计发送失败:" + e);
		}
	}
}
