/*
 * Sends ChatActivity's input text. Empty text does nothing. In a group chat the message goes to
 * groupId with a null toId; otherwise conversionId is used as the friend id. The field is cleared
 * after the call, even if no service was connected.
 */
package com.rennonix.activity;

import android.view.View;

import com.rennonix.listener.BaseClickListener;

final class ChatSendClickListener extends BaseClickListener {
	final ChatActivity activity;

	ChatSendClickListener(ChatActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		String text = activity.input.getText().toString();
		if (text.length() > 0) {
			activity.send(text, activity.groupId == null ? activity.conversionId : null, activity.groupId);
			activity.input.setText("");
		}
	}
}
