/*
 * Writes info and warning messages to logcat under the single tag Constants.TAG.
 */
package com.weldafen.sdk.any.utils;

import android.util.Log;

import com.weldafen.sdk.any.common.Constants;

/**
 * Sytx any LogUtil
 */
public class LogUtil {

	public static void info(String msg) {
		Log.i(Constants.TAG, msg);
	}

	public static void warning(String msg) {
		Log.w(Constants.TAG, msg);
	}

}
