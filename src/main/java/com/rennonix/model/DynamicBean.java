/*
 * Serializable record of one circle post, filled through setters and turned into a one-line
 * summary by toString.
 */
package com.rennonix.model;

import java.io.Serializable;

/**
 * 圈子动态
 */
public class DynamicBean implements Serializable {
	private String dynamicId;
	private String weiXiaoId;
	private String nickName;
	private String content;
	/** 发布时间 毫秒 */
	private String dynamicTime;
	/** 1 圈子 2 我的 3 收藏 */
	private int type;

	public String getDynamicId() {
		return dynamicId;
	}

	public void setDynamicId(String dynamicId) {
		this.dynamicId = dynamicId;
	}

	public String getWeiXiaoId() {
		return weiXiaoId;
	}

	public void setWeiXiaoId(String weiXiaoId) {
		this.weiXiaoId = weiXiaoId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDynamicTime() {
		return dynamicTime;
	}

	/**
	 * Kept as a string, so callers convert the milliseconds before using them as a number.
	 */
	public void setDynamicTime(String dynamicTime) {
		this.dynamicTime = dynamicTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Joins nickName and content with a full-width colon, so "A" and "hi" give "A：hi". A null
		// field prints as the text null.
		return nickName + "：" + content;
	}
}
