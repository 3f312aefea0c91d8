package com.rennonix.chat;


import com.igexin.sdk.PushManager;
import com.rennonix.ApiStandIn;
import com.rennonix.StandInTest;
import com.rennonix.net.PostStringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Push from the app's start: the client id reaches the stand-in through UU006, a payload is answered with feedback. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest extends StandInTest {

	@Test
	public void clientIdIsUploadedAndPayloadGetsFeedback() throws Exception {
		app.onCreate(); // the app starts (again) with a logged-in user
		PostStringRequest.apiBase = server.getBaseUrl(); // the start read the settings' base; the broadcast is not yet delivered
		final String cid = PushManager.getInstance().getClientid(app);
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return cid.equals(server.findUser("userid", "501").getString("token"));
			}
		});
		PushManager.clearFeedbacks();
		PushManager.getInstance().sendPayload(app, "task-1", "msg-1", "hello".getBytes("UTF-8"));
		until(new ApiStandIn.Condition() {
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
