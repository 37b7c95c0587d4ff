package com.brilevel;

import java.security.Permission;

/**
 * Stops System.exit in a test: the exit throws SecurityException, and its status is kept. It
 * lies outside com.brilevel.zqhx, so that Robolectric does not instrument its checks.
 */
public class ExitGuard extends SecurityManager {
	public Integer status;

	@Override
	public void checkPermission(Permission perm) {
	}

	@Override
	public void checkExit(int status) {
		this.status = status;
		throw new SecurityException("exit " + status);
	}
}
