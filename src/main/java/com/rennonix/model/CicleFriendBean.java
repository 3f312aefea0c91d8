/*
 * Serializable holder for one friend or circle member. IMDBMannger.friendValues copies its fields
 * into a friends_table row, while CicleDao fills only weiXiaoId and nickName when it reads members
 * or friends.
 */
package com.rennonix.model;

import java.io.Serializable;

public class CicleFriendBean implements Serializable {
	private String weiXiaoId;
	private String friendID;
	private String nickName;
	private String photoIcon;
	private int subject;
	private String friendHomePage;
	private int teacherORstudent;
	/**
	 * Written to the sex column by friendValues.
	 */
	private int six;
	/**
	 * Written to first_area by friendValues; sencondArea goes to second_area.
	 */
	private String fristArea;
	private String sencondArea;
	/**
	 * friendValues always writes this value, so a bean left unset stores 0 rather than the
	 * column's DEFAULT 1.
	 */
	private int ifReceive;
	private int friendType;

	public String getWeiXiaoId() {
		return weiXiaoId;
	}

	public void setWeiXiaoId(String weiXiaoId) {
		this.weiXiaoId = weiXiaoId;
	}

	public String getFriendID() {
		return friendID;
	}

	public void setFriendID(String friendID) {
		this.friendID = friendID;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhotoIcon() {
		return photoIcon;
	}

	public void setPhotoIcon(String photoIcon) {
		this.photoIcon = photoIcon;
	}

	public int getSubject() {
		return subject;
	}

	public void setSubject(int subject) {
		this.subject = subject;
	}

	public String getFriendHomePage() {
		return friendHomePage;
	}

	public void setFriendHomePage(String friendHomePage) {
		this.friendHomePage = friendHomePage;
	}

	public int getTeacherORstudent() {
		return teacherORstudent;
	}

	public void setTeacherORstudent(int teacherORstudent) {
		this.teacherORstudent = teacherORstudent;
	}

	public int getSix() {
		return six;
	}

	public void setSix(int six) {
		this.six = six;
	}

	public String getFristArea() {
		return fristArea;
	}

	public void setFristArea(String fristArea) {
		this.fristArea = fristArea;
	}

	public String getSencondArea() {
		return sencondArea;
	}

	public void setSencondArea(String sencondArea) {
		this.sencondArea = sencondArea;
	}

	public int getIfReceive() {
		return ifReceive;
	}

	public void setIfReceive(int ifReceive) {
		this.ifReceive = ifReceive;
	}

	public int getFriendType() {
		return friendType;
	}

	public void setFriendType(int friendType) {
		this.friendType = friendType;
	}
}
