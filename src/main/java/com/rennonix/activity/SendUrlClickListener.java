/*
 * Shares the activity's payUrl as plain text through a system chooser whenever the bound view is
 * clicked.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;

/** 把付款链接发给别的应用 */
final class SendUrlClickListener implements View.OnClickListener {

	final CollectMoneySendUrlActivity activity;

	SendUrlClickListener(CollectMoneySendUrlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// payUrl is read at click time, so the latest value is sent to whichever app accepts
		// ACTION_SEND with text/plain.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.payUrl);
		activity.startActivity(Intent.createChooser(intent, "发送付款链接"));
	}
}
