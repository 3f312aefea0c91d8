package com.rennonix.callback;

/**
 * 对话框按钮回调: genre 2 为确定.
 */
public interface DialogCallback {

	void onConfirm(int genre);
}
