package com.custom.api;

/**
 * Fixed strings shared by the adapters and the executor.
 */
public class Constants {
	/**
	 * The app's package name is appended to make the store link that the share button sends.
	 */
	public static final String APP_BASE_URL = "https://play.google.com/store/apps/details?id=";
	// The "new" marker in a content name, in the three spellings that are stripped from it.
	public static final String NEW_TEXT = "new";
	public static final String NEW_UPPER_TEXT = "NEW";
	public static final String NEW_CAMEL_TEXT = "New";
	public static final String EMPTY_STRING = "";
	public static final String SLASH = "/";
	/**
	 * A folder's thumbnail file, which is left out of that folder's listing.
	 */
	public static final String THUMB_PNG = "thumb.png";
}
