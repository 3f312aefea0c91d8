package com.rennonix.chat;

import android.app.Application;

import com.igexin.sdk.PushManager;
import com.rennonix.ApiStandIn;
import com.rennonix.TestSession;
import com.rennonix.data.UserSession;
import com.rennonix.net.PostStringRequest;
import com.rennonix.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Push from the app's start: the client id reaches the stand-in through UU006, a payload is answered with feedback. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
	private ApiServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = ApiStandIn.start();
		UserSession.instance = null;
		TestSession.login(app, server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void clientIdIsUploadedAndPayloadGetsFeedback() throws Exception {
		app.onCreate(); // the app starts (again) with a logged-in user
		PostStringRequest.apiBase = server.getBaseUrl(); // the start read the settings' base; the broadcast is not yet delivered
		final String cid = PushManager.getInstance().getClientid(app);
		ChatTestSupport.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return cid.equals(server.findUser("userid", "501").getString("token"));
			}
		});
		PushManager.clearFeedbacks();
		PushManager.getInstance().sendPayload(app, "task-1", "msg-1", "hello".getBytes("UTF-8"));
		ChatTestSupport.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return PushManager.getFeedbacks().size() == 1;
			}
		});
		PushManager.Feedback feedback = PushManager.getFeedbacks().get(0);
		assertEquals("msg-1", feedback.messageid);
		assertEquals(90001, feedback.actionid);
		assertTrue(feedback.taskid.equals("task-1"));
	}
}
