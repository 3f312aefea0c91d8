/*
 * Reloads ChatActivity's messages whenever the observed provider URI changes. The Handler is built
 * when the activity's field is created, so change events are delivered on that thread's looper.
 */
package com.rennonix.activity;

import android.database.ContentObserver;
import android.os.Handler;

final class ChatMessageObserver extends ContentObserver {
	final ChatActivity activity;

	ChatMessageObserver(ChatActivity activity) {
		super(new Handler());
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		activity.loadData();
	}
}
