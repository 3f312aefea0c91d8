package com.rennonix.model;

/** 注册/找回密码页的宿主: 验证码发出后由宿主继续. */
public interface ConfirmListener {

	/** 验证码类型: "1" 注册, "2" 找回密码. */
	String getCodeType();

	void onConfirm();
}
