/*
 * Dismisses the StudentCountDialog's dialog on click and does nothing else, the same as
 * DialogCancelListener does.
 */
package com.rennonix.view;

import android.view.View;

/** 学生数提示框的确定: 关闭. */
public final class DialogConfirmListener implements View.OnClickListener {

	final StudentCountDialog studentDialog;

	public DialogConfirmListener(StudentCountDialog studentDialog) {
		this.studentDialog = studentDialog;
	}

	@Override
	public void onClick(View v) {
		studentDialog.dialog.dismiss();
	}
}
