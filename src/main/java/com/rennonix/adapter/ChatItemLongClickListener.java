/*
 * On a long press, points the four popup actions at this row's ChatMessageClickListener and shows
 * the shared popup; returning true consumes the press. Since the popup is shared, the row pressed
 * last owns its buttons.
 */
package com.rennonix.adapter;

import android.view.View;

import com.rennonix.R;

final class ChatItemLongClickListener implements View.OnLongClickListener {
	final ChatAdapter adapter;
	private final ChatMessageClickListener listener;

	ChatItemLongClickListener(ChatAdapter adapter, ChatMessageClickListener listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public boolean onLongClick(View v) {
		int[] ids = { R.id.pop_copy, R.id.pop_delete, R.id.pop_redirect, R.id.pop_re };
		for (int id : ids) {
			adapter.popupView.findViewById(id).setOnClickListener(listener);
		}
		adapter.popupView.setVisibility(View.VISIBLE);
		return true;
	}
}
