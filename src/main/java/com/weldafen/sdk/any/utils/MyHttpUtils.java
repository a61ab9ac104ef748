/*
 * Sends form posts signed with an MD5 over the key-sorted parameters plus an app key, and returns
 * the reply text.
 */
package com.weldafen.sdk.any.utils;

import com.weldafen.sdk.any.common.Constants;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

/**
 * Sytx any MyHttpUtils
 */
public class MyHttpUtils {

	/**
	 * Posts the params form-encoded with their sign. Returns the body on 200, "ERROR:" + status
	 * otherwise, null when the request fails.
	 */
	public static String httpPost(String url, Map<String, String> params, String appKey) {
		try {
			// Copied so the caller's map gets no sign entry.
			Map<String, String> signed = new TreeMap<String, String>(params);
			signed.put("sign", sign(params, appKey));
			// Example: {b=2, a=x y} with key K is signed over "a=x y&b=2K" but sent as
			// "a=x+y&b=2&sign=<hex>", so values are encoded only in the body.
			String body = join(signed, true);
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes(Constants.ENCODING_UTF8));
			out.close();
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				return "ERROR:" + status;
			}
			// The \A delimiter makes the whole body one token; an empty body throws, and httpPost
			// then returns null.
			return new Scanner(conn.getInputStream(), Constants.ENCODING_UTF8).useDelimiter("\\A").next();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String join(Map<String, String> params, boolean encode) throws Exception {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			String value = entry.getValue();
			// Keys come out in String order, upper case before lower case; a null value makes the
			// encoding throw, so httpPost returns null.
			text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=')
					.append(encode ? URLEncoder.encode(value, Constants.ENCODING_UTF8) : value);
		}
		return text.toString();
	}

	/**
	 * Lowercase hex MD5 of the params sorted by key as k=v joined by &, followed by the app key.
	 */
	private static String sign(Map<String, String> params, String appKey) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest((join(params, false) + appKey).getBytes(Constants.ENCODING_UTF8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// Each byte gives two lowercase hex digits, so the 16-byte digest becomes 32
			// characters.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

}
