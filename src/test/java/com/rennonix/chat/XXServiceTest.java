/*
 * Runs the XMPP chat service end to end under Robolectric against a local XMPP server. Each test
 * gets a new ChatTestSupport, which starts the API server, logs a session in, binds the service
 * and records every status it reports. Tests log in through the service, talk to it through peer
 * connections opened as other accounts and wait on conditions for the effects. Those effects show
 * in the content provider, the notification shadow, the alarm shadow or started activities.
 * tearDown disconnects any peer before t.close, which unregisters the service from network
 * changes, disconnects it and stops the API server.
 */
package com.rennonix.chat;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ApiStandIn;
import com.rennonix.R;
import com.rennonix.activity.CicleDetailActivity;
import com.rennonix.activity.CicleMainActivity;
import com.rennonix.activity.DialogActivity;
import com.rennonix.data.UserSession;
import com.rennonix.model.ChatMessage;
import com.rennonix.net.CipherUtil;
import com.rennonix.net.HashUtil;
import com.rennonix.net.MessageCrypto;
import com.rennonix.net.PreferenceHelper;
import com.rennonix.provider.RosterProvider;
import com.rennonix.xmpp.XmppConfig;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The XMPP service from its own start (bound with the login action) against prosody; see stubs/xmpp. */
@RunWith(RobolectricTestRunner.class)
public class XXServiceTest {
	/**
	 * Rebuilt for every test, so the recorded states and the service never carry over between
	 * tests.
	 */
	private ChatTestSupport t;
	/**
	 * Set only by tests that need a second client, which is why tearDown checks it for null.
	 */
	private XMPPConnection peer;

	@Before
	public void setUp() throws Exception {
		t = new ChatTestSupport();
	}

	@After
	public void tearDown() {
		if (peer != null) {
			peer.disconnect();
		}
		t.close();
	}

	@Test
	public void loginReportsConnectingThenConnectedAndWrongPasswordFails() throws Exception {
		// login returns the last state the listener saw, and the recorded sequence 1 then 0 shows
		// connecting was reported before connected.
		assertEquals(0, t.login("10001", "10001"));
		assertEquals(Arrays.asList(1, 0), t.states);
		assertTrue(t.service.isConnected());
		// the chat password is kept sealed like the session
		String stored = PreferenceHelper.getString(t.app, "xmpppassword", "");
		// The stored password must not contain the plain text, yet decrypting it with the hash of
		// "user" as key gives it back.
		assertFalse(stored.contains("10001"));
		assertEquals("10001", CipherUtil.decrypt(HashUtil.hash("user"), stored));
		t.service.disconnect();
		// After the explicit disconnect a wrong password ends in -1 with no connection left open.
		assertEquals(-1, t.login("10002", "wrong"));
		assertFalse(t.service.isConnected());
	}

