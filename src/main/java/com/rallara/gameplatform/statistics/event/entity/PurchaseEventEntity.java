/*
 * Builds the purchase event with id fl_purchase; all four values are strings, and a null one is
 * left out.
 */
package com.rallara.gameplatform.statistics.event.entity;

public class PurchaseEventEntity extends BaseEventEntity {

	public PurchaseEventEntity(String item, String number, String price, String currency) {
		super();
		this.eventId = "fl_purchase";
		put("item", item);			//物品
		put("number", number);			//数量
		put("price", price);			//消耗虚拟币数量
		put("currency", currency);			//虚拟币种类
	}

}
