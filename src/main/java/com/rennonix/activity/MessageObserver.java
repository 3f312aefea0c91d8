/*
 * Passes content changes on a watched URI to the home page, which recounts unread messages into
 * the given badge view.
 */
package com.rennonix.activity;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

/** 消息表变化时重新统计未读消息. */
final class MessageObserver extends ContentObserver {

	final TheHomePageActivity activity;
	private final TextView textView;

	MessageObserver(TheHomePageActivity activity, Uri uri, TextView textView) {
		// The Handler binds to the constructing thread's looper, so onChange runs there and may
		// touch the TextView only if that is the main thread.
		super(new Handler());
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public void onChange(boolean selfChange) {
		activity.updateUnreadCount(textView);
	}
}
