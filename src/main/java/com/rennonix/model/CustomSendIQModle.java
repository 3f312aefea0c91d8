/*
 * Carries the values IQFriendAndGroup puts into its XML. Its constructor copies userWeiXiaoId,
 * opeType, notifytype and receiveId, and getChildElementXML reads namespace only when the XML is
 * built. Any field left null is left out of the XML.
 */
package com.rennonix.model;

public class CustomSendIQModle {
	/**
	 * A null namespace makes IQFriendAndGroup fall back to com:notify:result.
	 */
	private String namespace;
	private String userWeiXiaoId;
	private String opeType;
	private String notifytype;
	private String receiveId;

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getUserWeiXiaoId() {
		return userWeiXiaoId;
	}

	public void setUserWeiXiaoId(String userWeiXiaoId) {
		this.userWeiXiaoId = userWeiXiaoId;
	}

	public String getOpeType() {
		return opeType;
	}

	public void setOpeType(String opeType) {
		this.opeType = opeType;
	}

	public String getNotifytype() {
		return notifytype;
	}

	public void setNotifytype(String notifytype) {
		this.notifytype = notifytype;
	}

	public String getReceiveId() {
		return receiveId;
	}

	public void setReceiveId(String receiveId) {
		this.receiveId = receiveId;
	}
}
