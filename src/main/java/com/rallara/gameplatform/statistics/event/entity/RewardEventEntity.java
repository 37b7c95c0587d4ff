/*
 * Builds the reward event for virtual currency gained; amount, reason and currency are all
 * strings.
 */
package com.rallara.gameplatform.statistics.event.entity;

public class RewardEventEntity extends BaseEventEntity {

	public RewardEventEntity(String amount, String reason, String currency) {
		super();
		this.eventId = "fl_reward";
		put("amount", amount);			//获得数量
		put("reason", reason);			//原因
		put("currency", currency);			//虚拟币种类
	}

}
