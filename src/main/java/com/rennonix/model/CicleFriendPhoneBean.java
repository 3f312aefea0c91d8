/*
 * Holder for one phone contact's name and number, plus contact id, version and deleted values that
 * are set from outside.
 */
package com.rennonix.model;

/**
 * 手机通讯录联系人
 */
public class CicleFriendPhoneBean {
	private int contactId;
	private String phoneNum;
	private String phoneName;
	private int version;
	private int deleted;

	public void setcontactId(int contactId) {
		this.contactId = contactId;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getPhoneName() {
		return phoneName;
	}

	public void setPhoneName(String phoneName) {
		this.phoneName = phoneName;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	@Override
	public String toString() {
		// Gives the name, two spaces and the number, e.g. "A  123"; a null field prints as null.
		return phoneName + "  " + phoneNum;
	}
}
