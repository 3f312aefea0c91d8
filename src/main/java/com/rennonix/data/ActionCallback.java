/*
 * Takes no arguments, so implementers carry any state they need themselves.
 */
package com.rennonix.data;

/**
 * 对话框确定后的动作.
 */
public interface ActionCallback {

	void onAction();
}
