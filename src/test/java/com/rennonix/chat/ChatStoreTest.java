/*
 * Tests the local chat store through DbHelper and a ContentResolver under Robolectric, with a
 * session logged in against a freshly started API server before each test. They check which saves
 * replace an existing row and which add a new one, and how group membership rows are keyed. They
 * also check the unread counts the home screen queries and that MessageCrypto's output parses back
 * into a JSON body. The three helpers at the end each open a cursor, read it and close it.
 */
package com.rennonix.chat;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import com.rennonix.ApiStandIn;
import com.rennonix.TestSession;
import com.rennonix.data.UserSession;
import com.rennonix.model.ChatMessage;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.net.DbHelper;
import com.rennonix.net.MessageCrypto;
import com.rennonix.provider.RosterProvider;
import com.rennonix.stub.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The local store's rules: which tables replace on their unique keys, and the unread counts the home screen reads. */
@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {
	private ApiServer server;
	private Application app;
	private ContentResolver resolver;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The server has to be running before TestSession.login, which takes it as an argument;
		// tearDown stops it after every test.
		server = ApiStandIn.start();
		// Resetting the static session makes the login below start without a session left over
		// from an earlier test.
		UserSession.instance = null;
		TestSession.login(app, server);
		resolver = app.getContentResolver();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void uniqueKeysReplaceWhileOtherTablesInsert() {
		// The second save with the same chat_id leaves one row holding "again", so messages
		// replace on chat_id. Friends behave the same way on their weixiao id, while contacts
		// saved twice give two rows.
		DbHelper.saveChatMessage(resolver, message("m1", null, "first", 1));
		DbHelper.saveChatMessage(resolver, message("m1", null, "again", 1));
		assertEquals(1, count(RosterProvider.msgUri, "chat_id = 'm1'"));
		assertEquals("again", value(RosterProvider.msgUri, "chat_content", "chat_id = 'm1'"));

		CicleFriendBean friend = new CicleFriendBean();
		friend.setWeiXiaoId("10002");
		friend.setNickName("李静");
		DbHelper.saveFriend(resolver, friend);
		friend.setNickName("李老师");
		DbHelper.saveFriend(resolver, friend);
		assertEquals("李老师", DbHelper.getFriend(resolver, "10002").getNickName());
		assertEquals(1, count(RosterProvider.friendsUri, null));
		DbHelper.saveContact(resolver, friend);
		DbHelper.saveContact(resolver, friend);
		assertEquals(2, count(RosterProvider.userUri, null));

		// Two adds of the pair 30001/10002 and one add of 30002/10002 leave 2 rows, so group plus
		// member is the key. removeGroupMember takes the member id first and then the group id.
		DbHelper.addGroupMember(resolver, "30001", "10002");
		DbHelper.addGroupMember(resolver, "30001", "10002");
		DbHelper.addGroupMember(resolver, "30002", "10002");
		assertEquals(2, count(RosterProvider.groupUserUri, null));
		DbHelper.removeGroupMember(resolver, "10002", "30001");
		assertEquals(1, count(RosterProvider.groupUserUri, "group_id = '30002'"));
		assertEquals(0, count(RosterProvider.groupUserUri, "group_id = '30001'"));
		// a table that insert does not write is refused, not reported as row 0
		try {
			resolver.insert(RosterProvider.dynamicUri, new ContentValues());
			fail();
		} catch (SQLException e) {
			assertEquals(0, count(RosterProvider.dynamicUri, null));
		}
	}

	@Test
	public void unreadCountsAsTheHomeScreenReadsThem() {
		DbHelper.saveChatMessage(resolver, message("a", null, "x", 1));
		DbHelper.saveChatMessage(resolver, message("b", "30001", "y", 1));
		DbHelper.saveChatMessage(resolver, message("c", "30001", "z", 0));
		// Type 52 is set after message() because the helper always uses type 1; the second count
		// below picks this row out by that type.
		ChatMessage greeting = message("d", null, "您与李静已成为校友，可以聊天了", 1);
		greeting.setChat_type(52);
		DbHelper.saveChatMessage(resolver, greeting);
		// Only message b is both a group message and has is_read 1. Message c is in the same group
		// but has 0, and a and d have no group_id, so the count is 1.
		assertEquals(1, first(RosterProvider.CONTENT_URI_GROUP_MESSAGE_LOG, "count(group_id)", "is_read = '1'"));
		assertEquals(1, first(RosterProvider.CONTENT_URI_MESSAGE_LOG, "count(_id)", "is_read = '1' and chat_type = '52'"));
		ContentValues values = new ContentValues();
		values.put("group_id", "30001");
		resolver.insert(RosterProvider.CONTENT_URI_ROSTER_GROUPS, values);
		assertEquals(1, first(RosterProvider.CONTENT_URI_ROSTER_GROUPS, "count(*)", "group_delete=0"));
	}

	@Test
	public void messageCryptoOutputIsTheBodyTheReceiverParses() throws Exception {
		// The text holds quotes, an ampersand and angle brackets, so it only comes back intact if
		// encode escapes it as JSON inside the nested data string.
		JSONObject body = new JSONObject(MessageCrypto.encode("1", "a \"b\" & <c>"));
		assertEquals("1", body.getString("type"));
		assertEquals("a \"b\" & <c>", new JSONObject(body.optString("data")).optString("text"));
	}

	/**
	 * With a null group this builds a one-to-one message whose conversation id is the sender
	 * 10002; otherwise the group id is used. Every message gets type 1, time 1000 and the given
	 * is_read flag.
	 */
	private static ChatMessage message(String id, String group, String text, int unread) {
		ChatMessage message = new ChatMessage();
		message.setChat_id(id);
		message.setFrom_id("10002");
		message.setGroup_id(group);
		message.setConversion_id(group != null ? group : "10002");
		message.setChat_type(1);
		message.setChat_content(text);
		message.setChat_time("1000");
		message.setIs_read(unread);
		return message;
	}

	/**
	 * The where strings passed here are raw SQL with the literals inline, so no selection args are
	 * needed.
	 */
	private int count(android.net.Uri uri, String where) {
		Cursor cursor = resolver.query(uri, null, where, null, null);
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	private String value(android.net.Uri uri, String column, String where) {
		Cursor cursor = resolver.query(uri, new String[] { column }, where, null, null);
		// Expects at least one matching row; the result of moveToNext is not checked before the
		// read.
		cursor.moveToNext();
		String v = cursor.getString(0);
		cursor.close();
		return v;
	}

	private int first(android.net.Uri uri, String column, String where) {
		Cursor cursor = resolver.query(uri, new String[] { column }, where, null, null);
		cursor.moveToNext();
		int v = cursor.getInt(0);
		cursor.close();
		return v;
	}
}
