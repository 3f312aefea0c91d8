/*
 * Holder for one followed person, either a registered friend or a contact still to be invited,
 * with type recording which kind it is.
 */
package com.rennonix.model;

import java.io.Serializable;

/**
 * 关注的人: 已注册的好友或待邀请的通讯录号码
 */
public class Collect implements Serializable {
	/** 未注册, 待邀请 */
	public static final int INVITATION = 1;

	private int type;
	private String phoneNum;
	private String phoneName;
	/**
	 * Stays 0 when the no-argument constructor is used.
	 */
	private long photoId;
	private String name;

	public Collect() {
	}

	public Collect(int type, String phoneNum, String phoneName, long photoId, String name) {
		this.type = type;
		this.phoneNum = phoneNum;
		this.phoneName = phoneName;
		this.photoId = photoId;
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public long getPhotoId() {
		return photoId;
	}

	public void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Prefers name and falls back to phoneName. For example, name null, phoneName "A" and
		// phoneNum "123" give "A  123".
		return (name == null ? phoneName : name) + "  " + phoneNum;
	}
}
