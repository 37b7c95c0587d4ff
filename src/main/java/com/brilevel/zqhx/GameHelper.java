/*
 * A static bridge between the game and Android: the native methods call into native code, and the
 * other static methods are entry points that forward each request. Toasts go as messages to the
 * Handler given to init. Account, payment, toolbar, exit, notification and user-stat requests each
 * build a new MyCallback on the stored context and call its method of the same name. init must run
 * before any of these because each uses mHandler or mContext, and failures inside the callback are
 * printed rather than thrown.
 */
package com.brilevel.zqhx;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brilevel.zqhx.uc.MyCallback;

import org.json.JSONObject;

public class GameHelper {
    /**
     * These are the message codes matched by the handler's switch; JNI_TOAST and JNI_DOWNLOAD
     * select its two cases.
     */
    public static final int JNI_TOAST = 1;
    public static final int JNI_DOWNLOAD = 4097;
    public static final int JNI_LOGIN = 1048832;
    /**
     * Holds the last platform name read by getPlatform; the wrapper methods only log it.
     */
    private static String platform = "brilevel";
    private static Handler mHandler = null;
    private static Context mContext = null;

    public static void init(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
    }

    public static native void end();

    public static native void evalJavascript(final String script);

    /**
     * Reads PLAYER_PLATFORM from the application meta-data.
     * On any failure the previous value is kept, initially "brilevel". An absent key sets it to
     * null.
     */
    @SuppressWarnings("static-access")
	public static final String getPlatform() {
        try {
            platform = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("PLAYER_PLATFORM");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return platform;
    }

    public static void toastMakeText(String text, int duration) {
        // JSONObject.quote escapes and wraps the text, so text Hi with duration 1 gives
        // {text:"Hi", duration:'1'}, which the handler parses back.
        String myJsonString = "{text:" + JSONObject.quote(text) + ", duration:'" + duration + "'}";
        // obtainMessage targets mHandler, so sendToTarget queues the toast on that handler's
        // thread instead of showing it here.
        Message msg = mHandler.obtainMessage();
        msg.what = GameHelper.JNI_TOAST;
        msg.obj = myJsonString;
        msg.sendToTarget();
    }

    public static void login(int type) {
        // The platform is read and logged only; the callback receives just the login type.
        String platform = GameHelper.getPlatform();
        Log.v("chung", "Login with platform:" + platform);
        try {
            MyCallback callback = new MyCallback(mContext);
            callback.login(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void switchAccount() {
        String platform = GameHelper.getPlatform();
        Log.v("chung", "Login with platform:" + platform);
        try {
            MyCallback callback = new MyCallback(mContext);
            callback.switchAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showCenter() {
        try {
            // Each call builds a fresh callback, so no callback state carries over between calls.
            MyCallback callback = new MyCallback(mContext);
            callback.showCenter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToolbar() {
        try {
            MyCallback callback = new MyCallback(mContext);
            callback.showToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideToolbar() {
        try {
            MyCallback callback = new MyCallback(mContext);
            callback.hideToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void payment(String paymentString) {
        String platform = GameHelper.getPlatform();
        Log.v("chung", "Payment with platform:" + platform);
        try {
            MyCallback callback = new MyCallback(mContext);
            callback.payment(paymentString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void restart(Context context) {
        try {
          // getLaunchIntentForPackage returns null when the package has no launcher activity. The
          // addFlags call then throws, and the catch prints the error without restarting.
          Intent intent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(context.getPackageName());
          // FLAG_ACTIVITY_CLEAR_TASK is available from Honeycomb. Older versions use
          // FLAG_ACTIVITY_CLEAR_TOP.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
          else
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          // The alarm must be set before System.exit, because it relaunches the app 100 ms later,
          // after the process is gone.
          PendingIntent pendingIntent = PendingIntent.getActivity(context, 223344, intent, PendingIntent.FLAG_CANCEL_CURRENT);
          ((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 100L, pendingIntent);
          // Ends the whole process, so a successful restart never returns to its caller.
          System.exit(0);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    public static void exitApp() {
        String platform = GameHelper.getPlatform();
        Log.v("chung", "onExit with platform:" + platform);
        try {
            MyCallback callback = new MyCallback(mContext);
            callback.exitApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendNotification(String type, String data) {
        String platform = GameHelper.getPlatform();
        Log.v("chung", "sendNotification with platform:" + platform);
        try {
            MyCallback callback = new MyCallback(mContext);
            callback.sendNotification(type, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openBrowser(String url) {
        // Unlike the wrappers, nothing is caught here, so a failing startActivity throws to the
        // caller.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }

    public static void statUser(String userInfoString) {
        String platform = GameHelper.getPlatform();
        Log.v("chung", "Stat user with platform:" + platform);
        try {
            MyCallback callback = new MyCallback(mContext);
            callback.statUser(userInfoString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
