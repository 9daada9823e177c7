package com.custom.api;

/**
 * One home list entry: its key names the MainFunctionsExecutor method, its value is the label.
 */
public class MainPageEntry {
	private String keyString;
	private String valString;
	/**
	 * The constructor does not set this, so it stays 0 until setResourceId is called.
	 */
	private int resourceId;

	public MainPageEntry(String key, String val) {
		this.keyString = key;
		this.valString = val;
	}

	public String getKeyString() {
		return keyString;
	}

	public String getValString() {
		return valString;
	}

	public int getResourceId() {
		return resourceId;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}
}
