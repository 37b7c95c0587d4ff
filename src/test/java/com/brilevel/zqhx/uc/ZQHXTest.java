/*
 * Checks the ZQHX activity that LaunchedGame has launched: what onCreate sets up, the session
 * event sent on pause, and removal of the UC float button when the activity is destroyed.
 */
package com.brilevel.zqhx.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.brilevel.zqhx.GameHelper;
import com.brilevel.zqhx.LaunchedGame;
import com.brilevel.zqhx.PushService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starting the game, and the session that resume and pause make. */
@RunWith(RobolectricTestRunner.class)
public class ZQHXTest extends LaunchedGame {

	@Test
	public void onCreateSetsUpTheGame() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals("uc", GameHelper.getPlatform());
		Intent push = shadowOf(activity).getNextStartedService();
		// PushService is started with this action as well as an explicit component.
		assertEquals("com.pk.zqhx.PushService", push.getAction());
		assertEquals(PushService.class.getName(), push.getComponent().getClassName());
		assertEquals(Constant.cpId, sdk.gameParamInfo.getCpId());
		assertEquals(Constant.gameId, sdk.gameParamInfo.getGameId());
		assertEquals(Constant.serverId, sdk.gameParamInfo.getServerId());
		assertTrue(sdk.logoutListener != null);
	}

	@Test
	public void resumeThenPauseSendsOneSession() throws Exception {
		// Pausing closes the session opened on resume; its duration must be non-negative, and no
		// second event may follow within 500 ms.
		controller.pause();
		JSONObject session = event("fl_session").getJSONObject("eventValue");
		assertTrue(session.getLong("duration") >= 0);
		assertEquals(null, server.next(500));
	}

	@Test
	public void destroyRemovesTheFloatButton() {
		GameHelper.login(0);
		assertTrue(sdk.floatButtonShown);
		// Full teardown through pause, stop and destroy must remove the float button that login
		// created.
		controller.pause().stop().destroy();
		assertFalse(sdk.floatButtonCreated);
	}
}
