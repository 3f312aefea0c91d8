/*
 * Click handler for a centered child entry: after the base click handling, it posts a message
 * tagged with the textView_itemcontent id to the adapter's handler, with arg1 set to the group
 * position minus one.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

final class GroupActionClickListener extends BaseClickListener {
    final CourseExpandableAdapter adapter;
    private final int position;
    GroupActionClickListener(CourseExpandableAdapter adapter, Context context, int position) {
		super(context);
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Message msg = Message.obtain();
		msg.what = R.id.textView_itemcontent;
		msg.arg1 = this.position - 1;
		adapter.handler.sendMessage(msg);
	}
}
