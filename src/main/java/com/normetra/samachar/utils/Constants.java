/*
 * Shared static settings: an ad unit ID and a YouTube key.
 */
package com.normetra.samachar.utils;

public class Constants {
	public static String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
	public static String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
}
