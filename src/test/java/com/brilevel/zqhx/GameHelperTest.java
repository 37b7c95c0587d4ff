/*
 * Calls GameHelper and its helper classes on a game already launched by LaunchedGame, then
 * inspects the results through Robolectric shadows: toasts, started activities, scheduled alarms,
 * device fields and log output. idle() runs pending work before the checks that need it.
 * stopExit() captures the process end so that restart can be observed. ZQHXLog.isDebug is static,
 * so the test that clears it sets it back.
 */
package com.brilevel.zqhx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** What GameHelper and its helpers do once ZQHX has set them up. */
@RunWith(RobolectricTestRunner.class)
public class GameHelperTest extends LaunchedGame {

	@Test
	public void toastShowsTheTextForItsDuration() {
		GameHelper.toastMakeText("short", Toast.LENGTH_SHORT);
		idle();
		assertEquals("short", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		GameHelper.toastMakeText("long", Toast.LENGTH_LONG);
		idle();
		assertEquals("long", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void downloadAndBrowserOpenTheUrl() {
		DownloadHelper.download("http://localhost/game.apk");
		// Only the download is idled before its intent is read; the browser intent is expected to
		// be started already when openBrowser returns.
		idle();
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://localhost/game.apk", download.getDataString());
		GameHelper.openBrowser("http://localhost/news");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://localhost/news", browser.getDataString());
	}

	@Test
	public void restartSetsTheRelaunchAlarmThenEndsTheProcess() {
		// Lets restart's process end be captured in exit.status instead of ending the run.
		stopExit();
		GameHelper.restart(activity);
		assertEquals(Integer.valueOf(0), exit.status);
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// The relaunch alarm uses wall-clock RTC time and fires 100 ms after restart is called.
		assertEquals(AlarmManager.RTC, alarm.getType());
		// GameHelper's System.currentTimeMillis reads Robolectric's clock.
		assertEquals(SystemClock.uptimeMillis() + 100, alarm.getTriggerAtMs());
		Intent launch = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("com.brilevel.zqhx.uc.ZQHX", launch.getComponent().getClassName());
	}

	@Test
	public void deviceInfoGivesTheDeviceFields() throws Exception {
		// Each device source is faked before reading: the device id from the telephony service,
		// ANDROID_ID from settings, and the MAC from the Wi-Fi connection info.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("86001");
		Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1d");
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress("aa:bb:cc:dd:ee:ff");
		shadowOf(wifi).setConnectionInfo(wifiInfo);

		JSONObject info = new JSONObject(DeviceInfo.getDeviceInfo());
		// Eight fields in all, of which five are checked by value.
		assertEquals(8, info.length());
		assertEquals("86001", info.getString("device_id"));
		assertEquals("a1d", info.getString("android_id"));
		// The MAC is reported with its colons removed, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
		assertEquals("aabbccddeeff", info.getString("mac"));
		assertEquals("320*470", info.getString("dpi"));
		assertEquals("robolectric", info.getString("model"));

		// Robolectric always has connection info: an empty address takes the same way out.
		shadowOf(wifiInfo).setMacAddress("");
		// An empty address yields twelve zeros, the same length as a real address once its colons
		// are stripped.
		assertEquals("000000000000", DeviceInfo.getMacAddress());
	}

	@Test
	public void logOnlyWhileDebugAndToastIsLong() {
		ZQHXLog.showLog("shown");
		ZQHXLog.isDebug = false;
		ZQHXLog.showLog("hidden");
		// Restored before any assertion, so a failing check cannot leave logging off for later
		// tests.
		ZQHXLog.isDebug = true;
		// Only the message sent while isDebug was true reaches the log tag.
		assertEquals(1, ShadowLog.getLogsForTag("zqhx_sdk debug").size());
		assertEquals("shown", ShadowLog.getLogsForTag("zqhx_sdk debug").get(0).msg);
		ZQHXToast.showToast(activity, "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// ZQHXToast takes no duration argument and shows a long toast.
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}
}
