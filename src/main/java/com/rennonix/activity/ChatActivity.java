/*
 * Chat screen for one conversation with a friend or a group. loadData reads that conversation's
 * rows from the roster provider, oldest chat_time first, into the messages list that ChatAdapter
 * shows. ChatMessageObserver reruns loadData on every change under the message URI. send does not
 * touch the list itself; it only hands a message to the bound XXService. The service binding and
 * the observer both start during setup and are released in onDestroy.
 */
package com.rennonix.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.adapter.ChatAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.ChatMessage;
import com.rennonix.provider.RosterProvider;
import com.rennonix.service.XXService;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话界面: extra conversion_id (好友微校号或群号), group_id (群聊时).
 */
public class ChatActivity extends BaseActivity {
	String conversionId;
	String groupId;
	XXService service;
	ChatAdapter adapter;
	/**
	 * Final and shared with ChatAdapter, so loadData clears and refills this same instance instead
	 * of replacing it.
	 */
	final List<ChatMessage> messages = new ArrayList<ChatMessage>();
	ListView listView;
	EditText input;
	/**
	 * Both are fields, so the same instances are used to bind and unbind, and to register and
	 * unregister.
	 */
	private final ChatServiceConnection connection = new ChatServiceConnection(this);
	private final ChatMessageObserver observer = new ChatMessageObserver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_chat);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		conversionId = getIntent().getStringExtra("conversion_id");
		groupId = getIntent().getStringExtra("group_id");
		listView = (ListView) findViewById(R.id.chat_list);
		input = (EditText) findViewById(R.id.chat_input);
		adapter = new ChatAdapter(this, messages, new ChatResendHandler(this), findViewById(R.id.chat_popup));
		listView.setAdapter(adapter);
		// The binding completes later in ChatServiceConnection. Until then service is null, and
		// send and resend do nothing.
		bindService(new Intent(this, XXService.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void loadData() {
		messages.clear();
		// Sorted by chat_time ascending, so the list runs from oldest to newest.
		Cursor cursor = getContentResolver().query(RosterProvider.msgUri, null, "conversion_id = ?",
				new String[] { conversionId }, "chat_time");
		while (cursor.moveToNext()) {
			ChatMessage message = new ChatMessage();
			message.setChat_id(cursor.getString(cursor.getColumnIndex("chat_id")));
			message.setFrom_id(cursor.getString(cursor.getColumnIndex("from_id")));
			message.setTo_id(cursor.getString(cursor.getColumnIndex("to_id")));
			message.setGroup_id(cursor.getString(cursor.getColumnIndex("group_id")));
			// Taken from the extra rather than the row, since the query already matched on it.
			message.setConversion_id(conversionId);
			message.setChat_type(cursor.getInt(cursor.getColumnIndex("chat_type")));
			message.setChat_content(cursor.getString(cursor.getColumnIndex("chat_content")));
			message.setChat_time(cursor.getString(cursor.getColumnIndex("chat_time")));
			message.setChat_state(cursor.getInt(cursor.getColumnIndex("chat_state")));
			messages.add(message);
		}
		cursor.close();
		// Needed because the adapter holds the same list object and must redraw after the refill.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void initListeners() {
		findViewById(R.id.chat_send_button).setOnClickListener(new ChatSendClickListener(this));
		// true also reports changes to URIs below msgUri, so those reload the list too.
		getContentResolver().registerContentObserver(RosterProvider.msgUri, true, observer);
	}

	// 已读
	@Override
	protected void onResume() {
		super.onResume();
		ContentValues values = new ContentValues();
		// Each time the screen returns to the front, this conversation's rows with is_read 1 are
		// set to 0, which this code treats as read.
		values.put("is_read", 0);
		getContentResolver().update(RosterProvider.msgUri, values, "conversion_id = ? AND is_read = 1",
				new String[] { conversionId });
	}

	@Override
	protected void onDestroy() {
		// Unregistered and unbound before super.onDestroy, so no reload or service callback
		// reaches a destroyed activity.
		getContentResolver().unregisterContentObserver(observer);
		unbindService(connection);
		super.onDestroy();
	}

	/** 新消息: 发往好友 to_id 或群 group_id. */
	void send(String content, String toId, String toGroup) {
		ChatMessage message = new ChatMessage();
		message.setFrom_id(UserSession.load(this).user.getWeixiaoid());
		message.setTo_id(toId);
		message.setGroup_id(toGroup);
		// A group id wins when present. For example, toId "a" with a null group gives conversion
		// id "a"; toGroup "g" gives "g".
		message.setConversion_id(toGroup != null ? toGroup : toId);
		message.setChat_type(1);
		message.setChat_content(content);
		// Without a connected service, the message is neither sent nor stored.
		if (service != null) {
			service.sendMessage(message);
		}
	}

	// 转发给选中的好友和圈子
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 6 returns a bundle with a "data" list of friend marks and a "circle" list of
		// circle marks. Each entry gets its own send of adapter.forwardContent.
		if (requestCode == 6 && resultCode == RESULT_OK) {
			Bundle bundle = data.getBundleExtra("bundle");
			for (Object mark : (List<?>) bundle.getSerializable("data")) {
				// Friends are addressed by to_id only, and circles below by group id only.
				send(adapter.forwardContent, ((SelectFriendActivity.Mark) mark).data.getWeiXiaoId(), null);
			}
			for (Object mark : (List<?>) bundle.getSerializable("circle")) {
				send(adapter.forwardContent, null, ((SelectFriendActivity.CircleMark) mark).circleData.getGroupId());
			}
		}
	}
}
