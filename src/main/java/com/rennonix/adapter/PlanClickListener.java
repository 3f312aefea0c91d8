/*
 * Turns taps in a plan image row into Handler messages for the adapter's owner: what is 0 for the
 * delete button and 1 for the image. arg1 carries the row position, so the receiver knows which
 * plan was tapped.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

final class PlanClickListener extends BaseClickListener {
	int position;
	final PlanImageAdapter owner;

	public PlanClickListener(PlanImageAdapter adapter, Context context, int position) {
		super(context);
		owner = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Message msg = Message.obtain();
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_delimg:
			msg.what = 0;
			break;
		case R.id.image_pic:
			msg.what = 1;
			break;
		default:
			break;
		}
		msg.arg1 = position;
		owner.handler.sendMessage(msg);

	}
}
