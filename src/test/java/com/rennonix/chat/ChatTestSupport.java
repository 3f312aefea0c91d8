package com.rennonix.chat;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.rennonix.ApiStandIn;
import com.rennonix.TestSession;
import com.rennonix.data.UserSession;
import com.rennonix.net.PreferenceHelper;
import com.rennonix.receiver.XXBroadcastReceiver;
import com.rennonix.service.LoginCallback;
import com.rennonix.service.ServiceBinder;
import com.rennonix.service.XXService;
import com.rennonix.stub.ApiServer;
import com.rennonix.xmpp.XmppConfig;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Shared set-up of the chat tests: stand-in, session, the service as the home screen binds it, prosody peers. */
final class ChatTestSupport {
	final Application app = RuntimeEnvironment.getApplication();
	final ApiServer server;
	final List<Integer> states = new CopyOnWriteArrayList<Integer>();
	final LoginCallback callback = new LoginCallback() {
		@Override
		public void onStatusChanged(int status) {
			states.add(status);
		}
	};
	final ServiceBinder binder;
	final XXService service;

	ChatTestSupport() throws InterruptedException {
		server = ApiStandIn.start();
		UserSession.instance = null;
		XmppConfig.mucRooms.clear();
		XXBroadcastReceiver.listeners.clear(); // services of earlier tests would log in again on a network change
		TestSession.login(app, server);
		Intent intent = new Intent(app, XXService.class).setAction("com.rennonix.action.LOGIN");
		XXService created = Robolectric.buildService(XXService.class, intent).create().get();
		binder = (ServiceBinder) created.onBind(intent);
		service = binder.getService();
		service.setStatusListener(callback);
	}

	/** Logs in as the home screen does (weixiaoid@domain, password weixiaoid) and waits for a final state. */
	int login(String weixiaoId, String password) throws InterruptedException {
		states.clear();
		awaitLoginThreads();
		service.login(weixiaoId + "@" + XmppConfig.serverName, password);
		return awaitState();
	}

	/** Waits for the end of a login (0 connected, -1 failed; once connected, its account saved) and returns it. */
	int awaitState() throws InterruptedException {
		await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return states.contains(-1) || states.contains(0)
						&& PreferenceHelper.getString(app, "xmpppassword", "").length() > 0;
			}
		});
		return states.get(states.size() - 1);
	}

	/** Waits until no login thread runs: it ends just after posting its state, and while it runs login() does nothing. */
	static void awaitLoginThreads() throws InterruptedException {
		await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				for (Thread thread : Thread.getAllStackTraces().keySet()) {
					if (thread.getClass().getName().equals("com.rennonix.service.LoginThread")) {
						return false;
					}
				}
				return true;
			}
		});
	}

	void close() {
		XXBroadcastReceiver.listeners.remove(service);
		if (service.isConnected()) {
			service.disconnect();
		}
		server.stop();
	}

	static void await(ApiStandIn.Condition condition) throws InterruptedException {
		if (!ApiStandIn.await(condition)) {
			throw new AssertionError("timed out");
		}
	}

	/** Another client on prosody (a friend, or the notice sender weixiao_eu). */
	static XMPPConnection peer(String id) throws XMPPException {
		return peerWithResource(id, "test");
	}

	static XMPPConnection peerWithResource(String id, String resource) throws XMPPException {
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, "localhost");
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection connection = new XMPPConnection(config);
		connection.connect();
		connection.login(id, id, resource);
		return connection;
	}

	/** A message as the backend sends it: body {"type","data"} and the time property as a string. */
	static void send(XMPPConnection from, String to, String body) {
		Message message = new Message(to + "@localhost", Message.Type.chat);
		message.setBody(body);
		message.setProperty("time", String.valueOf(System.currentTimeMillis()));
		from.sendPacket(message);
	}

	static String notice(int type, String data) {
		return "{\"type\":\"" + type + "\",\"data\":" + org.json.JSONObject.quote(data) + "}";
	}

	int count(Uri uri, String where, String... args) {
		Cursor cursor = app.getContentResolver().query(uri, null, where, args, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	String value(Uri uri, String column, String where, String... args) {
		Cursor cursor = app.getContentResolver().query(uri, new String[] { column }, where, args, null);
		String value = cursor.moveToNext() ? cursor.getString(0) : null;
		cursor.close();
		return value;
	}
}
