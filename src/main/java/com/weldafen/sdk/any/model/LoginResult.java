package com.weldafen.sdk.any.model;

/**
 * Sytx any LoginResult: the game server's answer after it checked the login
 */
public class LoginResult {

	private String extInfo;

	public LoginResult(String extInfo) {
		this.extInfo = extInfo;
	}

	public String getExtInfo() {
		return extInfo;
	}

}
