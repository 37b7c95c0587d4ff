/*
 * Collects device identifiers, screen size, build fields and the Wi-Fi MAC address into one
 * single-quoted, JSON-like string. init must run first with an Activity, because getDeviceInfo
 * reads the display through mActivity, and both getDeviceInfo and getMacAddress use mContext.
 * getDeviceInfo saves each value in the static fields, then passes a map of them to hashMapToJson.
 */
package com.brilevel.zqhx;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DeviceInfo {
	private static String device_id;
	private static int widthPixels;
	private static int heightPixels;
	private static String manufacturer;// 手机厂商
	private static String sysVersion;// 手机android系统版本
	private static String brand;// 手机品牌
	private static String model;// 手机类型
	private static String dpi; // 分辨率
	private static String mac;// 物理地址
	private static String android_id;
	private static Context mContext;
	protected static Activity mActivity;

	/**
	 * The cast throws ClassCastException when context is not an Activity.
	 */
	public static void init(Context context) {
		mContext = context;
		mActivity = (Activity) mContext;

	}

	public static String getDeviceInfo() {
		String jsonStr = "";
		try {
			TelephonyManager tm = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

			device_id = tm.getDeviceId();
			widthPixels = dm.widthPixels;
			heightPixels = dm.heightPixels;
			// Spaces are removed from each build string, so a model such as "My Phone X" becomes
			// "MyPhoneX".
			manufacturer = Build.MANUFACTURER.replace(" ", "");
			sysVersion = Build.VERSION.RELEASE.replace(" ", "");
			brand = Build.BRAND.replace(" ", "");
			model = Build.MODEL.replace(" ", "");
			// Width and height are joined by an asterisk, so 1080 and 1920 give "1080*1920".
			dpi = widthPixels + "*" + heightPixels;
			mac = getMacAddress();
			android_id = Settings.System.getString(
					mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			HashMap<String, String> infoHash = new HashMap<String, String>();
			infoHash.put("device_id", device_id);
			infoHash.put("manufacturer", manufacturer);
			infoHash.put("sysVersion", sysVersion);
			infoHash.put("brand", brand);
			infoHash.put("model", model);
			infoHash.put("dpi", dpi);
			infoHash.put("mac", mac);
			infoHash.put("android_id", android_id);
			jsonStr = hashMapToJson(infoHash);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonStr;
	}

	public static String getMacAddress() {
		// The twelve zeros are returned when there is no Wi-Fi service, no connection info or an
		// empty address. Colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
		String macAddress = "000000000000";
		try {
			WifiManager wifiMgr = (WifiManager) mContext
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = (null == wifiMgr ? null : wifiMgr
					.getConnectionInfo());
			if (null != info) {
				if (!TextUtils.isEmpty(info.getMacAddress()))
					macAddress = info.getMacAddress().replace(":", "");
				else
					return macAddress;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return macAddress;
	}

	/**
	 * Builds single-quoted pairs in the map's iteration order, so {a=1, b=2} gives
	 * "{'a':'1','b':'2',". It then cuts at the last comma and adds the brace. An empty map has no
	 * comma, so substring(0, -1) throws.
	 */
	public static String hashMapToJson(HashMap map) {
		String json = "{";
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			json += "'" + e.getKey() + "':";
			json += "'" + e.getValue() + "',";
		}
		json = json.substring(0, json.lastIndexOf(","));
		json += "}";
		return json;
	}
}
