package com.rennonix.service;

/**
 * XMPP登录状态: 1 连接中, 0 已连接, -1 失败.
 */
public interface LoginCallback {
	void onStatusChanged(int status);
}
