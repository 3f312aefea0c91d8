/*
 * Disconnects the shared static XMPP connection on its own thread instead of on the caller's.
 */
package com.rennonix.xmpp;

final class DisconnectThread extends Thread{
	
	final XmppManager xmppManager;

	DisconnectThread(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
	}

	public void run() {
		XmppManager.connection.disconnect();
	}
}
