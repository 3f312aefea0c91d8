/*
 * HelperDialog whose two buttons report to one DialogCallback: confirm sends 2 and cancel sends 1.
 * Neither button closes the dialog, so the callback must dismiss it.
 */
package com.rennonix.view;

import android.content.Context;

import com.rennonix.callback.DialogCallback;

/**
 * 确认对话框: 确定报 genre 2, 取消报 genre 1.
 */
public class ConfirmDialog extends HelperDialog {

	public ConfirmDialog(Context context) {
		super(context);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	public void setCallback(DialogCallback callback) {
		confirmButton.setOnClickListener(new ConfirmClickListener(callback, 2));
		cancelButton.setOnClickListener(new ConfirmClickListener(callback, 1));
	}
}
