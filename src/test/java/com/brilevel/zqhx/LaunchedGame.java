package com.brilevel.zqhx;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import com.brilevel.ExitGuard;
import com.brilevel.zqhx.uc.ZQHX;

import org.cocos2dx.lib.ShadowGameHelper;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.StatisticsServer;

/**
 * Launches ZQHX in Robolectric as the program starts it, with the statistics server stand-in
 * running and a fresh UC SDK stand-in.
 */
public abstract class LaunchedGame {
	protected StatisticsServer server;
	protected ActivityController<ZQHX> controller;
	protected ZQHX activity;
	protected UCGameSDK sdk;
	/** Set by stopExit: it keeps the status of the System.exit that it stopped. */
	protected ExitGuard exit;

	@Before
	public void launch() throws Exception {
		UCGameSDK.reset();
		sdk = UCGameSDK.defaultSDK();
		ShadowGameHelper.scripts.clear();
		server = StatisticsServer.start();
		server.clear();
		controller = Robolectric.buildActivity(ZQHX.class).setup();
		activity = controller.get();
	}

	@After
	public void allowExit() {
		System.setSecurityManager(null);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Turns the next System.exit calls into a SecurityException, noting the status. */
	protected void stopExit() {
		exit = new ExitGuard();
		System.setSecurityManager(exit);
	}

	/** The next event with this id that the statistics server receives; others are passed over. */
	protected JSONObject event(String eventId) throws Exception {
		while (true) {
			JSONObject event = server.next(5000);
			assertNotNull("no " + eventId + " event", event);
			if (eventId.equals(event.getString("eventId"))) {
				return event;
			}
		}
	}
}
