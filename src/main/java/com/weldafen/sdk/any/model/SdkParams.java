/*
 * Loads a properties stream once and reads typed values from it.
 */
package com.weldafen.sdk.any.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Sytx any SdkParams, read from the game's assets file Constants.PROPERTIES_NAME
 */
public class SdkParams {

	private Properties mProperties = new Properties();

	public SdkParams(InputStream in) throws IOException {
		mProperties.load(in);
		in.close();
	}

	public int getInt(String key) {
		// A missing key reads as 0, spaces are trimmed, and non-numeric text throws
		// NumberFormatException.
		return Integer.parseInt(mProperties.getProperty(key, "0").trim());
	}

	public boolean getBoolean(String key) {
		// Only "true" in any letter case is true; a missing key is false.
		return Boolean.parseBoolean(mProperties.getProperty(key, "").trim());
	}

}
