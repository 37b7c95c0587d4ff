/*
 * Drives game notifications through GameHelper.sendNotification and reads the resulting events
 * from the statistics server inherited from LaunchedGame, checking how each notification field
 * maps onto an event field. The RallaRaGA debug switch is global, so the test that turns it on
 * turns it off again in a finally block.
 */
package com.brilevel.zqhx;

import static org.junit.Assert.assertEquals;

import com.rallara.gameplatform.statistics.RallaRaGA;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's events reach the statistics server. */
@RunWith(RobolectricTestRunner.class)
public class GameEventsTest extends LaunchedGame {

	@Test
	public void loginSuccessSendsTheAccountLogin() throws Exception {
		// This login has an empty username, yet the first event read below must come from the
		// second login, so this one must not produce an event ahead of it.
		GameHelper.sendNotification("LoginSuccess", "{username:'', level:'3', name:'r', user_id:'u0', server_id:'s'}");
		GameHelper.sendNotification("LoginSuccess", "{username:'bob', level:'3', name:'r7', user_id:'u9', server_id:'s2'}");
		JSONObject event = server.next(5000);
		assertEquals("fl_accountLogin", event.getString("eventId"));
		assertEquals("u9", event.getString("userId"));
		JSONObject account = event.getJSONObject("eventValue");
		assertEquals("bob", account.getString("accountName"));
		assertEquals("REGISTERED", account.getString("accountType"));
		assertEquals(3, account.getInt("level"));
		// roleId comes from the notification's name field and roleName from its username, and the
		// level string '3' arrives as the number 3.
		assertEquals("r7", account.getString("roleId"));
		assertEquals("bob", account.getString("roleName"));
		assertEquals("s2", account.getString("serverId"));
	}

	@Test
	public void runeLogSendsRewardAndPurchaseAndDebugModeLogsThem() throws Exception {
		RallaRaGA.setDebugMode(true);
		try {
			GameHelper.sendNotification("RuneLog", "{type:'get', number:'30'}");
		} finally {
			RallaRaGA.setDebugMode(false);
		}
		// Sent after debug mode is off, so only the reward event is logged; its number is -30, yet
		// the purchase event below reports 30 for both number and price.
		GameHelper.sendNotification("RuneLog", "{type:'use', number:-30}");
		List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("RallaRaGA");
		assertEquals(1, logged.size());
		JSONObject reward = event("fl_reward");
		// In debug mode the logged message is the whole event as JSON text.
		assertEquals(reward.toString(), logged.get(0).msg);
		reward = reward.getJSONObject("eventValue");
		assertEquals("30", reward.getString("amount"));
		assertEquals("水晶", reward.getString("currency"));
		JSONObject purchase = event("fl_purchase").getJSONObject("eventValue");
		assertEquals("30", purchase.getString("number"));
		assertEquals("30", purchase.getString("price"));
	}
}
