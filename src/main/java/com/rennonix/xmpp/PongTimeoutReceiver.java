/*
 * Any broadcast it receives makes the XMPP service treat the connection as failed, with reason
 * "pong timeout".
 */
package com.rennonix.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PongTimeoutReceiver extends BroadcastReceiver{
	
	final XmppManager xmppManager;

	PongTimeoutReceiver(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		xmppManager.service.connectionFailed("pong timeout");
	}
}
