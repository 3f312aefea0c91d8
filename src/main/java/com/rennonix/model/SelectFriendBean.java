/*
 * Adds a selection flag, false by default, to CicleFriendBean.
 */
package com.rennonix.model;

public class SelectFriendBean extends CicleFriendBean {
	private boolean select;

	public boolean getSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
