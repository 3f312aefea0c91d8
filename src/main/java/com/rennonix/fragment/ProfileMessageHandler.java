/*
 * Handler that only keeps a reference to the profile fragment; it does not override handleMessage,
 * so plain messages sent to it do nothing, while posted Runnables still run.
 */
package com.rennonix.fragment;

import android.os.Handler;

/**
 * "我"界面的消息处理, 由 getHandler() 交给外部.
 */
final class ProfileMessageHandler extends Handler {
	final ProfileobjMyWeiXiaoFragment fragment;

	ProfileMessageHandler(ProfileobjMyWeiXiaoFragment fragment) {
		this.fragment = fragment;
	}
}
