/*
 * Handles the share dialog's buttons: any press closes the dialog, and only the send button opens
 * the system chooser with a plain-text share of the course title and link.
 */
package com.rennonix.fragment;

import android.content.Intent;
import android.view.View;

import com.rennonix.R;

/** 分享框的按钮: 发送把课程标题和链接交给别的应用, 取消关闭 */
final class WantMoneyClickListener implements View.OnClickListener {

	final WantMoneyFragemnt fragment;

	WantMoneyClickListener(WantMoneyFragemnt fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.shareDialog.dismiss();
		if (v.getId() == R.id.share_dialog_send) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The text is the title and URL joined by one space, both taken from shareData as
			// filled by CourseItemListener.
			intent.putExtra(Intent.EXTRA_TEXT, fragment.shareData.getTitle() + " " + fragment.shareData.getUrl());
			fragment.startActivity(Intent.createChooser(intent, "分享课程"));
		}
	}
}
