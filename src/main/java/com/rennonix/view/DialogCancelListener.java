/*
 * Dismisses the StudentCountDialog's dialog on click and does nothing else, the same as
 * DialogConfirmListener does.
 */
package com.rennonix.view;

import android.view.View;

/** 学生数提示框的取消: 关闭. */
public final class DialogCancelListener implements View.OnClickListener {

	final StudentCountDialog studentDialog;

	public DialogCancelListener(StudentCountDialog studentDialog) {
		this.studentDialog = studentDialog;
	}

	@Override
	public void onClick(View v) {
		studentDialog.dialog.dismiss();
	}
}
