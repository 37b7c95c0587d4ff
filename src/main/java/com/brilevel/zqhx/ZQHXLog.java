/*
 * Debug logging that is dropped when isDebug is false; the one-argument form uses a fixed tag.
 */
package com.brilevel.zqhx;

import android.util.Log;

public class ZQHXLog {
	public static boolean isDebug = true;

	/*
	 * 输出有关调试信息
	 */
	public static void showLog(String msg) {
		if (isDebug)
			Log.d("zqhx_sdk debug", msg);
	}

	/*
	 * 输出有关调试信息
	 */
	public static void showLog(String tag, String msg) {
		if (isDebug)
			Log.d(tag, msg);
	}

}
