/*
 * Keeps one account's name, type, level and role in static fields that the setters fill.
 * accountLogin reads them at that moment into a single login event, so the setters must run first.
 * A string never set stays null, which leaves its key out of the event, and level stays 0.
 */
package com.rallara.gameplatform.statistics;

import com.rallara.gameplatform.statistics.event.entity.AccountLoginEventEntity;

/**
 * 账号统计: the setters keep the account, and accountLogin sends it.
 */
public class FLGAAccount {
	private static String accountName;
	private static String accountType;
	private static int level;
	private static String roleID;
	private static String roleName;

	public static void setAccountName(String name) {
		accountName = name;
	}

	public static void setAccountType(String type) {
		accountType = type;
	}

	public static void setLevel(int accountLevel) {
		level = accountLevel;
	}

	public static void setRoleID(String id) {
		roleID = id;
	}

	public static void setRoleName(String name) {
		roleName = name;
	}

	/**
	 * userId is then sent with every later event.
	 */
	public static void accountLogin(String userId, String serverId) {
		// Set before send builds the body, so this event and each later one carry this user id.
		RallaRaGA.userId = userId;
		RallaRaGA.send(new AccountLoginEventEntity(userId, serverId, accountName, accountType, level, roleID, roleName));
	}
}
