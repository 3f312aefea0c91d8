/*
 * Holds one row's four strings in package-private fields, set once by the constructor.
 */
package com.rennonix.adapter;

/** CourseExpandableAdapter 的一行 */
public class CourseItem {
	String title;
	String remainCount;
	String status;
	String badge;

	public CourseItem(String title, String remainCount, String status, String badge) {
		this.title = title;
		this.remainCount = remainCount;
		this.status = status;
		this.badge = badge;
	}
}
