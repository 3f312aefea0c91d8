/*
 * Plain record of one recommended group with thirteen String fields, each with a getter and a
 * setter and null until set. Counts such as groupLimit, students, numbers and friends are not
 * parsed here, so callers convert them and handle empty or non-numeric text.
 */
package com.rennonix.model;

public class RecommendGroup {
	/**
	 * equals is not overridden, so two instances with the same groupId are still distinct objects.
	 */
	private String groupId;
	private String groupName;
	/**
	 * The four admin fields are independent strings; nothing here checks that they are set
	 * together.
	 */
	private String adminId;
	private String adminNick;
	private String adminSubject;
	private String adminHome;
	private String groupLimit;
	private String contact;
	private String award;
	private String students;
	private String numbers;
	private String friends;
	/**
	 * The underscore appears in the field and in the accessors getIs_read and setIs_read, so
	 * renaming either one changes the bean property name.
	 */
	private String is_read;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getAdminId() {
		return adminId;
	}

	public void setAdminId(String adminId) {
		this.adminId = adminId;
	}

	public String getAdminNick() {
		return adminNick;
	}

	public void setAdminNick(String adminNick) {
		this.adminNick = adminNick;
	}

	public String getAdminSubject() {
		return adminSubject;
	}

	public void setAdminSubject(String adminSubject) {
		this.adminSubject = adminSubject;
	}

	public String getAdminHome() {
		return adminHome;
	}

	public void setAdminHome(String adminHome) {
		this.adminHome = adminHome;
	}

	public String getGroupLimit() {
		return groupLimit;
	}

	public void setGroupLimit(String groupLimit) {
		this.groupLimit = groupLimit;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getAward() {
		return award;
	}

	public void setAward(String award) {
		this.award = award;
	}

	public String getStudents() {
		return students;
	}

	public void setStudents(String students) {
		this.students = students;
	}

	public String getNumbers() {
		return numbers;
	}

	public void setNumbers(String numbers) {
		this.numbers = numbers;
	}

	public String getFriends() {
		return friends;
	}

	public void setFriends(String friends) {
		this.friends = friends;
	}

	public String getIs_read() {
		return is_read;
	}

	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}
}