	@Test
	public void incomingChatIsStoredUnreadAndNotified() throws Exception {
		t.login("10001", "10001");
		peer = ChatTestSupport.peer("10002");
		final NotificationManager manager = (NotificationManager) t.service.getSystemService(Context.NOTIFICATION_SERVICE);
		// Chinese text with quotes goes through encode, so the stored chat_content checks that the
		// received body was decoded back to plain text.
		ChatTestSupport.send(peer, "10001", MessageCrypto.encode("1", "你好 \"quoted\""));
		// The wait is on exactly one posted notification; the stored rows are checked only after
		// it appears.
		ChatTestSupport.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return shadowOf(manager).size() == 1;
			}
		});
		assertEquals(1, t.count(RosterProvider.msgUri, "conversion_id = '10002'"));
		assertEquals("你好 \"quoted\"", t.value(RosterProvider.msgUri, "chat_content", "conversion_id = '10002'"));
		// is_read 1 is the unread value, the same one the store tests count as unread.
		assertEquals("1", t.value(RosterProvider.msgUri, "is_read", "from_id = '10002'"));
		// 13 digits is a millisecond timestamp, the form send() puts in the time property.
		assertTrue(t.value(RosterProvider.msgUri, "chat_time", "from_id = '10002'").matches("[0-9]{13}"));
	}

	@Test
	public void noticesChangeTheTables() throws Exception {
		t.login("10001", "10001");
		peer = ChatTestSupport.peer("weixiao_eu");
		// Notice 52 from the notice account adds 10002 as a friend with a greeting in that
		// conversation, and notice 59 makes the user join group 30002.
		ChatTestSupport.send(peer, "10001", ChatTestSupport.notice(52, "{\"userNick\":\"李静\",\"userWeixiaoId\":\"10002\","
				+ "\"userId\":\"502\",\"userIcon\":\"\",\"userSubject\":\"1\",\"userUrl\":\"\",\"userType\":\"1\","
				+ "\"userSex\":\"2\",\"userProvince\":\"\",\"userCity\":\"\",\"userSourceType\":0}"));
		ChatTestSupport.send(peer, "10001", ChatTestSupport.notice(59, "{\"groupId\":\"30002\",\"groupSize\":\"50\","
				+ "\"groupCommend\":\"\",\"groupMainWeixiaoId\":\"10002\",\"groupNick\":\"教研交流群\","
				+ "\"groupNumbers\":\"\",\"groupJoinTime\":\"\"}"));
		// The wait ends only once the group row reports 3 members; the greeting, size, member rows
		// and room join are checked after that.
		ChatTestSupport.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return "3".equals(t.value(RosterProvider.groupUri, "group_numbers", "group_id = '30002'"));
			}
		});
		assertEquals("您与李静已成为校友，可以聊天了", t.value(RosterProvider.msgUri, "chat_content", "conversion_id = '10002'"));
		assertEquals("50", t.value(RosterProvider.groupUri, "group_size", "group_id = '30002'"));
		assertEquals(3, t.count(RosterProvider.groupUserUri, "group_id = '30002'"));
		// members are stored as contacts: the friend 10002 is still received, the user is not his own friend
		assertEquals("1", t.value(RosterProvider.friendsUri, "if_receive", "weixiao_id = '10002'"));
		assertEquals(0, t.count(RosterProvider.friendsUri, "weixiao_id = '10001'"));
		assertTrue(XmppConfig.mucRooms.get("30002").isJoined());
		// Notice 67 removes member 10003, 76 removes friend 10002 and 68 dissolves group 30002.
		// Each of the last two leaves one row in weixiaoTearnUri, checked by description below.
		ChatTestSupport.send(peer, "10001", ChatTestSupport.notice(67,
				"{\"groupId\":\"30002\",\"deleteUserWeixiaoId\":\"10003\",\"deleteUserNick\":\"王强\"}"));
		ChatTestSupport.send(peer, "10001", ChatTestSupport.notice(76, "{\"weixiaoId\":\"10002\"}"));
		ChatTestSupport.send(peer, "10001", ChatTestSupport.notice(68, "{\"groupId\":\"30002\"}"));
		ChatTestSupport.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				// case 68 deletes the group row, leaves the room and deletes the messages last
				return t.count(RosterProvider.groupUri, "group_id = '30002'") == 0 && XmppConfig.mucRooms.get("30002") == null
						&& t.count(RosterProvider.msgUri, "group_id = '30002'") == 0;
			}
		});
		assertEquals(0, t.count(RosterProvider.groupUserUri, "weixiao_id = '10003'"));
		assertEquals(0, t.count(RosterProvider.friendsUri, "weixiao_id = '10002'"));
		assertEquals(1, t.count(RosterProvider.weixiaoTearnUri, "description = '好友李静已删除好友您'"));
		assertEquals(1, t.count(RosterProvider.weixiaoTearnUri, "description = '教研交流群已被管理员正式解散'"));
	}

	@Test
	public void recommendedCircleIsListedOnTheCircleHomeAndApplied() throws Exception {
		t.login("10001", "10001");
		// Group 30003 is added to the server data so that the detail screen and the apply request
		// find it. It becomes index 2 after the two seeded groups, which is the index read when
		// checking applies.
		t.server.data().getJSONArray("groups").add(com.alibaba.fastjson.JSONObject.parseObject(
				"{group_id:'30003', group_nickname:'数学教研', owner_weixiaoid:'10003', members:['10003']}"));
		peer = ChatTestSupport.peer("weixiao_eu");
		// Notice 74 carries a JSON array of recommended circles rather than a single object.
		ChatTestSupport.send(peer, "10001", ChatTestSupport.notice(74,
				"[{\"groupId\":\"30003\",\"groupName\":\"数学教研\",\"adminId\":\"10003\",\"numbers\":\"1\"}]"));
		ChatTestSupport.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return t.count(RosterProvider.recommendCircleUri, "group_id = '30003'") == 1;
			}
		});
		CicleMainActivity main = Robolectric.buildActivity(CicleMainActivity.class).setup().get();
		ListView cicles = (ListView) main.findViewById(R.id.cicle_list);
		// The recommended circle is appended as the last item of the circle list, labelled with
		// its name and member count.
		int last = cicles.getAdapter().getCount() - 1;
		assertEquals("数学教研（1人）", cicles.getAdapter().getItem(last));
		// The click starts the detail screen, and the same intent is reused later to show that the
		// application persists across visits.
		cicles.performItemClick(null, last, last);
		Intent intent = shadowOf(main).getNextStartedActivity();
		final TextView apply = (TextView) Robolectric.buildActivity(CicleDetailActivity.class, intent).setup().get()
				.findViewById(R.id.cicle_apply_button);
		assertEquals("申请加入", apply.getText().toString());
		apply.performClick();
		ChatTestSupport.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return "已申请".equals(apply.getText().toString());
			}
		});
		assertEquals("成功提交申请", ShadowToast.getTextOfLatestToast());
		assertTrue(t.server.data().getJSONArray("groups").getJSONObject(2).getJSONArray("applies").contains("10001"));
		// on the next visit the application is remembered
		assertEquals("已申请", ((TextView) Robolectric.buildActivity(CicleDetailActivity.class, intent).setup().get()
				.findViewById(R.id.cicle_apply_button)).getText().toString());
	}

	@Test
	public void sendsToFriendAndGroupAndStoresTheState() throws Exception {
		t.login("10001", "10001");
		peer = ChatTestSupport.peer("10002");
		PacketCollector chats = peer.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
		// The peer receives a chat whose body is JSON with the text under data.text, and the
		// stored row gets chat_state 0 after sending.
		t.service.sendMessage(message("10002", null, "hello"));
		Message got = (Message) chats.nextResult(5000);
		assertEquals("hello", new JSONObject(got.getBody()).getJSONObject("data").getString("text"));
		assertEquals("0", t.value(RosterProvider.msgUri, "chat_state", "chat_content = 'hello'"));

		// The peer joins the room so it receives group messages, and getRoom makes the service
		// obtain room 30001 before sending to it.
		MultiUserChat room = new MultiUserChat(peer, "30001@conference.localhost");
		room.join("10002@localhost");
		t.service.getRoom("30001");
		PacketCollector groupchats = peer.createPacketCollector(new MessageTypeFilter(Message.Type.groupchat));
		t.service.sendMessage(message(null, "30001", "to the group"));
		Message group = (Message) groupchats.nextResult(5000);
		assertNotNull(group);
		// The sender appears in the room under the nickname 10001@localhost, after the slash of
		// the room address.
		assertTrue(group.getFrom().endsWith("/10001@localhost"));
		assertEquals("0", t.value(RosterProvider.msgUri, "chat_state", "chat_content = 'to the group'"));

		// Without an entry in mucRooms the group send cannot reach a room, and the row is stored
		// with chat_state 1 instead of 0.
		XmppConfig.mucRooms.remove("30001");
		t.service.sendMessage(message(null, "30001", "no room"));
		assertEquals("1", t.value(RosterProvider.msgUri, "chat_state", "chat_content = 'no room'"));
	}

	@Test
	public void keepAlivePingReconnectAndNetworkChange() throws Exception {
		// The listener captures the service's own connection, so this test can send packets on it;
		// it is registered only around the login so no later connection overwrites it.
		final XMPPConnection[] own = new XMPPConnection[1];
		ConnectionCreationListener created = new ConnectionCreationListener() {
			@Override
			public void connectionCreated(Connection connection) {
				own[0] = (XMPPConnection) connection;
			}
		};
		Connection.addConnectionCreationListener(created);
		try {
			t.login("10001", "10001");
		} finally {
			Connection.removeConnectionCreationListener(created);
		}
		final ShadowAlarmManager alarms = shadowOf((AlarmManager) t.app.getSystemService(Context.ALARM_SERVICE));
		// After login a repeating keep-alive alarm runs every 60000 ms.
		assertEquals(60000, alarms.peekNextScheduledAlarm().getIntervalMs());
		// ping: it arms the pong timeout (the pong is held back meanwhile), the pong cancels it
		final CountDownLatch held = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		// A listener on this ping's id blocks until release is counted down, so the reply is held
		// back. The PING_ALARM fired meanwhile arms the pong timeout, which makes two scheduled
		// alarms.
		Ping first = new Ping();
		first.setTo(XmppConfig.serverName);
		own[0].addPacketListener(new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				held.countDown();
				try {
					release.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}, new PacketIDFilter(first.getPacketID()));
		own[0].sendPacket(first);
		assertTrue(held.await(5, TimeUnit.SECONDS));
		t.app.sendBroadcast(new Intent("com.rennonix.xx.PING_ALARM"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, alarms.getScheduledAlarms().size());
		// Releasing lets the reply through, which cancels the timeout alarm; only the repeating
		// 60000 ms alarm stays.
		release.countDown();
		ChatTestSupport.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return alarms.getScheduledAlarms().size() == 1;
			}
		});
		assertEquals(60000, alarms.peekNextScheduledAlarm().getIntervalMs());
		// a pong timeout reports the failure
		t.app.sendBroadcast(new Intent("com.rennonix.xx.PONG_TIMEOUT_ALARM"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Integer.valueOf(-1), t.states.get(t.states.size() - 1));

		// a failed connection schedules the reconnect alarm, which logs in again
		t.service.clearStatusListener();
		t.service.connectionFailed("pong timeout");
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms.peekNextScheduledAlarm().getType());
		t.service.setStatusListener(t.callback);
		t.states.clear();
		// The reconnect alarm starts a new login, and awaitState waits until it ends in 0 with the
		// account saved.
		t.app.sendBroadcast(new Intent("com.rennonix.weixiao.RECONNECT_ALARM"));
		assertEquals(0, t.awaitState());
		// kicked off (same resource elsewhere): the network-change receiver logs in again
		peer = ChatTestSupport.peerWithResource("10001", "weixiao");
		ChatTestSupport.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return !t.service.isConnected();
			}
		});
		// The wait for login threads is needed because login does nothing while one runs; after
		// it, the connectivity broadcast alone must log in again.
		ChatTestSupport.awaitLoginThreads();
		t.states.clear();
		t.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertEquals(0, t.awaitState());
		assertTrue(t.service.isConnected());
	}

	@Test
	public void streamConflictAsksTheStandInAndForcesExit() throws Exception {
		t.login("10001", "10001");
		// logged in elsewhere: UQ096 answers 3 and the notice screen opens; its OK ends the session
		t.server.findUser("userid", "501").put("uuid", "other-device");
		peer = ChatTestSupport.peerWithResource("10001", "weixiao");
		ChatTestSupport.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return shadowOf(t.app).peekNextStartedActivity() != null;
			}
		});
		Intent started = shadowOf(t.app).getNextStartedActivity();
		assertEquals(DialogActivity.class.getName(), started.getComponent().getClassName());
		DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, started).setup().get();
		dialog.findViewById(com.rennonix.R.id.force_exit_ok).performClick();
		assertTrue(dialog.isFinishing());
		// After the notice's OK the screen finishes and no session can be loaded any more.
		assertNull(UserSession.load(t.app));
	}

	@Test
	public void timeReplyStoresTheDifference() throws Exception {
		// The login itself leads the service to store time_difference in the default preferences.
		// Server and test share one clock, so the difference stays under 5000 ms.
		t.login("10001", "10001");
		ChatTestSupport.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return PreferenceManager.getDefaultSharedPreferences(t.app).contains("time_difference");
			}
		});
		long diff = PreferenceManager.getDefaultSharedPreferences(t.app).getLong("time_difference", 99999);
		assertTrue("diff " + diff, Math.abs(diff) < 5000);
	}

	/**
	 * Builds an outgoing message from 10001 to the given friend or group. It has no chat_id, time
	 * or read flag, so those come from the sending code.
	 */
	private static ChatMessage message(String to, String group, String text) {
		ChatMessage message = new ChatMessage();
		message.setFrom_id("10001");
		message.setTo_id(to);
		message.setGroup_id(group);
		message.setConversion_id(group != null ? group : to);
		message.setChat_type(1);
		message.setChat_content(text);
		return message;
	}
}
