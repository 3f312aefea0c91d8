/*
 * Contract for screens that can reload their content on demand through refresh().
 */
package com.rennonix.fragment;

public interface Refreshable {
	void refresh();
}
