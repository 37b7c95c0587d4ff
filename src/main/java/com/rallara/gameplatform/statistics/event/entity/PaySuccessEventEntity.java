/*
 * Builds the pay-success event, which carries only the payment result message.
 */
package com.rallara.gameplatform.statistics.event.entity;

public class PaySuccessEventEntity extends BaseEventEntity {

	public PaySuccessEventEntity(String message) {
		super();
		this.eventId = "fl_paySuccess";
		put("message", message);			//支付结果
	}

}
