/*
 * Immutable description of a game role, passed through SytxSdk.submitExtraData to the channel SDK;
 * GameTest expects serverId and serverName to arrive there as zoneId and zoneName.
 */
package com.weldafen.sdk.any.model;

/**
 * Sytx any RoleInfo
 */
public class RoleInfo {

	private String roleId;
	private String roleName;
	private int roleLevel;
	private long roleCTime;
	private String serverId;
	private String serverName;

	public RoleInfo(String roleId, String roleName, int roleLevel, long roleCTime, String serverId, String serverName) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.roleCTime = roleCTime;
		this.serverId = serverId;
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public long getRoleCTime() {
		return roleCTime;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

}
