/*
 * Serializable group choice for a selection list: an id and a nickname, plus a select flag that
 * starts false and changes only through setSelect.
 */
package com.rennonix.model;

import java.io.Serializable;

public class SelectCircleBean implements Serializable {
	private String groupId;
	private String groupNickName;
	private boolean select;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupNickName() {
		return groupNickName;
	}

	public void setGroupNickName(String groupNickName) {
		this.groupNickName = groupNickName;
	}

	public boolean getSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
