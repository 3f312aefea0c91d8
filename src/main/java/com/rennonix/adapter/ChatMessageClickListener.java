/*
 * Handles taps on a chat row's action icons and its popup menu, where each pair of ids triggers
 * the same action: copy the shown text, delete the message, forward it, or resend it. Each action
 * reads the adapter's shared activity, message list and handler, and every tap ends by hiding the
 * adapter's popup when one exists.
 */
package com.rennonix.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.activity.SelectFriendActivity;
import com.rennonix.model.ChatMessage;
import com.rennonix.provider.RosterProvider;

final class ChatMessageClickListener implements View.OnClickListener {

	final ChatAdapter adapter;
	private TextView contentView;
	/**
	 * Index into adapter.messages taken when the listener was made; it must still point at the
	 * same message when the tap arrives.
	 */
	private int position;
	private ImageView statusIcon;

	public ChatMessageClickListener(ChatAdapter adapter, TextView content, int position,
			ImageView status) {
		this.adapter = adapter;
		this.contentView = content;
		this.position = position;
		this.statusIcon = status;
	}

	@Override
	public final void onClick(View view) {
		Message msg = null;
		switch (view.getId()) {
		case R.id.pop_copy:
		case R.id.textView4: {
			String contentText = contentView.getText().toString();
			ClipboardManager cbm = (ClipboardManager) adapter.activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cbm.setText(contentText);
		}

			break;
		case R.id.pop_delete:
		case R.id.imageView4: {
			ChatMessage message = adapter.messages.get(position);
			// Selection arguments must be strings, so the id is turned into text; every message
			// row with that chat_id is deleted.
			String[] selectionArgs = { message.getChat_id() + "" };
			adapter.activity.getContentResolver().delete(RosterProvider.msgUri,
					"chat_id = ?", selectionArgs);
		}
			break;
		case R.id.pop_redirect:
		case R.id.imageView5: {
			// The text is kept on the adapter before the picker starts, since the pick comes back
			// later through the activity's result for request code 6.
			adapter.forwardContent = contentView.getText().toString();
			Intent intent = new Intent(adapter.activity, SelectFriendActivity.class);
			intent.putExtra("choiceType", 1);
			adapter.activity.startActivityForResult(intent, 6);
		}
			break;
		case R.id.pop_re:
		case R.id.imageView1: {
			if (statusIcon != null)
				adapter.resetStatusIcon(statusIcon);
			ChatMessage message = adapter.messages.get(position);
			msg = Message.obtain();
			msg.what = 3;
			msg.obj = message;
			adapter.handler.sendMessage(msg);
		}
		default:
			break;
		}
		if(adapter.popupView !=null)adapter.popupView.setVisibility(View.GONE);
	}
}
