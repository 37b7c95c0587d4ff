/*
 * Sends one purchase event for items bought with virtual currency, passing the four strings
 * through unchanged.
 */
package com.rallara.gameplatform.statistics;

import com.rallara.gameplatform.statistics.event.entity.PurchaseEventEntity;

/**
 * 物品统计
 */
public class FLItem {

	/**
	 * 用虚拟币购买(消耗)物品
	 */
	public static void purchase(String item, String number, String price, String currency) {
		RallaRaGA.send(new PurchaseEventEntity(item, number, price, currency));
	}
}
