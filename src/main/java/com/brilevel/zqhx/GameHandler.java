/*
 * Carries out requests that GameHelper posts as messages. A JNI_TOAST shows a toast from a JSON
 * payload, and a JNI_DOWNLOAD opens its URL string with an ACTION_VIEW intent.
 */
package com.brilevel.zqhx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

public class GameHandler extends Handler {
	private Context mContext;

	public GameHandler(Context context) {
		super();
		mContext = context;
	}

	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case GameHelper.JNI_TOAST:
			String text = null;
			int duration = 0;
			try {
				JSONObject jsonObject = new JSONObject((String) msg.obj);
				text = jsonObject.getString("text");
				// Payloads from GameHelper.toastMakeText carry duration as quoted text, which
				// getInt converts. If only duration fails to parse, text stays set and duration
				// stays 0, the short length.
				duration = jsonObject.getInt("duration");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// On a parse failure the raw payload string is shown as a long toast.
			if (text != null) {
				Toast.makeText(mContext, text, duration).show();
			} else {
				Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_LONG)
						.show();
			}
			break;
		case GameHelper.JNI_DOWNLOAD:
			String downloadUrl = (String) msg.obj;
			Log.v("chung", "Open url in webview:" + downloadUrl);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(downloadUrl);
			intent.setData(content_url);
			mContext.startActivity(intent);
			break;

		default:
			break;
		}
	}

}
