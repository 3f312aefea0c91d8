/*
 * Response envelope of three strings. The two-argument constructor sets res and msg and leaves
 * info null, just as the no-argument constructor leaves all three null.
 */
package com.rennonix.model;

/**
 * 接口返回: res 为数字代码(0 成功), info 为 JSON 文本, msg 为提示.
 */
public class Result {

	private String res;
	private String info;
	private String msg;

	public Result() {
	}

	public Result(String res, String msg) {
		this.res = res;
		this.msg = msg;
	}

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
