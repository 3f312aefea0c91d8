package com.rennonix.model;

import java.io.Serializable;

public class SelectFriendBean implements Serializable {
	private String weiXiaoId;
	private String friendID;
	private String nickName;
	private String photoIcon;
	private boolean select;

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

	public boolean getSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
