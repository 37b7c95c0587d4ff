/*
 * Builds the session event from a start time and a length, both in milliseconds, put as JSON
 * numbers.
 */
package com.rallara.gameplatform.statistics.event.entity;

public class SessionEventEntity extends BaseEventEntity {

	public SessionEventEntity(long startTime, long duration) {
		super();
		this.eventId = "fl_session";
		put("startTime", startTime);			//开始时间(毫秒)
		put("duration", duration);			//时长(毫秒)
	}

}
