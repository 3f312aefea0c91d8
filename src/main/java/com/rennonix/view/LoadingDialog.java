/*
 * Spinner dialog. Build it with create, since the constructor alone sets no layout. Back cancels
 * it, but outside touches do not.
 */
package com.rennonix.view;

import android.app.Dialog;
import android.content.Context;

import com.rennonix.R;

/**
 * 加载中的转圈对话框.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setContentView(R.layout.dialog_loading);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
