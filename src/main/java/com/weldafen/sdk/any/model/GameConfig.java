/*
 * Holds the app id, app key, agent and server host that SytxSdk.init reads once from the manifest
 * meta-data.
 */
package com.weldafen.sdk.any.model;

import android.os.Bundle;

import com.weldafen.sdk.any.common.Constants;

/**
 * Sytx any GameConfig, read from the game's manifest meta-data
 */
public class GameConfig {

	private int appId;
	private String appKey;
	private String agent;
	private String host;

	public GameConfig(Bundle metaData) {
		// A missing key gives 0.
		appId = metaData.getInt(Constants.APPID);
		appKey = metaData.getString(Constants.APPKEY);
		agent = metaData.getString(Constants.AGENT);
		// Falls back to Constants.DEFAULT_HOST only when the key is absent or holds null.
		host = metaData.getString(Constants.HOST, Constants.DEFAULT_HOST);
	}

	public int getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAgent() {
		return agent;
	}

	public String getHost() {
		return host;
	}

}
