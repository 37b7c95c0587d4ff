/*
 * Exercises the UC channel through GameHelper against the fake SDK held in sdk. Its fields both
 * script its answers (loginCode, paid, exitCode) and record what the channel passed to it. Results
 * are read from the scripts handed to the engine in ShadowGameHelper.scripts, from toasts, from
 * those SDK fields and from events on the statistics server. stopExit() is called before exit is
 * triggered so the process end can be captured.
 */
package com.brilevel.zqhx.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Toast;

import cn.uc.gamesdk.info.PaymentInfo;

import com.brilevel.zqhx.GameHelper;
import com.brilevel.zqhx.LaunchedGame;

import org.cocos2dx.lib.ShadowGameHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Login, switch account, payment, game events and exit on the UC channel, as the engine calls them
 * through GameHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class UcChannelTest extends LaunchedGame {

	@Test
	public void loginHandsTheSidToTheEngineAndShowsTheFloatButton() {
		GameHelper.login(0);
		String sid = sdk.getSid();
		// The engine receives a login call carrying code 1 and the SDK's current sid.
		assertEquals("app.Player.getInstance().login({code:1,sid:'" + sid + "'});", ShadowGameHelper.scripts.get(0));
		assertTrue(sdk.floatButtonCreated);
		assertTrue(sdk.floatButtonShown);
	}

	@Test
	public void switchAccountRemovesTheFloatButtonAndLogsInAgain() {
		GameHelper.login(0);
		String first = sdk.getSid();
		// A failed login answer: the float button goes away and no script reaches the engine.
		sdk.loginCode = -600;
		GameHelper.switchAccount();
		assertFalse(sdk.floatButtonCreated);
		assertEquals(1, ShadowGameHelper.scripts.size());
		sdk.loginCode = 0;
		// A successful second login sends a second script, carrying a sid different from the
		// first.
		GameHelper.switchAccount();
		assertTrue(sdk.floatButtonShown);
		assertEquals(2, ShadowGameHelper.scripts.size());
		assertFalse(ShadowGameHelper.scripts.get(1).contains(first));
	}

	@Test
	public void unpaidPaymentShowsNoToast() throws Exception {
		GameHelper.payment("{orderId:'o1', money:6, productName:'p', ext:'x', serverId:'7', gameUid:'u1', uname:'n1', pid:'pid1'}");
		PaymentInfo info = sdk.lastPayment;
		assertEquals(6f, info.getAmount(), 0f);
		// The server id comes from Constant, not from the serverId '7' in the payment JSON.
		assertEquals(Constant.serverId, info.getServerId());
		assertEquals("u1", info.getRoleId());
		assertEquals("n1", info.getRoleName());
		assertEquals("x", info.getCustomInfo());
		assertEquals("o1", info.getTransactionNumCP());
		assertNull(ShadowToast.getLatestToast());
		JSONObject request = event("fl_payRequest").getJSONObject("eventValue");
		assertEquals("o1", request.getString("orderId"));
		assertEquals("pid1", request.getString("iapId"));
		assertEquals("CNY", request.getString("type"));
		assertEquals("OTHER", request.getString("payChannel"));
		assertEquals("6", request.getString("cAmount"));
		// vcAmount is ten times the money, so 6 gives 60.
		assertEquals("60", request.getString("vcAmount"));
		// No further event arrives, so an unpaid payment sends no fl_paySuccess.
		assertNull(server.next(500));
	}

	@Test
	public void paidPaymentShowsTheToastAndSendsPaySuccess() throws Exception {
		sdk.paid = true;
		GameHelper.payment("{orderId:'o2', money:3}");
		assertEquals(3f, sdk.lastPayment.getAmount(), 0f);
		assertEquals("o2", sdk.lastPayment.getTransactionNumCP());
		// Without a gameUid, the role id is 1.
		assertEquals("1", sdk.lastPayment.getRoleId());
		assertEquals("您的订单信息已生成", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		event("fl_paySuccess");
		// Once paid, the payRequest event reports a cAmount of 0 rather than the money.
		assertEquals("0", event("fl_payRequest").getJSONObject("eventValue").getString("cAmount"));
	}

	@Test
	public void loginGameRoleSubmitsTheFiveRoleFields() throws Exception {
		GameHelper.sendNotification("loginGameRole", "{roleId:'r1', roleName:'n', roleLevel:'9', zoneId:'12', zoneName:'z'}");
		assertEquals("loginGameRole", sdk.extendDataType);
		JSONObject data = sdk.extendData;
		assertEquals("r1", data.getString("roleId"));
		assertEquals("n", data.getString("roleName"));
		assertEquals("9", data.getString("roleLevel"));
		// The zoneId string '12' is submitted as the integer 12.
		assertEquals(12, data.get("zoneId"));
		assertEquals("z", data.getString("zoneName"));

		sdk.extendData = null;
		GameHelper.sendNotification("loginGameRole", "{roleId:'r1', roleName:'n', roleLevel:'9', zoneId:'east', zoneName:'z'}");
		// A non-numeric zoneId means nothing is submitted, so extendData stays null.
		assertNull(sdk.extendData);
	}

	@Test
	public void exitBackToTheGameKeepsRunningAndExitFromSdkEndsTheProcess() {
		GameHelper.login(0);
		stopExit();
		// With the fake's default exit answer, the game keeps running and the float button stays.
		GameHelper.exitApp();
		assertNull(exit.status);
		assertTrue(sdk.floatButtonShown);

		// The -702 answer ends the process with status 0 and removes the float button.
		sdk.exitCode = -702;
		GameHelper.exitApp();
		assertEquals(Integer.valueOf(0), exit.status);
		assertFalse(sdk.floatButtonCreated);
	}
}
