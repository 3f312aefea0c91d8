/*
 * Reacts to XMPP connection events, but only closing on an error does anything. When the error
 * message is exactly the stream conflict error, which the server sends when a new stream for the
 * same session replaces this one, it reports the user's uuid, user id and city to an HTTP
 * endpoint. ForceExitCallback then decides from the reply whether to end the session.
 */
package com.rennonix.xmpp;

import com.rennonix.data.UserSession;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.ConnectionListener;

final class ConnectionStateListener implements ConnectionListener {
	
	final XmppManager xmppManager;

	ConnectionStateListener(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
	}

	public final void connectionClosed() {
	}

	public final void connectionClosedOnError(Exception e) {
		String message = e.getMessage();
		String forceExit = "stream:error (conflict)";
		if (forceExit.equals(message)) {
			Map<String, String> params = new HashMap<String, String>();
			// Assumes a stored login, because load returns null when none is saved.
			UserSession userSession = UserSession.load(xmppManager.service);
			User user = userSession.user;
			String cityId = user.getCity();
			String uuid = user.getUuid();
			String userId = user.getUserid();
			params.put("uuid", uuid);
			params.put("userid", userId);
			params.put("cityid", cityId);
			String url = "http://h5.app.example/index.php/App/RequestInterface/send/taskid/" + "UQ096";
			HttpRequest.sendRequest(xmppManager.service, url, params, new ForceExitCallback(this, forceExit));
		}
	}

	public final void reconnectingIn(int seconds) {
	}

	public final void reconnectionFailed(Exception e) {
	}

	public final void reconnectionSuccessful() {
	}
}
