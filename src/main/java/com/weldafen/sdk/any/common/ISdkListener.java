package com.weldafen.sdk.any.common;

import java.util.HashMap;

/**
 * Sytx any ISdkListener: the game's callbacks, handed to SytxSdk.init
 */
public interface ISdkListener {

	public void onInitSuccess();

	public void onInitFail(String msg);

	public void onLoginSuccess(HashMap<String, String> resultMap);

	public void onLoginFail(String msg);

	public void onPayFinish(String msg);

	public void onPayFail(String msg);

	public void onLogout();

	public void onExit();

}
