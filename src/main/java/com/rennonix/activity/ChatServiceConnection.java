/*
 * Keeps ChatActivity.service in step with the binding: it is set from the ServiceBinder on connect
 * and reset to null on disconnect. Sending and resending check for null. The cast expects the
 * binder to be a ServiceBinder.
 */
package com.rennonix.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rennonix.service.ServiceBinder;

final class ChatServiceConnection implements ServiceConnection {
	final ChatActivity activity;

	ChatServiceConnection(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		activity.service = ((ServiceBinder) binder).getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.service = null;
	}
}
