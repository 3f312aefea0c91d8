/*
 * Click handler used both for a label's delete icon and for the confirmation dialog's buttons. A
 * click on the icon fills the dialog with the label and registers this same listener on both
 * buttons before showing it. Confirm dismisses the dialog and posts the delete message; cancel
 * only dismisses.
 */
package com.rennonix.fragment;

import android.view.View;

import com.rennonix.R;

/**
 * 标签的删除图标: 先用 labelDialog 确认, 确定后通知 handler 删除第 index 个标签 (what 0, arg1 index, obj label).
 */
final class LabelDeleteListener implements View.OnClickListener {

	final UserLabelFragment fragment;

	LabelDeleteListener(UserLabelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm_button) {
			fragment.labelDialog.dialog.dismiss();
			// index and label are read from the fragment at confirm time, so they must still
			// describe the label the dialog was opened for.
			fragment.handler.obtainMessage(0, fragment.index, 0, fragment.label).sendToTarget();
		} else if (v.getId() == R.id.cancel_button) {
			fragment.labelDialog.dialog.dismiss();
		} else {
			fragment.labelDialog.messageText.setText(fragment.label);
			fragment.labelDialog.confirmButton.setOnClickListener(this);
			fragment.labelDialog.cancelButton.setOnClickListener(this);
			fragment.labelDialog.show();
		}
	}
}
