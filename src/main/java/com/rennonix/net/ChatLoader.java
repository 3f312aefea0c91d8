package com.rennonix.net;

import android.content.Context;

import com.rennonix.model.Versions;

/**
 * 界面打开时按版本信息加载. 代码里 AppConstants.versions 从未赋值, Versions 也没有可读的内容, 所以无事可做.
 */
public final class ChatLoader {

	public ChatLoader(Context context) {
	}

	public void load(Versions versions) {
	}
}
