/*
 * Holder for one address-book entry whose fields match the columns of address_table in
 * IMDBMannger.SCHEMA. Nothing here reads or writes that table.
 */
package com.rennonix.model;

public class AddressUser {
	private String weixiaoId;
	private String userId;
	private String nick;
	/**
	 * mobile is UNIQUE in address_table, so it identifies one stored row.
	 */
	private String mobile;
	private String icon;
	private int address_book_state;

	public String getWeixiaoId() {
		return weixiaoId;
	}

	public void setWeixiaoId(String weixiaoId) {
		this.weixiaoId = weixiaoId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getAddress_book_state() {
		return address_book_state;
	}

	public void setAddress_book_state(int address_book_state) {
		this.address_book_state = address_book_state;
	}
}
