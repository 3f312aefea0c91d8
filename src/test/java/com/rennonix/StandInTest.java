package com.rennonix;

import android.app.Application;

import com.rennonix.data.UserSession;
import com.rennonix.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Logged in as 13800000001 (user 501) at the in-process API stand-in, which stops after each test. */
public abstract class StandInTest {

	protected ApiServer server;
	protected Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = ApiStandIn.start();
		// Cleared so the login below stores a new session instead of reusing one from an earlier
		// test.
		UserSession.instance = null;
		assertNotNull(TestSession.login(app, server));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	protected static void until(ApiStandIn.Condition condition) throws InterruptedException {
		assertTrue(ApiStandIn.await(condition));
	}

	protected static void untilToast(final String text) throws InterruptedException {
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				// Compares against the latest toast only, so an earlier toast with the same text
				// does not count.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
