/*
 * Hands a URL to the Handler stored by init as a JNI_DOWNLOAD message. download throws
 * NullPointerException if init has not run.
 */
package com.brilevel.zqhx;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class DownloadHelper
{

    private static Handler mHandler = null;
    public static void init(Handler handler)
    {
        Log.v("chung", "DownloadHelper 初始化");
        mHandler = handler;
    }

    public static void download(String url)
    {
        Log.v("chung","Begin download....");
        Message msg = mHandler.obtainMessage();
        msg.what = GameHelper.JNI_DOWNLOAD;
        msg.obj = url;
        msg.sendToTarget();
    }

}
