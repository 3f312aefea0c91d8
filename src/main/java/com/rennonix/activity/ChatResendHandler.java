/*
 * Passed to ChatAdapter. For what 3 with a connected service, it resends the ChatMessage in obj
 * through XXService. Any other code, or a null service, is ignored.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.model.ChatMessage;

/**
 * what 3: 重发 obj (失败的消息, 保留原 chat_id).
 */
final class ChatResendHandler extends Handler {
	final ChatActivity activity;

	ChatResendHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3 && activity.service != null) {
			activity.service.sendMessage((ChatMessage) msg.obj);
		}
	}
}
