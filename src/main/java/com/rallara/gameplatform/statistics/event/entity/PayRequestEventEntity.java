/*
 * Builds a payment-request event whose JSON payload of order details is filled once in the
 * constructor and handed back unchanged by getEventJsonValue.
 */
package com.rallara.gameplatform.statistics.event.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRequestEventEntity extends BaseEventEntity {

	JSONObject jObject;
	
	public PayRequestEventEntity(String orderId, String iapId, String type, String payChannel, String cAmount, String vcAmount) {
		super();
		this.eventId = "fl_payRequest";
		jObject = new JSONObject();
		try {
			jObject.put("orderId", orderId);			//订单号
			jObject.put("iapId", iapId);			//产品ID
			jObject.put("type", type);			//分类
			jObject.put("payChannel", payChannel);			//支付渠道
			jObject.put("cAmount", cAmount);			//消费金额
			jObject.put("vcAmount", vcAmount);			//购买virtualCoin数量
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject getEventJsonValue() {
		// Returns the same instance on every call, so changes a caller makes show up in later
		// calls.
		return jObject;
	}

}
