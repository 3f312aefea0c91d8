/*
 * Two-input dialog. Its confirm listener copies the trimmed texts into firstPart and secondPart
 * before the callback runs.
 */
package com.rennonix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.rennonix.R;
import com.rennonix.data.ActionCallback;

/**
 * 两段输入的对话框, 确定后 firstPart/secondPart 为输入内容, 再回调.
 */
public class FieldDialog {

	public final Dialog dialog;
	/**
	 * Null until the first confirm, and each later confirm overwrites them. Closing the dialog any
	 * other way leaves them unchanged.
	 */
	public String firstPart;
	public String secondPart;
	final EditText firstInput;
	final EditText secondInput;
	final ActionCallback callback;

	public FieldDialog(Context context, ActionCallback callback) {
		this.callback = callback;
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_profile_field, null);
		firstInput = (EditText) contentView.findViewById(R.id.field_first_input);
		secondInput = (EditText) contentView.findViewById(R.id.field_second_input);
		contentView.findViewById(R.id.field_confirm_button).setOnClickListener(new FieldConfirmListener(this));
		dialog = new Dialog(context);
		dialog.setContentView(contentView);
	}

	/**
	 * The same input views are reused, so they keep their earlier text when the dialog is shown
	 * again.
	 */
	public void show() {
		dialog.show();
	}
}
