/*
 * Binds ChatMessage items to chat rows and wires listeners for each row. Each getView builds a
 * ChatMessageClickListener for the row's content, position and status icon, attaches it to the
 * icon, and hands it to a ChatItemLongClickListener on the content. popupView, handler and
 * forwardContent are public so those listeners can reach them.
 */
package com.rennonix.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.ChatMessage;
import com.rennonix.net.DataFormatter;

import java.util.List;

/**
 * 一个会话的消息; 长按弹出复制/删除/转发/重发, 失败的消息点状态图标重发.
 */
public class ChatAdapter extends BaseAdapter {
	public final Activity activity;
	public final List<ChatMessage> messages;
	public String forwardContent;
	public final Handler handler;
	public final View popupView;

	public ChatAdapter(Activity activity, List<ChatMessage> messages, Handler handler, View popupView) {
		this.activity = activity;
		this.messages = messages;
		this.handler = handler;
		this.popupView = popupView;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so every field is set again on each call. The listeners are
		// replaced too, so a recycled row never keeps an older position.
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.chat_message_item, parent, false);
		ChatMessage message = messages.get(position);
		TextView content = (TextView) view.findViewById(R.id.chat_item_content);
		TextView time = (TextView) view.findViewById(R.id.chat_item_time);
		ImageView status = (ImageView) view.findViewById(R.id.imageView1);
		content.setText(message.getChat_content());
		time.setText(DataFormatter.formatTime(message.getChat_time()));
		// Chat state 1 shows the status icon; every other state hides it.
		status.setVisibility(message.getChat_state() == 1 ? View.VISIBLE : View.GONE);
		ChatMessageClickListener listener = new ChatMessageClickListener(this, content, position, status);
		status.setOnClickListener(listener);
		content.setOnLongClickListener(new ChatItemLongClickListener(this, listener));
		return view;
	}

	public void resetStatusIcon(ImageView icon) {
		icon.setVisibility(View.GONE);
	}
}
