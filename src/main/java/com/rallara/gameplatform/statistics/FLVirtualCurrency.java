/*
 * Static entry points for virtual currency that keep no state. Each wraps its arguments in one
 * event entity and hands it to RallaRaGA.send, which queues it for posting, so the calls may come
 * in any order.
 */
package com.rallara.gameplatform.statistics;

import com.rallara.gameplatform.statistics.event.entity.PayRequestEventEntity;
import com.rallara.gameplatform.statistics.event.entity.PaySuccessEventEntity;
import com.rallara.gameplatform.statistics.event.entity.RewardEventEntity;

/**
 * 虚拟币统计
 */
public class FLVirtualCurrency {

	/**
	 * 获得虚拟币
	 */
	public static void reward(String amount, String reason, String currency) {
		RallaRaGA.send(new RewardEventEntity(amount, reason, currency));
	}

	/**
	 * 充值请求
	 */
	public static void payRequest(String orderId, String iapId, String type, String payChannel, String cAmount, String vcAmount) {
		// Both amounts stay strings, so the caller's formatting is what the server receives.
		RallaRaGA.send(new PayRequestEventEntity(orderId, iapId, type, payChannel, cAmount, vcAmount));
	}

	/**
	 * 充值成功
	 */
	public static void paySuccess(String message) {
		RallaRaGA.send(new PaySuccessEventEntity(message));
	}
}
