/*
 * Reads device and app identifiers on demand from Android services and Build fields. Getters
 * backed by telephony, the package manager or Wi-Fi turn null into "" and catch every exception,
 * such as a missing permission, returning "" as well.
 */
package com.weldafen.sdk.any.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.weldafen.sdk.any.common.Constants;

import java.util.UUID;

/**
 * Sytx any DeviceInfo: "" stands for what the device does not give
 */
public class DeviceInfo {

	private Context mContext;
	private TelephonyManager mTelephony;

	public DeviceInfo(Context context) {
		// Keeps the application context, so the Activity passed in is not held.
		mContext = context.getApplicationContext();
		mTelephony = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * The first call stores a random UUID in private preferences, and later calls return that
	 * stored value, so it stays the same until the app's data is cleared.
	 */
	public String getUuid() {
		SharedPreferences prefs = mContext.getSharedPreferences(Constants.PREFS_FILE, Context.MODE_PRIVATE);
		String uuid = prefs.getString(Constants.DEVICE_ID, null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			// commit writes synchronously, so the value is saved before it is returned.
			prefs.edit().putString(Constants.DEVICE_ID, uuid).commit();
		}
		return uuid;
	}

	public String getImei() {
		try {
			return orEmpty(mTelephony.getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	public String getImsi() {
		try {
			return orEmpty(mTelephony.getSubscriberId());
		} catch (Exception e) {
			return "";
		}
	}

	public String getNativePhoneNumber() {
		try {
			return orEmpty(mTelephony.getLine1Number());
		} catch (Exception e) {
			return "";
		}
	}

	public String getDeviceScreen() {
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		// For example, a 1080 by 1920 pixel display gives "1080x1920".
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}

	public String getSystemInfo() {
		// Build fields are returned as they are, without orEmpty.
		return Build.DISPLAY;
	}

	public String getSystemVer() {
		return Build.VERSION.RELEASE;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getAppVersion() {
		try {
			return orEmpty(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
		} catch (Exception e) {
			return "";
		}
	}

	public String getMac() {
		try {
			WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			return orEmpty(wifi.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

}
