/*
 * Pair of display strings set only in the constructor, with getters and no setters.
 */
package com.rennonix.model;

public class ExpandableListItem {
	private String name;
	private String num;

	public ExpandableListItem(String name, String num) {
		this.name = name;
		this.num = num;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}
}
