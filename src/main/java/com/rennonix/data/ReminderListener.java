/*
 * The text may be empty or null; implementers choose how to handle each case.
 */
package com.rennonix.data;

/**
 * 单项选择的回调: 选中的文字和它的位置.
 */
public interface ReminderListener {

	void onReminderSelected(String text, int position);
}
