/*
 * Keeps SelectFriendActivity's all-selected flag in step with selection messages, then refreshes
 * the count display.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 0 已选数变化, 1 没有选中, 2 已全选.
 */
final class FriendSelectHandler extends Handler {
	final SelectFriendActivity activity;

	FriendSelectHandler(SelectFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.allSelected = false;
		} else if (msg.what == 2) {
			activity.allSelected = true;
		} else if (activity.friendMarks.size() == 0) {
			activity.allSelected = false;
		}
		// The count is refreshed for every message.
		activity.showCount();
	}
}
