/*
 * Watches a content Uri and, on each change, asks the home page to recount rows with is_read '1'
 * and show the number in the given TextView.
 */
package com.rennonix.activity;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

/** 群消息变化时重新统计未读群消息. */
final class GroupMessageObserver extends ContentObserver {

	final TheHomePageActivity activity;
	private final Uri uri;
	private final TextView textView;

	GroupMessageObserver(TheHomePageActivity activity, Uri uri, TextView textView) {
		// A Handler made here binds to the constructing thread's Looper, so onChange runs on that
		// thread.
		super(new Handler());
		this.activity = activity;
		this.uri = uri;
		this.textView = textView;
	}

	@Override
	public void onChange(boolean selfChange) {
		activity.queryAndShowCount(uri, textView, new String[] { "count(group_id)" }, "is_read = '1'");
	}
}
