/*
 * Robolectric tests for ChatActivity and SelectFriendActivity. ChatTestSupport supplies the app,
 * the binder handed out for XXService, the login and queries on the RosterProvider tables. The
 * first test seeds two messages, then checks the rows, the read flags, sending over XMPP as seen
 * by a second connected account, and the long-press popup's copy, forward, resend and delete. The
 * second seeds three friends and a group, then checks the picker's letter groups, selection
 * counts, select-all and the returned bundle.
 */
package com.rennonix.chat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.rennonix.ApiStandIn;
import com.rennonix.R;
import com.rennonix.activity.ChatActivity;
import com.rennonix.activity.SelectFriendActivity;
import com.rennonix.model.ChatMessage;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.SelectFriendBean;
import com.rennonix.net.DbHelper;
import com.rennonix.provider.RosterProvider;
import com.rennonix.service.XXService;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The conversation screen and the friend/circle picker, over the local store and the logged-in service. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
	/**
	 * Created fresh for each test and closed in tearDown.
	 */
	private ChatTestSupport t;
	/**
	 * Second XMPP account, connected only in the conversation test; it stays null in the other, so
	 * tearDown skips it.
	 */
	private XMPPConnection peer;

	@Before
	public void setUp() throws Exception {
		t = new ChatTestSupport();
		// Any bindService the app makes for XXService receives t.binder.
		shadowOf(t.app).setComponentNameAndServiceForBindService(new ComponentName(t.app, XXService.class), t.binder);
	}

	@After
	public void tearDown() {
		if (peer != null) {
			peer.disconnect();
		}
		t.close();
	}

	@Test
	public void conversationShowsRowsSendsAndItsPopupWorks() throws Exception {
		// The screen runs as 10001; the peer 10002 receives what it sends.
		t.login("10001", "10001");
		peer = ChatTestSupport.peer("10002");
		// Registered before sending so the outgoing chat messages are captured; only chat-type
		// messages are collected.
		PacketCollector chats = peer.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
		// r1 comes from 10002 with is_read 1 and state 0; f1 is from 10001 with is_read 0 and
		// state 1, so one row matches before the screen opens.
		DbHelper.saveChatMessage(t.app.getContentResolver(), row("r1", "10002", "早上好", 1, 0, "1000000000000"));
		DbHelper.saveChatMessage(t.app.getContentResolver(), row("f1", "10001", "没发出去", 0, 1, "1000000000001"));
		assertEquals(1, t.count(RosterProvider.CONTENT_URI_MESSAGE_LOG, "is_read = '1'"));

		ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
				new Intent(t.app, ChatActivity.class).putExtra("conversion_id", "10002")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Opening the conversation leaves no row with is_read 1.
		assertEquals(0, t.count(RosterProvider.CONTENT_URI_MESSAGE_LOG, "is_read = '1'"));
		final ListView list = (ListView) activity.findViewById(R.id.chat_list);
		assertEquals(2, list.getAdapter().getCount());

		((EditText) activity.findViewById(R.id.chat_input)).setText("在吗");
		activity.findViewById(R.id.chat_send_button).performClick();
		// Waits up to 5 s for the peer to get the typed text.
		assertTrue(((Message) chats.nextResult(5000)).getBody().contains("在吗"));
		shadowOf(Looper.getMainLooper()).idle();
		// The sent message appears as a third row once the main looper has run.
		assertEquals(3, list.getAdapter().getCount());

		// long press the first row: copy, forward, then resend the failed one and delete the first
		View popup = activity.findViewById(R.id.chat_popup);
		// Rows come from adapter.getView rather than the ListView's children; row 0 is r1, the
		// earliest message.
		item(list, 0).findViewById(R.id.chat_item_content).performLongClick();
		assertEquals(View.VISIBLE, popup.getVisibility());
		popup.findViewById(R.id.pop_copy).performClick();
		// Copy hides the popup and puts the row text on the clipboard.
		assertEquals(View.GONE, popup.getVisibility());
		assertEquals("早上好", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText()
				.toString());

		item(list, 0).findViewById(R.id.chat_item_content).performLongClick();
		popup.findViewById(R.id.pop_redirect).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		// Forward opens the picker for a result with request code 6 and choiceType 1.
		assertEquals(6, picker.requestCode);
		assertEquals(1, picker.intent.getIntExtra("choiceType", 0));
		// The picker's answer is built by hand: one friend 10003 under "data" and an empty
		// "circle" list, inside a bundle extra named "bundle".
		SelectFriendActivity.Mark mark = new SelectFriendActivity.Mark();
		mark.data = new SelectFriendBean();
		mark.data.setWeiXiaoId("10003");
		ArrayList<SelectFriendActivity.Mark> marks = new ArrayList<SelectFriendActivity.Mark>();
		marks.add(mark);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", marks);
		bundle.putSerializable("circle", new ArrayList<SelectFriendActivity.CircleMark>());
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
		// Forwarding stores a copy of the text in conversation 10003.
		assertEquals("早上好", t.value(RosterProvider.msgUri, "chat_content", "conversion_id = '10003'"));

		// imageView1 on row 1, the failed f1, resends it: its state goes from 1 to 0 and the peer
		// gets the text.
		item(list, 1).findViewById(R.id.imageView1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", t.value(RosterProvider.msgUri, "chat_state", "chat_id = 'f1'"));
		assertTrue(((Message) chats.nextResult(5000)).getBody().contains("没发出去"));

		item(list, 0).findViewById(R.id.chat_item_content).performLongClick();
		popup.findViewById(R.id.pop_delete).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Deleting r1 removes its row from the store and the list, leaving f1 and the sent
		// message.
		assertEquals(0, t.count(RosterProvider.msgUri, "chat_id = 'r1'"));
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void pickerGroupsByPinyinMarksSelectsAllAndReturnsMarks() throws Exception {
		// Initials L, W and Z give three letter groups, with W second.
		friend("10002", "李静");
		friend("10003", "王强");
		friend("20001", "赵丽");
		android.content.ContentValues group = new android.content.ContentValues();
		group.put("group_id", "30001");
		group.put("group_nickname", "初二(3)班家长群");
		t.app.getContentResolver().insert(RosterProvider.groupUri, group);

		SelectFriendActivity activity = Robolectric.buildActivity(SelectFriendActivity.class,
				new Intent(t.app, SelectFriendActivity.class).putExtra("choiceType", 1)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ExpandableListView friends = (ExpandableListView) activity
				.findViewById(R.id.friend_list_thread_select_expand_list);
		assertEquals(3, friends.getExpandableListAdapter().getGroupCount());
		assertEquals("W", friends.getExpandableListAdapter().getGroup(1));
		// Clicking the same friend twice selects then clears it, moving the count from 1 back to
		// 0.
		click(friends, 1, 0);
		Button confirm = (Button) activity.findViewById(R.id.title_right_button);
		assertEquals("确定(1)", confirm.getText().toString());
		click(friends, 1, 0);
		assertEquals("确定(0)", confirm.getText().toString());

		ExpandableListView circles = (ExpandableListView) activity.findViewById(R.id.contactExpandableListView);
		// The seeded group's name starts with C, so it falls under letter group C.
		assertEquals("C", circles.getExpandableListAdapter().getGroup(0));
		click(circles, 0, 0);
		activity.findViewById(R.id.select_all_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Select-all plus the clicked circle gives 4: three friends and one circle, matching the
		// bundle's 3 data marks and circle 30001.
		assertEquals("确定(4)", confirm.getText().toString());
		confirm.performClick();
		Bundle bundle = shadowOf(activity).getResultIntent().getBundleExtra("bundle");
		assertEquals(3, ((ArrayList<?>) bundle.getSerializable("data")).size());
		SelectFriendActivity.CircleMark circle = (SelectFriendActivity.CircleMark)
				((ArrayList<?>) bundle.getSerializable("circle")).get(0);
		assertEquals("30001", circle.circleData.getGroupId());
		assertTrue(activity.isFinishing());
	}

	private void friend(String weixiaoId, String nick) {
		CicleFriendBean bean = new CicleFriendBean();
		bean.setWeiXiaoId(weixiaoId);
		bean.setNickName(nick);
		DbHelper.saveFriend(t.app.getContentResolver(), bean);
	}

	/**
	 * Converts a group and child index to the flat list position and clicks it with a throwaway
	 * view, then runs the main looper so the screen updates.
	 */
	private static void click(ExpandableListView list, int group, int child) {
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(new View(list.getContext()), flat, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View item(ListView list, int position) {
		View view = list.getAdapter().getView(position, null, list);
		assertNotNull(view);
		return view;
	}

	/**
	 * to_id is whichever of 10001 and 10002 is not the sender; every row belongs to conversation
	 * 10002 with chat type 1.
	 */
	private static ChatMessage row(String id, String from, String text, int unread, int state, String time) {
		ChatMessage message = new ChatMessage();
		message.setChat_id(id);
		message.setFrom_id(from);
		message.setTo_id("10001".equals(from) ? "10002" : "10001");
		message.setConversion_id("10002");
		message.setChat_type(1);
		message.setChat_content(text);
		message.setChat_time(time);
		message.setIs_read(unread);
		message.setChat_state(state);
		return message;
	}
}
