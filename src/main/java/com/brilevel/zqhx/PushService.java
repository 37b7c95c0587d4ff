/*
 * Runs a background poller that shows a reminder notification at 12:20 and 20:20 each day unless
 * the game's package is on top. onStartCommand starts one thread, which checks the clock once a
 * second while push stays true. onDestroy clears push, so the loop exits on its next check. The
 * notification opens the ZQHX activity.
 */
package com.brilevel.zqhx;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.brilevel.zqhx.dk.R;
import com.brilevel.zqhx.uc.ZQHX;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class PushService extends Service {
	private NotificationManager nm;
	private Notification notification;
	/**
	 * Volatile because onDestroy writes it on the main thread while the polling thread reads it.
	 */
	private volatile boolean push = true;
	private boolean started;

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		push = false;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Only the first start command spawns the polling thread; onDestroy clears push to end it.
		if (started) {
			return super.onStartCommand(intent, flags, startId);
		}
		started = true;
		new Thread(new Runnable()
		{
			public void run()
			{
				// The hour of the year last handled, so that each reminder time is handled once.
				int handled = -1;
				while (push) {
					Date date = new Date();
					// The notification fires on the first poll within 12:20 or 20:20.
					GregorianCalendar gc = new GregorianCalendar();
					gc.setTime(date);
					// This key is unique within a year: day 45 at 12:xx gives 45 * 24 + 12 = 1092,
					// so polls during the 12:20 minute match only once.
					int hour = gc.get(Calendar.DAY_OF_YEAR) * 24 + gc.get(Calendar.HOUR_OF_DAY);
					// 每天12:20:00和20:20:00推送通知
					if ((hour != handled) && (gc.get(Calendar.MINUTE) == 20) && (gc.get(Calendar.HOUR_OF_DAY) == 12||gc.get(Calendar.HOUR_OF_DAY) == 20) ) {
						// The key is recorded before the running check, so the continue below,
						// which skips the sleep, repeats the loop only once before the key blocks
						// it.
						handled = hour;
						if (isRunning()) {
							Log.i("chung","游戏正在运行,不发送通知");
							continue;
						}
						nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
						notification = new Notification();
						notification.icon = R.drawable.dk_account_manager_bottom_selector;
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.tickerText = "邪恶的BOSS已经降临，勇士们拿起武器迎战吧!";
						notification.when = System.currentTimeMillis();
						notification.defaults = Notification.DEFAULT_SOUND;
						Intent i = new Intent(getApplicationContext(),ZQHX.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK); 
						// FLAG_CANCEL_CURRENT and the fixed id 0 in notify mean each reminder
						// replaces the previous pending intent and notification.
						PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
						notification.setLatestEventInfo(getApplicationContext(), "最Q幻想","邪恶的BOSS已经降临，勇士们拿起武器迎战吧!",contentIntent);
						nm.notify(0, notification);
					}

					try
					{
						Thread.sleep(1000L);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
		}).start();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null refuses binding, so the service is used only through start commands.
		return null;
	}

	/**
	 * 判断游戏是否正在运行
	 * @return
	 */
	private boolean isRunning()
	{
		// Compares only the top task's package with a fixed name. With no task visible to the
		// caller the game is not running.
		boolean result=false;
		ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // Asks for at most one task, the one on top.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks.isEmpty())
        {
        	return false;
        }
        ComponentName cn = tasks.get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        if (currentPackageName != null && currentPackageName.equals("com.brilevel.zqhx.uc"))
        {
        	result=true;
        }
		return result;
	}

}
