/*
 * Recounts on content changes: each change notification calls the home page's updateCountView with
 * the uri, view and selection given at construction. The Handler binds to the constructing
 * thread's Looper, so onChange runs on that thread.
 */
package com.rennonix.activity;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;

/** 好友/群表变化时重新计数. */
final class ContactObserver extends ContentObserver {

	final TheHomePageActivity activity;
	private final Uri uri;
	private final TextView textView;
	private final String selection;

	ContactObserver(TheHomePageActivity activity, Uri uri, TextView textView, String selection) {
		super(new Handler());
		this.activity = activity;
		this.uri = uri;
		this.textView = textView;
		this.selection = selection;
	}

	@Override
	public void onChange(boolean selfChange) {
		activity.updateCountView(uri, textView, selection);
	}
}
