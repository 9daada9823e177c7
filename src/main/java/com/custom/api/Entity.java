package com.custom.api;

/**
 * One item of the content in assets/: a folder or a file, named inside its parent folder.
 */
public class Entity {
	private String fName;
	private String fParentPath;

	public Entity(String parentPath, String name) {
		this.fParentPath = parentPath;
		this.fName = name;
	}

	public String getfName() {
		return fName;
	}

	/**
	 * Joins with a single slash: parent "totky" and name "Diet" give "totky/Diet".
	 */
	public String getfPath() {
		return fParentPath + Constants.SLASH + fName;
	}

	public String getfParentPath() {
		return fParentPath;
	}
}
