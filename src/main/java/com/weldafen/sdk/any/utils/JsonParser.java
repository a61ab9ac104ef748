/*
 * Turns the fusion init reply into an InitResult.
 */
package com.weldafen.sdk.any.utils;

import com.weldafen.sdk.any.model.InitResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sytx any JsonParser
 */
public class JsonParser {

	public static InitResult parseInitMsg(String json) throws JSONException {
		// A missing "result" gives false; text that is not JSON throws JSONException.
		return new InitResult(new JSONObject(json).optBoolean("result"));
	}

}
