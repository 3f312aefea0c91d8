/*
 * Posts to the adapter's handler a message tagged with the textView_image id, carrying the stored
 * group position minus one in arg1, so group 1 sends 0.
 */
package com.rennonix.adapter;

import android.os.Message;
import android.view.View;

import com.rennonix.R;

final class ChildActionClickListener implements View.OnClickListener {
	final CourseExpandableAdapter adapter;
	private final int position;
	ChildActionClickListener(CourseExpandableAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		Message msg = Message.obtain();
		msg.what = R.id.textView_image;
		msg.arg1 = this.position - 1;
		adapter.handler.sendMessage(msg);
	}
}
