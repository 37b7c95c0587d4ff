/*
 * Builds the account-login event: a fixed id and seven values under fixed keys, sent by RallaRaGA
 * as the body's eventValue.
 */
package com.rallara.gameplatform.statistics.event.entity;

public class AccountLoginEventEntity extends BaseEventEntity {

	public AccountLoginEventEntity(String userId, String serverId, String accountName, String accountType, int level, String roleId, String roleName) {
		super();
		this.eventId = "fl_accountLogin";
		put("userId", userId);			//用户ID
		put("serverId", serverId);			//区服ID
		put("accountName", accountName);			//账号名
		put("accountType", accountType);			//账号类型
		// level goes in as a JSON number; every other value is a string.
		put("level", level);			//等级
		put("roleId", roleId);			//角色ID
		put("roleName", roleName);			//角色名
	}

}
