package com.rennonix;

import android.os.Looper;

import com.rennonix.net.PostStringRequest;
import com.rennonix.stub.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the API stand-in on the settings' port, and waiting for replies on the main looper. */
public final class ApiStandIn {

	private ApiStandIn() {
	}

	/**
	 * Starts the stand-in on a free port and points the app's API base at it (the app read the
	 * settings' base at start; tests may run side by side, so each takes its own port).
	 */
	public static ApiServer start() {
		ApiServer server = ApiServer.start(0);
		PostStringRequest.apiBase = server.getBaseUrl();
		return server;
	}

	/** Idles the main looper until the condition holds (at most about 10 s). */
	public static boolean await(Condition condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.holds()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	public interface Condition {
		boolean holds();
	}
}
