/*
 * On each broadcast it receives, asks its XmppManager to send a ping, but only while the static
 * XmppManager.connection reports an authenticated session.
 */
package com.rennonix.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PingAlarmReceiver extends BroadcastReceiver {
	final XmppManager xmppManager;

	PingAlarmReceiver(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
	}

	public final void onReceive(Context context, Intent intent) {
		if (XmppManager.connection.isAuthenticated()) {
			xmppManager.sendPing();
		}
	}
}
