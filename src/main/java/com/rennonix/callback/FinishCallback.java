/*
 * A one-method callback; implementers decide what closing does.
 */
package com.rennonix.callback;

/** 关闭回调(大图查看器单击关闭). */
public interface FinishCallback {

	void onClose();
}
