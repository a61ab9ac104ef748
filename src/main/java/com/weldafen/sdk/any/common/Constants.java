/*
 * Holds the string keys, file and directory names, and state codes shared across the SDK layer.
 * Several values are names that other code looks up: manifest meta-data keys, a properties file,
 * preference and log locations, and the class names of the channel application and channel SDK.
 */
package com.weldafen.sdk.any.common;

/**
 * Sytx any Constants
 */
public class Constants {

	/**
	 * log信息(Common)
	 */
	public static final String TAG = "InfoSytxAny";
	public static final String PREFS_FILE = "sytx_device_id.xml";
	public static final String DEVICE_ID = "device_id";
	public static final String ENCODING_UTF8 = "UTF-8";
	public static final String DYNAMIC_PERMISSIONS = "Sytx_Dynamic_Permissions";
	public static final String PERMISSION_FILE = "sytx_permission.txt";
	public static final String LAST_UPDATE_TIME = "2019-7-10";

	/**
	 * Game
	 */
	public static final String CHANNEL_SDK_APPLICATION_NAME = "com.weldafen.sdk.channel.ChannelApplication";
	/**
	 * Must equal the fully qualified name of the channel SDK class,
	 * com.weldafen.sdk.channel.ChannelSdk. Update both if the class moves.
	 */
	public static final String CHANNEL_SDK_NAME = "com.weldafen.sdk.channel.ChannelSdk";

	/**
	 * ChannelSdk.doSdkInit reads this key from the SDK params to choose landscape or portrait
	 * orientation.
	 */
	public static final String ISLANDSCAPE = "Sytx_IsLandscape";

	public static final String LOG_DIR = "SytxAny";
	public static final String SPLASH_DIR = "sytx_splash";

	public static final String PROPERTIES_NAME = "sytx_game.properties";

	/**
	 * States rise along the normal lifecycle, and BaseSdk.login treats any value below
	 * STATE_INITED as uninitialized, so new states must keep this order.
	 */
	public static final int STATE_DEFAULT = 0;
	public static final int STATE_INITING = 1;
	public static final int STATE_INITED = 2;
	public static final int STATE_LOGINED = 3;
	public static final int STATE_LOGOUT = 4;

	/**
	 * Manifest META
	 */
	public static final String AGENT = "Sytx_Agent";
	public static final String SUBID = "Sytx_SubId";
	public static final String APPKEY = "Sytx_AppKey";
	public static final String APPID = "Sytx_AppId";
	/**
	 * Optional: the fusion server's address, DEFAULT_HOST when not declared.
	 */
	public static final String HOST = "Sytx_Host";
	public static final String DEFAULT_HOST = "https://api.gamesdk.example";
	public static final String VERSION = "Sytx_Version";
	/**
	 * InitManager sends this value as sdkversion in the init request.
	 */
	public static final String SYAPP_VER="3.0";
	public static final String CHANNEL = "Sytxchannel";
	public static final String CHANNELID = "Sytx_ChannelId";
	/**
	 * VERSION_NAME
	 */
	public static final String VERSION_NAME = "1.0.2";
	public static final String GAME_ACTION_NAME = "sytx.game.MAIN";

}
