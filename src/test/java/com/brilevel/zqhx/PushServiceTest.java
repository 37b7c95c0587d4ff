/*
 * Runs PushService under Robolectric and controls when its reminder is due by shifting the default
 * time zone rather than the clock, so that local time reaches 12:20 or 20:20 about 1.5 seconds
 * after setup. A faked running-task list decides whether the game counts as on top. The reminder
 * is expected only when another package is on top or when no task is listed. Real sleeps and
 * polling wait for the service, and after each test the service is destroyed and the zone
 * restored.
 */
package com.brilevel.zqhx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The push reminder at 12:20:00 and 20:20:00 while the game is not the top task. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
	/**
	 * Saved so that restoreZone can undo the zone changes made by localTimeSoon.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private final Context app = RuntimeEnvironment.getApplication();
	private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private final ServiceController<PushService> service = Robolectric.buildService(PushService.class);

	@After
	public void restoreZone() {
		service.destroy();
		TimeZone.setDefault(zone);
	}

	/** Sets the default time zone so that local time reaches hour:20:00 in 1.5 seconds. */
	private static void localTimeSoon(int hour) {
		long day = 24 * 3600 * 1000L;
		// Milliseconds after midnight, 1.5 s before hour:20:00; for example, hour 12 gives 740 ×
		// 60000 − 1500 = 44,398,500.
		long target = (hour * 60 + 20) * 60 * 1000L - 1500;
		// floorMod gives the shift in [0, day) that moves the current UTC time of day onto the
		// target; with now at 10,000,000 ms past UTC midnight the shift is 34,398,500, so local
		// time is 44,398,500 ms, that is 12:19:58.5.
		long offset = Math.floorMod(target - System.currentTimeMillis(), day);
		// A shift over half a day is taken as negative, so the offset stays within ±12 hours and
		// fits the int that SimpleTimeZone takes.
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "push"));
	}

	private void topTask(String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/** Waits up to five seconds for a notification. */
	private List<Notification> posted() throws InterruptedException {
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		// At most 50 polls of 100 ms each, returning as soon as anything is posted.
		for (int i = 0; i < 50 && posted.isEmpty(); i++) {
			Thread.sleep(100);
			posted = shadowOf(nm).getAllNotifications();
		}
		return posted;
	}

	@Test
	public void remindsOnlyWhenAnotherAppIsOnTop() throws Exception {
		// With the game's own package on top, no reminder may be posted.
		topTask("com.brilevel.zqhx.uc");
		localTimeSoon(12);
		service.create().startCommand(0, 1);
		// Waits past the 12:20 moment, so any reminder would already have been posted.
		Thread.sleep(3000);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

		topTask("com.other.app");
		// The same service, still running, must then post at 20:20 once another app is on top.
		localTimeSoon(20);
		List<Notification> posted = posted();
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals(com.brilevel.zqhx.dk.R.drawable.dk_account_manager_bottom_selector, notification.icon);
		assertEquals("邪恶的BOSS已经降临，勇士们拿起武器迎战吧!", notification.tickerText);
		assertEquals("最Q幻想", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("com.brilevel.zqhx.uc.ZQHX", shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/** Newer systems list only the caller's own tasks, so the list is empty while the game is away. */
	@Test
	public void remindsWhenNoTaskIsListed() throws Exception {
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
		localTimeSoon(12);
		service.create().startCommand(0, 1);
		assertEquals(1, posted().size());
	}
}
