package com.rallara.gameplatform.statistics.event.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One statistics event: its id and its values, which RallaRaGA sends to the statistics server.
 */
public class BaseEventEntity {

	protected String eventId;

	private JSONObject jObject = new JSONObject();

	public String getEventId() {
		return eventId;
	}

	/**
	 * A null value leaves its key out, as JSONObject.put does.
	 */
	protected void put(String key, Object value) {
		try {
			jObject.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public JSONObject getEventJsonValue() {
		return jObject;
	}

}
