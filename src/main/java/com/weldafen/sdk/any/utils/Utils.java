/*
 * Writes a String map out as the text of one JSON object.
 */
package com.weldafen.sdk.any.utils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Sytx any Utils
 */
public class Utils {

	public static String hashMapToJson(HashMap<String, String> map) {
		return new JSONObject(map).toString();
	}

}
