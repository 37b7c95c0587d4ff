package com.brilevel.zqhx;

import android.content.Context;
import android.widget.Toast;

public class ZQHXToast {
	/**
	 * 显示Toast
	 * 
	 * @param context
	 * @param resStr
	 *            要显示的字符串
	 */
	public static void showToast(Context context, String resStr) {
		// Always uses LENGTH_LONG. Call it from a thread with a Looper, normally the UI thread.
		Toast.makeText(context, resStr, Toast.LENGTH_LONG).show();
	}
}
