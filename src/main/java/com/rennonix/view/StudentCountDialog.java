/*
 * Inflates dialog_student_count with no parent and exposes the plain Dialog, the inflated view,
 * its message text and its two buttons as public fields for the caller to fill and wire. Nothing
 * in the constructor sets contentView as the dialog's content, so the caller has to do that before
 * showing it.
 */
package com.rennonix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.R;

/** 学生数提示框: 一段文字和确定/取消, 由首页设置文字和按钮. */
public class StudentCountDialog {

	public final Context context;
	public final Dialog dialog;
	public final View contentView;
	public final TextView tvMessage;
	public final Button btnConfirm;
	public final Button btnCancel;

	public StudentCountDialog(Context context) {
		this.context = context;
		dialog = new Dialog(context);
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_student_count, null);
		tvMessage = (TextView) contentView.findViewById(R.id.student_count_message);
		btnConfirm = (Button) contentView.findViewById(R.id.student_count_confirm);
		btnCancel = (Button) contentView.findViewById(R.id.student_count_cancel);
	}
}
