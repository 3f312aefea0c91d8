/*
 * Holder for one circle. CicleDao.select fills only the id, nickname, owner name, member count and
 * commend; the remaining fields keep 0 or null unless set elsewhere.
 */
package com.rennonix.model;

public class CicleBean {
	private String groupId;
	private String groupNickName;
	private String groupOwnerName;
	private String joinTime;
	/**
	 * For circles read from recommend_cicle_table, CicleDao always sets 0 here.
	 */
	private int commend;
	private int averageReward;
	private int groupStuBase;
	private int groupBase;
	/**
	 * Filled from group_numbers, which is an INTEGER column in group_table but a TEXT column in
	 * recommend_cicle_table.
	 */
	private int groupNumbers;
	private int size;
	private int groupFriends;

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

	public String getGroupOwnerName() {
		return groupOwnerName;
	}

	public void setGroupOwnerName(String groupOwnerName) {
		this.groupOwnerName = groupOwnerName;
	}

	public String getJoinTime() {
		return joinTime;
	}

	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}

	public int getCommend() {
		return commend;
	}

	public void setCommend(int commend) {
		this.commend = commend;
	}

	public int getAverageReward() {
		return averageReward;
	}

	public void setAverageReward(int averageReward) {
		this.averageReward = averageReward;
	}

	public int getGroupStuBase() {
		return groupStuBase;
	}

	public void setGroupStuBase(int groupStuBase) {
		this.groupStuBase = groupStuBase;
	}

	public int getGroupBase() {
		return groupBase;
	}

	public void setGroupBase(int groupBase) {
		this.groupBase = groupBase;
	}

	public int getGroupNumbers() {
		return groupNumbers;
	}

	public void setGroupNumbers(int groupNumbers) {
		this.groupNumbers = groupNumbers;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getGroupFriends() {
		return groupFriends;
	}

	public void setGroupFriends(int groupFriends) {
		this.groupFriends = groupFriends;
	}

	// 群主的微校号存于 groupOwnerName
	public String getGroupOwnerWeiXiaoId() {
		// Reads the same field as getGroupOwnerName, so setGroupOwnerName changes both results.
		return groupOwnerName;
	}
}
