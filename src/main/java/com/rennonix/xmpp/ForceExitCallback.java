/*
 * Handles the server's answer to the conflict report: result code 3 makes the service fail the
 * connection with reason "force_exit", and other codes are ignored. res must be numeric text.
 */
package com.rennonix.xmpp;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

final class ForceExitCallback implements ResultCallback {
	
	final ConnectionStateListener listener;
	private final String message;

	ForceExitCallback(ConnectionStateListener connectionStateListener,
			String message) {
		this.listener = connectionStateListener;
		this.message = message;
	}

	@Override
	public final void onResult(Result result) {
		if (Integer.parseInt(result.getRes()) == 3) {
			listener.xmppManager.service.connectionFailed("force_exit");
		}
	}
}
